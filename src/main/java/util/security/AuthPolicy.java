/*
 * AuthType that holds a min and a max bound, 4 and 8 by default; the constructor refuses min
 * greater than max but accepts equal bounds. equals and hashCode compare through getMin and
 * getMax, and the getters, equals and hashCode all rewrite the static counters stateSeed and
 * tmpState modulo 128, which every instance shares. decodeString builds the constructor's error
 * text by looking symbols up in the static table and subtracting offset. It holds the
 * CipherState3.valueOf lock and uses CipherState3.AuthMode and CipherState3.AuthInput as its
 * length and index.
 */
package util.security;

import java.nio.charset.Charset;

import android.view.KeyEvent;

import util.codec.CipherState3;

public final class AuthPolicy implements AuthType {
    public static final int     DEFAULT_MIN     = 4;

    public static final int     DEFAULT_MAX     = 8;

    private static char[]       table = {};

    private static int          offset =  261;

    /**
     * decodeString takes the byte path while this is true, and checks useChars only when it is
     * false.
     */
    private static boolean      useBytes =  true;

    private static boolean      useChars =  true;

    private static int          stateSeed    =  1;

    private static int          tmpState;

    private int             min;

    private int             max;

    public AuthPolicy() {
        min = DEFAULT_MIN;

        max = DEFAULT_MAX;
    }

    public AuthPolicy( final int min, final int max ) {
        // Only min > max is rejected, so negative bounds and equal bounds are kept as given.
        if ( min > max )
            throw
            new IllegalArgumentException(
                decodeString( null, null, ( "" ), ( KeyEvent.keyCodeFromString("") + 127 ) ).intern() );

        this.min = min;

        this.max = max;
    }

    /**
     * Besides returning min, sets tmpState to (stateSeed + 3) % 128; with stateSeed at 1 that
     * gives 4.
     */
    public int getMin() {
        int i = stateSeed;

        int tmp = i + 3;

        tmp %= 128;

        tmpState = tmp;

        return min;
    }

    /**
     * Sets stateSeed to (tmpState + 109) % 128 as well as returning max.
     */
    public int getMax() {
        int i = tmpState + 109;

        int b = i % 128;

        stateSeed = b;

        int number;

        if ( ( i % 2 ) == 0 ) {
            number = max;

            int c = 38 / 0;
        }

        else {
            number = max;
        }

        return number;
    }

    @Override
    public int hashCode() {
        int tmp = stateSeed + 79;

        int r = tmp % 128;

        tmpState = r;

        // Combines the bounds as min - max when stateSeed + 79 is odd and as min + max otherwise;
        // the getter calls advance the counters again.
        int j = ((tmp % 2) != 0) ? (getMin() - getMax()) : (getMin() + getMax());

        tmp = tmpState + 113;

        r = tmp % 128;

        stateSeed = r;

        if ( ( tmp % 2 ) == 0 ) {
            throw null;
        }

        return j;
    }

    @Override
    public boolean equals( final Object object ) {
        boolean done = false;

        int tmp = stateSeed;

        int r = tmp + 3;

        r %= 128;

        tmpState = r;

        if ( object == null) {
            tmp += 73;

            r = tmp;

            r %= 128;

            tmpState = r;
        }

        // Only another AuthPolicy can compare equal, and null or other types return false. Bounds
        // are read through the getters, so each comparison also moves the counters.
        if ( object instanceof AuthPolicy ) {
            final AuthPolicy    policy  = (AuthPolicy) object;

            if ( policy.getMin() != getMin() ) {
                tmp = tmpState + 103;

                r = tmp % 128;

                stateSeed = r;

                if ( ( tmp % 2 ) != 0 )
                    return done;
            }
            else if ( policy.getMax() != getMax() ) {
                tmp = stateSeed + 25;

                r = tmp % 128;

                tmpState = r;

                if ( ( tmp % 2 ) == 0 )
                    return done;
            }
            else if ( policy.hashCode() != hashCode() ) {
                return done;
            }

            done = true;
        }

        return done;
    }

    /*
     * Decodes a string by looking up its reversed symbols in the table,
     * taking the symbols from bytes, chars or ints depending on the flags.
     */
    private static String decodeString(
        final String encoded, final int[] values, final String rest,
        final int key ) {
        String decoded = null;

        // rest supplies the byte symbols through ISO-8859-1 and encoded supplies the char symbols;
        // either may be null when its path is not taken.
        byte[] encoded_barr = (byte[]) (( rest != null ) ?
                                rest.getBytes(Charset.forName("ISO-8859-1")) :
                                rest);

        char[] encoded_carr = (char[]) (( encoded != null ) ?
                                encoded.toCharArray() :
                                encoded);

        synchronized ( CipherState3.valueOf ) {
            char[]  table_subarr    = table;

            int     offs            = offset;

            boolean flag  = useBytes;

            char[] tmp;

            int total;

            // Reads the symbols from last to first, so the output comes out reversed: bytes 2 and
            // 5 with key 0 give table[5] - offset, then table[2] - offset. Java bytes are signed,
            // so a char above 127 becomes a negative value before key is added.
            if ( flag ) {
                total = (CipherState3.AuthMode = encoded_barr.length);

                tmp = new char[total];

                CipherState3.AuthInput = 0;

                while ( CipherState3.AuthInput < CipherState3.AuthMode ) {
                    int n = CipherState3.AuthMode - 1;

                    tmp[CipherState3.AuthInput] =
                        (char) (table_subarr[key + encoded_barr[n -
                            CipherState3.AuthInput]] - offs);


                    ++CipherState3.AuthInput;
                }

                decoded = new String( tmp );

                return decoded;
            }

            flag = useChars;

            // The char path and the int path below subtract key from the symbol instead of adding
            // it.
            if ( flag ) {
                total = (CipherState3.AuthMode = encoded_carr.length);

                tmp = new char[total];

                CipherState3.AuthInput = 0;

                while ( CipherState3.AuthInput < CipherState3.AuthMode ) {
                    int n = CipherState3.AuthMode - 1;

                    tmp[CipherState3.AuthInput] =
                        (char) (table_subarr[(encoded_carr[n -
                            CipherState3.AuthInput]) - key] - offs);


                    ++CipherState3.AuthInput;
                }

                decoded = new String( tmp );

                return decoded;
            }

            total = (CipherState3.AuthMode = values.length);

            tmp = new char[total];

            CipherState3.AuthInput = 0;

            while ( CipherState3.AuthInput < CipherState3.AuthMode ) {
                int n = CipherState3.AuthMode - 1;

                tmp[CipherState3.AuthInput] =
                    (char) (table_subarr[(values[n - CipherState3.AuthInput]) -
                        key] - offs);


                ++CipherState3.AuthInput;
            }

            decoded = new String( tmp );
        }

        return decoded;
    }
}
