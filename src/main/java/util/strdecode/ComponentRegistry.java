/*
 * Keeps one process-wide map from string keys to Handler2 objects, reached through a lazily
 * created singleton. The first getInstance call creates the instance and installs six default
 * handlers, each only if its key is absent; register, get, contains and unregister then read or
 * change the same static map. Keys, error messages and reporter tags are built at runtime by two
 * private decoders: decode, a table lookup, and decodePair, a pair-wise block decryption. Every
 * public method also advances the counters sequenceA and sequenceB, and their parity chooses
 * between branches.
 */
package util.strdecode;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

import util.core.net.codec.BinaryCodec;
import util.net.codec.ByteArrayCodec;
import util.core.net.codec.DefaultPayloadSerializer;
import util.core.net.codec.IntCodec;
import util.net.codec.PayloadDeserializer;
import util.core.net.codec.TextCodec;
import util.auth.result.ErrorReporter;
import util.codec.CipherState3;
import util.codec.CharCipher;
import util.errors.AuthWrapperException;

public class ComponentRegistry {
    /**
     * Static, so it is shared by all callers; created in the static block only after initTables
     * has set the decoder state.
     */
    private static final Map<String, Handler2> handlers;
    private static ComponentRegistry instance;
    /**
     * Both counters stay in 0..127 because every update takes % 128; after class init sequenceB is
     * (1 + 123) % 128 = 124.
     */
    private static int sequenceA = 1;
    private static int sequenceB;
    /**
     * decode tests useSourceB before useSourceS, so when both are set, as after initTables, the
     * key-bytes branch wins.
     */
    private static boolean useSourceB;
    private static boolean useSourceS;
    /**
     * Subtracted from every char read out of charTable; initTables sets it to 32.
     */
    private static int keyOffset;
    /**
     * The four key chars feed decodePair's rounds: keyI and keyJ mix into the second char of a
     * pair, keyG and keyH into the first.
     */
    private static char keyG;
    private static char keyH;
    private static char keyI;
    private static char keyJ;
    private static char[] charTable;

    private ComponentRegistry() {
    }

    // Looks characters up in charTable, reading the source (key bytes, text chars or offsets) in reverse.
    private static String decode(String text, String key, int[] offsets, int offset) {
        try {
            byte[] keyBytes = key != null ? key.getBytes("") : null;
            char[] textChars = text != null ? text.toCharArray() : null;
            // The loop length and index live in the shared static fields CipherState3.AuthMode and
            // AuthInput, so this lock keeps concurrent calls from corrupting each other's
            // counters.
            synchronized (CipherState3.valueOf) {
                char[] table = charTable;
                int shift = keyOffset;
                // Only one source is used per call, and each branch walks it from the end, so
                // result[0] comes from the last element; for a source of length 3, result[2] comes
                // from element 0.
                if (useSourceB) {
                    char[] result = new char[CipherState3.AuthMode = keyBytes.length];
                    for (CipherState3.AuthInput = 0; CipherState3.AuthInput < CipherState3.AuthMode; ++CipherState3.AuthInput) {
                        // This branch adds offset while the other two subtract it; for example,
                        // with offset 10 a byte of 5 reads table[15], and keyOffset is then
                        // subtracted from that char.
                        result[CipherState3.AuthInput] = (char) (table[keyBytes[CipherState3.AuthMode - 1 - CipherState3.AuthInput] + offset] - shift);
                    }
                    return new String(result);
                }
                if (useSourceS) {
                    char[] result = new char[CipherState3.AuthMode = textChars.length];
                    for (CipherState3.AuthInput = 0; CipherState3.AuthInput < CipherState3.AuthMode; ++CipherState3.AuthInput) {
                        result[CipherState3.AuthInput] = (char) (table[textChars[CipherState3.AuthMode - 1 - CipherState3.AuthInput] - offset] - shift);
                    }
                    return new String(result);
                }
                char[] result = new char[CipherState3.AuthMode = offsets.length];
                for (CipherState3.AuthInput = 0; CipherState3.AuthInput < CipherState3.AuthMode; ++CipherState3.AuthInput) {
                    result[CipherState3.AuthInput] = (char) (table[offsets[CipherState3.AuthMode - 1 - CipherState3.AuthInput] - offset] - shift);
                }
                return new String(result);
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves decode unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public synchronized void register(final String s, final Handler2 codec) throws AuthWrapperException {
        // The parity of next picks which decoded substring is forbidden; with sequenceA 1, next is
        // 104, which is even, so the second branch is used.
        final int next = sequenceA + 103;
        sequenceB = next % 128;
        if (next % 2 != 0
                ? s.contains(decode(null, "", null, 112 - TextUtils.getTrimmedLength("")).intern())
                : s.contains(decode(null, "", null, TextUtils.getTrimmedLength("") + 127).intern())) {
            // The failure is reported to ErrorReporter before it is thrown, so the caller still
            // receives the same exception object.
            final AuthWrapperException ex = new AuthWrapperException(decodePair("", 37 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern());
            ErrorReporter.valueOf(decodePair("", 4 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), ex);
            throw ex;
        }
        // A duplicate key is an error rather than an overwrite, so an existing handler can only be
        // replaced by calling unregister first.
        if (ComponentRegistry.handlers.containsKey(s)) {
            final AuthWrapperException ex = new AuthWrapperException(decode(null, "", null, MotionEvent.axisFromString("") + 128).intern());
            ErrorReporter.valueOf(decodePair("", TextUtils.indexOf("", "") + 4).intern(), ex);
            throw ex;
        }
        ComponentRegistry.handlers.put(s, codec);
        // Reached only on success, so a rejected key leaves sequenceA unchanged.
        sequenceA = (sequenceB + 23) % 128;
    }

    /**
     * Must run before any decoding; the static block guarantees this by calling it first.
     */
    static void initTables() {
        ComponentRegistry.useSourceB = true;
        ComponentRegistry.charTable = new char[]{};
        ComponentRegistry.useSourceS = true;
        ComponentRegistry.keyOffset = 32;
        ComponentRegistry.keyI = '\uf31f';
        ComponentRegistry.keyJ = '\u7db0';
        ComponentRegistry.keyH = '\u0b1a';
        ComponentRegistry.keyG = '\u90f2';
    }

    static {
        initTables();
        handlers = new HashMap<String, Handler2>();
        sequenceB = (sequenceA + 123) % 128;
    }

    // Decrypts the text two chars at a time with a 16-round TEA-like cipher.
    private static String decodePair(final String text, final int length) {
        final char[] chars = (text != null) ? text.toCharArray() : null;
        // CharCipher.valueOf serves as the shared position index, so it is guarded by this lock.
        synchronized (CharCipher.values) {
            // The loop reads chars two at a time, so the text must have an even length or the read
            // at index + 1 goes out of bounds.
            final char[] result = new char[chars.length];
            CharCipher.valueOf = 0;
            while (CharCipher.valueOf < chars.length) {
                final char[] pair = new char[2];
                pair[0] = chars[CharCipher.valueOf];
                pair[1] = chars[CharCipher.valueOf + 1];
                int sum = 58224;
                int round = 0;
                while (round < 16) {
                    // Rounds undo the mixing, second char first and then first char; sum starts at
                    // 58224 and drops by 40503 each round, and the char casts keep the arithmetic
                    // modulo 65536.
                    pair[1] -= (char)((pair[0] + sum ^ (pair[0] << 4) + ComponentRegistry.keyI ^ (pair[0] >>> 5) + ComponentRegistry.keyJ));
                    pair[0] -= (char)((pair[1] + sum ^ (pair[1] << 4) + ComponentRegistry.keyG ^ (pair[1] >>> 5) + ComponentRegistry.keyH));
                    sum -= 40503;
                    ++round;
                }
                result[CharCipher.valueOf] = pair[0];
                result[CharCipher.valueOf + 1] = pair[1];
                CharCipher.valueOf += 2;
            }
            // length trims the padded block output; for example, a length of 4 keeps the first
            // four chars, and it must not exceed chars.length.
            return new String(result, 0, length);
        }
    }

    public boolean contains(final String s) {
        sequenceA = (sequenceB + 101) % 128;
        // A plain key lookup; unlike the other public methods, this one is not synchronized.
        final boolean containsKey = ComponentRegistry.handlers.containsKey(s);
        final int next = sequenceB + 71;
        sequenceA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return containsKey;
    }

    public synchronized Handler2 get(final String s) throws AuthWrapperException {
        final int next = sequenceB + 71;
        sequenceA = next % 128;
        // Membership is checked before the value is fetched, so a missing key becomes an
        // AuthWrapperException instead of a null return.
        final boolean found = ComponentRegistry.handlers.containsKey(s);
        if (next % 2 == 0) {
            // Opaque predicate: this division always throws ArithmeticException.
            final int trap = 22 / 0;
        }
        if (!found) {
            final AuthWrapperException ex = new AuthWrapperException(decode(null, "", null, 126 - ImageFormat.getBitsPerPixel(0)).intern());
            final float minVolume = AudioTrack.getMinVolume();
            // The reporter tag length is 4 adjusted by the sign of AudioTrack's minimum volume:
            // minus one, zero or plus one.
            ErrorReporter.valueOf(decodePair("", 4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), ex);
            throw ex;
        }
        final Handler2 value = ComponentRegistry.handlers.get(s);
        final int after = sequenceA + 103;
        sequenceB = after % 128;
        if (after % 2 != 0) {
            // Opaque predicate: this division always throws ArithmeticException.
            final int trap = 45 / 0;
        }
        return value;
    }

    public static synchronized ComponentRegistry getInstance() {
        final int next = sequenceA + 27;
        sequenceB = next % 128;
        if (next % 2 != 0) {
            // Opaque predicate: this division always throws ArithmeticException.
            final int trap = 73 / 0;
            // Once the instance exists, it is returned early, so the defaults are installed only
            // on the first call and a default that was later unregistered is not restored.
            if (ComponentRegistry.instance != null) {
                return ComponentRegistry.instance;
            }
        } else if (ComponentRegistry.instance != null) {
            return ComponentRegistry.instance;
        }
        ComponentRegistry.instance = new ComponentRegistry();
        final Map<String, Handler2> handlers = ComponentRegistry.handlers;
        // Each default is installed only if its key is absent; the key checked and the key stored
        // come from two separate decode calls.
        if (!handlers.containsKey(decode(null, "", null, 127 - Color.argb(0, 0, 0, 0)).intern())) {
            handlers.put(decode(null, "", null, 127 - TextUtils.indexOf("", "", 0)).intern(), new TextCodec());
        }
        if (!handlers.containsKey(decode(null, "", null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127).intern())) {
            handlers.put(decode(null, "", null, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127).intern(), new BinaryCodec());
        }
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        if (!handlers.containsKey(decode(null, "", null, 128 - ((globalActionKeyTimeout < 0L) ? -1 : ((globalActionKeyTimeout == 0L) ? 0 : 1))).intern())) {
            handlers.put(decode(null, "", null, (android.os.Process.myTid() >> 22) + 127).intern(), new IntCodec());
        }
        final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // The next two defaults take their keys from decodePair, with lengths 48 or 49 and 53
        // depending on the sign terms.
        if (!handlers.containsKey(decodePair("", ((elapsedRealtimeNanos < 0L) ? -1 : ((elapsedRealtimeNanos == 0L) ? 0 : 1)) + 48).intern())) {
            handlers.put(decodePair("", 49 - View.resolveSizeAndState(0, 0, 0)).intern(), new ByteArrayCodec());
        }
        final long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        if (!handlers.containsKey(decodePair("", 53 - ((packedPositionForGroup < 0L) ? -1 : ((packedPositionForGroup == 0L) ? 0 : 1))).intern())) {
            handlers.put(decodePair("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 53).intern(), new PayloadDeserializer());
            // The counter changes only when PayloadDeserializer is actually installed.
            sequenceA = (sequenceB + 21) % 128;
        }
        if (!handlers.containsKey(decode(null, "", null, 126 - TextUtils.indexOf("", '0', 0)).intern())) {
            final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            handlers.put(decode(null, "", null, 126 - ((packedPositionForChild < 0L) ? -1 : ((packedPositionForChild == 0L) ? 0 : 1))).intern(), new DefaultPayloadSerializer());
        }
        return ComponentRegistry.instance;
    }

    public synchronized void unregister(final String s) throws AuthWrapperException {
        sequenceB = (sequenceA + 53) % 128;
        // Applies the same forbidden-substring check as register.
        if (s.contains(decode(null, "", null, (ViewConfiguration.getFadingEdgeLength() >> 16) + 127).intern())) {
            final AuthWrapperException ex = new AuthWrapperException(decodePair("", View.resolveSize(0, 0) + 37).intern());
            ErrorReporter.valueOf(decodePair("", (android.os.Process.myPid() >> 22) + 4).intern(), ex);
            throw ex;
        }
        // Removing an absent key is reported and thrown rather than ignored.
        if (!ComponentRegistry.handlers.containsKey(s)) {
            final AuthWrapperException ex = new AuthWrapperException(decode(null, "", null, 126 - TextUtils.lastIndexOf("", '0')).intern());
            final long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.valueOf(decodePair("", ((packedPositionForGroup < 0L) ? -1 : ((packedPositionForGroup == 0L) ? 0 : 1)) + 4).intern(), ex);
            throw ex;
        }
        ComponentRegistry.handlers.remove(s);
        sequenceA = (sequenceB + 81) % 128;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked at run time, so a checked exception passes
        // through unwrapped; the RuntimeException return type lets callers write throw
        // sneakyThrow(thrown).
        throw (T) thrown;
    }
}
