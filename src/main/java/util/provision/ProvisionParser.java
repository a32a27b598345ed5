/*
 * Turns a provisioning response body into a ProvisioningRequest, and builds a formatted message
 * from a code, a caller string and Base64-wrapped bytes. Every attribute key and message text is
 * produced at run time by three private decoders: a byte-table walk, a sixteen-round word
 * decryptor and a char shifter. parse reads a status, a text value, an optional version and an
 * optional byte field, picking a byte decoder by version, and reports each failure to
 * ErrorReporter before throwing. Static counters are rewritten modulo 128 as calls run, and the
 * two decoders that use CipherState2 or CharState static fields hold that class's LOCK for the
 * whole call.
 */
package util.provision;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.core.auth.attributes.AttributeException;
import util.core.auth.attributes.AttributeSet2;
import util.core.auth.encoding.Base64Codec;
import util.core.auth.encoding.ByteCodec;
import util.cipher.AuthUtils;
import util.auth.result.ErrorReporter;
import util.crypto.session.ProvisioningRequest;
import util.codec.CharState;
import util.codec.CipherState2;
import util.errors.AuthFailureException;
import util.errors.AuthWrapperException;
import util.protocol.AuthProtocol;

public final class ProvisionParser {
    /**
     * Set once by initSources from the parity of stateB: during class setup stateA is still 0, so
     * stateB becomes 27, which is odd and selects 116.
     */
    public static int PRIMARY_INDEX;
    /**
     * Counter rewritten as (stateB + constant) % 128, so it stays in 0 to 127.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Byte table walked by decodeBytes, which reads from it only when it is non-null.
     */
    public static byte[] sourceBytes;
    /**
     * Round keys for decryptWords, which reads entries 0 through 17 from a per-call clone.
     */
    private static int[] keyTable;
    /**
     * Subtracted from every char that transformString produces.
     */
    private static int xorKey;
    private static int index;
    private static int cursor;

    static {
        // The order matters, because initSources reads stateA while it is still 0; after this
        // block stateB ends at 9, index at 1 and cursor at 0.
        stateB = 1;
        PRIMARY_INDEX = 0;
        sourceBytes = null;

        initKeyTable();
        initSources();
        cursor = 0;
        index = 1;
        stateB = (stateA + 9) % 128;
    }

    static void initKeyTable() {
        keyTable = new int[]{};
        xorKey = 114;
    }

    // Rebuilds a string from sourceBytes: each byte is the previous one minus the next table byte, minus 9.
    private static String decodeBytes(short seed, int length, int step) {
        // The seed sets the first output byte (seed 0 gives 103), step sets where the table walk
        // starts (step 0 gives 4), and the output holds 3 * length + 8 bytes.
        int idx = 103 - seed * 4;
        byte[] src = sourceBytes;
        int byteIdx = 4 - (step * 2);
        int scaled = length * 3;
        byte[] out = new byte[scaled + 8];
        int last = scaled + 7;
        int i = -1;
        decode: {
            int base;
            if (src == null) {
                base = last;
            } else {
                i++;
                out[i] = (byte) idx;
                if (i == last) {
                    break decode;
                }
                // Each later byte is the previous output byte minus the table byte just read,
                // minus 9, so every output byte depends on all bytes before it.
                byte srcByte = src[byteIdx];
                base = idx;
                idx = srcByte;
            }
            while (true) {
                base = base - idx - 9;
                byteIdx++;
                stateA = (stateB + 73) % 128;
                i++;
                out[i] = (byte) base;
                if (i == last) {
                    break;
                }
                idx = src[byteIdx];
            }
        }
        // The high-byte constructor with hibyte 0 maps each byte to the char (b & 0xff), giving
        // chars 0 to 255.
        String result = new String(out, 0);
        stateA = (stateB + 87) % 128;
        return result;
    }

    // Decrypts pairs of packed 32-bit words in sixteen Feistel rounds over keyTable.
    private static String decryptWords(int[] data, int length) {
        // CipherState2 keeps its index and halves in static fields, so the lock keeps concurrent
        // calls from mixing blocks.
        synchronized (CipherState2.LOCK) {
            char[] buf = new char[4];
            // Each int packs two 16-bit chars, so n ints give 2n chars; data must have an even
            // length because every block reads index + 1.
            char[] out = new char[data.length << 1];
            // The key array is cloned per call, so the reverseKeys calls around each block act on
            // the copy and never on keyTable.
            int[] keys = (int[]) keyTable.clone();
            CipherState2.index = 0;

            while (CipherState2.index < data.length) {
                buf[0] = (char) (data[CipherState2.index] >> 16);
                buf[1] = (char) data[CipherState2.index];
                buf[2] = (char) (data[CipherState2.index + 1] >> 16);
                buf[3] = (char) data[CipherState2.index + 1];
                CipherState2.left = ((int) buf[0] << 16) + ((int) buf[1]);
                CipherState2.right = ((int) buf[2] << 16) + ((int) buf[3]);
                CipherState2.reverseKeys(keys);

                // Each round XORs the next key into left, XORs the round function of left into
                // right, then swaps the halves.
                for (int i = 0; i < 16; i++) {
                    CipherState2.left ^= keys[i];
                    int temp = CipherState2.round(CipherState2.left);
                    CipherState2.right ^= temp;
                    temp = CipherState2.left;
                    CipherState2.left = CipherState2.right;
                    CipherState2.right = temp;
                }

                // Undoes the last round's swap before keys 16 and 17 whiten the two halves.
                int temp = CipherState2.left;
                CipherState2.left = CipherState2.right;
                CipherState2.right = temp;
                CipherState2.right ^= keys[16];
                CipherState2.left ^= keys[17];
                buf[0] = (char) (CipherState2.left >>> 16);
                buf[1] = (char) CipherState2.left;
                buf[2] = (char) (CipherState2.right >>> 16);
                buf[3] = (char) CipherState2.right;
                CipherState2.reverseKeys(keys);
                out[(CipherState2.index << 1)] = buf[0];
                out[(CipherState2.index << 1) + 1] = buf[1];
                out[(CipherState2.index << 1) + 2] = buf[2];
                out[(CipherState2.index << 1) + 3] = buf[3];
                CipherState2.index += 2;
            }

            // Only the first length chars are kept; for example 4 ints give two blocks and 8
            // chars, and a length of 7 drops the last one.
            return new String(out, 0, length);
        }
    }

    static void initSources() {
        stateB = (stateA + 27) % 128;
        sourceBytes = new byte[]{};
        PRIMARY_INDEX = (stateB % 2 == 0) ? 74 : 116;
        stateB = (stateA + 23) % 128;
    }

    // Shifts every char by offset minus xorKey, then optionally rotates and reverses the result.
    private static String transformString(boolean reverse, String s, int rotate, int len, int offset) {
        // A null s works only when len is 0; any larger len reads from the null array and throws.
        char[] source = s != null ? s.toCharArray() : null;

        synchronized (CharState.LOCK) {
            char[] out = new char[len];
            CharState.index = 0;

            while (CharState.index < len) {
                CharState.current = source[CharState.index];
                // The sum is cut to 16 bits. With offset 151 and xorKey 114, each char moves up by
                // 37.
                out[CharState.index] = (char) (CharState.current + offset);
                out[CharState.index] -= xorKey;
                CharState.index++;
            }

            // Rotates left by rotate, so with len 5 and rotate 2 "abcde" becomes "cdeab"; rotate
            // must not exceed len.
            if (rotate > 0) {
                CharState.rotation = rotate;
                char[] temp = new char[len];
                System.arraycopy(out, 0, temp, 0, len);
                System.arraycopy(temp, 0, out, len - CharState.rotation, CharState.rotation);
                System.arraycopy(temp, CharState.rotation, out, 0, len - CharState.rotation);
            }

            if (reverse) {
                char[] reversed = new char[len];
                CharState.index = 0;

                while (CharState.index < len) {
                    reversed[CharState.index] = out[len - CharState.index - 1];
                    CharState.index++;
                }

                out = reversed;
            }

            return new String(out);
        }
    }

    public static String buildMessage(int code, String s, byte[] bs) {
        int a = index;
        // The mask arithmetic adds 13 to index, so an index of 1 gives a cursor of 14.
        int mask = (a & 13);
        int mixed = (a ^ 13) | mask;
        int sum = (mask ^ mixed) + ((mask & mixed) << 1);
        cursor = sum % 128;
        if (sum % 2 == 0) {
            stateA = (stateB + 37) % 128;
        }

        // A null s leads to the IllegalArgumentException below when stateA + 21 is odd; a null bs
        // leads to it in every case.
        check: {
            if (s != null) {
                stateB = (stateA + 117) % 128;
            } else {
                int next = stateA + 21;
                stateB = next % 128;
                if (next % 2 != 0) {
                    break check;
                }
            }
            mask = (a & 75);
            // low plus carry equals index + 75, so cursor becomes (index + 75) % 128.
            int low = (a | 75) & ~mask;
            int carry = mask << 1;
            cursor = (((low | carry) << 1) - (low ^ carry)) % 128;

            if (bs != null) {
                stateA = (stateB + 1) % 128;
                byte[] decoded = null;
                String message;
                try {
                    decoded = Base64Codec.unwrap(bs);
                    String decodedText = new String(decoded);
                    // The lengths and offsets are constants adjusted by platform calls that give 0
                    // or -1 for these arguments; for example, timeouts below 65536 shifted right
                    // by 16 give 0, so the first length is 51.
                    message = decryptWords(new int[]{}, 51 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern() + code + transformString(false, "", 1 + View.MeasureSpec.makeMeasureSpec(0, 0), 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 151 - (ImageFormat.getBitsPerPixel(0))).intern()
                            + transformString(true, "", 10 + ExpandableListView.getPackedPositionType(0L), 15 + TextUtils.lastIndexOf("", (char) 48), 190 + (Drawable.resolveOpacity(0, 0))).intern() + s + transformString(false, "", 1 + TextUtils.getCapsMode("", 0, 0), 1 - TextUtils.indexOf("", "", 0, 0), 152 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern()
                            + decryptWords(new int[]{}, 15 - ExpandableListView.getPackedPositionGroup(0L)).intern() + decodedText;
                } finally {
                    // Runs even if decoding or joining throws; decoded stays null when unwrap
                    // itself fails.
                    AuthUtils.wipe(decoded);
                }

                int next = stateB + 19;
                int state = next % 128;
                stateA = state;
                if (next % 2 != 0) {
                    index = 0;
                    if (index % 2 == 0) {
                        state += 85;
                        stateB = state % 128;
                        int temp = 19 / 0;
                        return message;
                    }
                } else {
                    int step = cursor + 9;
                    index = step % 128;
                    if (step % 2 == 0) {
                        state += 85;
                        stateB = state % 128;
                        int temp = 19 / 0;
                        return message;
                    }
                }
                state += 101;
                stateB = state % 128;
                return message;
            }
        }
        // Reached when s is null and the parity check breaks out, or when bs is null.
        throw new IllegalArgumentException(decryptWords(new int[]{}, 23 - ExpandableListView.getPackedPositionGroup(0L)).intern());
    }

    public static ProvisioningRequest parse(String body) throws AuthWrapperException {
        int a = index;
        // XOR plus shifted AND is addition, so cursor becomes (index + 121) % 128; an index of 1
        // gives 122.
        int mask = (a & ~121) | (~a & 121);
        int carry = (a & 121) << 1;
        cursor = ((mask ^ carry) + ((carry & mask) << 1)) % 128;
        if (body != null) {
            try {
                AttributeSet2 attributes = new AttributeSet2(body);
                // The status value must parse as an int; a non-numeric value ends in the
                // NumberFormatException handler below.
                int status = Integer.parseInt(attributes.getString(decryptWords(new int[]{}, 23 - TextUtils.getOffsetBefore("", 0)).intern()));
                // Color.red(0) is 0 and complexToFraction(0, 0, 0) is 0, so the text key is
                // decoded with rotation 18 over 19 chars.
                int rotation = 18 - Color.red(0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                String text = attributes.getString(transformString(true, "", rotation,
                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 19,
                        (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 186).intern());
                // Any nonzero status rejects the body before the version or byte field is read.
                if (status != 0) {
                    throw new AuthFailureException(decryptWords(new int[]{}, 94 - KeyEvent.keyCodeFromString("")).intern());
                }
                // -2 - ~x equals x - 1, so cursor becomes (index + 25) % 128.
                cursor = (-2 - ~(index + 26)) % 128;
                // The V1 protocol version is the default, replaced only when the optional version
                // attribute is present.
                int version = AuthProtocol.PROVISIONING_PROTOCOL_V1.getVersion();

                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (attributes.has(decryptWords(new int[]{}, 29 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)).intern())) {
                    index = (cursor + 63) % 128;
                    version = Integer.parseInt(attributes.getString(decryptWords(new int[]{}, 27 - ExpandableListView.getPackedPositionChild(0L)).intern()));
                    a = index;
                    mask = (a & 13);
                    // (a & 13) + (a | 13) equals a + 13, so cursor becomes (index + 13) % 128.
                    cursor = (mask - ~((a ^ 13) | mask) - 1) % 128;
                }

                byte[] ccid;
                // Without this attribute ccid stays null and is passed on to the request as null.
                if (!attributes.has(transformString(true, "", 27 - (ViewConfiguration.getJumpTapTimeout() >> 16), 27 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), 185 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    ccid = null;
                } else {
                    a = cursor + 116;
                    // ~a + 2a equals a - 1, so index becomes (cursor + 115) % 128.
                    index = (~a + (a << 1)) % 128;

                    // Versions 1 and 2 read the field with Base64Codec, version 3 with ByteCodec,
                    // and any other version is reported and thrown.
                    switch (version) {
                        case 1:
                        case 2:
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            ccid = Base64Codec.decode(attributes.getString(transformString(true, "", 28 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), 27 + (ViewConfiguration.getFadingEdgeLength() >> 16), 185 - View.MeasureSpec.getMode(0)).intern()).getBytes());
                            a = cursor;
                            mask = (a & 77);
                            // (a ^ 77) + 2(a & 77) equals a + 77.
                            index = (((a | 77) & ~mask) + (mask << 1)) % 128;
                            break;
                        case 3:
                            ccid = ByteCodec.decode(attributes.getString(transformString(true, "", 26 - TextUtils.lastIndexOf("", (char) 48, 0, 0), 27 - View.MeasureSpec.getSize(0), 185 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern()).getBytes());
                            a = index;
                            // (a & 76) + (a | 76) - 1 equals a + 75.
                            cursor = (((a & 76) + (a | 76)) - 1) % 128;
                            break;
                        default:
                            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                            String errorMessage = decryptWords(new int[]{}, 41 + (groupPosition < 0L ? -1 : (groupPosition == 0L ? 0 : 1))).intern();
                            Object[] argsArr = new Object[0];
                            AuthWrapperException ex = new AuthWrapperException(errorMessage, argsArr);
                            long controlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            String code = transformString(false, "", 3 - ExpandableListView.getPackedPositionChild(0L), 3 - TextUtils.lastIndexOf("", (char) 48), 225 + (controlsTimeout < 0L ? -1 : (controlsTimeout == 0L ? 0 : 1))).intern();
                            ErrorReporter.report(code, ex);
                            throw ex;
                    }
                }

                // Arguments go in the order status, text, decoded bytes, version.
                ProvisioningRequest request = new ProvisioningRequest(status, text, ccid, version);
                a = cursor;
                // XOR plus twice the AND equals a + 111.
                int sum = (a ^ 111) + ((a & 111) << 1);
                index = sum % 128;
                if (sum % 2 == 0) {
                    int temp = 82 / 0;
                }

                return request;
            } catch (NumberFormatException e) {
                // Covers a bad status or a bad version value; both come from Integer.parseInt.
                String message = decryptWords(new int[]{}, 36 - KeyEvent.normalizeMetaState(0)).intern();
                Object result;
                try {
                    Class<NumberFormatException> clazz = NumberFormatException.class;
                    byte level = (byte) 0;
                    // With all three arguments 0, decodeBytes builds an 8-byte name, and the
                    // no-argument method of that name is invoked on the exception; its result
                    // becomes the only format argument.
                    result = clazz.getMethod(decodeBytes(level, level, level), (Class<?>[]) null).invoke(e, (Object[]) null);
                } catch (Throwable t) {
                    // Reflective failures wrap the real error, so its cause is rethrown when
                    // present and the throwable itself otherwise.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(t);
                }
                Object[] argsArr = {result};
                AuthWrapperException wrapErr = new AuthWrapperException(message, argsArr);
                String ctrl = transformString(false, "", 4 - (ViewConfiguration.getTouchSlop() >> 8), 4 - (ViewConfiguration.getFadingEdgeLength() >> 16), 226 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                ctrl = ctrl.intern();
                ErrorReporter.report(ctrl, wrapErr);
                throw wrapErr;
            } catch (AttributeException e) {
                String otherMsg = decryptWords(new int[]{}, 94 - ExpandableListView.getPackedPositionGroup(0L)).intern();
                throw new AuthFailureException(e, otherMsg);
            }
        } else {
            // A null body is reported and thrown before any attribute is read.
            String errorMessage2 = decryptWords(new int[]{}, 36 - TextUtils.indexOf("", "", 0)).intern();
            Object[] argsArr2 = new Object[0];
            AuthWrapperException parseErr = new AuthWrapperException(errorMessage2, argsArr2);
            String codeParse = transformString(false, "", 4 + (KeyEvent.normalizeMetaState(0)), 4 + (ViewConfiguration.getTouchSlop() >> 8), 227 + (android.os.Process.getGidForName("")));
            codeParse = codeParse.intern();
            ErrorReporter.report(codeParse, parseErr);
            throw parseErr;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so a checked throwable passes
        // through undeclared; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
