/*
 * A Builder collects a byte array, cipher options (CipherOptions.DEFAULT unless replaced) and
 * key/value entries, and build() turns them into a SettingsSnapshot that exposes the options,
 * entry lookups and the bytes. The snapshot copies the entries into its own map, so clearing the
 * builder afterwards leaves it intact. After build() the builder is spent: every later store,
 * option change or build goes through checkNotBuilt and throws IllegalStateException. The snapshot
 * constructor and getBytes first call AuthCheck.verify() and throw IllegalArgumentException when
 * it returns true.
 */
package util.auth6;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import util.auth7.AuthCheck;
import util.auth5.CipherOptions;
import util.auth5.SessionFactory;

/**
 * A snapshot of the data collected by a {@link Builder}.
 */
public final class SettingsSnapshot extends SessionFactory {
    /**
     * Returns the options for a session.
     *
     * @return the configured options for the session represented by this object
     */
    public CipherOptions getOptions() {
        return options;
    }

    /**
     * Returns a literal value previously stored with the given key.
     *
     * @param key The key for the value.
     */
    public Object get(String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        return entries.get(key);
    }

    public byte[] getBytes() {
        if (AuthCheck.verify()) {
            int keyCodeBase;
            // message length and table offset are computed at runtime
            throw new IllegalArgumentException(decode((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    (((keyCodeBase = KeyEvent.getMaxKeyCode() >> 16) | 0x1a) << 1) - (keyCodeBase ^ 0x1a),
                    ViewConfiguration.getTouchSlop() >> 8).intern());
        }
        // This is the same array reference the Builder was given, so changes made through either
        // are visible in both.
        return bytes;
    }

    /**
     * Reached only from Builder.build, which has already run checkNotBuilt.
     */
    private SettingsSnapshot(final Builder builder) {
        if (AuthCheck.verify()) {
            int flingBase;
            int overlap;
            int sum;
            int carry;
            // message length and table offset are computed at runtime
            throw new IllegalArgumentException(decode((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                    ((sum = ((flingBase = -(ViewConfiguration.getMaximumFlingVelocity() >> 16)) | 0x1a) & ~(overlap = flingBase & 0x1a))
                    ^ (carry = overlap << 1)) + ((sum & carry) << 1),
                    ExpandableListView.getPackedPositionType(0L)).intern());
        }
        bytes = builder.bytes;
        options = builder.options;
        // Copied entry by entry while the builder's map is still live, because build() nulls its
        // values and drops the map right after this constructor returns.
        entries = new HashMap<>(builder.entries.size());
        final Iterator<Map.Entry<String, Object>> it = builder.entries.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<String, Object> entry = it.next();
            entries.put(entry.getKey(), entry.getValue());
        }
    }

    private final Map<String, Object> entries;

    private static long mask = 128796918445864832L;

    private final byte[] bytes;

    private static char[] table = { };

    private final CipherOptions options;

    /**
     * Reads clen characters of table starting at tstart, so table must hold at least tstart + clen
     * entries; each one is XORed with i * mask and with cstart.
     */
    private static String decode(char cstart, int clen, int tstart) {
        char[] c = new char[clen];
        for (int i = 0; i < clen; i++, tstart++) {
            // The XOR is done in long, and the cast keeps only its low 16 bits.
            c[i] = (char) (table[tstart] ^ ((long) i * mask) ^ cstart);
        }
        String out = new String(c);
        return out;
    }

    public static class Builder implements SessionFactory.Session {
        private static int radix = 124;

        /**
         * Set once by build(); there is no way back to an unbuilt state.
         */
        private boolean built = false;

        private Map<String, Object> entries;

        private final byte[] bytes;

        private CipherOptions options;

        public Builder(byte[] bytes) {
            this.bytes = bytes;
            options = CipherOptions.DEFAULT;
            entries = new HashMap<String, Object>();
        }

        /**
         * A null argument is ignored and the current options stay.
         */
        public Builder applyOptions(CipherOptions opts) {
            checkNotBuilt();
            if (opts != null) {
                options = opts;
            }
            return this;
        }

        @Override
        public SessionFactory.Session put(String key, Object value) {
            // Delegates so that interface callers get the same built-state guard.
            return store(key, value);
        }

        @Override
        public SessionFactory.Session setOptions(final CipherOptions opts) {
            final Builder transaction = applyOptions(opts);
            return transaction;
        }

        /**
         * The snapshot is created before built is set, because the constructor still needs the
         * live entries map.
         */
        public SettingsSnapshot build() {
            checkNotBuilt();
            final SettingsSnapshot transaction = new SettingsSnapshot(this);
            built = true;
            options = null;
            // Replacing values of existing keys is not a structural change, so iterating keySet
            // while calling put does not throw ConcurrentModificationException.
            for (Iterator<String> it = entries.keySet().iterator(); it.hasNext(); ) {
                entries.put(it.next(), null);
            }
            entries = null;
            return transaction;
        }

        public Builder store(String key, Object value) {
            checkNotBuilt();
            entries.put(key, value);
            return this;
        }

        private void checkNotBuilt() {
            if (built) {
                int blue;
                int overlap;
                int notFound;
                // offset, rotation and length are computed at runtime
                throw new IllegalStateException(transform("",
                        (overlap = (blue = -(-Color.blue(0))) & 0xd6) - ~(blue ^ 0xd6 | overlap) - 1,
                        -2 - ~(4 - ~-(-View.MeasureSpec.getMode(0))),
                        ((notFound = -TextUtils.indexOf("", '0', 0, 0)) & 0x32) - ~(notFound | 0x32) - 1, true).intern());
            }
        }

        /**
         * Each character becomes input[n] + offset - radix. A positive shift then rotates left, so
         * "abcd" with shift 1 gives "bcda", and reverse flips the order. Requires str to have at
         * least length characters and 0 <= shift <= length.
         */
        private static String transform(String str, int offset, int shift, int length, final boolean reverse) {
            char[] input = str != null ? str.toCharArray() : null;
            char[] output = new char[length];
            for (int n = 0; n < length; n++) {
                output[n] = (char) ((char) (input[n] + offset) - Builder.radix);
            }
            if (shift > 0) {
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - shift, shift);
                System.arraycopy(copy, shift, output, 0, length - shift);
            }
            if (reverse) {
                char[] copy = new char[length];
                for (int n = 0; n < length; n++) {
                    copy[n] = output[length - n - 1];
                }
                output = copy;
            }
            return new String(output);
        }

        @Override
        public SessionFactory done() {
            // Same as build(), typed as SessionFactory for the interface.
            SessionFactory result = build();
            return result;
        }
    }
}
