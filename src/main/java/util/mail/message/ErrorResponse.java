/*
 * Holds an error record (numeric code, description, stack trace, external reference and a
 * string-to-string metadata map) in Gson-exposed fields and hands it out through the ErrorInfo
 * getters. Each getter, checkCode and wipe also step four static counters modulo 128 from one
 * another, and some parity checks on them decide whether a call returns or throws. The texts
 * returned by the two type getters and checkCode's exception message come from decode, which needs
 * the key that initKey sets during class initialization.
 */
package util.mail.message;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import util.contract.ErrorInfo;
import util.codec.CryptoState;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ErrorResponse extends BaseMessage implements ErrorInfo {

    /**
     * Read only by decode, where it is XORed into each character; the char cast keeps only its low
     * 16 bits.
     */
    private static long key;
    // Rolling state counters updated by every accessor
    private static int stateOne;
    private static int stateTwo;
    private static int stateThree;
    private static int stateFour;

    @Expose
    @SerializedName("errorCode")
    private int errorCode;

    @Expose
    @SerializedName("errorDescription")
    private String errorDescription;

    @Expose
    @SerializedName("errorStackTrace")
    private String errorStackTrace;

    @Expose
    @SerializedName("externalRef")
    private String externalRef;

    @Expose
    @SerializedName("meta")
    protected Map<String, String> meta;

    static {
        stateFour = 1;
        // Runs during class initialization, before any method can reach decode.
        initKey();
        stateTwo = 0;
        stateThree = 1;
        // stateOne still holds its default 0, so b is 105 and stateFour becomes 105; 105 is odd,
        // so the block below is skipped.
        int b = stateOne + 105;
        stateFour = b % 128;
        if (b % 2 == 0) {
            int trap = 13 / 0;
        }
    }

    /**
     * Keeps the arguments as given; a null meta is replaced by an empty HashMap on the first
     * getMeta call.
     */
    public ErrorResponse(int errorCode, String errorDescription, String errorStackTrace, String externalRef, Map<String, String> meta) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorStackTrace = errorStackTrace;
        this.externalRef = externalRef;
        this.meta = meta;
    }

    /**
     * Codes below 1000 always reach the IllegalArgumentException and codes of 10000 or more always
     * return. Between them the counters decide: when two, after adding 43, is odd and four + 17 is
     * even, 1000 to 1003 return and 1004 to 9999 throw; otherwise every code up to 20667 returns.
     * So 500 fails on every path, while 25000 passes on every path.
     */
    static void checkCode(int code) {
        int four = stateFour;
        stateOne = (four + 23) % 128;
        int three = stateThree;
        // Doubling three | 43 and subtracting three ^ 43 gives three + 43; stateThree 1 gives 44.
        int two = (((three | 43) << 1) - (three ^ 43)) % 128;
        stateTwo = two;
        if (code >= 1000) {
            two += 43;
            int next = two % 128;
            stateThree = next;
            int mixed;
            check: {
                if (two % 2 != 0) {
                    int c = four + 17;
                    int one = c % 128;
                    stateOne = one;
                    if (c % 2 == 0) {
                        if (code > 1003) {
                            one += 7;
                            stateFour = one % 128;
                            break check;
                        }
                        four += 63;
                        stateOne = four % 128;
                        mixed = next ^ 27;
                        // Reduces to next + 27, since next & 27 | mixed is next | 27 and ~-mixed
                        // is mixed - 1.
                        stateTwo = (((next & 27 | mixed) << 1) - ~-mixed - 1) % 128;
                        return;
                    }
                }
                if (code <= 20667) {
                    mixed = next ^ 27;
                    stateTwo = (((next & 27 | mixed) << 1) - ~-mixed - 1) % 128;
                    return;
                }
            }
            if (code >= 10000) {
                mixed = next ^ 27;
                stateTwo = (((next & 27 | mixed) << 1) - ~-mixed - 1) % 128;
                return;
            }
        }
        throw new IllegalArgumentException(decode("",
                44878 - TextUtils.lastIndexOf("", '0')).intern());
    }

    static void initKey() {
        key = -680000722581460397L;
    }

    // XORs every character with its position times the given factor and the key
    private static String decode(String src, int winner) {
        char[] letters = src != null ? src.toCharArray() : null;
        synchronized (CryptoState.lock) {
            CryptoState.multiplier = winner;
            char[] out = new char[letters.length];
            CryptoState.index = 0;
            while (true) {
                int position = CryptoState.index;
                if (position >= letters.length) {
                    return new String(out);
                }
                out[position] = (char) (int) (letters[position] ^ CryptoState.multiplier * position ^ key);
                CryptoState.index++;
            }
        }
    }


    /**
     * No branch here throws, so errorCode is returned on every call.
     */
    @Override
    public int getErrorCode() {
        int four = stateFour = (stateOne + 3) % 128;
        int three = stateThree;
        int two = ((three ^ 43) + ((three & 43) << 1)) % 128;
        stateTwo = two;
        int result = errorCode;
        stateOne = (four + 87) % 128;
        // a, b and c rebuild two + 31; with two at 44, stateThree becomes 75.
        int a = two & 31;
        int b = (two | 31) & ~a;
        int c = -(-(a << 1));
        stateThree = ((b & c) + (c | b)) % 128;
        return result;
    }

    @Override
    public String getErrorDescription() {
        int one = stateOne;
        stateFour = (one + 65) % 128;
        int three = stateThree;
        // a is three XOR 23 and b twice their AND, so c is three + 23; stateThree 1 gives 24,
        // which is even and takes the else branch.
        int a = three & ~23 | ~three & 23;
        int b = (three & 23) << 1;
        int c = (a & b) + (b | a);
        stateTwo = c % 128;
        String result;
        if (c % 2 != 0) {
            stateFour = (one + 105) % 128;
            result = errorDescription;
            int trap = 87 / 0;
        } else {
            stateFour = (one + 17) % 128;
            result = errorDescription;
        }
        one += 33;
        stateFour = one % 128;
        return result;
    }

    @Override
    public String getErrorStackTrace() {
        int one = stateOne;
        stateFour = (one + 113) % 128;
        int three = stateThree;
        int a = three & 111;
        // b works out to three + 111 and d below to three + 89, both with the parity of three + 1,
        // so errorStackTrace is returned when stateThree is odd and throw null raises a
        // NullPointerException when it is even.
        int b = (~a & (three | 111)) - ~-(-(a << 1)) - 1;
        stateTwo = b % 128;
        if (b % 2 != 0) {
            throw null;
        }
        stateFour = (one + 45) % 128;
        String result = errorStackTrace;
        int c = three | 89;
        int d = (c << 1) - ~-(~(three & 89) & c) - 1;
        stateTwo = d % 128;
        if (d % 2 != 0) {
            one += 75;
            stateFour = one % 128;
            throw null;
        }
        return result;
    }

    @Override
    public String getExternalRef() {
        int four = (stateOne + 121) % 128;
        stateFour = four;
        int two = stateTwo;
        // a is two + 55, so externalRef is returned only when stateTwo is even; stateTwo 0 gives
        // 55 and returns.
        int a = ((two | 55) << 1) - (two ^ 55);
        stateThree = a % 128;
        if (a % 2 == 0) {
            four += 61;
            stateOne = four % 128;
            throw null;
        }
        return externalRef;
    }

    @Override
    public String getMessageMIMEType() {
        int a = stateOne + 45;
        int four = a % 128;
        stateFour = four;
        if (a % 2 == 0) {
            int three = stateThree;
            int b = three ^ 40;
            int c = -(-((three | 40) - 1));
            int d = (b ^ c) >> (c | b);
            stateTwo = d + 7657;
            if (d << 4 != 0) {
                four += 53;
                stateOne = four % 128;
            }
        } else {
            int three = stateThree;
            int b = three ^ 103;
            int c = -(-((three & 103) << 1));
            int d = (b ^ c) + ((c & b) << 1);
            stateTwo = d % 128;
            if (d % 2 != 0) {
                four += 53;
                stateOne = four % 128;
            }
        }
        String result = decode("",
                42569 - Color.red(0)).intern();
        int two = stateTwo;
        int e = two & 39;
        // f reduces to two + 39, so the nested check runs only when stateTwo is odd.
        int f = ((two ^ 39 | e) << 1) - ((two | 39) & ~e);
        stateThree = f % 128;
        if (f % 2 == 0) {
            int g = stateFour + 67;
            stateOne = g % 128;
            if (g % 2 == 0) {
                int trap = 27 / 0;
                return result;
            }
        } else {
            stateFour = (stateOne + 115) % 128;
        }
        return result;
    }

    @Override
    public String getMessageType() {
        int k = (stateFour = (stateOne + 13) % 128) + 41;
        stateOne = k % 128;
        if (k % 2 != 0) {
            int two = stateTwo;
            stateThree = ((two ^ 42) >> (two | 42) >> 1) * 3972;
        } else {
            int two = stateTwo;
            stateThree = ((two & 24) + (two | 24) - 1) % 128;
        }
        String result = decode("",
                2161 - Color.blue(0)).intern();
        int two = stateTwo;
        // These lines set stateThree to two + 105 modulo 128, replacing the value from the branch
        // above.
        int a = two & 105;
        int b = (two ^ 105 | a) << 1;
        int c = -((two | 105) & ~a);
        stateThree = (((b | c) << 1) - (c ^ b)) % 128;
        return result;
    }

    @Override
    public Map<String, String> getMeta() {
        int two = stateTwo;
        int a = two & 49;
        int b = (two | 49) & ~a;
        int c = -(-(a << 1));
        int d = (b & c) + (b | c);
        stateThree = d % 128;
        if (d % 2 == 0) {
            stateOne = (stateFour + 107) % 128;
        }
        if (meta == null) {
            stateOne = (stateFour + 89) % 128;
            // The map is created on first use and the field itself is returned, so entries a
            // caller adds stay with this object.
            meta = new HashMap<>();
            int three = stateThree;
            stateTwo = ((three & 109) + (three | 109)) % 128;
        }
        Map<String, String> result = meta;
        int j = stateTwo;
        // g reduces to j + 83, so the method throws when stateTwo is odd at this point.
        int e = j & ~83 | ~j & 83;
        int f = (j & 83) << 1;
        int g = ((e | f) << 1) - (f ^ e);
        stateThree = g % 128;
        if (g % 2 == 0) {
            stateFour = ((stateOne = (stateFour + 3) % 128) + 95) % 128;
            throw null;
        }
        return result;
    }

    @Override
    public void wipe() {
        // Only the counters change here; stateThree becomes two + 59 modulo 128.
        int four = stateFour = (stateOne + 11) % 128;
        int two = stateTwo;
        stateThree = ((two ^ 59) + ((two & 59) << 1)) % 128;
        stateOne = (four + 85) % 128;
    }
}
