package util.codec3;

/**
 * Validates and decodes a UTF-8 byte sequence into chars with a small state
 * machine driven by lookup tables: {@code lookup} holds the initial bits and
 * state for each lead byte, {@code STA_LUT} the transitions on continuation bytes.
 */
public class Utf8Decoder {

    private final static byte ERROR = (byte) -2;

    private final static short[] lookup = new short[128];
    private final static byte[] STA_LUT = new byte[7 * 16];

    static {
        final byte[] CLS_LUT = new byte[128];
        fill(CLS_LUT,   0, 0x0f, (byte) 1);
        fill(CLS_LUT,0x10, 0x1f, (byte) 2);
        fill(CLS_LUT,0x20, 0x3f, (byte) 3);
        fill(CLS_LUT,0x40, 0x41, (byte) 0);
        fill(CLS_LUT,0x42, 0x5f, (byte) 4);
        fill(CLS_LUT,0x60, 0x60, (byte) 5);
        fill(CLS_LUT,0x61, 0x6c, (byte) 6);
        fill(CLS_LUT,0x6d, 0x6d, (byte) 7);
        fill(CLS_LUT,0x6e, 0x6f, (byte) 6);
        fill(CLS_LUT,0x70, 0x70, (byte) 8);
        fill(CLS_LUT,0x71, 0x73, (byte) 9);
        fill(CLS_LUT,0x74, 0x74, (byte) 10);
        fill(CLS_LUT,0x75, 0x7f, (byte) 0);

        fill(STA_LUT,    0, STA_LUT.length - 1, ERROR);
        fill(STA_LUT,    8,    11, (byte) -1);
        fill(STA_LUT,   24,    27, (byte) 0);
        fill(STA_LUT,   40,    43, (byte) 16);
        fill(STA_LUT,   58,    59, (byte) 0);
        fill(STA_LUT,   72,    73, (byte) 0);
        fill(STA_LUT,   89,    91, (byte) 16);
        fill(STA_LUT,  104,   104, (byte) 16);

        final byte[] MSK_LUT = {};
        final byte[] INI_LUT = {};
        // Pack the lead byte's payload bits (high byte) and its start state (low byte).
        for (int i = 0; i < 128; ++i) {
            byte cls = CLS_LUT[i];
            int bits = MSK_LUT[cls] & i;
            lookup[i] = (short) (INI_LUT[cls] | bits << 8);
        }
    }

    /**
     * Decode an ASCII-7 or UTF-8 string into the output array of chars.
     *
     * @param input byte array to decode.
     * @param output char array to write decoded string.
     * @return length of written data, or -1 if input is invalid,
     *         or if output array is too small.
     */
    public static int decode(byte[] input, char[] output) {

        int index = 0;
        int write = 0;
        while (index < input.length) {
            int next = index + 1;
            byte b = input[index];
            if (b >= 0) {
                if (write >= output.length) return -1;
                output[write] = (char) b;
                index = next;
                write++;
                continue;
            }
            short bst = lookup[b & 0x7f];
            int b2 = bst >>> 8;
            byte b1 = (byte) bst;
            while (b1 >= 0) {
                if (next >= input.length) return -1;
                byte cont = input[next];
                b2 = b2 << 6 | cont & 0x3f;
                b1 = STA_LUT[b1 + ((cont & 0xff) >>> 4)];
                next++;
            }
            if (b1 == ERROR) return -1;
            if (b2 <= 0xffff) {
                if (write >= output.length) return -1;
                output[write] = (char) b2;
                write++;
            } else {
                if (write >= output.length - 1) return -1;
                int low = write + 1;
                output[write] = (char) ((b2 >>> 10) + 0xd7c0);
                write += 2;
                output[low] = (char) (b2 & 0x3ff | 0xdc00);
            }
            index = next;
        }
        return write;
    }

    private static void fill(byte[] arr, int startInc, int endInc, byte value) {
        for (int i = startInc; i <= endInc; ++i) {
            arr[i] = value;
        }
    }
}
