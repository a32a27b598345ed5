/*
 * Wraps a content-type string and the copy of a ByteSequence that the constructor makes, and
 * exposes them through ContentProvider getters; getContentStr turns the bytes into an AuthResult,
 * optionally with a key string. Each getter and wipe also step four static counters modulo 128,
 * and parity checks on them pick branches, some of which throw instead of returning.
 * getMessageType's text comes from decrypt, which reads the table, offset and flags that
 * initDecoder sets from the static block. wipe clears the held ByteSequence through its own wipe.
 */
package util.mail.message;

import android.view.View;

import java.io.UnsupportedEncodingException;

import util.contract.ContentProvider;
import util.data.ByteSequence;
import util.data.StringValue;
import util.codec.CipherState3;
import util.cipher.AuthResult;

public class MessageContent extends BaseMessage implements ContentProvider {

    /**
     * decrypt indexes it at each input value shifted by base, then subtracts offset.
     */
    private static char[] table;
    // Rolling state counters updated by every accessor
    private static int stateOne = 1;
    /**
     * Checked only after decodeFromBytes is false, so it is not reached while that flag stays set.
     */
    private static boolean decodeFromChars;
    private static int offset;
    private static boolean decodeFromBytes;
    private static int stateTwo;
    private static int stateThree;
    private static int stateFour;

    private final String contentType;

    /**
     * Holds what content.copy() returned rather than the caller's object, or null.
     */
    private final ByteSequence content;

    static {
        initDecoder();
        stateTwo = 0;
        stateThree = 1;
        // stateOne's initializer runs before this block in textual order, so stateFour starts at
        // 36.
        stateFour = (stateOne + 35) % 128;
    }


    /**
     * Get the content
     *
     * @return the content represented as a String
     */
    @Override
    public StringValue getContentStr() {
        int two = stateTwo;
        // c is two + 37. With content present, the AuthResult is returned only when three + 101
        // and stateOne + 109 are both even; otherwise throw null is reached.
        int c = (((two | 37) << 1) - (two ^ 37)) % 128;
        stateThree = c;
        if (content != null) {
            StringValue result = new AuthResult(content.toByteArray(), false);
            int three = stateThree;
            int e = (three ^ 101) + ((three & 101) << 1);
            stateTwo = e % 128;
            if (e % 2 == 0) {
                int a = stateOne + 109;
                stateFour = a % 128;
                if (a % 2 == 0) {
                    return result;
                }
            } else {
                stateFour = (stateOne + 39) % 128;
            }
            throw null;
        }
        int a = stateOne + 9;
        int a2 = a % 128;
        stateFour = a2;
        if (a % 2 != 0) {
            int trap = 88 / 0;
        }
        a2 += 21;
        stateOne = a2 % 128;
        // f is c + 29.
        int f = (c & ~29 | ~c & 29) - ~((c & 29) << 1) - 1;
        stateTwo = f % 128;
        if (f % 2 != 0) {
            int trap = 51 / 0;
        }
        return null;
    }

    /**
     * Get the content
     *
     * @param keyStr string passed along with the content
     */
    @Override
    public StringValue getContentStr(String keyStr) {
        // Unlike the no-argument form, this returns its AuthResult whenever content is non-null,
        // whatever the counters; keyStr goes to AuthResult unchanged.
        stateOne = (stateFour + 43) % 128;
        int b = stateThree;
        stateTwo = ((b ^ 115) + ((b & 115) << 1)) % 128;
        if (content != null) {
            StringValue result = new AuthResult(content.toByteArray(), keyStr, false);
            int e = stateTwo;
            int f = (e & ~55) | (~e & 55);
            int g = ((e & 55) << 1);
            // h is e + 55.
            int h = (f ^ g) + ((g & f) << 1);
            stateThree = h % 128;
            if (h % 2 != 0) {
                stateFour = (stateOne + 19) % 128;
            }
            return result;
        }
        int f = b ^ 79;
        int g = (b & 79) << 1;
        // f plus g is b + 79, stored on the null-content path.
        stateTwo = (((f | g) << 1) - (f ^ g)) % 128;
        return null;
    }

    public MessageContent(String contentType, ByteSequence content) {
        this.contentType = contentType;
        // A null content stays null, so both getContentStr forms return null and wipe's usual path
        // skips it.
        this.content = content == null ? null : content.copy();
    }

    static void initDecoder() {
        decodeFromBytes = true;
        table = new char[] {};
        decodeFromChars = true;
        offset = 229;
    }

    // Reads the source back to front and maps every entry through the lookup table
    private static String decrypt(String src, int[] winner, String z, int base) throws UnsupportedEncodingException {
        char[] key = z != null ? z.toCharArray() : null;
        byte[] inp = src != null ? src.getBytes("ISO-8859-1") : null;
        String result;
        synchronized (CipherState3.lock) {
            char[] tab = table;
            int tones = offset;
            if (decodeFromBytes) {
                char[] out = new char[CipherState3.length = inp.length];
                CipherState3.index = 0;
                while (CipherState3.index < CipherState3.length) {
                    int pos = CipherState3.index;
                    int last = CipherState3.length - 1;
                    int current = CipherState3.index;
                    out[pos] = (char) (tab[inp[last - current] + base] - tones);
                    CipherState3.index = current + 1;
                }
                return new String(out);
            }
            if (decodeFromChars) {
                char[] out = new char[CipherState3.length = key.length];
                CipherState3.index = 0;
                while (CipherState3.index < CipherState3.length) {
                    int pos = CipherState3.index;
                    int last = CipherState3.length - 1;
                    int current = CipherState3.index;
                    out[pos] = (char) (tab[key[last - current] - base] - tones);
                    CipherState3.index = current + 1;
                }
                return new String(out);
            }
            char[] out = new char[CipherState3.length = winner.length];
            CipherState3.index = 0;
            while (CipherState3.index < CipherState3.length) {
                int pos = CipherState3.index;
                int last = CipherState3.length - 1;
                int current = CipherState3.index;
                out[pos] = (char) (tab[winner[last - current] - base] - tones);
                CipherState3.index = current + 1;
            }
            result = new String(out);
        }
        return result;
    }


    /**
     * Get the content
     *
     * @return a byte sequence representing the contents
     */
    @Override
    public ByteSequence getContent() {
        int one = stateOne;
        // The held ByteSequence itself is returned, the same object wipe clears.
        int two = stateTwo;
        ByteSequence result = content;
        stateFour = (one + 49) % 128;
        int b = two & 99;
        int c = two ^ 99 | b;
        // d is two + 99, so the method throws when stateTwo is odd.
        int d = ((b | c) << 1) - (c ^ b);
        stateThree = d % 128;
        if (d % 2 == 0) {
            one += 103;
            stateFour = one % 128;
            throw null;
        }
        return result;
    }

    /**
     * Get the content type
     *
     * @return the content type
     */
    @Override
    public String getContentType() {
        int a = (stateOne + 125) % 128;
        stateFour = a;
        int two = stateTwo;
        int c = (two | 101) << 1;
        int e = -(~two & 101 | two & ~101);
        // c is twice two | 101 and e minus two ^ 101, so f is two + 101; h and k below give g +
        // 59.
        int f = (c & e) + (e | c);
        int g = f % 128;
        stateThree = g;
        String result;
        if (f % 2 == 0) {
            a += 83;
            stateOne = a % 128;
            result = this.contentType;
            int trap = 63 / 0;
        } else {
            result = this.contentType;
        }
        int h = g & 59;
        int k = -(-(g | 59));
        stateTwo = (((h | k) << 1) - (k ^ h)) % 128;
        return result;
    }

    /**
     * Get the MIME type of the message being encapsulated
     *
     * @return the content type
     */
    @Override
    public String getMessageMIMEType() {
        int a = stateThree + 22;
        // ~a + 2a is a - 1, so c is stateThree + 21 and d is c + 81. g becomes 96, and the method
        // throws, only when d and stateOne + 51 are both even; stateThree 1 gives d 103, g 88, and
        // contentType is returned.
        int c = (~a + (a << 1)) % 128;
        stateTwo = c;
        String result = contentType;
        int d = (c & 81) + (c | 81);
        stateThree = d % 128;
        int g;
        if (d % 2 == 0) {
            int f = stateOne + 51;
            stateFour = f % 128;
            g = f % 2 != 0 ? 10 : 96;
        } else {
            stateOne = (stateFour + 119) % 128;
            g = 88;
        }
        if (g == 96) {
            throw null;
        }
        return result;
    }

    /**
     * Get the typeOfMessage for the message
     *
     * @return typeOfMessage
     * @throws UnsupportedEncodingException if ISO-8859-1 is not supported
     */
    @Override
    public String getMessageType() throws UnsupportedEncodingException {
        int b = (stateOne = (stateFour + 125) % 128) + 25;
        stateFour = b % 128;
        if (b % 2 != 0) {
            stateTwo = -1 * ((stateThree | 52) >>> 1) - 22451;
        } else {
            int c = stateThree;
            int d = c & 71;
            stateTwo = (((c | 71) & ~d) + (d << 1)) % 128;
        }
        String h = decrypt("",
                null, null, 127 - View.MeasureSpec.getSize(0)).intern();
        int k = stateThree;
        int l = k & 61;
        // l plus k | 61 equals k + 61.
        stateTwo = (l + (k ^ 61 | l)) % 128;
        return h;
    }

    @Override
    public void wipe() {
        int one = stateOne;
        int a = (one + 57) % 128;
        stateFour = a;
        int b = stateThree + 53;
        stateTwo = b % 128;
        int d;
        if (b % 2 != 0) {
            a += 47;
            stateOne = a % 128;
            d = a % 2 == 0 ? 67 : 15;
        } else {
            stateOne = ((stateFour = (one + 33) % 128) + 43) % 128;
            d = 33;
        }
        if (d == 15) {
            content.wipe();
            throw null;
        }
        // After wiping, the field still refers to the same ByteSequence.
        if (content != null) {
            content.wipe();
        }
        int h = stateTwo;
        int k = (h ^ 115) + ((h & 115) << 1);
        stateThree = k % 128;
        if ((k % 2 != 0 ? 3 : 1) != 3) {
            int trap = 73 / 0;
        }
    }


}
