/*
 * Holds a response message's frame bytes, locale, string metadata map and subject, and turns it
 * into an AuthResponse that carries over this message's id and provider id. The frame and subject
 * getters return the result of copy() on the stored value, the metadata map is created on first
 * read, and wipe() clears the frame and subject in place. The type strings come from decode(),
 * which needs the keys that initKeys() sets when the class loads. Each public method also updates
 * four shared static counters, kept in 0..127, whose parity picks between branches, so all
 * instances and threads share that state.
 */
package util.mail.message;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

import util.data.ByteSequence;
import util.data.StringValue;
import util.data.Wipeable;
import util.oob.AuthBaseException;
import util.protocol.AuthResponseView;
import util.protocol.VectorMath;
import util.codec.CharCipher;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import util.cipher.AuthUtils;

public class MspResponse
extends BaseMessage2
implements VectorMath {

    // Counters that drive the opaque control-flow checks below.
    private static int counterD;
    private static int counterB;
    private static int counterA;
    // Key words for decode().
    private static char keyC;
    private static char keyB;
    private static char keyA;
    private static int counterC;
    private static char keyD;
    @Expose
    @Column(name="mspFrame")
    private ByteSequence mspFrame;
    @Expose
    @Column(name="locale")
    private String locale;
    /**
     * Protected, so subclasses can read the field directly and see null before getMeta() has first
     * run.
     */
    @Expose
    @Column(name="meta")
    protected Map<String, String> meta;
    @Expose
    @Column(name="subject")
    private StringValue subject;

    static {
        counterD = 1;
        // Sets the key words on class load, before any decode() call can read them.
        initKeys();
        counterB = 0;
        counterC = 1;
        counterD = (counterA + 29) % 128;
    }

    /*
     * Decrypts the chars pairwise with a 16-round TEA-like cipher and
     * returns the first n chars of the result.
     */
    private static String decode(String string, int n) {
        // A null string leaves cArray null, and reading its length on the next lines throws
        // NullPointerException.
        char[] cArray = (char[]) (string != null ? string.toCharArray() : string);
        Object object = CharCipher.lock;
        // CharCipher.index is a static cursor shared by every caller, so the whole pass runs under
        // CharCipher.lock to stop two decodes from moving it at once.
        synchronized (object) {
            char[] cArray2 = new char[cArray.length];
            CharCipher.index = 0;
            char[] cArray3 = new char[2];
            // Works on two chars per pass and reads index + 1, so the input length must be even.
            while (CharCipher.index < cArray.length) {
                int index = CharCipher.index;
                cArray3[0] = cArray[index];
                cArray3[1] = cArray[index + 1];
                // The round constant falls by 40503 in each of the 16 rounds, from 58224 to 17721
                // after the first. Int arithmetic lets it go negative in later rounds.
                int n2 = 58224;
                for (int n3 = 0; n3 < 16; n3++) {
                    char n4 = cArray3[1];
                    char n5 = cArray3[0];
                    // The cast to char keeps only the low 16 bits, so each half-round wraps modulo
                    // 65536.
                    char c2 = (char)(n4 - (n5 + n2 ^ (n5 << 4) + keyA ^ (n5 >>> 5) + keyB));
                    cArray3[1] = c2;
                    int n6 = c2 + n2 ^ (c2 << 4) + keyC;
                    // The second half uses the updated cArray3[1] (c2), so the two assignments
                    // must stay in this order.
                    cArray3[0] = (char)(n5 - ((c2 >>> 5) + keyD ^ n6));
                    n2 -= 40503;
                }
                int index2 = CharCipher.index;
                cArray2[index2] = cArray3[0];
                cArray2[index2 + 1] = cArray3[1];
                CharCipher.index = index2 + 2;
            }
            // Only the first n chars are returned, so n must not exceed the input length.
            return new String(cArray2, 0, n);
        }
    }

    /**
     * Sets all four 16-bit key words read by decode(): keyA and keyB in the first half of each
     * round, keyC and keyD in the second.
     */
    static void initKeys() {
        keyA = '\u083b';
        keyB = '\ub925';
        keyD = '\u3c5b';
        keyC = '\u76bf';
    }

    @Override
    public AuthResponseView createResponse(AuthResponseView.Request request, StringValue stringValue, Map<String, String> map) throws AuthBaseException {
        counterD = (counterA + 27) % 128;
        Object[] objectArray = new Object[]{};
        AuthUtils.invoke(objectArray);
        // The response gets the caller's request, value and map, and only the message and provider
        // ids come from this object.
        AuthResponse authResponse = new AuthResponse(request, stringValue, map);
        authResponse.setMessageId(this.getMessageId());
        authResponse.providerId = this.getProviderId();
        int n = counterC;
        // ((n | b) << 1) - (n ^ b) equals n + b. With counterC = 1 this gives 120, which is even,
        // so the else branch sets n2 = 51 and the method returns the response.
        int n1 = ((n | 0x77) << 1) - (n ^ 0x77);
        counterB = n1 % 128;
        int n2;
        if (n1 % 2 != 0) {
            int n3 = counterA + 1;
            counterD = n3 % 128;
            n2 = n3 % 2 == 0 ? 91 : 12;
        } else {
            counterA = (counterD + 69) % 128;
            n2 = 51;
        }
        if (n2 == 12) {
            throw null;
        }
        return authResponse;
    }

    @Override
    public Map<String, String> getMeta() {
        int n = counterD = (counterA + 29) % 128;
        int n1 = counterB;
        int n2 = n1 & 0x4d;
        int n3 = (n1 | 0x4d) & ~n2;
        int n4 = n2 << 1;
        counterC = ((n3 & n4) + (n3 | n4)) % 128;
        // Creates the map only on the first call. Later calls return the same instance.
        if (this.meta == null) {
            this.meta = new HashMap<String, String>();
            counterB = (counterC + 5) % 128;
        } else {
            counterA = (n + 117) % 128;
        }
        // The live map is returned, so entries a caller adds or removes stay in this object.
        Map<String, String> meta = this.meta;
        int n5 = counterB;
        // n6 is n5 XOR 0x75 and n7 the shifted carries, so n8 is n5 + 0x75 (117).
        int n6 = n5 & ~0x75 | ~n5 & 0x75;
        int n7 = -(-((n5 & 0x75) << 1));
        int n8 = (n6 ^ n7) + ((n7 & n6) << 1);
        counterC = n8 % 128;
        if (n8 % 2 == 0) {
            int n9 = 65 / 0;
            return meta;
        }
        counterD = (counterA + 11) % 128;
        return meta;
    }

    @Override
    public ByteSequence getMspFrame() {
        counterA = (counterD + 15) % 128;
        int n = counterC;
        int n1 = n ^ 0x2b;
        int n2 = (n & 0x2b) << 1;
        // This sum is counterC + 0x2b (43), kept below 128.
        int n3 = ((n1 ^ n2) + ((n2 & n1) << 1)) % 128;
        counterB = n3;
        ByteSequence byteSequence = this.mspFrame;
        if (byteSequence != null) {
            int n4 = n3 ^ 7;
            int n5 = (n3 & 7 | n4) << 1;
            int n6 = -n4;
            counterC = (((n5 | n6) << 1) - (n6 ^ n5)) % 128;
            // Hands out whatever copy() returns instead of the field itself.
            ByteSequence byteSequence2 = byteSequence.copy();
            counterA = (counterD + 25) % 128;
            int n7 = counterC;
            counterB = (-2 - ~((n7 & 0x18) + (n7 | 0x18))) % 128;
            return byteSequence2;
        }
        int n4 = n3 ^ 0x25;
        int n5 = (n3 & 0x25 | n4) << 1;
        int n6 = -n4;
        counterC = ((n5 ^ n6) + ((n6 & n5) << 1)) % 128;
        // With no frame stored, the caller gets null.
        return null;
    }

    @Override
    public void wipe() {
        int n = (counterD + 11) % 128;
        counterA = n;
        counterD = (n + 71) % 128;
        int n1 = counterC;
        int n2 = n1 & 0x1d;
        int n3 = (n1 | 0x1d) & ~n2;
        int n4 = -(-(n2 << 1));
        int n5 = (n3 & n4) + (n3 | n4);
        counterB = n5 % 128;
        if (n5 % 2 != 0) {
            throw null;
        }
        n += 97;
        counterD = n % 128;
        // ByteSequence and StringValue are both Wipeable. Each is cleared in place and the fields
        // keep their references.
        Wipeable wipeable = this.mspFrame;
        if (wipeable != null) {
            wipeable.wipe();
            int n6 = counterC;
            counterB = (((n6 | 0x61) << 1) - (n6 ^ 0x61)) % 128;
        }
        Wipeable wipeable2 = this.subject;
        if (wipeable2 != null) {
            int n6 = (counterD + 95) % 128;
            counterA = n6;
            int n7 = counterC;
            int n8 = n7 & 0x45;
            int n9 = n7 ^ 0x45 | n8;
            int n10 = ((n8 | n9) << 1) - (n9 ^ n8);
            counterB = n10 % 128;
            if (n10 % 2 != 0) {
                wipeable2.wipe();
                throw null;
            }
            n6 += 105;
            counterD = n6 % 128;
            wipeable2.wipe();
            int n11 = counterB;
            counterC = ((n11 & 9) + (n11 | 9)) % 128;
        } else {
            counterA = (counterD + 101) % 128;
        }
        int n6 = counterA + 113;
        counterD = n6 % 128;
        if (n6 % 2 == 0) {
            counterC = 0;
            if (0 % 4 != 0) {
                return;
            }
        } else {
            int n7 = counterB;
            int n8 = n7 & 0x21;
            int n9 = -(-(n7 ^ 0x21 | n8));
            int n10 = (n8 ^ n9) + ((n9 & n8) << 1);
            counterC = n10 % 128;
            if (n10 % 2 != 0) {
                return;
            }
        }
        throw null;
    }

    @Override
    public StringValue getSubject() {
        int n = (counterA + 55) % 128;
        counterD = n;
        int n1 = (n + 121) % 128;
        counterA = n1;
        int n2 = counterC;
        int n3 = 1;
        // This is counterC + 0x17 (23), reduced modulo 128.
        int n4 = ((n2 ^ 0x17) + ((n2 & 0x17) << 1)) % 128;
        counterB = n4;
        StringValue stringValue = this.subject;
        if (stringValue != null) {
            int n5 = n4 & 0x11;
            int n6 = n5 + (n4 ^ 0x11 | n5);
            counterC = n6 % 128;
            int n7;
            if (n6 % 2 == 0) {
                n7 = 3;
            } else {
                n += 29;
                counterA = n % 128;
                n7 = 67;
            }
            StringValue stringValue2;
            if (n7 != 67) {
                // Both branches return copy() of the subject rather than the stored field.
                stringValue2 = stringValue.copy();
                int n8 = 42 / 0;
            } else {
                stringValue2 = stringValue.copy();
            }
            int n9 = counterB + 105;
            counterC = n9 % 128;
            if ((n9 % 2 == 0 ? 0 : n3) == 0) {
                throw null;
            }
            return stringValue2;
        }
        int n5 = (n2 ^ 0x61 | n2 & 0x61) << 1;
        int n6 = -(~n2 & 0x61 | n2 & ~0x61);
        int n7 = ((n5 | n6) << 1) - (n5 ^ n6);
        counterB = n7 % 128;
        int n8;
        if (n7 % 2 != 0) {
            n1 += 101;
            counterD = n1 % 128;
            n8 = n1 % 2 == 0 ? 113 : 99;
        } else {
            n1 += 61;
            counterD = n1 % 128;
            n8 = 92;
        }
        if (n8 == 99) {
            throw null;
        }
        // With no subject stored, the caller gets null after the counter updates.
        return null;
    }

    @Override
    public String getLocale() {
        int n = counterB;
        int n1 = n & 0x53;
        int n2 = (n ^ 0x53 | n1) << 1;
        int n3 = -(~n1 & (n | 0x53));
        int n4 = (n2 & n3) + (n2 | n3);
        counterC = n4 % 128;
        if (n4 % 2 == 0) {
            counterA = (counterD + 61) % 128;
        }
        // The field is returned as is, and branch choices here only move counters.
        String string = this.locale;
        counterD = (counterA + 23) % 128;
        int n5 = n & 0x57;
        int n6 = (n | 0x57) & ~n5;
        int n7 = -(-(n5 << 1));
        counterC = (((n6 | n7) << 1) - (n6 ^ n7)) % 128;
        return string;
    }

    @Override
    public String getMessageMIMEType() {
        int n = counterA;
        int n1 = (n + 37) % 128;
        counterD = n1;
        int n2 = counterB + 109;
        counterC = n2 % 128;
        if (n2 % 2 == 0) {
            n1 += 77;
            counterA = n1 % 128;
            MspResponse.decode("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 53).intern();
            throw null;
        }
        n += 111;
        counterD = n % 128;
        // The decoded length is 53 minus the key code that KeyEvent gives for an empty name.
        // intern() returns the pooled instance, so repeated calls give the same String object.
        String string = MspResponse.decode("", 53 - KeyEvent.keyCodeFromString("")).intern();
        int n3 = counterB;
        int n4 = n3 & 1;
        counterC = (n4 + (n3 ^ 1 | n4)) % 128;
        int n5 = counterA + 3;
        counterD = n5 % 128;
        if (n5 % 2 == 0) {
            int n6 = 37 / 0;
        }
        return string;
    }

    @Override
    public String getMessageType() {
        int n = counterC;
        int n1 = n & 0x25;
        int n2 = (n ^ 0x25 | n1) << 1;
        int n3 = -((n | 0x25) & ~n1);
        int n4 = (n2 & n3) + (n3 | n2);
        counterB = n4 % 128;
        if (n4 % 2 != 0) {
            counterD = (counterA + 111) % 128;
        }
        // Same scheme as the MIME type, but the prefix length starts from 32.
        String string = MspResponse.decode("", 32 - KeyEvent.keyCodeFromString("")).intern();
        int n5 = (counterD + 119) % 128;
        counterA = n5;
        int n6 = counterC;
        int n7 = n6 & 0x13;
        int n8 = n7 + (n6 ^ 0x13 | n7);
        counterB = n8 % 128;
        if (n8 % 2 != 0) {
            n5 += 99;
            counterD = n5 % 128;
            throw null;
        }
        n5 += 13;
        counterD = n5 % 128;
        return string;
    }
}
