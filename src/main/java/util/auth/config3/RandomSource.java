/*
 * Supplies the shared random generator and a check on its output. fail draws five bytes and
 * returns quietly unless they are all equal or the generator repeats them; otherwise it builds a
 * message from the static tables and throws AuthException. generator prefers a cached instance and
 * falls back to the secure one. Both public entry points synchronize on the class.
 */
package util.auth.config3;

import android.graphics.Color;
import android.view.KeyEvent;

import util.session.codec.AuthException;
import util.session.codec.RandomGenerator;

public final class RandomSource
{
    private static final RandomGenerator secureGenerator;
    private static RandomGenerator cachedGenerator;
    private static long longKey;
    private static char[] charTable;
    public static int marker = 0;
    public static byte[] byteTable = null;

    /**
     * The tables and keys must be filled before anything decodes from them, so both init calls run
     * ahead of creating the generator.
     */
    static
    {
        initBytes();
        initChars();
        secureGenerator = new SecureRandomSource();
    }

    public static synchronized void fail()
            throws AuthException
    {
        final byte[] bytes = new byte[5];
        // fail and checkRandom both draw from the same generator, so the follow-up draws continue
        // the sequence started here.
        generator().nextBytes(bytes);
        // A usable generator neither yields uniform bytes nor repeats its output
        if (!allEqualFirst(bytes) && !checkRandom(bytes))
            return;

        // key and length feed decodeChars; Color.argb(0, 0, 0, 0) is 0, so length is 0x17, giving
        // a 23-character message.
        final char key = (char) (8654 - KeyEvent.getDeadChar(0, 0));
        final int length = Color.argb(0, 0, 0, 0) + 0x17;
        int index;
        try
        {
            final byte[] table = byteTable;
            final byte first = table[21];
            // A class and then a static method taking one int are looked up by names built from
            // byteTable, and that method's result becomes index.
            final Class<?> type = Class.forName(decodeString(first, (byte) -table[7], first));
            final byte second = table[7];
            index = (Integer) type.getMethod(decodeString((byte) -second, table[21], (byte) -second), int.class)
                    .invoke(null, new Object[]{0});
        }
        catch (final Throwable e)
        {
            // Reflective calls wrap failures, so the wrapped cause is rethrown when present and
            // the original throwable otherwise.
            final Throwable cause = e.getCause();
            if (cause != null)
                throw rethrow(cause);
            throw rethrow(e);
        }
        // The offset is (index + 20) >> 6, plus 27; with index 0 that is 0 + 27, so the message
        // starts at charTable[27].
        throw new AuthException(decodeChars(key, length, (index + 20 >> 6) + 27).intern());
    }

    // Returns true when the generator keeps producing exactly the given bytes
    private static boolean checkRandom(final byte[] bytes)
    {
        final byte[] newBytes = new byte[5];
        final RandomGenerator gen = generator();
        // Two further draws must both match; a single differing draw ends the check with false.
        for (int i = 0; i < 2; i++)
        {
            gen.nextBytes(newBytes);
            if (!bytesEqual(newBytes, bytes))
                return false;
        }
        return true;
    }

    private static boolean allEqualFirst(final byte[] bytes)
    {
        for (int i = 0, x = bytes.length; i < x; i++)
        {
            if (bytes[i] != bytes[0])
                return false;
        }
        return true;
    }

    private static boolean bytesEqual(final byte[] a, final byte[] b)
    {
        if (a.length != b.length)
        {
            return false;
        }
        for (int i = 0; i < a.length; i++)
        {
            if (a[i] != b[i])
            {
                return false;
            }
        }
        return true;
    }

    public static synchronized RandomGenerator generator()
    {
        RandomGenerator gen = cachedGenerator;
        // cachedGenerator takes priority; while it is null, the secure generator created in the
        // static block is returned.
        if (gen == null)
        {
            gen = secureGenerator;
        }
        return gen;
    }

    static void initBytes()
    {
        byteTable = new byte[]{};
        marker = 105;
    }

    static void initChars()
    {
        charTable = new char[]{};
        longKey = 5795839859673831907L;
    }

    private static String decodeString(final int a, final int b, final short c)
    {
        // Output length is 18 - a; the first byte is c * 6 + 97, and each later byte adds table[k]
        // - 2, with k starting one past 20 - b * 17. With a = 0 the result has 18 bytes.
        int k = 20 - b * 17;
        final int size = 18 - a;
        final byte[] table = byteTable;
        int val = c * 6 + 97;
        final byte[] array = new byte[size];
        if (table == null)
            val = k + val - 2;
        int i = 0;
        while (true)
        {
            final int next = i + 1;
            array[i] = (byte) val;
            k++;
            if (next == size)
                return new String(array, 0);
            val = val + table[k] - 2;
            i = next;
        }
    }

    private static String decodeChars(final char a, final int b, final int c)
    {
        char[] array = new char[b];
        for (int i = 0; i < b; i++)
        {
            // Each character XORs a charTable entry with the low 16 bits of i * longKey and with
            // a; i = 0 leaves the entry XORed with a alone.
            array[i] = (char) (charTable[c + i] ^ (i * longKey) ^ a);
        }
        return new String(array);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
    {
        // The unchecked cast to T lets checked exceptions leave without a throws clause; the
        // return type only lets callers write throw rethrow(x) so the compiler sees the path end.
        throw (T) thrown;
    }
}
