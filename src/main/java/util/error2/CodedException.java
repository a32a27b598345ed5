/*
 * An exception that carries an int code, fixed in the constructor, and builds a description from
 * buildMessage. buildMessage walks a chain of objects only through reflective no-argument calls,
 * with method names built at run time by decodeLookupName and format strings from decryptString.
 * decryptString copies from charTable, which initTables fills in the static block. nextState and
 * stateSeed are static counters kept modulo 128, so all instances share them; getCode,
 * buildMessage and decodeLookupName update them, and buildMessage uses one parity to pick the
 * lookup for each nested entry.
 */
package util.error2;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import util.codec.CharCodec;

/**
 * Exception that carries an integer error code.
 */
public class CodedException extends Exception {
    /**
     * Code constants 1 to 10. The constructor accepts any int, not only these.
     */
    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;

    public static final int CODE_9 = 9;

    public static final int CODE_10 = 10;

    private static char[] charTable;
    private static int stateSeed = 1;
    public static final byte[] emptyBytes;
    public static final int maskValue;
    private static int nextState;
    /**
     * Set once by the constructor and returned by getCode.
     */
    private final int code;

    static {
        initTables();
        emptyBytes = new byte[]{};
        maskValue = 221;
        // stateSeed still holds its initial 1 here, so nextState starts at 116.
        nextState = (stateSeed + 115) % 128;
    }

    public CodedException(String detailMessage, int errorCode, Throwable throwable) {
        super(detailMessage, throwable);
        this.code = errorCode;
    }

    private static String decodeLookupName(int offsetSeed, byte valueSeed, short lengthSeed) {
        // Arguments scale the output: (0, 0, 1) gives 8 bytes from start index 12, (1, 0, 0) gives
        // 10 bytes from start index 3, and (-33, -33, -33) gives 76 bytes from start index 309.
        int value = 103 + (valueSeed * 4);
        int startIndex = 12 - (offsetSeed * 9);
        int doubled = lengthSeed * 2;
        byte[] source = emptyBytes;
        byte[] destArr = new byte[10 - doubled];
        int last = 9 - doubled;
        int i = 0;
        if (source == null) {
            value = last + (-value) - 9;
            nextState = (stateSeed + 107) % 128;
        }
        while (true) {
            // startIndex is bumped before the read, so the first source byte read is one past the
            // computed start. Each next value is the previous one minus that byte minus 9.
            startIndex++;
            destArr[i] = (byte) value;
            int next = i + 1;
            // The loop stops after writing index last, so exactly 10 - 2 * lengthSeed bytes are
            // filled.
            if (i == last) {
                // This String constructor with a hibyte of zero turns each byte b into char (b &
                // 0xff).
                return new String(destArr, 0);
            }
            byte current = source[startIndex];
            nextState = (stateSeed + 83) % 128;
            value = value + (-current) - 9;
            nextState = (stateSeed + 107) % 128;
            i = next;
        }
    }

    /**
     * Fills charTable, the source for decryptString's chars. It must run before any decryptString
     * call.
     */
    static void initTables() {
        charTable = new char[]{};
    }

    /**
     * params holds, in order, the start index into charTable, the length, a step to subtract and a
     * left-rotation offset. Each char of input gives one flag byte.
     */
    private static String decryptString(boolean reverse, int[] params, String input) throws UnsupportedEncodingException {
        byte[] bytes;
        // ISO-8859-1 maps each char below 256 to one byte, so the flags line up with the chars.
        // input needs at least sequenceLength chars.
        bytes = input != null ? input.getBytes("ISO-8859-1") : null;
        String str;
        // CharCodec.index is shared static state and serves as the loop counter, so the lock keeps
        // concurrent callers from moving it.
        synchronized (CharCodec.lock) {
            int startIndex = params[0];
            int sequenceLength = params[1];
            int step = params[2];
            int offset = params[3];
            char[] chars = new char[sequenceLength];

            System.arraycopy(charTable, startIndex, chars, 0, sequenceLength);
            if (bytes != null) {
                char[] temp = new char[sequenceLength];
                CharCodec.index = 0;
                char xorChar = 0;
                while (CharCodec.index < sequenceLength) {
                    if (bytes[CharCodec.index] == 1) {
                        // Each output char is twice the table char plus its flag bit, minus the
                        // previous output char. For example, table 10 with flag 1 after 0 gives
                        // 21, then table 3 with flag 0 gives 6 - 21, which wraps to 65521.
                        temp[CharCodec.index] = (char) ((chars[CharCodec.index] << 1) + 1 - xorChar);
                    } else {
                        temp[CharCodec.index] = (char) ((chars[CharCodec.index] << 1) - xorChar);
                    }
                    xorChar = temp[CharCodec.index];
                    CharCodec.index++;
                }
                chars = temp;
            }
            // Rotates left by offset: with length 5 and offset 2, abcde becomes cdeab.
            if (offset > 0) {
                char[] temp = new char[sequenceLength];
                System.arraycopy(chars, 0, temp, 0, sequenceLength);
                System.arraycopy(temp, 0, chars, sequenceLength - offset, offset);
                System.arraycopy(temp, offset, chars, 0, sequenceLength - offset);
            }
            if (reverse) {
                char[] temp = new char[sequenceLength];
                CharCodec.index = 0;
                while (CharCodec.index < sequenceLength) {
                    temp[CharCodec.index] = chars[sequenceLength - CharCodec.index - 1];
                    CharCodec.index++;
                }
                chars = temp;
            }
            // Subtracts params[2], the same step value, from every char.
            if (step > 0) {
                CharCodec.index = 0;
                while (CharCodec.index < sequenceLength) {
                    chars[CharCodec.index] = (char) (chars[CharCodec.index] - params[2]);
                    CharCodec.index++;
                }
            }
            str = new String(chars);
        }
        return str;
    }

    /**
     * @return the error code of this exception.
     */
    public int getCode() {
        // Sets stateSeed from nextState + 41 before the code is read, and from nextState + 89
        // after.
        int state = nextState;
        int mixed = state + 41;
        stateSeed = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        int result = this.code;
        state += 89;
        stateSeed = state % 128;
        return result;
    }

    /**
     * Builds a formatted description of this error, including its code.
     *
     * @return the full error message.
     */
    public String buildMessage() {
        try {
            nextState = (stateSeed + 49) % 128;
            byte offsetArg;
            byte valueArg;
            byte lengthArg;
            Object current;
            try {
                // The argument set (0, 0, 1) is first invoked on this exception and is reused to
                // step along the chain below.
                Class<CodedException> type = CodedException.class;
                offsetArg = (byte) 0;
                valueArg = offsetArg;
                lengthArg = (byte) (valueArg + 1);
                current = type.getMethod(decodeLookupName(offsetArg, valueArg, lengthArg), null).invoke(this, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) throw cause;
                throw th;
            }
            StringBuilder sb = new StringBuilder();
            Locale locale = Locale.getDefault();
            String format = decryptString(true, new int[]{}, "").intern();
            // Autoboxed so it can be passed in String.format's varargs.
            Integer errorCode = getCode();
            Object value;
            try {
                // maskValue & 3 is 1, so the arguments are (1, 0, 0): 10 bytes from start index 3.
                byte lookupOffset = (byte) (maskValue & 3);
                byte lookupValue = (byte) (lookupOffset - 1);
                value = Throwable.class.getMethod(decodeLookupName(lookupOffset, lookupValue, lookupValue), null).invoke(current, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) throw cause;
                throw th;
            }
            // The first line formats the code together with the value read from the first object.
            sb.append(String.format(locale, format, errorCode, value));
            while (true) {
                Object link;
                try {
                    // The loop ends when the (0, 0, 1) call on the current object returns null;
                    // otherwise the same call is made again to advance current.
                    link = Throwable.class.getMethod(decodeLookupName(offsetArg, valueArg, lengthArg), null).invoke(current, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) throw cause;
                    throw th;
                }
                if (link == null) {
                    return sb.toString();
                }
                nextState = (stateSeed + 11) % 128;
                try {
                    current = Throwable.class.getMethod(decodeLookupName(offsetArg, valueArg, lengthArg), null).invoke(current, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) throw cause;
                    throw th;
                }
                Locale nestedLocale = Locale.getDefault();
                String nestedFormat = decryptString(false, new int[]{}, "").intern();
                Object[] args = new Object[1];
                // The parity of nextState + 125 picks this step's name arguments. On even,
                // maskValue ^ 2 cast to byte is -33, giving (-33, -33, -33). On odd, it uses the
                // same (1, 0, 0) set as the first line.
                int mixed = nextState + 125;
                stateSeed = mixed % 128;
                Object nestedValue;
                try {
                    if (mixed % 2 == 0) {
                        byte lookupOffset = (byte) (maskValue ^ 2);
                        byte lookupValue = lookupOffset;
                        nestedValue = Throwable.class.getMethod(decodeLookupName(lookupOffset, lookupValue, lookupValue), null).invoke(current, null);
                    } else {
                        byte lookupOffset = (byte) (maskValue & 3);
                        byte lookupValue = (byte) (lookupOffset - 1);
                        nestedValue = Throwable.class.getMethod(decodeLookupName(lookupOffset, lookupValue, lookupValue), null).invoke(current, null);
                    }
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) throw cause;
                    throw th;
                }
                args[0] = nestedValue;
                // Each further step in the chain appends one line formatted with a single
                // argument.
                sb.append(String.format(nestedLocale, nestedFormat, args));
            }
        } catch (Throwable thrown) {
            // Reflective and encoding errors leave unchecked and unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so any Throwable passes without a throws clause.
        throw (T) thrown;
    }
}
