/*
 * Builds one or two hex elements from a username and byte inputs, parses them as one base-16
 * integer and encrypts that integer's bytes with a new RsaOaepCipher, using the credential and
 * protocol version fixed at construction. The result is returned as hex. Each element comes from
 * encodeElement, which XORs bytes derived from a credential argument either with the padded raw
 * input (LEGACY) or with a digest of a MAC over username plus input (HASHED). Single-input calls
 * go through finishExchange, and deriveKeyForMode tags its two elements with "01" and "02".
 */
package util.handshake;

import java.math.BigInteger;

import util.cipher.AuthUtils;
import util.security.cipher.codec.MacHelper;
import util.security.cipher.codec.HexCodec;
import util.cipher.oaep.RsaOaepCipher;

public class SrpHandshake {
    private final HashMode mode;
    private final ProtocolVersion version;
    private final String credential;
    private final String prefix2;
    private final String prefix1;
    private final int radix;

    public SrpHandshake(ProtocolVersion protocolVersion, String credential) {
        this(HashMode.HASHED, protocolVersion, credential);
    }

    /**
     * Defaults to HASHED when no mode is given; a null mode, version or credential, or an empty
     * credential, throws IllegalArgumentException.
     */
    public SrpHandshake(HashMode hashMode, ProtocolVersion protocolVersion, String credential) {
        this.prefix2 = "02";
        this.prefix1 = "01";
        this.radix = 16;
        requireNonEmpty(hashMode, protocolVersion, credential);
        this.mode = hashMode;
        this.version = protocolVersion;
        this.credential = credential;
    }

    private String xorHash(byte[] compute, byte[] credential) {
        byte[] hash = HexCodec.digest(compute);
        String result = new BigInteger(1, hash)
                .xor(new BigInteger(1, AuthUtils.toBytes(new String(credential))))
                .toString(16);
        // toString(16) drops leading zero digits, so an XOR of 0x0abc gives "abc", padded here to
        // "0abc" to keep whole bytes.
        if (result.length() % 2 != 0) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Unlike requireNonEmpty, this raises the checked CipherException, so bad call arguments reach
     * callers as a cipher error.
     */
    private void checkArgs(String s, byte[]... buffers) throws CipherException {
        boolean isEmpty = s == null || s.isEmpty();
        if (isEmpty) {
            throw new CipherException(CipherException.Reason.ERROR_INVALID_ARGUMENTS);
        }

        for (byte[] buffer : buffers ) {
            if (buffer == null || buffer.length == 0) {
                throw new CipherException(CipherException.Reason.ERROR_INVALID_ARGUMENTS);
            }
        }
    }

    private String finishExchange(String username, byte[] privateKey, byte[] credential, String localPrefix) throws CipherException {
        checkArgs(username, privateKey, credential);
        String hexString = encodeElement(username, privateKey, credential, localPrefix, this.mode);
        // toByteArray adds a leading 0x00 when the top bit is set; for example, "80ff" becomes
        // {0x00, 0x80, 0xff}.
        BigInteger bigIntg = new BigInteger(hexString, this.radix);
        byte[] decrypt = newEngine().encrypt(bigIntg.toByteArray(), this.credential, this.version);
        String resultStr = HexCodec.toHex(decrypt);
        HexCodec.wipe(decrypt);
        return resultStr;
    }

    /**
     * A null or empty varargs array passes silently; any null element, empty String or empty byte
     * array throws.
     */
    private void requireNonEmpty(Object... values) {
        boolean failed;

        if (values == null || values.length == 0) {
            return;
        }
        for (Object obj : values) {
            boolean use = obj instanceof String && ((String) obj).isEmpty();
            boolean empty = obj instanceof byte[] && ((byte[]) obj).length == 0;
            failed = use || empty;
            if (failed || obj == null) {
                throw new IllegalArgumentException("Required parameter is null or empty!");
            }
        }
    }

    private String xorPadded(byte[] compute, byte[] credential) {
        byte[] hash = AuthUtils.toBytes(new String(credential));
        // Both arrays are brought to the longer length so that HexCodec.xor gets arrays of equal
        // size.
        int n = Math.max(compute.length, hash.length);
        byte[] padCompute = HexCodec.padTo(compute, n);
        byte[] _hash = HexCodec.padTo(hash, n);
        byte[] xor = HexCodec.xor(padCompute, _hash);
        HexCodec.wipe(padCompute);
        HexCodec.wipe(_hash);
        // Hex is taken before xor goes to HexCodec.wipe, because after that call the buffer no
        // longer holds the result.
        String resultStr = HexCodec.toHex(xor);
        HexCodec.wipe(xor);
        return resultStr;
    }

    // Builds prefix + length field + hex-encoded element
    private String encodeElement(String s, byte[] compute, byte[] credential, String localPrefix, HashMode hashMode) {
        String xored = null;

        int length;

        // A null hashMode, which deriveKeyForMode does not check, makes this switch throw
        // NullPointerException.
        switch (hashMode) {
            case LEGACY:
                xored = xorPadded(compute, credential);
                break;
            case HASHED:
                // s.getBytes uses the platform default charset, so the MAC input can differ
                // between platforms for non-ASCII usernames.
                byte[] shapeHash = MacHelper.compute(AuthUtils.combine(s.getBytes(), compute));
                xored = xorHash(shapeHash, credential);
                break;
        }

        length = xored.length() / 2;
        return localPrefix + String.format("", length) + xored;
    }

    /**
     * Package-private and not final, so a subclass in the same package can supply a different
     * cipher; each call creates a new one.
     */
    RsaOaepCipher newEngine() {
        return new RsaOaepCipher();
    }

    public String deriveKey(String username, byte[] compute, byte[] credential) throws CipherException {
        String prefix = "";
        return finishExchange(username, compute, credential, prefix);
    }

    public String deriveSharedKey(String s, byte[] compute, byte[] compute2, byte[] credential, byte[] credential2) throws CipherException {
        // Uses the mode fixed at construction, while deriveKeyForMode takes the mode per call.
        return deriveKeyForMode(s, compute, this.mode, compute2, credential, credential2);
    }

    public String deriveKeyForMode(String username, byte[] compute, HashMode mode, byte[] compute2, byte[] credential, byte[] credential2) throws CipherException {
        checkArgs(username, compute, compute2, credential, credential2);

        String elementA = encodeElement(username, compute, credential, this.prefix1, mode);
        String elementB = encodeElement(username, compute2, credential2, this.prefix2, mode);

        // Both elements are parsed as one number, so element B's digits directly follow element
        // A's digits; the leading "01" keeps the first byte non-zero and non-negative.
        BigInteger bigInt = new BigInteger(elementA + elementB, this.radix);
        byte[] decrypt = newEngine().encrypt(bigInt.toByteArray(), this.credential, this.version);
        String resultStr = HexCodec.toHex(decrypt);
        HexCodec.wipe(decrypt);
        return resultStr;
    }

    /**
     * Given the same arguments, this makes the same finishExchange call as deriveKey.
     */
    public String deriveKeyFromInputs(String username, byte[] hash, byte[] value) throws CipherException {
        String prefix = "";
        return finishExchange(username, hash, value, prefix);
    }
}
