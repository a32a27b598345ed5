/*
 * Encrypts bytes with RSA and PKCS1 padding through one lazily created shared instance. encrypt
 * forwards to crypt, which checks its arguments and takes the modulus and exponent from the key:
 * on the public path the exponent is read by a reflective call, on the private path straight from
 * RSAPrivateKey. It then builds a padded cipher seeded by RandomSource.generator() and processes
 * the whole input in one call. Error texts come from decodeString and reflective names from
 * decodeText and decodeName, all of which read the static tables set up in the static block.
 */
package util.auth.config3;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import util.auth.crypto.cipher.AsymmetricBlockCipher;
import util.auth.crypto.cipher.CipherDataException;
import util.auth.crypto.encoding.PaddedBlockCipher;
import util.auth.crypto.engine.RsaEngine2;
import util.auth.crypto.padding.Pkcs1Padding;
import util.auth.crypto.params.RandomParameters;
import util.auth.crypto.params.RsaKeyParameters;

/**
 * Singleton RSA cipher built on a padded asymmetric block cipher.
 */
public final class RsaCipher
{
    private static RsaCipher instance;
    private static long xorKey;
    public static int marker = 0;
    public static byte[] byteTable = null;
    public static final byte[] keyTable;
    public static final int maxInput;

    static
    {
        initTables();
        initKey();
        keyTable = new byte[]{};
        maxInput = 138;
    }

    private RsaCipher()
    {
    }

    static void initTables()
    {
        byteTable = new byte[]{};
        marker = 246;
    }

    static void initKey()
    {
        xorKey = -7923809264355580604L;
    }

    /**
     * encrypt picks the public key and leaves privateKey null; a false flag would need a private
     * key and use the private exponent instead.
     */
    private byte[] crypt(final boolean encrypt, final PublicKey publicKey, final PrivateKey privateKey, final byte[] input)
            throws CryptoException
    {
        if (input == null)
            throw new IllegalArgumentException(decodeString("", TextUtils.getOffsetBefore("", 0)).intern());
        if (encrypt)
        {
            if (publicKey == null)
                throw new IllegalArgumentException(decodeString("", -TextUtils.indexOf("", '0') - 1).intern());
        }
        else if (privateKey == null)
            throw new IllegalArgumentException(decodeString("", View.MeasureSpec.getSize(0)).intern());

        final BigInteger modulus, exponent;

        if (encrypt)
        {
            final RSAPublicKey rsa = (RSAPublicKey) publicKey;
            modulus = rsa.getModulus();
            try
            {
                final byte[] table = keyTable;
                final byte first = table[10];
                final Class<?> type = Class.forName(decodeText(first, table[12], first));
                final byte second = table[12];
                // The exponent is taken by calling, on publicKey itself, a no-argument method
                // whose class and name are built from keyTable, and the result is cast to
                // BigInteger.
                exponent = (BigInteger) type.getMethod(decodeText(second, table[10], second), null).invoke(publicKey, null);
            }
            catch (final Throwable e)
            {
                final Throwable cause;
                try
                {
                    // The cause is fetched through a Throwable method found by name; if that
                    // lookup fails as well, its own cause, or that failure itself, is rethrown
                    // instead.
                    cause = (Throwable) Throwable.class.getMethod(decodeName((byte) 0, 0, (byte) 0), null).invoke(e, null);
                }
                catch (final Throwable silent)
                {
                    final Throwable inner = silent.getCause();
                    if (inner != null)
                    {
                        throw rethrow(inner);
                    }
                    throw rethrow(silent);
                }
                if (cause != null)
                {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
        }
        else
        {
            final RSAPrivateKey privateKey2 = (RSAPrivateKey) privateKey;
            modulus = privateKey2.getModulus();
            exponent = privateKey2.getPrivateExponent();
        }
        if (modulus == null || exponent == null)
        {
            // This passes the same arguments as the private-key check above, so both failures
            // carry the same message.
            throw new IllegalArgumentException(decodeString("", View.MeasureSpec.getSize(0)).intern());
        }

        try
        {
            // The first argument is true only on the private-key path, so the parameters record
            // which kind of key they hold.
            final RsaKeyParameters keyParameters = new RsaKeyParameters(!encrypt, modulus, exponent);
            final AsymmetricBlockCipher cipher = new PaddedBlockCipher(new RsaEngine2(), new Pkcs1Padding());
            // The generator is cast to SecureRandom, so whatever RandomSource.generator() returns
            // must be a SecureRandom subclass or this line throws ClassCastException.
            cipher.init(encrypt, new RandomParameters(keyParameters, (SecureRandom) RandomSource.generator()));
            return cipher.process(input, 0, input.length);
        }
        catch (final CipherDataException ee)
        {
            // AndroidCharacter.getMirror('0') returns '0' itself, so the offset is -48 + 48, which
            // is 0; the cipher error becomes the cause.
            throw new CryptoException(decodeString("", -AndroidCharacter.getMirror('0') + 0x30).intern(), ee);
        }
    }

    /**
     * Synchronizing on the class keeps concurrent first calls from creating two instances.
     */
    public static synchronized RsaCipher getInstance()
    {
        if (instance == null)
        {
            instance = new RsaCipher();
        }
        return instance;
    }

    public byte[] encrypt(final PublicKey publicKey, final byte[] input)
            throws CryptoException
    {
        return crypt(true, publicKey, null, input);
    }

    private static String decodeString(final String a, final int b)
    {
        final char[] array = a != null ? a.toCharArray() : null;
        final char[] array2 = CharDecoder.decode(xorKey, array, b);

        // After CharDecoder.decode, the first four chars act as a repeating key: each later char
        // is XORed with chars[i % 4] and the low bits of (i - 4) * xorKey, and only chars from
        // index 4 on are returned, so L decoded chars give L - 4.
        for (int length = array2.length, i = 4; i < length; i++)

            array2[i] = (char) (array2[i] ^ array2[i % 4] ^ ((i - 4) * xorKey));
        return new String(array2, 4, array2.length - 4);
    }

    private static String decodeText(final byte a, final short b, final int c)
    {
        // Output length is a * 20 + 17; the first byte is c * 3 + 103, and each later byte adds
        // keyTable[k] - 3, with k starting at b * 36 + 4.
        int k = b * 36 + 4;
        final byte[] table = keyTable;
        int val = c * 3 + 103;
        final int scaled = a * 20;
        final byte[] array = new byte[scaled + 17];
        final int last = scaled + 16;
        int j = 0;
        if (table == null)
        {
            val = k + last - 3;
            k++;
        }
        while (true)
        {
            array[j] = (byte) val;
            if (j == last)
                return new String(array, 0);
            final byte step = table[k];
            j++;
            val = val + step - 3;
            k++;
        }
    }

    private static String decodeName(final byte a, final int b, final byte c)
    {
        // decodeName(0, 0, 0) yields 8 bytes: the first is 103, and the remaining seven each add
        // table[k] - 9 as k runs from 4 to 10.
        int val = b * 2 + 103;
        final int size = c * 2;
        final byte[] table = byteTable;
        int k = a * 2 + 4;
        final byte[] array = new byte[size + 8];
        final int last = size + 7;
        int j = -1;
        if (table == null)
        {
            final int start = k;
            k++;
            val = start + last - 9;
        }
        while (true)
        {
            j++;
            array[j] = (byte) val;
            if (j == last)
                return new String(array, 0);
            final byte step = table[k];
            k++;
            val = val + step - 9;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
