/*
 * Builds Credential objects and exposes an auth mode, with create as the only way to obtain a
 * manager. The static block lists one instance each of five AuthType classes, and fromBytes,
 * fromCredentials and fromString each hand their input to a new CredentialParser. Almost every
 * method also rewrites the static counters seedA and seedB as a sum modulo 128, so all instances
 * and threads share and change them without a lock. decodeString rebuilds text from a slice of the
 * static char table while holding the CharCodec.AuthMode lock, using CharCodec.AuthInput as its
 * loop index.
 */
package util.security;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import util.api.AuthConfig;
import util.api.AuthProvider;
import util.api.BaseAuthMode;
import util.cipher.AuthUtils;
import util.core.auth.model.AuthModeImpl;
import util.core.auth.model.AuthTypeStore;
import util.core.auth.model.ModelLoader;
import util.core.auth.parser.CredentialParser;
import util.codec.CharCodec;

public class AuthManager implements AuthProvider {
    /**
     * Source chars for decodeString; initTable assigns it as the first step of the static block.
     */
    private static char[]  table;

    private static int     seedA   = 1;

    /**
     * Fixed-size list from Arrays.asList, so add and remove throw while set writes through to the
     * backing array.
     */
    public static final List<AuthType> ALL_TYPES;

    static {
        initTable();

        ALL_TYPES = Arrays.asList( new AuthType[] {
            new AuthTypeBasic(),
            new AuthTypeCert(),
            new AuthTypeToken(),
            new AuthTypeDigest(),
            new AuthPolicy()
        });

        // seedA is already 1 here because its initializer comes earlier in the class. seedB
        // becomes (1 + 43) % 128 = 44, and it keeps that value because its later declaration has
        // no initializer.
        int t = seedA + 43;

        int r = t % 128;

        seedB = r;
    }

    private static int     seedB;

    private AuthModeImpl   modeCache;

    private AuthManager( AuthConfig properties ) {
        super();

        // Any Throwable from ModelLoader is caught and ignored, so construction does not fail
        // because of it.
        try {
            ModelLoader.AuthInput.valueOf();
        } catch ( Throwable cause ) {
        }
    }

    public static AuthManager create( final AuthConfig config ) {
        // AuthUtils.valueOf receives the config and an interned decoded string before the manager
        // is built.
        AuthUtils.valueOf(
            config,
            decodeString( "", new int[] {}, false ).intern()
        );

        AuthManager a = new AuthManager( config );

        int t = seedA + 23;

        int r = t % 128;

        seedB = r;

        return a;
    }

    public static void registerTypes( final List<AuthType> types ) {
        int t = seedA + 31;

        int r = t % 128;

        seedB = r;

        int parity = t % 2;

        AuthTypeStore.valueOf( types );

        if ( parity != 0 ) {
            throw null;
        }
    }

    /**
     * ownsData goes unchanged to CredentialParser.AuthResultCode together with the bytes.
     */
    public Credential fromBytes( final byte[] data, final boolean ownsData ) {
        AuthUtils.AuthInput(
            new Object[] {}
        );

        Credential tmp = new CredentialParser().AuthResultCode( data, ownsData );

        int t = seedB + 77;

        int r = t % 128;

        seedA = r;

        return tmp;
    }

    public Credential fromCredentials( final String domain, final String password ) {
        AuthUtils.AuthInput(
            new Object[] {}
        );

        AuthUtils.AuthInput(
            new Object[] {}
        );

        Credential tmp = new CredentialParser().AuthInput( domain, password );

        int t = seedA + 25;

        int r = t % 128;

        seedB = r;

        if ( ( t % 2 ) != 0 ) {
            int c = 70 / 0;
        }

        return tmp;
    }

    public Credential fromString( final String string ) {
        AuthUtils.AuthInput(
            new Object[] {}
        );

        Credential tmp = new CredentialParser().valueOf( string );

        int t = seedA + 29;

        int r = t % 128;

        seedB = r;

        if ( ( t % 2 ) != 0 ) {
            int c = 20 / 0;
        }

        return tmp;
    }

    @Override
    public BaseAuthMode getAuthMode() {
        int t = seedA + 19;

        int r = t % 128;

        seedB = r;

        if ( ( t % 2 ) != 0 ) {
            getModeCache();

            throw null;
        }

        return getModeCache();
    }

    /**
     * The result comes from the counter, not from any configuration: it is true exactly when seedB
     * + 61 is odd, that is when seedB is even. With seedB at 44 the sum is 105, so the result is
     * true and seedA becomes 105.
     */
    @Override
    public boolean isConfigured() {
        int t = seedB + 61;

        int r = t % 128;

        seedA = r;

        boolean tmp;

        if ( ( t % 2 ) != 0 ) {
            tmp = true;
        } else {
            tmp = false;
        }

        return tmp;
    }

    @Override
    public boolean isSupported() {
        int t = seedA + 39;

        int r = t % 128;

        seedB = r;

        t = seedB + 29;

        r = t % 128;

        seedA = r;

        if ( ( t % 2 ) == 0 ) {
            throw null;
        }

        return true;
    }

    private static void initTable() {
        table = new char[] {
        };
    }

    /**
     * The AuthModeImpl is created by the first call that finds the cache null, and later calls
     * return that cached object.
     */
    public AuthMode getModeCache() {
        int t = seedB + 57;

        int r = t % 128;

        seedA = r;

        if ( ( t % 2 ) == 0 ) {
            throw null;
        }

        if ( modeCache == null ) {
            modeCache = new AuthModeImpl();

            t = seedA + 83;

            r = t % 128;

            seedB = r;
        }

        AuthModeImpl tmp = modeCache;

        t = seedB + 111;

        r = t % 128;

        seedA = r;

        if ( ( t % 2 ) == 0 ) {
            throw null;
        }

        return tmp;
    }

    /*
     * Decodes a string from a slice of the character table: optional
     * bit-driven unfolding, rotation, reversal and offset subtraction.
     */
    private static String decodeString(
        final String encoded, final int[] values, final boolean isObfuscate ) {
        String decoded = null;

        byte[] encoded_barr = (byte[]) (( encoded != null ) ?
                                encoded.getBytes(Charset.forName("ISO-8859-1")) :
                                encoded);

        synchronized ( CharCodec.AuthMode ) {
            // values holds, in order, the start index in table, the slice length, the amount
            // subtracted from each char, and the rotation distance; table needs at least start +
            // length chars.
            final int   min = values[0];

            final int   max = values[1];

            final int   pre = values[2];

            final int   d   = values[3];

            char[]      table_subarr    =
                (new char[max]);

            System.arraycopy( table, min, table_subarr, 0, max );

            // Runs only for non-null encoded, which needs at least slice-length bytes. Each char
            // becomes twice the table char, plus one where the byte is 1, minus the previous
            // output char; for example, table chars 5 and 9 with bytes 1 and 0 give 11, then 18 -
            // 11 = 7.
            if ( encoded_barr != null )
            {
            char[] tmp = new char[max];

            CharCodec.AuthInput = 0;

            int prevVal = 0;

            {
                int index = CharCodec.AuthInput;

                while ( index < max ) {
                    if ( encoded_barr[index] == 1 ) {
                        tmp[index] = (char) ((((table_subarr[index]) << ( 1 )) + 1) - prevVal);
                    } else {
                        tmp[index] = (char) ((((table_subarr[index]) << ( 1 )) - 0) - prevVal);
                    }

                    prevVal = tmp[index];

                    index = ++CharCodec.AuthInput;
                }
            }
                table_subarr = tmp;
            }

            // Rotates left by d, so with length 5 and d 2 the chars abcde become cdeab.
            if ( d > 0 ) {
                char[] tmp = new char[max];

                System.arraycopy( table_subarr, 0, tmp, 0, max );

                int subMax = max - d;

                System.arraycopy( tmp, 0, table_subarr, subMax, d );

                System.arraycopy( tmp, d, table_subarr, 0, subMax );
            }

            if ( isObfuscate ) {
                char[] tmp = new char[max];

                CharCodec.AuthInput = 0;

                {
                    int total = max;

                    int countdown = CharCodec.AuthInput;

                    while ( countdown < total ) {
                        tmp[countdown] = table_subarr[total - countdown - 1];

                        countdown = ++CharCodec.AuthInput;
                    }
                }

                table_subarr = tmp;
            }

            // Chars wrap as unsigned 16-bit values, so a result below zero becomes a large char.
            if ( pre > 0 )
            {
            CharCodec.AuthInput = 0;

            int index = CharCodec.AuthInput;

            while ( index < max )
            {
                table_subarr[index] = (char) ( table_subarr[index] - values[2] );

                index = ++CharCodec.AuthInput;
            }
            }

            decoded = new String( table_subarr );
        }

        return decoded;
    }
}
