/*
 * Turns a raw string into a DecodeResult: a ConfigParser from the provider parses it, a node
 * builder turns the parse plan into a key-ordered node map, and a DispatchHandler feeds each node
 * into one result source. Validation and auth failures are rewrapped as CodedException, with a
 * message made by a private char-pair cipher whose keys are set once at class load.
 */
package util.auth.session4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Iterator;
import java.util.SortedMap;

import util.auth.api.ResultSource;
import util.auth.result.AuthException;
import util.auth.mpm.config.ConfigParser;
import util.auth.impl.DispatchHandler;
import util.a.y.nullcheck.NullChecks;
import util.auth.tree.ConfigNode;
import util.api.ValidationException;
import util.codec.CharCipher;
import util.decode.Decoder;
import util.decode.DecodeResult;
import util.error2.CodedException;

public class AuthDecoder implements Decoder {

    /**
     * key0 and key1 adjust the second char of each pair, while key2 and key3 adjust the first.
     */
    private static char key0;
    private static char key1;
    private static char key2;
    private static char key3;

    final AuthProvider provider;

    static{
        // Runs once at class load, so the keys are set before any decryptString call.
        initKey();
    }

    public AuthDecoder(@NonNull final AuthProvider provider) {
        NullChecks.checkNonNull(provider);
        this.provider = provider;
    }

    // Decodes char pairs with a 16-round TEA-style cipher and keeps the first initialBufferLength chars
    private static String decryptString( String cipherString, final int initialBufferLength ){

        final char cipherBytes[] = cipherString == null ? null : cipherString.toCharArray();
        char plainBytes[] = null;
        char[] v = null;
        // CharCipher.index is static, so holding this lock keeps another thread from moving the
        // cursor mid-string.
        synchronized ( CharCipher.lock ){
            plainBytes = new char[cipherBytes.length];
            CharCipher.index = 0;

            v = new char[2];
    
            while( CharCipher.index < cipherBytes.length ){
                v[0] = cipherBytes[CharCipher.index];
                v[1] = cipherBytes[CharCipher.index + 1];

                // 0xE370 is 16 × 0x9E37 kept to 16 bits, so after sixteen subtractions the low 16
                // bits of sum return to zero; only those bits reach the chars.
                int sum = 0xE370;
                for( int i = 0; i < 16; i++ ){
                    // The second char is corrected from the first before the first is corrected
                    // from the new second, and compound assignment narrows each result to a char.
                    v[1] -= ( ( ( v[0] << 4 ) + key0 ) ^ ( v[0] + sum ) ) ^ ( ( v[0] >>> 5 ) + key1 );
                    v[0] -= ( ( ( v[1] << 4 ) + key2 ) ^ ( v[1] + sum ) ) ^ ( ( v[1] >>> 5 ) + key3 );

                    sum -= 0x9E37;
                }

                plainBytes[CharCipher.index]     = v[0];
                plainBytes[CharCipher.index + 1] = v[1];

                CharCipher.index += 2;
            }
        }
        // Chars past initialBufferLength in the decoded array are dropped.
        return( new String(plainBytes,0,initialBufferLength) );
    }

    static void initKey(){
        key0 = '\ub17a';
        key1 = '\ufb69';
        key3 = '\uaa7e';
        key2 = '\u55dd';
    }


    @Override
    @Nullable
    public DecodeResult decode( @NonNull final String rawData ) throws CodedException {

        NullChecks.checkNonNull(rawData);

        final ConfigParser cp = this.provider.createConfigParser();
        final ResultSource resultSource = MerchantInfo.builder();

        try {

            cp.parse( rawData );

            // Iterating a SortedMap means handlers below run in ascending key order.
            final SortedMap<Integer, ConfigNode> map = this.provider.createNodeBuilder().buildNodes( cp.getPlan() );
            cp.apply(map);

            final DispatchHandler dh = this.provider.createDispatchHandler();
            for( Iterator<ConfigNode> i = map.values().iterator(); i.hasNext();){
                final ConfigNode cn = i.next();

                dh.handle( cn, resultSource );
            }

        } catch ( ValidationException validationException ){
            // Validation failures always get code 6, while auth failures keep their own code, and
            // both keep the cause.
            throw new CodedException( decryptString( "",( ViewConfiguration.getTouchSlop()>>8 )+49 ).intern(), 6, validationException );
        } catch ( AuthException authException ){
            // combineMeasuredStates(0,0) ORs two zeros, so the length passed here is 49.
            throw new CodedException( decryptString( "",49+View.combineMeasuredStates(0,0) ).intern(), authException.getCode(), authException );
        }
        return( resultSource.result() );
    }
}
