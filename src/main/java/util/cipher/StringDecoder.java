/*
 * Turns integer result codes into either a true return or a thrown exception whose message is text
 * rebuilt from a static character table. The check method is the public entry. It sorts each code
 * into an exception type and a numeric code, and usually asks lookup for the message. lookup picks
 * a length, an offset and a mask for that code and passes them to decode. decode XORs that slice
 * of the table with the long key and the mask. The static initializer fills the table and key
 * through init before anything else runs. Four int counters (index, cursor, slot, state) are
 * advanced modulo 128 across calls, but none of them feeds decode's arguments, so the returned
 * text depends only on the code.
 */
package util.cipher;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;

import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;
import util.auth.result.AuthException;
import util.core.shared.sync.DecoderLock;
import util.errors.AuthDenied;
import util.result.AuthResultException;

/**
 * All members are static, so the class holds no per-instance state and every caller shares the
 * same table, key and counters.
 */
public class StringDecoder {

    /**
     * Multiplier mixed into every decoded character as position times key. Set once by init, after
     * the table.
     */
    private static long key;

    /**
     * Holds 1573 chars copied in by init. decode reads table[offset] through table[offset + length
     * - 1], so every length and offset pair computed in lookup and check must stay inside those
     * 1573 entries.
     */
    private static char[] table;

    /**
     * One of four bookkeeping counters, each written as a remainder modulo 128 in lookup and
     * check. decode never reads it.
     */
    private static int index;

    /**
     * Starts at 1. The static block reads it once to seed state before any method has changed it.
     */
    private static int slot = 1;

    /**
     * This initializer runs before the static block because it comes earlier in the text, so the
     * static block's assignment of 1 replaces this 0.
     */
    private static int cursor = 0;
 
    static {
        // Must come first so that table and key are set before any decode call can run.
        init();
        // These two writes replace the field initializers, leaving index 0 and cursor 1 for the
        // first call to check.
        index = 0;
        cursor = 1;
        // slot is still 1 here, so next is 116.
        int next = slot + 115;
        // state is declared further down with no initializer, so this assignment is the value it
        // keeps: 116. Java allows a later-declared static field to be assigned by simple name in
        // an earlier static block.
        state = next % 128;
        // With the seeds shown, next is 116, which is even, so this branch body is not entered at
        // class load.
        if (next % 2 != 0) {
            int unused = 4 / 0;
        }
    }

    /**
     * Copies the table and sets the key. Any failure is passed on unchanged through rethrow.
     * Because init runs from the static block, a non-Error throwable surfaces as
     * ExceptionInInitializerError, and later uses of the class then fail with
     * NoClassDefFoundError.
     */
    static void init() {
        try {
            // Sized to the 1573 entries that every decode offset in this class indexes into.
            char[] chars = new char[1573];
            // ISO-8859-1 turns each char from 0 to 255 into one byte. asCharBuffer then reads
            // those bytes in pairs, high byte first by ByteBuffer's default big-endian order.
            // Filling 1573 chars needs 3146 bytes; with fewer, get throws
            // BufferUnderflowException.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1573);
            // The table is published only after the copy completes, so a failed copy leaves table
            // and key at their defaults.
            table = chars;
            key = -3368563229866949192L;
        } catch (Throwable t) {
            // rethrow never returns normally. The throw keyword is there so the compiler treats
            // this path as ending the method.
            throw rethrow(t);
        }
    }

    /**
     * The cast to T is erased at run time, so the throwable leaves exactly as given, checked or
     * not, with no wrapping and no throws clause needed. The RuntimeException return type exists
     * only so callers can write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    // XOR-decodes a slice of the character table.
    private static String decode(int length, int offset, char mask) {
        // All decode calls serialize on one shared monitor because the loop counter lives in a
        // shared static field, DecoderLock.position. Character i of the result is table[offset +
        // i] XOR the low bits of i * key XOR mask. For i = 0 the key term is zero, so the first
        // character is simply table[offset] ^ mask.
        synchronized (DecoderLock.lock) {
            // A length of 0 returns an empty string without reading the table. A negative length
            // throws NegativeArraySizeException here.
            char[] chars = new char[length];
            // The shared counter must be reset under the lock. Otherwise it would still hold the
            // previous call's length and this loop would start past the beginning.
            DecoderLock.position = 0;
            while (true) {
                // The counter is read back from the shared field on every pass, so each step
                // depends on the value written at the end of the previous one.
                int position = DecoderLock.position;
                if (position >= length) {
                    return new String(chars);
                }
                // position * key is computed as a long, and overflow wraps. The table char and the
                // mask are widened and XORed in. The (int) then (char) casts keep only the low 16
                // bits. An offset that runs past the table throws ArrayIndexOutOfBoundsException,
                // and leaving the synchronized block releases the lock.
                chars[position] = (char) (int) (table[offset + position] ^ position * key ^ mask);
                position++;
                // Written back before the next test, so the loop ends when the shared value
                // reaches length.
                DecoderLock.position = position;
            }
        }
    }
    
    // Returns the decoded message for a result code.
    private static String lookup(int code) {
        // Through the identities (e ^ k | e & k) == (e | k) and 2(e | k) - (e ^ k) == e + k,
        // entryMix works out to cursor + 91. With cursor 1 it is 92, and index becomes 92.
        int entry = cursor;
        int entryBits = entry & 0x5b;
        int entryOr = -(-(entry ^ 0x5b | entryBits));
        int entryMix = ((entryBits | entryOr) << 1) - (entryOr ^ entryBits);
        index = entryMix % 128;
        if (entryMix % 2 != 0) {
            throw null;
        }
        String result;
        int tail;
        // The seven codes -3001, -3000, -1300, -900, 0, -301 and -300 are tested one by one. Every
        // other code reaches the switch below. Every branch produces its text through
        // decode(...).intern(), so equal results share one pooled String instance.
        if (code != -3001) {
            if (code != -3000) {
                if (code != -1300) {
                    if (code != -900) {
                        if (code != 0) {
                            if (code != -301) {
                                int step;
                                if (code != -300) {
                                    int sum;
                                    int left;
                                    int right;
                                    // Three switches are nested. The outer one handles -604 to
                                    // -600, its default handles -133 to -107, and the innermost
                                    // handles -105 to -100. Any other code gets the innermost
                                    // default text.
                                    switch (code) {
                                        case -604:
                                            {
                                                // The (byte) cast keeps only the low 8 bits of the
                                                // mask, sign-extended, so this term lies between
                                                // -128 and 127.
                                                int length = 27 - (byte) KeyEvent.getModifierMetaStateMask();
                                                int offset = 1247 - View.MeasureSpec.getSize(0);
                                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                                // The ternary turns the long into -1, 0 or 1, so the
                                                // mask is 5539, 5540 or 5541. The same sign-folding
                                                // pattern recurs in later branches.
                                                result = decode(length, offset,
                                                        (char) ((packedPositionForGroup < 0L ? -1
                                                        : packedPositionForGroup == 0L ? 0 : 1) + 5540)).intern();
                                                // left is cursor XOR 0x19, since the and-not-or-not
                                                // form equals XOR, and right is the carry bits
                                                // shifted left. The break hands both to the sum that
                                                // follows the outer switch.
                                                int current = cursor;
                                                left = current & ~0x19 | ~current & 0x19;
                                                right = (current & 0x19) << 1;
                                                break;
                                            }
                                        case -603:
                                            // No counter is touched for -603; the decoded text is
                                            // returned at once.
                                            return decode(21 - TextUtils.indexOf("", '0'),
                                                    ExpandableListView.getPackedPositionChild(0L) + 1327,
                                                    (char) Gravity.getAbsoluteGravity(0, 0)).intern();
                                        case -602:
                                            {
                                                int length = 26 - TextUtils.lastIndexOf("", '0', 0, 0);
                                                // Shifting an int right by 16 discards the low 16
                                                // bits, so any value from 0 to 65535 adds nothing to
                                                // the offset.
                                                int offset = 1299 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                // Subtracting 1 from a sign of -1, 0 or 1 gives -2,
                                                // -1 or 0. As a char these are 65534, 65535 or 0.
                                                return decode(length, offset,
                                                        (char) ((zoomControlsTimeout < 0L ? -1
                                                        : zoomControlsTimeout == 0L ? 0 : 1) - 1)).intern();
                                            }
                                        case -601:
                                            {
                                                // The same right shift by 16 is used here on the
                                                // length, and again on offsets and masks further
                                                // down.
                                                int length = 24 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                                int offset = TextUtils.getOffsetBefore("", 0) + 1275;
                                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                        0);
                                                // The mask is 45448 minus the sign, so 45449, 45448
                                                // or 45447.
                                                return decode(length, offset,
                                                        (char) (45448 - (packedPositionForChild < 0L ? -1
                                                        : packedPositionForChild == 0L ? 0 : 1))).intern();
                                            }
                                        case -600:
                                            {
                                                // KeyEvent.getDeadChar and TextUtils.lastIndexOf
                                                // results are subtracted directly, without sign
                                                // folding, so their full values move the offset and
                                                // mask.
                                                result = decode(31 - ExpandableListView.getPackedPositionType(0L),
                                                        1216 - KeyEvent.getDeadChar(0, 0),
                                                        (char) (11343 - TextUtils.lastIndexOf("", '0', 0, 0))).intern();
                                                // flipped plus carry equals index + 41, because XOR
                                                // plus shifted AND is addition. The outer pair (a &
                                                // b) + (a | b) is also a + b. With index 26, cursor
                                                // becomes 67.
                                                int current = index;
                                                int flipped = current ^ 0x29;
                                                int carry = (current & 0x29) << 1;
                                                cursor = ((flipped & carry) + (carry | flipped)) % 128;
                                                return result;
                                            }
                                        default:
                                            {
                                                int bump;
                                                int shifted;
                                                int total;
                                                int counter;
                                                switch (code) {
                                                    case -133:
                                                        {
                                                            int length = 24 - ExpandableListView.getPackedPositionGroup(0L);
                                                            // The volume is compared as a float and folded to
                                                            // -1, 0 or 1, so the offset is 1190, 1191 or 1192.
                                                            float maxVolume = AudioTrack.getMaxVolume();
                                                            return decode(length,
                                                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                                                                    + 1191,
                                                                    (char) (AndroidCharacter.getMirror('0') + 27269))
                                                                    .intern();
                                                        }
                                                    case -132:
                                                        {
                                                            int length = 19
                                                                    - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                            int offset = Color.green(0) + 1173;
                                                            long uptimeMillis = SystemClock.uptimeMillis();
                                                            result = decode(length, offset,
                                                                    (char) (1 - (uptimeMillis < 0L ? -1
                                                                    : uptimeMillis == 0L ? 0 : 1))).intern();
                                                            // (c & k) + (c | k) equals c + k, so index becomes
                                                            // (cursor + 117) % 128. With cursor 1 that gives
                                                            // 118.
                                                            int current = cursor;
                                                            step = (current & 0x75) + (current | 0x75);
                                                            index = step % 128;
                                                            return result;
                                                        }
                                                    case -131:
                                                        {
                                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                                            // Folding the timeout's sign gives a length of 42,
                                                            // 43 or 44. The shift by 16 on the fade duration
                                                            // works as above.
                                                            return decode((globalActionKeyTimeout < 0L ? -1
                                                                    : globalActionKeyTimeout == 0L ? 0 : 1) + 43,
                                                                    1358 - (ViewConfiguration.getScrollBarFadeDuration()
                                                                    >> 16),
                                                                    (char) (4287
                                                                    - ExpandableListView.getPackedPositionChild(0L)))
                                                                    .intern();
                                                        }
                                                    case -130:
                                                        // Returns directly, without touching any counter.
                                                        return decode(10 - KeyEvent.getDeadChar(0, 0),
                                                                (ViewConfiguration.getScrollBarSize() >> 8) + 1348,
                                                                (char) (3936 - Color.alpha(0))).intern();
                                                    case -129:
                                                        {
                                                            float scrollFriction = ViewConfiguration.getScrollFriction();
                                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                            // The length comes from the friction's sign (23 to
                                                            // 25) and the offset from the CPU time's sign (1106
                                                            // to 1108). The mask is the raw key code cast to
                                                            // char.
                                                            return decode((scrollFriction > 0.0F ? 1
                                                                    : scrollFriction == 0.0F ? 0 : -1) + 24,
                                                                    1107 - (elapsedCpuTime < 0L ? -1
                                                                    : elapsedCpuTime == 0L ? 0 : 1),
                                                                    (char) KeyEvent.keyCodeFromString("")).intern();
                                                        }
                                                    case -128:
                                                        {
                                                            // The sign of the packed position sets the length to
                                                            // 32, 33 or 34.
                                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                                            int length = (packedPositionForGroup < 0L ? -1
                                                                    : packedPositionForGroup == 0L ? 0 : 1) + 33;
                                                            int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16)
                                                                    + 1073;
                                                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                                            // As in the -602 branch, the sign minus 1 gives the
                                                            // char 65534, 65535 or 0.
                                                            return decode(length, offset,
                                                                    (char) ((elapsedRealtimeNanos < 0L ? -1
                                                                    : elapsedRealtimeNanos == 0L ? 0 : 1) - 1)).intern();
                                                        }
                                                    case -127:
                                                        {
                                                            int length = TextUtils.lastIndexOf("", '0', 0, 0) + 43;
                                                            int offset = 1131
                                                                    - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                                            float maxVolume = AudioTrack.getMaxVolume();
                                                            return decode(length, offset,
                                                                    (char) (28168 - (maxVolume > 0.0F ? 1
                                                                    : maxVolume == 0.0F ? 0 : -1))).intern();
                                                        }
                                                    case -126:
                                                        {
                                                            // Shifting right by 24 keeps only the top eight bits
                                                            // of the cache size.
                                                            result = decode((ViewConfiguration.getMaximumDrawingCacheSize()
                                                                    >> 24) + 24, 1049 - Color.argb(0, 0, 0, 0),
                                                                    (char) TextUtils.indexOf("", "", 0, 0)).intern();
                                                            // (index & 0x6e) + (index | 0x6e) is index + 110,
                                                            // and the decrement makes it index + 109. With index
                                                            // 20: 4 + 126 = 130, then 129, and cursor becomes 1.
                                                            int current = index;
                                                            total = (current & 0x6e) + (current | 0x6e);
                                                            total--;
                                                            cursor = total % 128;
                                                            return result;
                                                        }
                                                    case -125:
                                                        result = decode(60 - View.resolveSizeAndState(0, 0, 0),
                                                                989 - TextUtils.getTrimmedLength(""),
                                                                (char) (TextUtils.lastIndexOf("", '0') + 31368))
                                                                .intern();
                                                        // cursor becomes (index + 35) % 128. Because the
                                                        // text was already decoded above, the update cannot
                                                        // change the result.
                                                        shifted = index + 35;
                                                        cursor = shifted % 128;
                                                        return result;
                                                    case -124:
                                                        {
                                                            // Shifting the process id right by 22 means any id
                                                            // below 4194304 adds nothing.
                                                            result = decode(31 - (android.os.Process.myPid() >> 22),
                                                                    (ViewConfiguration.getFadingEdgeLength() >> 16)
                                                                    + 958, (char) (KeyEvent.getMaxKeyCode() >> 16))
                                                                    .intern();
                                                            // (c ^ 11 | c & 11) is c | 11, and 2(c | 11) - (c ^
                                                            // 11) is c + 11, so cursor becomes (index + 11) %
                                                            // 128. Only an odd sum also moves state.
                                                            int current = index;
                                                            int both = current & 0xb;
                                                            int mixed = ((current ^ 0xb | both) << 1) - ((current | 0xb) & ~both);
                                                            cursor = mixed % 128;
                                                            if (mixed % 2 == 0) {
                                                                return result;
                                                            }
                                                            // state is moved to (slot + 87) % 128 only on the
                                                            // odd path; the returned text is the same on both
                                                            // paths.
                                                            counter = slot + 87;
                                                            state = counter % 128;
                                                            return result;
                                                        }
                                                    case -123:
                                                        {
                                                            int length = 14
                                                                    - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                                            // This branch compares against -1 instead of 0.
                                                            // Values below -1 give -1, exactly -1 gives 0, and
                                                            // anything above gives 1, so the mask is 65534,
                                                            // 65535 or 0.
                                                            result = decode(length,
                                                                    838 - (zoomControlsTimeout < 0L ? -1
                                                                    : zoomControlsTimeout == 0L ? 0 : 1),
                                                                    (char) ((currentThreadTimeMillis < -1L ? -1
                                                                    : currentThreadTimeMillis == -1L ? 0 : 1) - 1))
                                                                    .intern();
                                                            // index becomes (cursor + 5) % 128.
                                                            tail = cursor + 5;
                                                            index = tail % 128;
                                                            return result;
                                                        }
                                                    case -122:
                                                        {
                                                            result = decode(View.getDefaultSize(0, 0) + 38,
                                                                    KeyEvent.getDeadChar(0, 0) + 799,
                                                                    (char) (55846 - TextUtils.lastIndexOf("", '0', 0, 0)))
                                                                    .intern();
                                                            // slot is advanced from state first. Its parity then
                                                            // picks which of the two updates to index follows.
                                                            int next = state + 15;
                                                            slot = next % 128;
                                                            if (next % 2 == 0) {
                                                                int current = cursor;
                                                                int flipped = current ^ 0x58;
                                                                int zero = flipped / 0;
                                                                int negated = -(current & 0x58 ^ flipped);
                                                                index = (zero ^ negated) * (negated | zero) / 23720;
                                                                return result;
                                                            }
                                                            // left is 2(cursor | 0x57) and right is -(cursor ^
                                                            // 0x57), and (l & r) + (r | l) adds them, so index
                                                            // becomes (cursor + 87) % 128. With cursor 1: 174 -
                                                            // 86 = 88.
                                                            int current = cursor;
                                                            int both = current & 0x57;
                                                            left = (current ^ 0x57 | both) << 1;
                                                            right = -((current | 0x57) & ~both);
                                                            int mixed = (left & right) + (right | left);
                                                            index = mixed % 128;
                                                            return result;
                                                        }
                                                    case -121:
                                                        {
                                                            result = decode((android.os.Process.myTid() >> 22) + 39,
                                                                    760 - Drawable.resolveOpacity(0, 0),
                                                                    (char) (982 - View.resolveSizeAndState(0, 0, 0)))
                                                                    .intern();
                                                            // both plus either equals index + 81, which goes to
                                                            // cursor. The parity of that sum picks whether state
                                                            // becomes slot + 103 or slot + 21, modulo 128.
                                                            int current = index;
                                                            int both = current & 0x51;
                                                            int either = -(-(current ^ 0x51 | both));
                                                            int mixed = (both & either) + (either | both);
                                                            cursor = mixed % 128;
                                                            counter = mixed % 2 == 0 ? slot + 103
                                                                    : slot + 21;
                                                            state = counter % 128;
                                                            return result;
                                                        }
                                                    case -120:
                                                        {
                                                            int length = View.MeasureSpec.getMode(0) + 47;
                                                            float complexToFraction = TypedValue.complexToFraction(0,
                                                                    0.0F, 0.0F);
                                                            // The fraction's sign shifts the offset to 712, 713
                                                            // or 714. The mask is the measure spec built from
                                                            // zeroes, cast to char.
                                                            result = decode(length,
                                                                    713 - (complexToFraction > 0.0F ? 1
                                                                    : complexToFraction == 0.0F ? 0 : -1),
                                                                    (char) View.MeasureSpec.makeMeasureSpec(0, 0))
                                                                    .intern();
                                                            // XOR plus twice the AND is addition, so cursor
                                                            // becomes (index + 77) % 128. An even sum breaks out
                                                            // of the inner switch, and the shared tail then sets
                                                            // slot before returning the same text.
                                                            int current = index;
                                                            int both = current & 0x4d;
                                                            int mixed = ((current | 0x4d) & ~both) + (both << 1);
                                                            cursor = mixed % 128;
                                                            if (mixed % 2 == 0) {
                                                                break;
                                                            }
                                                            return result;
                                                        }
                                                    case -119:
                                                        {
                                                            result = decode(46 - TextUtils.indexOf("", '0', 0, 0),
                                                                    (ViewConfiguration.getEdgeSlop() >> 16) + 666,
                                                                    (char) TextUtils.indexOf("", "")).intern();
                                                            // slot is advanced from state; its parity picks
                                                            // which update to index follows.
                                                            int next = state + 63;
                                                            slot = next % 128;
                                                            if (next % 2 == 0) {
                                                                int current = cursor;
                                                                int flipped = current ^ 0xffffffa4;
                                                                int both = current & 0x5b;
                                                                index = (flipped & both) % 0 % (both ^ flipped) - 26215;
                                                                return result;
                                                            }
                                                            // flipped is cursor XOR 0x55. ((f | c) << 1) - (c ^
                                                            // f) is f + c, so index becomes (cursor + 85) % 128.
                                                            int current = cursor;
                                                            int flipped = current & ~0x55 | ~current & 0x55;
                                                            int carry = (current & 0x55) << 1;
                                                            sum = ((flipped | carry) << 1) - (carry ^ flipped);
                                                            index = sum % 128;
                                                            return result;
                                                        }
                                                    case -118:
                                                        {
                                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                                            // The length is 47, 48 or 49 by the sign of the
                                                            // elapsed time. In the mask, + binds tighter than
                                                            // >>, so the thread priority plus 20 is shifted
                                                            // right by 6, and any sum from 0 to 63 adds nothing.
                                                            return decode(48 - (elapsedRealtime < 0L ? -1
                                                                    : elapsedRealtime == 0L ? 0 : 1),
                                                                    618 - android.os.Process.getGidForName(""),
                                                                    (char) (35192
                                                                    - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                                                    .intern();
                                                        }
                                                    case -117:
                                                        {
                                                            result = decode(17 - View.MeasureSpec.getSize(0),
                                                                    650 - AndroidCharacter.getMirror('0'),
                                                                    (char) (TextUtils.indexOf("", "") + 5680)).intern();
                                                            // ~r + 2r equals r - 1, so index becomes (cursor +
                                                            // 15) % 128. With cursor 1: raised is 17, ~17 + 34 =
                                                            // 16, and 16 is even, so state also becomes (slot +
                                                            // 47) % 128.
                                                            int raised = cursor + 16;
                                                            int mixed = ~raised + (raised << 1);
                                                            index = mixed % 128;
                                                            if (mixed % 2 != 0) {
                                                                return result;
                                                            }
                                                            counter = slot + 47;
                                                            state = counter % 128;
                                                            return result;
                                                        }
                                                    case -116:
                                                        {
                                                            // Color.blue and TextUtils.getTrimmedLength are
                                                            // added unchanged. The mask comes from the top eight
                                                            // bits of the cache size.
                                                            result = decode(Color.blue(0) + 26,
                                                                    TextUtils.getTrimmedLength("") + 576,
                                                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                                                    >> 24)).intern();
                                                            // mixed is index + 106, and ~m + 2m equals m - 1, so
                                                            // cursor becomes (index + 105) % 128.
                                                            int current = index;
                                                            int mixed = (current ^ 0x6a) + ((current & 0x6a) << 1);
                                                            shifted = ~mixed + (mixed << 1);
                                                            cursor = shifted % 128;
                                                            return result;
                                                        }
                                                    case -115:
                                                        {
                                                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                            // The CPU time's sign sets the length to 29, 30 or
                                                            // 31.
                                                            return decode(30 - (elapsedCpuTime < 0L ? -1
                                                                    : elapsedCpuTime == 0L ? 0 : 1),
                                                                    (ViewConfiguration.getTapTimeout() >> 16) + 547,
                                                                    (char) (View.resolveSizeAndState(0, 0, 0) + 30423))
                                                                    .intern();
                                                        }
                                                    case -114:
                                                        {
                                                            float minVolume = AudioTrack.getMinVolume();
                                                            // The minimum volume's sign sets the length to 25,
                                                            // 26 or 27. The thread id shifted by 22 is
                                                            // subtracted from the offset.
                                                            return decode((minVolume > 0.0F ? 1
                                                                    : minVolume == 0.0F ? 0 : -1) + 26,
                                                                    521 - (android.os.Process.myTid() >> 22),
                                                                    (char) (21667 - TextUtils.indexOf("", "", 0, 0)))
                                                                    .intern();
                                                        }
                                                    case -113:
                                                        // Returns directly, with the three parameters built
                                                        // from shifted ViewConfiguration values.
                                                        return decode((ViewConfiguration.getFadingEdgeLength() >> 16)
                                                                + 25,
                                                                (ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                                                + 496,
                                                                (char) (33240
                                                                - (ViewConfiguration.getScrollBarSize() >> 8))).intern();
                                                    case -112:
                                                        // The same thread-id term lowers both the offset and
                                                        // the mask.
                                                        return decode((ViewConfiguration.getEdgeSlop() >> 16) + 33,
                                                                463 - (android.os.Process.myTid() >> 22),
                                                                (char) (43735 - (android.os.Process.myTid() >> 22)))
                                                                .intern();
                                                    case -111:
                                                        {
                                                            result = decode(25
                                                                    - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                                    438 - Color.blue(0),
                                                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                                                    >> 24)).intern();
                                                            // -(-x) is x, and both - ~x equals both + x + 1, so
                                                            // total is index + 34 before the decrement. With
                                                            // index 0: 0 + 34 - 1 = 33, and cursor becomes 33.
                                                            int current = index;
                                                            int both = current & 0x21;
                                                            total = both - ~-(-(current ^ 0x21 | both));
                                                            total--;
                                                            cursor = total % 128;
                                                            return result;
                                                        }
                                                    case -110:
                                                        result = decode((ViewConfiguration.getTapTimeout() >> 16) + 34,
                                                                404 - (ViewConfiguration.getScrollBarSize() >> 8),
                                                                (char) (-1
                                                                - ExpandableListView.getPackedPositionChild(0L)))
                                                                .intern();
                                                        // ~x is -x - 1, so -2 - ~(index + 20) is index + 19,
                                                        // which goes to cursor modulo 128.
                                                        shifted = -2 - ~(index + 20);
                                                        cursor = shifted % 128;
                                                        return result;
                                                    case -109:
                                                        {
                                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                                            // The double's sign sets the length to 22, 23 or 24.
                                                            // Note the reversed order: positive subtracts 1.
                                                            return decode(23 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                                                    (ViewConfiguration.getEdgeSlop() >> 16) + 381,
                                                                    (char) (TextUtils.lastIndexOf("", '0') + 64858))
                                                                    .intern();
                                                        }
                                                    case -108:
                                                        // The mask is one more than
                                                        // ImageFormat.getBitsPerPixel(0), cast to char.
                                                        return decode(56
                                                                - (ViewConfiguration.getPressedStateDuration() >> 16),
                                                                325
                                                                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                                                (char) (ImageFormat.getBitsPerPixel(0) + 1)).intern();
                                                    case -107:
                                                        {
                                                            result = decode(13
                                                                    - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                                    293 - TextUtils.indexOf("", '0', 0, 0),
                                                                    (char) (ViewConfiguration.getMinimumFlingVelocity()
                                                                    >> 16)).intern();
                                                            // both XOR either plus twice their AND is their sum,
                                                            // so cursor becomes (index + 77) % 128. Only an odd
                                                            // sum also moves slot, to (state + 41) % 128.
                                                            int current = index;
                                                            int both = current & 0x4d;
                                                            int either = -(-(current ^ 0x4d | both));
                                                            int mixed = (both ^ either) + ((either & both) << 1);
                                                            cursor = mixed % 128;
                                                            if (mixed % 2 == 0) {
                                                                return result;
                                                            }
                                                            bump = state + 41;
                                                            slot = bump % 128;
                                                            return result;
                                                        }
                                                    default:
                                                        // Handles -105 to -100. Every other code still
                                                        // unmatched at this point falls to the final
                                                        // default.
                                                        switch (code) {
                                                            case -105:
                                                                {
                                                                    float maxVolume = AudioTrack.getMaxVolume();
                                                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0,
                                                                            0);
                                                                    // The length is 63, 64 or 65 and the offset 229, 230
                                                                    // or 231. The mask's -1 minus the sign gives the
                                                                    // char 65535, 0 or 65534.
                                                                    return decode(64 - (maxVolume > 0.0F ? 1
                                                                            : maxVolume == 0.0F ? 0 : -1),
                                                                            (elapsedCpuTime < 0L ? -1
                                                                            : elapsedCpuTime == 0L ? 0 : 1) + 230,
                                                                            (char) (-1 - (packedPositionForChild < 0L
                                                                            ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                                                            .intern();
                                                                }
                                                            case -104:
                                                                // MotionEvent.axisFromString and the byte-cast meta
                                                                // mask are used unfolded, so their full values move
                                                                // the offset and mask.
                                                                return decode(48 - Drawable.resolveOpacity(0, 0),
                                                                        MotionEvent.axisFromString("") + 184,
                                                                        (char) (30571
                                                                        - (byte) KeyEvent.getModifierMetaStateMask()))
                                                                        .intern();
                                                            case -103:
                                                                {
                                                                    result = decode(68
                                                                            - (ViewConfiguration.getScrollDefaultDelay()
                                                                            >> 16),
                                                                            (ViewConfiguration.getMinimumFlingVelocity()
                                                                            >> 16) + 115, (char) Color.green(0))
                                                                            .intern();
                                                                    // Unlike most branches, this update reads cursor,
                                                                    // not index. both plus either is cursor + 57, which
                                                                    // goes to index, and an odd sum also moves slot.
                                                                    int current = cursor;
                                                                    int both = current & 0x39;
                                                                    int either = current ^ 0x39 | both;
                                                                    int mixed = (both ^ either) + ((either & both) << 1);
                                                                    index = mixed % 128;
                                                                    if (mixed % 2 != 0) {
                                                                        int next = state + 17;
                                                                        slot = next % 128;
                                                                        return result;
                                                                    }
                                                                    return result;
                                                                }
                                                            case -102:
                                                                {
                                                                    int length = 57 - (KeyEvent.getMaxKeyCode() >> 16);
                                                                    float maxVolume = AudioTrack.getMaxVolume();
                                                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                                                    // The offset is 58, 59 or 60 by the volume's sign.
                                                                    // The mask is the friction sign minus 1, cast to
                                                                    // char.
                                                                    return decode(length,
                                                                            59 - (maxVolume > 0.0F ? 1
                                                                            : maxVolume == 0.0F ? 0 : -1),
                                                                            (char) ((scrollFriction > 0.0F ? 1
                                                                            : scrollFriction == 0.0F ? 0 : -1) - 1))
                                                                            .intern();
                                                                }
                                                            case -101:
                                                                // TextUtils.lastIndexOf and View.getDefaultSize are
                                                                // added to fixed values. The thread id shifted by 22
                                                                // raises the mask.
                                                                return decode(TextUtils.lastIndexOf("", '0', 0) + 52,
                                                                        View.getDefaultSize(0, 0) + 7,
                                                                        (char) ((android.os.Process.myTid() >> 22)
                                                                        + 38093)).intern();
                                                            case -100:
                                                                return decode((ViewConfiguration.getPressedStateDuration()
                                                                        >> 16) + 18,
                                                                        (ViewConfiguration.getJumpTapTimeout() >> 16)
                                                                        + 307,
                                                                        (char) (2884 - View.resolveSizeAndState(0, 0, 0)))
                                                                        .intern();
                                                            default:
                                                                // Text for any code no branch names, including every
                                                                // positive code.
                                                                return decode(22
                                                                        - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                                                        (ViewConfiguration.getScrollBarSize() >> 8)
                                                                        + 1498, (char) TextUtils.indexOf("", "", 0))
                                                                        .intern();
                                                        }
                                                }
                                                // Reached only through the break in the -120 branch,
                                                // when its sum is even. slot becomes (state + 17) %
                                                // 128 and the text decoded there is returned.
                                                bump = state + 17;
                                                slot = bump % 128;
                                                return result;
                                            }
                                    }
                                    // Reached only from the -604 branch. left plus right is cursor
                                    // + 25, so with cursor 1 index becomes 26.
                                    sum = (left & right) + (right | left);
                                    index = sum % 128;
                                    return result;
                                }
                                // Text for -300. The offset and mask add unfolded values to fixed
                                // constants.
                                result = decode(View.resolveSizeAndState(0, 0, 0) + 82,
                                        ExpandableListView.getPackedPositionType(0L) + 851,
                                        (char) (Color.blue(0) + 58649)).intern();
                                int current = cursor;
                                // 2(c | 44) - (c ^ 44) is c + 44, and the extra -1 makes index
                                // (cursor + 43) % 128.
                                step = ((current | 0x2c) << 1) - (current ^ 0x2c) - 1;
                                index = step % 128;
                                return result;
                            }
                            // Text for -301, returned without touching any counter.
                            return decode(25 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                    933 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    (char) View.getDefaultSize(0, 0)).intern();
                        }
                        // Text for code 0, also returned without touching any counter.
                        return decode(7 - TextUtils.indexOf("", "", 0), ExpandableListView.getPackedPositionType(0L),
                                (char) (27239 - Color.red(0))).intern();
                    }
                    // Text for -900. The two float signs each move the offset and the mask by one.
                    int length = TextUtils.indexOf("", "", 0, 0) + 22;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    float minVolume = AudioTrack.getMinVolume();
                    return decode(length, 1403 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (64694 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).intern();
                }
                // Text for -1300.
                return decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 29,
                        1424 - TextUtils.getOffsetAfter("", 0),
                        (char) (18518 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern();
            }
            // Text for -3000. The uptime's sign moves the offset to 1451, 1452 or 1453.
            int length = Color.red(0) + 23;
            long uptimeMillis = SystemClock.uptimeMillis();
            return decode(length, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1452, (char) Color.red(0))
                    .intern();
        }
        // Text for -3001. The text is decoded before any counter changes.
        result = decode(View.resolveSize(0, 0) + 22, Color.argb(0, 0, 0, 0) + 1476,
                (char) (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        // slot is advanced from state, and its parity picks how index is set.
        int step = state + 73;
        slot = step % 128;
        if (step % 2 == 0) {
            // For an int, Java uses only the low five bits of a shift distance, so << 126 shifts
            // by 30.
            index = (cursor << 126) % 15806;
            return result;
        }
        // index becomes (cursor + 7) % 128.
        tail = cursor + 7;
        index = tail % 128;
        return result;
    }

    /**
     * No initializer, so the 116 assigned in the static block stays until check or lookup changes
     * it.
     */
    private static int state;

    // Returns true for a success code, otherwise throws the exception matching the code.
    public static boolean check(int code)
        throws AuthDenied,
               AuthCancelledException,
               AuthCallbackException,
               AuthException {
        // On the first call after class load slot is 1, so state becomes 18.
        int next = (slot + 17) % 128;
        state = next;
        int current = cursor;
        // (c ^ 2) + ((c & 2) << 1) is c + 2, and -2 - ~x is x - 1, so index becomes (cursor + 1) %
        // 128. With cursor 1 that gives 2.
        index = (-2 - ~((current ^ 2) + ((current & 2) << 1))) % 128;
        // -3001 maps to AuthException with numeric code 3238 and the text from lookup.
        if (code == -3001) {
            throw new AuthException(3238, lookup(code));
        }
        // break internal jumps past the AuthDenied throw to the final AuthException with 3237.
        // -3000 reaches the same throw by failing the first test below.
        internal: {
            if (code != -3000) {
                // -1300 gets an AuthResultException built with no message, so lookup is not called
                // for it.
                if (code == -1300) {
                    throw new AuthResultException();
                }
                // -900 skips this whole block and ends at the AuthDenied throw with its lookup
                // text.
                if (code != -900) {
                    // Success path. Whether true is returned depends on the counters' parity. On
                    // the first call after class load: next 18, mixed 123, slot 123, odd, so
                    // current becomes 1 + 115 = 116, which is even; state becomes (123 + 89) % 128
                    // = 84 and the method returns true.
                    if (code == 0) {
                        int mixed = next + 105;
                        int counter = mixed % 128;
                        slot = counter;
                        if (mixed % 2 == 0) {
                            int zero = 0 / current;
                            index = zero >> 14625;
                            if (zero >>> 5 == 0) {
                                counter += 89;
                                state = counter % 128;
                                return true;
                            }
                        } else {
                            current += 115;
                            index = current % 128;
                            if (current % 2 == 0) {
                                // This is the state update on the true return; counter still holds
                                // slot here.
                                counter += 89;
                                state = counter % 128;
                                return true;
                            }
                        }
                        next += 117;
                        state = ((slot = next % 128) + 69) % 128;
                        throw null;
                    }
                    // -301 and -300 skip the switch and end at the AuthDenied throw with their
                    // lookup text.
                    if (code != -301 && code != -300) {
                        switch (code) {
                            case -605:
                                // -605 is decoded here with its own parameters, not through
                                // lookup, and is tagged 3228.
                                throw new AuthCancelledException(3228,
                                        decode(27 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1520,
                                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L))).intern());
                            case -604:
                            case -603:
                            case -602:
                            case -601:
                            case -600:
                                // These five codes share the numeric code 3223; lookup supplies
                                // the text for each.
                                throw new AuthCancelledException(3223, lookup(code));
                            default:
                                switch (code) {
                                    case -133:
                                    case -122:
                                        // -133 and -122 are the only codes mapped to
                                        // AuthCallbackException, which carries the lookup text and
                                        // no numeric code.
                                        throw new AuthCallbackException(lookup(code));
                                    case -132:
                                    case -131:
                                    case -130:
                                    case -129:
                                    case -128:
                                    case -127:
                                    case -126:
                                    case -125:
                                    case -124:
                                    case -123:
                                    case -121:
                                    case -120:
                                    case -119:
                                    case -118:
                                    case -117:
                                    case -116:
                                    case -115:
                                    case -114:
                                    case -113:
                                    case -112:
                                    case -111:
                                    case -110:
                                    case -109:
                                    case -108:
                                        // These codes leave the labeled block and end as
                                        // AuthException 3237 with their lookup text.
                                        break internal;
                                    case -107:
                                        // -107 throws IllegalStateException with no message, so
                                        // its lookup text is not used here.
                                        throw new IllegalStateException();
                                    default:
                                        switch (code) {
                                            case -105:
                                            case -104:
                                            case -103:
                                            case -102:
                                            case -100:
                                                // Like the earlier group, these leave the block for
                                                // AuthException 3237.
                                                break internal;
                                            case -101:
                                                // -101 throws IllegalArgumentException with no
                                                // message.
                                                throw new IllegalArgumentException();
                                            default:
                                                // Any code not named so far, such as -106, -302,
                                                // -3002 or any positive value, gets AuthDenied with
                                                // one fixed decoded text, not a per-code lookup.
                                                throw new AuthDenied(decode(TextUtils.lastIndexOf("", '0', 0) + 27,
                                                        (KeyEvent.getMaxKeyCode() >> 16) + 1547,
                                                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1)).intern());
                                        }
                                }
                        }
                    }
                }
                // Reached by -900, -301 and -300. AuthDenied carries the lookup text.
                throw new AuthDenied(lookup(code));
            }
        }
        // Reached by -3000 and by every code that breaks out of the labeled block. All of them
        // share 3237 with their own lookup text.
        throw new AuthException(3237, lookup(code));
    }
}
