package util.auth6;

import android.view.View;
import java.nio.charset.StandardCharsets;
import util.auth5.AuthException;
import util.auth5.CipherEngine;
import util.auth5.CipherHandle;

/**
 * Decodes internal string constants and creates cipher handles.
 *
 * <p>Decoding reads the input in reverse order, looks each value up in a
 * fixed table and subtracts a key from the result.</p>
 */
public class StringDecoder {

    private static int seed = 1;
    private static int state = 0;

    /** Lookup table for decoding */
    private static char[] table = {
    };


    private static int key = 0x92;

    private static boolean charMode = true;
    private static boolean bytesMode = true;

    /**
     * Decodes the provided payload back into a string.
     *
     * @param codes optional code array used when neither {@code bytesMode}
     * nor {@code charMode} is enabled
     * @param chars optional character input used when {@code charMode} is
     * enabled
     * @param offset offset applied to each table index
     * @param bytes ISO-8859-1 encoded payload when {@code bytesMode} is
     * enabled
     * @return decoded string
     */
    private static String decode(int[] codes,
            String chars,
            int offset,
            String bytes) {

        byte[] data;
        if (bytes != null) {
            state = (+seed + 69)%128;
            data = bytes.getBytes(StandardCharsets.ISO_8859_1);
        } else {
            data = null;
        }

        char[] temp;
        if (chars != null) {
            int check = seed + 39;
            state = check % 128;
            if (check % 2 != 0) {
                temp = chars.toCharArray();
                int crash = 66 / 0;
            } else {
                temp = chars.toCharArray();
            }
        } else {
            temp = null;
        }

        char[] tabl = table;

        int k = key;

        // Byte mode decodes from the byte array
        if (bytesMode) {
            int len = data.length;
            char[] data2 = new char[len];
            for (int i = 0; i < len; i++) {
                data2[i] = (char)(tabl[data[len - 1 - i] + offset] - k);
            }
            return new String(data2);
        }
        // Otherwise, char mode decodes from the character input
        else if (charMode) {
            state = (+seed + 19)%128;
            int len = temp.length;
            char[] data2 = new char[len];
            for (int i = 0; i < len; i++) {
                state = (+seed + 33)%128;
                data2[i] = (char)(tabl[temp[len - 1 - i] - offset] - k);
            }
            return new String(data2);
        }
        // Integer-based input path, used when strings are encoded as code arrays
        else {
            int len = codes.length;
            char[] data2 = new char[len];
            state = (+seed + 19)%128;
            for (int i = 0; i < len; i++) {
                data2[i] = (char)(tabl[codes[len - 1 - i] - offset] - k);
            }
            return new String(data2);
        }
    }

    /**
     * Constructs a cipher handle based on the engine type.
     *
     *
     * @param type engine type selecting the handle implementation
     * @param input string passed to the created handle
     * @return initialized {@link CipherHandle}, or null for an unhandled type
     * @throws AuthException if input is null or empty, or type is null
     */
    public CipherHandle createCipher(CipherEngine type, String input) throws AuthException {
        state = (+seed + 81)%128;
        if (input != null) {
            int next = state + 21;
            seed = next % 128;
            if (next % 2 == 0) {
                int crash = 60 / 0;
            }
            if (input.length() != 0) {
                state = (+seed + 19)%128;
                CipherHandle handle = null;
                if (type != null) {
                    switch (type) {
                        case TOKEN_CIPHER: {
                            handle = new TokenCipher(input);
                            int check = seed + 101;
                            state = check % 128;
                            if (check % 2 != 0) {
                                throw null;
                            }
                            return handle;
                        }
                        case ROT_TEXT:
                            handle = new RotText(input);
                            state = (+seed + 109)%128;
                            return handle;
                        case WORD_CODEC: {
                            handle = new WordCodec(input);
                            state = (seed + 39)%128;
                            return handle;
                        }
                        default: {
                            seed = (state + 83)%128;
                            return handle;
                        }
                    }
                }
            }
        }
        // Null or empty input, or no engine type given
        throw new AuthException(decode(null, null,
                (View.MeasureSpec.getSize(0) & 0x7f) + (View.MeasureSpec.getSize(0) | 0x7f),
                "").intern(),
                10310);
    }
}
