/*
 * Holds a process-wide singleton that init must create before getInstance can return it.
 * initialize stores the application context obtained from the caller's context, then makes three
 * reflective calls whose class and method names are rebuilt at runtime from static tables:
 * decodeName reads stringTable, getValue reads CODE_TABLE, getValueFromBlob reads blobChars and
 * decodeChars reads alphabet. The tables are filled by initBytes and initChars from the static
 * initializer, before any decoder can run. Most methods advance the shared tickCount and tickMark
 * counters.
 */
package util.auth5;

import android.content.Context;
import android.view.KeyEvent;

public class AuthProvider {
    /**
     * Byte source for getValue; being final, it is assigned only in the static initializer.
     */
    public static final byte[] CODE_TABLE;
    /**
     * Lookup table for decodeChars: each output char is an entry of this array minus offset.
     */
    private static char[] alphabet;
    /**
     * Source characters that getValueFromBlob slices using the start and length held in codeBlob.
     */
    private static char[] blobChars;
    public static byte[] stringTable;
    /**
     * Its low bits feed decodeName arguments in initialize; with 255, mode & 1 is 1, mode & 0xf is
     * 15 and mode & 0x30 is 48.
     */
    public static int tableMode;
    /**
     * While true, decodeChars takes its indices from the key bytes and ignores baseVal and
     * checkData.
     */
    private static boolean control = true;
    /**
     * Read by decodeChars only when control is false; true then selects baseVal, false selects
     * checkData.
     */
    private static boolean useCharSource = true;
    private static int offset = 148;
    public static final int TABLE_KEY;
    /**
     * Every assignment to tickCount or tickMark is reduced modulo 128, and both start at 0 or 1
     * with only non-negative amounts added, so they stay in 0..127.
     */
    private static int tickCount = 0;
    private static int tickMark = 1;
    /**
     * Set by initialize from the reflective call on the caller's context; it stays set even when
     * the later setup fails and instance stays null.
     */
    private static Context appContext;
    /**
     * Assigned only after all three reflective calls in initialize succeed; getInstance0 throws
     * IllegalStateException while it is null.
     */
    private static AuthProvider instance;

    static {
        // These calls reassign control, offset and useCharSource to the same values their
        // declarations already gave them.
        initBytes();
        initChars();
        CODE_TABLE = new byte[]{};
        TABLE_KEY = 39;
        // tickCount is still 0 here, so tickMark becomes 29.
        tickMark = (tickCount + 29) % 128;
    }

    // Builds a name from stringTable, each byte derived from the previous one.
    private static String decodeName(short seed, short start, int size) {
        // index is incremented before each read, so the first table byte used is start + 5; the
        // output holds size + 6 bytes.
        int index = start + 4;
        int length = size + 6;
        byte[] table = stringTable;
        // The first output byte: seed 0 gives 97, seed 1 gives 103.
        int value = seed * 6 + 97;
        byte[] byArray = new byte[length];
        int pos;
        if (table == null) {
            value = value + -index - 8;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            int next = pos + 1;
            byArray[pos] = (byte) value;
            if (next == length) {
                // The hibyte constructor with 0 turns each byte into the char of its unsigned
                // value, so negative bytes become chars 128..255.
                return new String(byArray, 0);
            }
            // Each later byte is the previous one minus the table byte minus 8, cut to 8 bits when
            // stored.
            value = value + -table[index] - 8;
            pos = next;
        }
    }

    // Builds a name from CODE_TABLE, each byte derived from the previous one.
    private static String getValue(short count, byte start, byte shift) {
        // The parity of tickCount + 49 selects one of two layouts below.
        int step = tickCount + 49;
        tickMark = step % 128;
        byte[] byArray;
        decoded: {
            byte[] table;
            int current;
            int pos;
            int delta;
            int index;
            int last;
            prepared: {
                int first;
                if (step % 2 == 0) {
                    index = start + 39;
                    table = CODE_TABLE;
                    int size = count * 46;
                    first = (3 >> shift) + 72;
                    byArray = new byte[size];
                    current = size + 73;
                    pos = 1;
                    if (table == null) {
                        delta = first;
                        last = current;
                        break prepared;
                    }
                } else {
                    // Here the output holds 16 - count bytes, the first being shift * 3 + 103
                    // (shift 0 gives 103), and table reads start at CODE_TABLE[start + 5].
                    index = start + 4;
                    table = CODE_TABLE;
                    first = shift * 3 + 103;
                    byArray = new byte[16 - count];
                    current = 15 - count;
                    pos = 0;
                    if (table == null) {
                        delta = first;
                        last = current;
                        break prepared;
                    }
                }
                index++;
                byArray[pos] = (byte) first;
                // A count of 15 gives a one-byte output, which ends decoding here.
                if (pos == current) {
                    break decoded;
                }
                pos++;
                delta = table[index];
                last = current;
                current = first;
            }
            while (true) {
                // Each later byte is the previous one minus the table byte minus 1, wrapping
                // through the byte cast.
                current = current + -delta - 1;
                tickMark = (tickCount + 97) % 128;
                index++;
                byArray[pos] = (byte) current;
                if (pos == last) {
                    break;
                }
                pos++;
                delta = table[index];
            }
        }
        return new String(byArray, 0);
    }

    /**
     * Returns the object made by initialize; while it is null, the exception message comes from
     * getValueFromBlob.
     */
    private static synchronized AuthProvider getInstance0() {
        int step = tickCount + 109;
        int next = step % 128;
        tickMark = next;
        if (step % 2 != 0) {
            AuthProvider obj_ = instance;
            if (obj_ == null) {
                throw new IllegalStateException(getValueFromBlob(new int[]{}, true, "").intern());
            }
            next += 81;
            tickCount = next % 128;
            if (next % 2 == 0) {
                return obj_;
            }
            throw null;
        }
        throw null;
    }

    static void initBytes() {
        stringTable = new byte[]{};
        tableMode = 255;
    }

    /**
     * Being static synchronized, it shares the class lock with init, and instance is assigned last
     * in initialize, so a half-finished setup is never returned.
     */
    public static synchronized AuthProvider getInstance() {
        tickCount = (tickMark + 9) % 128;
        AuthProvider obj_ = getInstance0();
        int step = tickCount + 53;
        tickMark = step % 128;
        if (step % 2 != 0) {
            return obj_;
        }
        throw null;
    }

    // Copies a slice of blobChars and applies the key bits, rotation, reversal and shift from codeBlob.
    private static String getValueFromBlob(int[] codeBlob, boolean modeB, String type) {
        try {
            byte[] propBuffer = null;
            if (type != null) {
                propBuffer = type.getBytes("");
            }
            // Layout of codeBlob: [0] start in blobChars, [1] length, [2] amount subtracted at the
            // end, [3] left-rotation count.
            int startIdx = codeBlob[0];
            int length = codeBlob[1];
            int offset = codeBlob[2];
            int mode = codeBlob[3];
            char[] text = new char[length];
            System.arraycopy(blobChars, startIdx, text, 0, length);
            if (propBuffer != null) {
                char[] buffer = new char[length];
                char previous = 0;
                for (int i = 0; i < length; i++) {
                    int step = tickMark + 23;
                    tickCount = step % 128;
                    if (propBuffer[i] == 1) {
                        // Each char is doubled, plus 1 where the key byte is 1, minus the previous
                        // output char; text 5 with bit 1 after a previous 3 gives 8.
                        buffer[i] = (char) (((text[i] << 1) + 1) - previous);
                        tickMark = (tickCount + 57) % 128;
                    } else {
                        buffer[i] = (char) ((text[i] << 1) - previous);
                    }
                    previous = buffer[i];
                }
                text = buffer;
            }
            // Rotates left by mode: length 5 and mode 2 turn abcde into cdeab.
            if (mode > 0) {
                char[] copy = new char[length];
                System.arraycopy(text, 0, copy, 0, length);
                System.arraycopy(copy, 0, text, length - mode, mode);
                System.arraycopy(copy, mode, text, 0, length - mode);
            }
            if (modeB) {
                char[] reversed = new char[length];
                int i = 0;
                while (i < length) {
                    int step = tickCount + 75;
                    tickMark = step % 128;
                    if (step % 2 == 0) {
                        reversed[i] = text[length >>> i >>> 1];
                        i += 55;
                        continue;
                    }
                    // Mirrors the text so that the last char comes first.
                    reversed[i] = text[(length - i) - 1];
                    i++;
                }
                text = reversed;
            }
            if (offset > 0) {
                int i = 0;
                int mark = tickMark;
                int step = mark + 9;
                tickCount = step % 128;
                if (step % 2 != 0) {
                    i = 1;
                }
                mark += 61;
                tickCount = mark % 128;
                while (i < length) {
                    // Reads codeBlob[2] directly; the local offset hides the static field of the
                    // same name, which this method never reads.
                    text[i] = (char) (text[i] - codeBlob[2]);
                    ++i;
                    tickMark = (tickCount + 89) % 128;
                }
            }
            String result = new String(text);
            int tail = tickCount + 61;
            tickMark = tail % 128;
            if (tail % 2 == 0) {
                throw null;
            }
            return result;
        } catch (Throwable undeclared) {
            // Any failure, checked exceptions from getBytes included, leaves through sneakyThrow
            // without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // called by util.session.holder.ConnectionSession; the check's body is not in the tree
    public static void validate(Object configuration) throws util.api.ValidationException {}

    public Context getContext() {
        int n = tickCount;
        // Equals n + 65: n ^ 65 plus the doubled shared bits.
        int sum = (n & ~65 | ~n & 65) + ((n & 65) << 1);
        tickMark = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return appContext;
    }

    // Stores the application context and applies the decoded setup calls through reflection;
    // a failure in those calls is reported with code 10402.
    private static synchronized void initialize(Context context) throws AuthException {
        try {
            // Only a call made while instance is null does any work; after success, later calls
            // return at once and their context is ignored.
            if (instance == null) {
                tickCount = (tickMark + 55) % 128;
                // A null context fails with an AuthException whose code is -1.
                if (context == null) {
                    throw new AuthException(getValueFromBlob(new int[]{}, false, "").intern());
                }
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                byte[] table;
                int mode;
                Context applicationContext;
                // This lookup lies outside the setup block, so its failure propagates as it is,
                // not as code 10402.
                try {
                    table = stringTable;
                    Class<?> contextClass = Class.forName(decodeName(zero, minusOne, (byte) -table[16]));
                    // mode & 0xf sizes the method name decodeName builds: 15 yields 21 bytes when
                    // tableMode is 255.
                    mode = tableMode;
                    applicationContext = (Context) contextClass
                            .getMethod(decodeName((byte) (mode & 1), (byte) -table[30], (byte) (mode & 0xf)), null)
                            .invoke(context, null);
                } catch (Throwable thrown) {
                    // Reflective invocation wraps the target's exception; taking the cause
                    // rethrows the underlying failure instead of the wrapper.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Assigned before setup, so it survives a failed setup while instance stays null
                // and a later init can retry.
                appContext = applicationContext;
                setup: {
                    String key;
                    Object store;
                    Exception error;
                    try {
                        // The mode token is 126 minus the platform's modifier meta-state mask cast
                        // to a byte; with control true, decodeChars draws its indices from the
                        // last argument.
                        key = decodeChars(126 - (byte) KeyEvent.getModifierMetaStateMask(), null, null, "").intern();
                        Context target = appContext;
                        String name = getValueFromBlob(new int[]{}, false, "").intern();
                        try {
                            // Arguments for a (String, int) method invoked on the application
                            // context: the decoded name and 0.
                            Object[] args = new Object[2];
                            args[1] = 0;
                            args[0] = name;
                            // The class name from the first lookup is rebuilt here with the same
                            // arguments rather than reused.
                            store = Class.forName(decodeName(zero, minusOne, (byte) -table[16]))
                                    .getMethod(decodeName((byte) (mode & 1), (byte) (mode & 0x30), zero),
                                            String.class, int.class)
                                    .invoke(target, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                    } catch (Exception caught) {
                        // Only Exception subclasses are recorded here; an Error leaves through the
                        // outer sneakyThrow instead of producing code 10402.
                        error = caught;
                        break setup;
                    }
                    tickMark = (tickCount + 109) % 128;
                    byte[] codes;
                    Object value;
                    try {
                        codes = CODE_TABLE;
                        // Calls a no-argument method on the object the previous call returned; the
                        // class and method names come from CODE_TABLE through getValue.
                        value = Class.forName(getValue((byte) -codes[28], (byte) codes[17], (byte) codes[40]))
                                .getMethod(getValue((byte) -codes[18], (byte) codes[32],
                                        (byte) (codes[40] - 1)), null).invoke(store, null);
                    } catch (Throwable thrown) {
                        // A no-argument Throwable method, named from stringTable, is called on the
                        // failure to reach the underlying throwable; if it returns null, the
                        // original one is rethrown.
                        Throwable target;
                        try {
                            Class<Throwable> throwableClass = Throwable.class;
                            byte flag = (byte) (tableMode & 1);
                            byte[] names = stringTable;
                            target = (Throwable) throwableClass
                                    .getMethod(decodeName(flag, (byte) -names[4], (byte) names[5]), null)
                                    .invoke(thrown, null);
                        } catch (Throwable lookupFailure) {
                            try {
                                Throwable cause = lookupFailure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw lookupFailure;
                            } catch (Exception caught) {
                                error = caught;
                                break setup;
                            }
                        }
                        try {
                            if (target != null) {
                                throw target;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break setup;
                        }
                    }
                    // A static (String, String) method receives the decoded key and the value just
                    // read.
                    try {
                        Object[] args = new Object[2];
                        args[1] = value;
                        args[0] = key;
                        byte last = codes[40];
                        Class.forName(getValue((byte) (last - 1), (byte) -last, (byte) last))
                                .getMethod(getValue((byte) codes[15], (byte) -codes[26], (byte) -codes[28]),
                                        String.class, String.class).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable target;
                        try {
                            Class<Throwable> throwableClass = Throwable.class;
                            byte flag = (byte) (tableMode & 1);
                            byte[] names = stringTable;
                            target = (Throwable) throwableClass
                                    .getMethod(decodeName(flag, (byte) -names[4], (byte) names[5]), null)
                                    .invoke(thrown, null);
                        } catch (Throwable lookupFailure) {
                            try {
                                Throwable cause = lookupFailure.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw lookupFailure;
                            } catch (Exception caught) {
                                error = caught;
                                break setup;
                            }
                        }
                        try {
                            if (target != null) {
                                throw target;
                            }
                            throw thrown;
                        } catch (Exception caught) {
                            error = caught;
                            break setup;
                        }
                    }
                    // Assigned last, so instance is non-null only once every step above has
                    // succeeded.
                    instance = new AuthProvider();
                    tickMark = (tickCount + 83) % 128;
                    return;
                }
                // Reached only through break setup; the message comes from getValueFromBlob and
                // the code is 10402.
                throw new AuthException(getValueFromBlob(new int[]{}, false, "").intern(), 10402);
            }
        } catch (Throwable undeclared) {
            // Lets the Throwables rethrown above leave a method that declares only AuthException.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The class lock is taken here, so the synchronized initialize called below simply re-enters
     * it.
     */
    public static synchronized void init(Context context) throws AuthException {
        tickCount = (tickMark + 71) % 128;
        initialize(context);
        tickMark = (tickCount + 63) % 128;
    }

    // Maps indices (from the key bytes, the base string or checkData, read backwards) through the alphabet.
    private static String decodeChars(int modeToken, int[] checkData, String baseVal, String key) {
        try {
            // keyBytes is null for a null key, so the key path below requires a non-null key.
            byte[] keyBytes = key != null ? key.getBytes("") : null;
            char[] dataChars = null;
            if (baseVal != null) {
                tickCount = (tickMark + 31) % 128;
                dataChars = baseVal.toCharArray();
            }
            char[] misc = alphabet;
            int misc2 = offset;
            // control is only ever set to true, by its declaration and by initChars, so this key
            // path is the one taken.
            if (control) {
                int length = keyBytes.length;
                char[] dataBuffer = new char[length];
                for (int i = 0; i < length; i++) {
                    // Reads the key from its last byte backwards: bytes [2, 5] with modeToken 10
                    // use alphabet[15] and then alphabet[12], each minus offset.
                    dataBuffer[i] = (char) (misc[keyBytes[(length - 1) - i] + modeToken] - misc2);
                    tickMark = (tickCount + 63) % 128;
                }
                return new String(dataBuffer);
            }
            if (useCharSource) {
                int length2 = dataChars.length;
                char[] buffer2 = new char[length2];
                for (int i2 = 0; i2 < length2; i2++) {
                    // Here modeToken is subtracted from the index, whereas the key path adds it.
                    buffer2[i2] = (char) (misc[dataChars[(length2 - 1) - i2] - modeToken] - misc2);
                }
                return new String(buffer2);
            }
            int length3 = checkData.length;
            char[] buffer3 = new char[length3];
            for (int i3 = 0; i3 < length3; i3++) {
                tickMark = (tickCount + 115) % 128;
                buffer3[i3] = (char) (misc[checkData[(length3 - 1) - i3] - modeToken] - misc2);
            }
            return new String(buffer3);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Called from the static initializer; it also leaves decodeChars on the key path.
     */
    static void initChars() {
        blobChars = new char[]{};
        offset = 148;
        control = true;
        alphabet = new char[]{};
        useCharSource = true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes unchanged; callers write
        // throw sneakyThrow(x) so the compiler treats the statement as ending.
        throw (T) thrown;
    }
}
