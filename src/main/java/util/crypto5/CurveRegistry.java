/*
 * Maps elliptic-curve names and AuthRef references to ParametersHolder objects that build curve
 * parameters. The static block fills the character table first, then creates a holder and
 * registers it under a decoded name and CurveRefs.primary. That holder parses four big integers
 * and a point encoding from strings, builds a prime-field curve, and passes the point to
 * Validator.validate. getParameters looks a holder up by reference and returns null for an unknown
 * one. Most methods also step the static stateCounter and stateIndex fields.
 */
package util.crypto5;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.math.BigInteger;
import java.util.Hashtable;

import util.codec.CryptoState;
import util.codec.DecodeState;
import util.asn1.AuthRef;
import util.bytes.TextCodec;
import util.codec3.StringDecoder;
import util.lib.security.ec.CurveParameters;
import util.lib.security.ec.CurvePoint;
import util.lib.security.ec.ParametersHolder;
import util.lib.security.math.Curve;
import util.lib.security.math.Validator;

public class CurveRegistry
{
    /**
     * Keyed by the normalized name, holding the reference; namesByRef keeps the reverse mapping
     * with the name as given.
     */
    static final Hashtable namesByKey = new Hashtable();
    static final Hashtable generatorsByRef = new Hashtable();
    static final Hashtable namesByRef = new Hashtable();
    static ParametersHolder parameterFactory;

    private static int stateCounter = 1;
    private static int stateIndex;
    private static long seed;
    private static char[] chars;

    // Rebuilds a string from the character table using the seed and the given key.
    private static String decodeString(int n, int k, char app) {
        // DecodeState.index is a shared static counter, so the lock serializes concurrent decodes.
        synchronized (DecodeState.lock) {
            char[] char_arr = new char[n];
            DecodeState.index = 0;
            while (DecodeState.index < n) {
                int i = DecodeState.index;
                // Reads n characters from chars starting at k, XORing each with its position times
                // seed and with app.
                char_arr[i] = (char) (chars[k + i] ^ i * seed ^ app);
                DecodeState.index = i + 1;
            }
            return new String(char_arr);
        }
    }

    private static BigInteger toBigInteger(String string) {
        // Signum 1 reads the bytes as a non-negative magnitude, so the single byte 0xFF gives 255
        // rather than -1.
        BigInteger res = new BigInteger(1, StringDecoder.encode(string));
        stateIndex = (stateCounter + 55) % 128;
        return res;
    }

    private static Curve transform(Curve in) {
        int n = (stateIndex = (stateCounter + 107) % 128) + 117;
        stateCounter = n % 128;
        if (n % 2 == 0) {
            int trap = 83 / 0;
        }
        // The curve is returned unchanged; only the static counters are affected.
        return in;
    }

    private static CurvePoint createPoint(Curve in, String string2) {
        CurvePoint result = new CurvePoint(in, StringDecoder.encode(string2));
        // The decoded point is passed to Validator.validate before the CurvePoint is returned.
        Validator.validate(result.point());
        int n = stateIndex + 3;
        stateCounter = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return result;
    }

    static {
        // Must run before the decodeString call below, since it fills chars and seed, which that
        // decoding reads.
        initConstants();
        parameterFactory = new ParametersHolder(){
            private static int localIndex;
            private static int localCounter = 1;
            private static long xorKey = -6100294736258285001L;

            @Override
            protected CurveParameters createParameters() {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                BigInteger first = CurveRegistry.parseBigInteger(decryptString("",
                        23280 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)).intern());
                BigInteger second = CurveRegistry.parseBigInteger(decryptString("",
                        63838 - TextUtils.indexOf("", '0', 0, 0)).intern());
                long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                BigInteger third = CurveRegistry.parseBigInteger(decryptString("",
                        2880 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1)).intern());
                BigInteger fourth = CurveRegistry.parseBigInteger(decryptString("",
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 61519).intern());
                BigInteger one = BigInteger.valueOf(1L);
                // The first four parsed values and the constant one go into the prime-field curve,
                // in that order.
                Curve curve = CurveRegistry.wrapCurve(new Curve.PrimeField(first, second, third, fourth, one));
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                CurvePoint point = CurveRegistry.createPointChecked(curve, decryptString("",
                        62969 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern());
                // fourth and one are reused as the third and fourth CurveParameters arguments, and
                // the last argument is null.
                CurveParameters parameters = new CurveParameters(curve, point, fourth, one, null);
                localIndex = (localCounter + 43) % 128;
                return parameters;
            }

            // XORs each character with its position times the key and the fixed xor key.
            private static String decryptString(String string, int n) {
                char[] char_arr = string != null ? string.toCharArray() : null;
                Object object = CryptoState.lock;
                synchronized (object) {
                    int n2;
                    // CryptoState holds the key and index as shared statics, so they are set only
                    // while the lock is held.
                    CryptoState.key = n;
                    char[] char_arr2 = new char[char_arr.length];
                    CryptoState.index = 0;
                    while ((n2 = CryptoState.index) < char_arr.length) {
                        // Each character is XORed with the key times its position and then with
                        // the low bits of xorKey, and the result is truncated to a char.
                        char_arr2[n2] = (char)((long)((int)char_arr[n2] ^ CryptoState.key * n2) ^ xorKey);
                        CryptoState.index++;
                    }
                    return new String(char_arr2);
                }
            }
        };

        // Registers the holder under a name decoded from the table, linked to CurveRefs.primary.
        register(decodeString(Drawable.resolveOpacity(0, 0) + 8, ImageFormat.getBitsPerPixel(0) + 1,
                (char) (TextUtils.indexOf("", '0', 0) + 1)).intern(), CurveRefs.primary, parameterFactory);

        stateIndex = (stateCounter + 91) % 128;
    }

    static void initConstants() {
        chars = new char[]{};
        seed = 8159471612124033675L;
    }

    static BigInteger parseBigInteger(String string) {
        int n = stateIndex + 9;
        stateCounter = n % 128;
        if (n % 2 == 0) {
            toBigInteger(string);
            throw null;
        }
        // Returns the non-negative value of the decoded string.
        return toBigInteger(string);
    }

    public static CurveParameters getParameters(AuthRef curveRef) {
        int m = stateIndex + 71;
        stateCounter = m % 128;
        CurveParameters result;
        // Lookup is by AuthRef equality, and an unregistered reference leaves param null.
        ParametersHolder param = (ParametersHolder)generatorsByRef.get(curveRef);
        if (m % 2 == 0) {
            int trap = 60 / 0;
        }
        if (param != null) {
            // The registered holder supplies the parameters, so their construction happens in
            // createParameters.
            result = param.getParameters();
            stateCounter = (stateIndex + 119) % 128;
        } else {
            result = null;
        }
        int q = stateCounter + 79;
        stateIndex = q % 128;
        if (q % 2 != 0) {
            int trap = 25 / 0;
        }
        return result;
    }

    static void register(String name, AuthRef curveRef, ParametersHolder holder) {
        Hashtable hashtable = namesByKey;
        int n = stateCounter + 81;
        stateIndex = n % 128;
        if (n % 2 != 0) {
            // Hashtable rejects null keys and values with NullPointerException, so name, curveRef
            // and holder must be non-null.
            hashtable.put(TextCodec.normalize(name), curveRef);
            namesByRef.put(curveRef, name);
            generatorsByRef.put(curveRef, holder);
            throw null;
        }
        // Registering a reference again replaces its earlier name and holder. The old normalized
        // name stays in namesByKey, still pointing to that reference.
        hashtable.put(TextCodec.normalize(name), curveRef);
        namesByRef.put(curveRef, name);
        generatorsByRef.put(curveRef, holder);
    }

    static Curve wrapCurve(Curve in) {
        stateCounter = (stateIndex + 85) % 128;
        // Delegates to transform, with counter updates on either side.
        Curve result = transform(in);
        stateIndex = (stateCounter + 55) % 128;
        return result;
    }

    static CurvePoint createPointChecked(Curve in, String string2) {
        int n = stateIndex + 7;
        stateCounter = n % 128;
        if (n % 2 == 0) {
            createPoint(in, string2);
            throw null;
        }
        // Builds and validates the point through createPoint.
        return createPoint(in, string2);
    }

}
