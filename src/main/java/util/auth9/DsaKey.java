/*
 * Holds the four DSA public-key values y, p, q and g as ByteSequence objects. They come either
 * from four raw arrays, which are cloned, or from a string. The string has two decoded substrings
 * removed, is turned into bytes by ByteCodec and is parsed by KeyFactory as an X.509 public key.
 * decode shares scratch state in CharCipher and holds its lock while it runs. Each getter also
 * steps the static counters phase and turn modulo 128, and three of them throw depending on the
 * counter's parity.
 */
package util.auth9;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.security.InvalidParameterException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import util.data.ByteSequence;
import util.cipher.AuthUtils;
import util.cipher.ByteStreamPayload;
import util.internal.impl.codec.ByteCodec;
import util.codec.CharCipher;

public class DsaKey {
    private static int phase;
    private static int turn = 1;
    /**
     * Four 16-bit key chars for the rounds in decode: key2 and key3 update the second char of each
     * pair, and key0 and key1 update the first.
     */
    private static char key0 = '\ub1f9';
    private static char key1 = '\uccb6';
    private static char key2 = '\u308c';
    private static char key3 = '\u2e10';

    private ByteSequence publicValue;
    private ByteSequence subgroupOrder;
    private ByteSequence prime;
    private ByteSequence generator;

    // Decodes an obfuscated string literal and keeps its first i4 characters.
    private static String decode(String str, int i4) {
        char[] cArr2;
        if (null != str) {
            cArr2 = str.toCharArray();
        } else { cArr2 = null; }
        synchronized (CharCipher.lock) {
            // Input is read two chars at a time, so its length must be even or the second read
            // runs past the end; a null input fails with NullPointerException here.
            char[] cArr3 = new char[cArr2.length];
            CharCipher.index = 0;
            char[] cArr4 = new char[2];
            while (true) {
                int j = CharCipher.index;
                if (j >= cArr2.length) {
                    // Only the first i4 decoded chars are kept, so i4 must not exceed the input
                    // length.
                    return new String(cArr3, 0, i4);
                }
                cArr4[0] = cArr2[j];
                j++;
                cArr4[1] = cArr2[j];
                // Each pair goes through 16 rounds. The round constant starts at 58224 and drops
                // by 40503 per round. Each round rebuilds the second char from the first, then the
                // first from the new second.
                int i6 = 58224;
                for (int i7 = 0; i7 < 16; i7++) {
                    char high = cArr4[1];
                    char low = cArr4[0];
                    char updated = (char) (high - (low + i6 ^ (low << 4) + key2 ^ (low >>> 5) + key3));
                    cArr4[1] = updated;
                    int mixed = updated + i6 ^ (updated << 4) + key0;
                    cArr4[0] = (char) (low - ((updated >>> 5) + key1 ^ mixed));
                    i6 -= 40503;
                }
                int position = CharCipher.index;
                cArr3[position] = cArr4[0];
                cArr3[position + 1] = cArr4[1];
                CharCipher.index = position + 2;
            }
        }
    }

    /**
     * There is no throwing path here; the getter only sets phase to turn + 37 modulo 128.
     */
    public ByteSequence getGenerator() {
        int current = turn;
        ByteSequence byteSequence = this.generator;
        phase = (current + 37) % 128;
        return byteSequence;
    }

    public ByteSequence getPrime() {
        int current = phase;
        int next = current + 37;
        turn = next % 128;
        // Both checks throw exactly when phase is odd, since 37 and 105 are odd. With phase 0,
        // turn becomes 37, then 105, and the prime is returned.
        if (next % 2 == 0) {
            throw null;
        }
        ByteSequence byteSequence = this.prime;
        current += 105;
        turn = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
        return byteSequence;
    }

    public ByteSequence getSubgroupOrder() {
        int current = turn;
        int next = current + 43;
        phase = next % 128;
        // Throws when turn is even; with turn 1, phase becomes 44, then 104.
        if (next % 2 != 0) {
            throw null;
        }
        ByteSequence byteSequence = this.subgroupOrder;
        current += 103;
        phase = current % 128;
        return byteSequence;
    }

    public ByteSequence getPublicValue() {
        int next = turn + 3;
        phase = next % 128;
        // Throws when turn is even; with turn 1, phase becomes 4 and the public value is returned.
        if (next % 2 != 0) {
            throw null;
        }
        return this.publicValue;
    }

    /**
     * Arguments are y, p, q and g in that order; each is cloned, so the caller may reuse its
     * arrays.
     */
    public DsaKey(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
        AuthUtils.check(bArr, bArr2, bArr3, bArr4);
        this.publicValue = new ByteStreamPayload((byte[]) bArr.clone(), true);
        this.prime = new ByteStreamPayload((byte[]) bArr2.clone(), true);
        this.subgroupOrder = new ByteStreamPayload((byte[]) bArr3.clone(), true);
        this.generator = new ByteStreamPayload((byte[]) bArr4.clone(), true);
    }

    public DsaKey(String str) {
        // Two decoded substrings are stripped from the input before ByteCodec turns the rest into
        // bytes.
        String replace = str.replace(decode("", 27 - (android.os.Process.myTid() >> 22)).intern(), "");
        String intern = decode("", (ViewConfiguration.getLongPressTimeout() >> 16) + 24).intern();
        byte[] decode = ByteCodec.decode(replace.replace(intern, ""));
        try {
            // The generated key is cast to DSAPublicKey, so a key of another type fails with
            // ClassCastException. BigInteger.toByteArray gives big-endian two's complement, which
            // may begin with an extra zero byte.
            DSAPublicKey key = (DSAPublicKey) KeyFactory.getInstance(decode("", 3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern()).generatePublic(new X509EncodedKeySpec(decode));
            this.publicValue = new ByteStreamPayload(key.getY().toByteArray(), false);
            this.prime = new ByteStreamPayload(key.getParams().getP().toByteArray(), false);
            this.subgroupOrder = new ByteStreamPayload(key.getParams().getQ().toByteArray(), false);
            this.generator = new ByteStreamPayload(key.getParams().getG().toByteArray(), false);
        } catch (NoSuchAlgorithmException e) {
            throw new InvalidParameterException(decode("", 31 - TextUtils.indexOf("", "", 0)).intern());
        } catch (InvalidKeySpecException e2) {
            throw new InvalidParameterException(decode("", 59 - View.MeasureSpec.getMode(0)).intern());
        }
    }
}
