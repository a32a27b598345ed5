/*
 * Wraps a map from String keys to StringValue entries that is assembled through the nested
 * Builder. Builder.setParams rejects a null map with IllegalArgumentException and runs
 * MapChecks.validate before storing the map. build then hands the builder's map reference to the
 * new OobParams. If setParams is never called, the result wraps an empty HashMap. Repeated build
 * calls return objects that share one map.
 */
package util.oob;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

import util.codec.CipherScratch;
import util.data.StringValue;
import util.transport.MapChecks;

/**
 * Container for OOB parameters.
 */
public class OobParams {


    /**
     * Holds the same map object the builder held, so getParams exposes it directly and any changes
     * made through it are visible everywhere it is shared.
     */
    private Map<String, StringValue> params;

    private OobParams(Builder builder) {
        this.params = builder.params;
    }

    @SuppressWarnings("unused")
    public Map<String, StringValue> getParams() {
        return this.params;
    }

    /**
     * Builder for {@link OobParams}.
     */
    public static class Builder {

        /**
         * These static fields are shared by every Builder and every thread, and all three are
         * XORed into each output char of decode.
         */
        private static long keyLong;
        private static int keyInt;
        private static char keyChar = '\ude9f';

        private Map<String, StringValue> params = new HashMap<>();

        // decodes an obfuscated string literal
        private static String decode(String data, String seed, int offset, char flip, String state) {
            // Null inputs pass these checks, but the clone and length calls below then throw
            // NullPointerException.
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            char[] input = data != null ? data.toCharArray() : null;
            // The lock is needed because CipherScratch.index and CipherScratch.current are static
            // fields written on every step, and concurrent decodes would otherwise overwrite each
            // other's position.
            synchronized (CipherScratch.lock) {
                // The arrays are cloned so that this call's mutations to keys and carry do not
                // change the caller's strings. When input is non-empty, seed and state each need
                // at least four chars, because indices reach 3.
                char[] keys = seedChars.clone();
                char[] carry = stateChars.clone();
                keys[0] = (char) (flip ^ keys[0]);
                carry[2] += (char) offset;
                int length = input.length;
                char[] out = new char[length];
                CipherScratch.index = 0;
                while (true) {
                    int pos = CipherScratch.index;
                    if (pos >= length) {
                        return new String(out);
                    }
                    // The indices rotate through 0 to 3. For example, pos 0 gives next 2 and last
                    // 3, and pos 1 gives next 3 and last 0.
                    int next = (pos + 2) % 4;
                    int last = (pos + 3) % 4;
                    int product = keys[pos % 4] * 32718;
                    char carryChar = carry[next];
                    // Each step combines one key char with one carry char. The result is written
                    // back into keys and carry, so every output char depends on all earlier steps
                    // and the chars must be produced strictly in order.
                    char mixed = (char) ((product + carryChar) % 65535);
                    CipherScratch.current = mixed;
                    carry[last] = (char) ((keys[last] * 32718 + carryChar) / 65535);
                    keys[last] = mixed;
                    int at = CipherScratch.index;
                    // The output has exactly one char per input char, so the result has the same
                    // length as data.
                    out[at] = (char) (int) (mixed ^ input[at] ^ keyLong ^ keyInt ^ keyChar);
                    CipherScratch.index = at + 1;
                }
            }
        }

        public Builder setParams(Map<String, StringValue> params) {
            // The exception message is computed only on this failure path, by running decode and
            // then interning the result.
            if (null == params) {
                throw new IllegalArgumentException(decode("",
                        "", (ViewConfiguration.getPressedStateDuration() >> 16) + 1435471185,
                        (char) (34401 - (byte) KeyEvent.getModifierMetaStateMask()), "").intern());
            }
            // Validation happens before the assignment, so if MapChecks.validate throws, the
            // builder keeps its previous map.
            MapChecks.validate(params);
            this.params = params;
            return this;
        }

        public OobParams build() {
            return new OobParams(this);
        }
    }
}
