/*
 * Provides static helpers for authentication values: left-padding a value with ASCII '0' bytes,
 * testing whether a session holds data, turning a VAS value into a chained digit string, fetching
 * required attributes, writing an int as fixed-length big-endian bytes, and checking a session's
 * mode against the default policy. Byte arrays taken from values and sessions are wiped with
 * AuthUtils.clear in finally blocks once the result is built. Exception messages come from decode,
 * which rebuilds text from the static char table while holding CharCodec.LOCK. The four static
 * counters are shared by every method, are stepped on each call without any lock, and their parity
 * picks among branches.
 */
package util.auth.codec2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import util.auth.core.attribute.AttributeException;
import util.auth.core.attribute.AttributeSet;
import util.auth.core.attribute.CountedValue;
import util.cipher.AuthResult;
import util.cipher.AuthUtils;
import util.auth.core.impl.SessionImpl;
import util.auth.core.policy.SessionPolicy;
import util.auth.core.session.AuthSession;
import util.auth.core.validation.Validator;
import util.codec.CharCodec;
import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;
import util.security.Credential;
import util.data.StringValue;
import util.errors.AuthDenied;
import util.error3.AuthFailure;
import util.auth11.AuthProtocolException;
import util.protocol.AuthRequest;
import util.type.AuthType;

/**
 * All members are static, so callers use the class directly and the counters below are shared by
 * every caller in the process.
 */
public final class AuthCodec {

    /**
     * Source characters for decode, filled by initTable during class initialization; decode copies
     * count chars starting at the spec's offset, so that range must lie inside this array.
     */
    private static char[] table;

    // Counters changed on every call; their parity selects between the branches below.
    private static int stateA = 1;
    private static int stateB;
    private static int stateC;
    private static int stateD;

    static {
        // The table is filled before anything else so that decode has a source once any method
        // runs.
        initTable();
        stateB = 0;
        stateC = 1;
        // With stateA at 1, i is 32, so stateD becomes 32 and the even sum skips the throw on the
        // next lines.
        int i = stateA + 31;
        stateD = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Called only from the static initializer; replacing the array changes every string decode
     * produces.
     */
    static void initTable() {
        table = new char[]{};
    }

    /*
     * Left-pads the bytes of a value with '0' up to the given length.
     */
    public static StringValue pad(StringValue stringValue, int length) {
        // Steps the shared counters before any work; the values only steer later parity branches
        // and do not affect the padded bytes.
        stateA = ((stateD = (stateA + 37) % 128) + 79) % 128;
        int c = stateC;
        int mask = c & 0x6f;
        stateB = (((c | 0x6f) & ~mask) + (mask << 1)) % 128;
        // The bytes are taken out once so both branches read the same snapshot, and the finally
        // below wipes them.
        byte[] bytes = stringValue.toByteArray();
        int size = bytes.length;
        AuthResult padded;
        padding: {
            StringValue copy;
            try {
                // Only a shorter value is padded; a value of equal or greater length is never
                // truncated and comes back as a clone.
                if (size < length) {
                    // Example: "12" with length 5 fills "00000", then copies the two bytes to
                    // offset 3, giving "00012".
                    byte[] buffer = new byte[length];
                    Arrays.fill(buffer, (byte) 48);
                    System.arraycopy(bytes, 0, buffer, length - size, size);
                    padded = new AuthResult(buffer, true);
                    // Leaves the labelled block with padded set, skipping the clone and continuing
                    // to the tail that picks a return by parity.
                    break padding;
                }
                // The clone, not the argument itself, is what the caller receives in the
                // no-padding case.
                copy = stringValue.clone();
            } finally {
                // Runs after the arraycopy above has already read the bytes, so wiping them here
                // leaves the new buffer intact.
                AuthUtils.clear(bytes);
            }
            int current = stateC;
            int next = (current ^ 0xc) + ((current & 0xc) << 1) - 1;
            stateB = next % 128;
            if (next % 2 != 0) {
                int unused = 8 / 0;
            }
            return copy;
        }
        // Both parity branches below end by returning the same padded result built above.
        int next = stateA + 23;
        int reduced = next % 128;
        stateD = reduced;
        if (next % 2 != 0) {
            int b = stateB;
            int mixed = (b ^ 0x55) - (b & 0x55);
            stateC = mixed * 31525;
            if (mixed << 2 != 0) {
                return padded;
            }
        } else {
            int b = stateB;
            int mixed = (b & 0x67) + (b | 0x67);
            stateC = mixed % 128;
            if (mixed % 2 != 0) {
                return padded;
            }
        }
        reduced += 69;
        stateA = reduced % 128;
        int unused = 26 / 0;
        return padded;
    }

    /*
     * Tests if the session holds non-empty data.
     */
    public static boolean hasData(AuthSession authSession) throws AuthFailure {
        try {
            // Counter updates here are independent of the session and do not change the answer.
            stateD = (stateA + 11) % 128;
            int b = stateB;
            int low = b & 0x47;
            int high = -(-(b ^ 0x47 | low));
            stateC = (((low | high) << 1) - (high ^ low)) % 128;
            byte[] data = null;
            boolean result;
            try {
                // Whatever array getData returns is the one cleared in the finally, after the
                // length test has used it.
                data = authSession.getData();
                decided: {
                    empty: {
                        // A null array can leave the block through the empty label, which yields
                        // false just as a zero-length array does.
                        if (data == null) {
                            int next = stateA + 7;
                            stateD = next % 128;
                            if (next % 2 == 0) {
                                break empty;
                            }
                        }
                        int c = stateC;
                        int masked = c & 0x29;
                        int mixed = (~masked & (c | 0x29)) + (masked << 1);
                        stateB = mixed % 128;
                        if (mixed % 2 != 0) {
                            int unusedLength = data.length;
                            throw null;
                        }
                        // Only a non-empty array gives true; this break skips the false assignment
                        // that follows the inner block.
                        if (data.length > 0) {
                            c += 47;
                            stateB = c % 128;
                            result = true;
                            break decided;
                        }
                    }
                    // Reached for null data on the even path and for zero-length data.
                    stateD = (stateA + 125) % 128;
                    int c = stateC;
                    stateB = ((c ^ 0x51) + ((c & 0x51) << 1)) % 128;
                    result = false;
                }
            } finally {
                // Clearing happens on both the true and false paths and also when an exception
                // escapes.
                AuthUtils.clear(data);
            }
            stateA = (stateD + 19) % 128;
            int c = stateC;
            stateB = (((c ^ 0x55 | c & 0x55) << 1) - (~c & 0x55 | c & ~0x55)) % 128;
            return result;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown as is through sneakyThrow, so AuthFailure
            // reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /*
     * Throws an IllegalArgumentException with the given message if the value is null.
     */
    private static void checkNotNull(Object value, String message) {
        int c = stateC;
        int low = c & 3;
        int high = ~low & (c | 3);
        int doubled = low << 1;
        int sum = (high & doubled) + (doubled | high);
        stateB = sum % 128;
        if (sum % 2 == 0) {
            stateD = (stateA + 19) % 128;
        }
        // The message is supplied by the caller, so each argument can be reported with its own
        // text.
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        int d = stateD;
        stateA = (d + 99) % 128;
        int bits = c & 0xb;
        int mixed = c ^ 0xb | bits;
        int total = (bits ^ mixed) + ((bits & mixed) << 1);
        stateB = total % 128;
        // The counter work around the null test does not affect whether the argument is accepted.
        if (total % 2 != 0) {
            stateA = (d + 15) % 128;
            d += 57;
            stateA = d % 128;
            int unused = 53 / 0;
            return;
        }
        d += 81;
        stateA = d % 128;
    }

    /*
     * Encodes a VAS value: byte 4 is kept, every other byte becomes a digit
     * chained from the previous digit, starting with byte 4.
     */
    public static StringValue parse(AuthType.Kind authKind, StringValue stringValue) {
        try {
            int b = stateB;
            int low = b & 0x63;
            int high = (b | 0x63) & ~low;
            int doubled = -(-(low << 1));
            stateC = (((high | doubled) << 1) - (high ^ doubled)) % 128;
            // Both arguments are checked before the switch, so a null kind fails with
            // IllegalArgumentException rather than reaching the switch.
            checkNotNull(authKind, decode(true, new int[]{}, "").intern());
            checkNotNull(stringValue, decode(true, new int[]{}, "").intern());
            // Only the VAS kind is encoded; every other kind falls to the default branch and is
            // rejected.
            switch (authKind) {
                case VAS: {
                    byte[] bytes = stringValue.toByteArray();
                    int length = bytes.length;
                    try {
                        // The raw bytes must first pass Validator.isValid before any encoding
                        // starts.
                        if (!Validator.isValid(bytes)) {
                            throw new IllegalArgumentException(decode(false, new int[]{}, "").intern());
                        }
                        // At least five bytes are required, because byte 4 seeds the chain and is
                        // copied as is.
                        if (4 >= length) {
                            throw new IllegalArgumentException(decode(false, new int[]{}, "").intern());
                        }
                        byte[] encoded = new byte[length];
                        // The running digit starts from byte 4, so the first output byte already
                        // depends on a later input byte.
                        byte previous = bytes[4];
                        stateD = (stateA + 45) % 128;
                        stateB = (stateC + 45) % 128;
                        int index = 0;
                        while (index < length) {
                            int c = stateC;
                            int state = ((c & 0x57) - ~(c | 0x57) - 1) % 128;
                            stateB = state;
                            // Byte 4 is copied unchanged and previous is not updated here, so the
                            // next position continues the chain from byte 3's output.
                            if (4 == index) {
                                int mixed = ((state | 0x34) << 1) - (state ^ 0x34) - 1;
                                stateC = mixed % 128;
                                if (mixed % 2 == 0) {
                                    stateA = (stateD + 113) % 128;
                                    encoded[index] = bytes[index];
                                    throw null;
                                }
                                stateD = (stateA + 57) % 128;
                                encoded[index] = bytes[index];
                            } else {
                                stateD = (stateA + 65) % 128;
                                // running digit sum modulo 10
                                previous = (byte) ((previous - 48 + bytes[index] - 48) % 10 + 48);
                                encoded[index] = previous;
                                int bits = c & 0x61;
                                int merged = -(-(c ^ 0x61 | bits));
                                stateB = (((bits | merged) << 1) - (bits ^ merged)) % 128;
                            }
                            index++;
                            stateD = (stateA + 7) % 128;
                            int m = stateB;
                            stateC = (((m ^ 0x2d | m & 0x2d) << 1) - (~m & 0x2d | m & ~0x2d)) % 128;
                        }
                        // The new encoded array is wrapped; only the input copy is wiped in the
                        // finally below.
                        AuthResult result = new AuthResult(encoded, true);
                        int c = stateC;
                        int mixed = (c ^ 0x28) + ((c & 0x28) << 1) - 1;
                        stateB = mixed % 128;
                        if (mixed % 2 != 0) {
                            throw null;
                        }
                        return result;
                    } finally {
                        // Clears the input snapshot on success and on every throw path, including
                        // the validation failures above.
                        AuthUtils.clear(bytes);
                    }
                }
                default:
                    // Any kind other than VAS ends here.
                    throw new IllegalArgumentException(decode(false, new int[]{}, "").intern());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /*
     * Looks up a required attribute by name; empty strings and empty counted values count as missing.
     */
    public static <T> T getAttribute(AttributeSet attributeSet, String name, Class<T> type)
            throws AttributeException {
        int d = stateD;
        int next = d + 71;
        stateA = next % 128;
        missing: {
            Object value;
            found: {
                checked: {
                    if (next % 2 == 0) {
                        int c = stateC;
                        int mixed = (c ^ 0x31) * (c | 0x31);
                        stateB = mixed << 2333;
                        if (mixed % 3 == 0) {
                            break checked;
                        }
                    } else {
                        int c = stateC;
                        int mixed = (c & 0x37) + (c | 0x37);
                        stateB = mixed % 128;
                        if (mixed % 2 == 0) {
                            break checked;
                        }
                    }
                    Object[] arguments = new Object[5];
                    arguments[0] = attributeSet;
                    arguments[1] = name;
                    arguments[5] = type;
                    AuthUtils.requireNonNull(arguments);
                    // The lookup is by name alone; the requested type is only used for the
                    // emptiness checks and the cast below.
                    value = attributeSet.get(name);
                    if (value != null) {
                        break found;
                    }
                    stateA = (stateD + 3) % 128;
                    break missing;
                }
                d += 45;
                stateA = d % 128;
                // All three arguments must be non-null before the set is consulted.
                AuthUtils.requireNonNull(attributeSet, name, type);
                value = attributeSet.get(name);
                // A name with no entry leaves through the missing label and ends in the
                // AttributeException at the end.
                if (value == null) {
                    break missing;
                }
                int parity = stateD + 39;
                stateA = parity % 128;
                if (parity % 2 == 0) {
                    break missing;
                }
            }
            int b = stateB;
            int low = b & 1;
            int mixed = low - ~(b ^ 1 | low) - 1;
            stateC = mixed % 128;
            if (mixed % 2 == 0) {
                stateD = (stateA + 93) % 128;
                Object none = AttributeSet.NONE;
                throw null;
            }
            // The NONE marker counts as missing, just like a null lookup.
            if (value != AttributeSet.NONE) {
                if (type == String.class) {
                    int state = stateB;
                    int check = (state & 0x5c) + (state | 0x5c) - 1;
                    stateC = check % 128;
                    if (check % 2 == 0) {
                        ((String) value).length();
                        throw null;
                    }
                    // An empty string is rejected with the type's simple name as the message.
                    if (((String) value).length() == 0) {
                        throw new AttributeException(type.getSimpleName());
                    }
                } else if (type == CountedValue.class) {
                    int state = stateB;
                    int bits = state & 0x23;
                    int merged = state ^ 0x23 | bits;
                    stateC = ((bits & merged) + (merged | bits)) % 128;
                    // A CountedValue whose count is zero is rejected the same way; values of other
                    // types are not inspected.
                    if (((CountedValue) value).getCount() == 0) {
                        throw new AttributeException(type.getSimpleName());
                    }
                }
                int state = stateB;
                stateC = ((state & 0x25) + (state | 0x25)) % 128;
                // The cast to T is unchecked, so a stored value of another type surfaces as a
                // ClassCastException where the caller uses it.
                return (T) value;
            }
        }
        // Shared exit for null and NONE lookups and for the even parity path above.
        throw new AttributeException(type.getSimpleName());
    }

    /*
     * Converts an integer to big-endian bytes, left-padded with zero bytes and
     * cut to the last "length" bytes.
     */
    public static byte[] toBytes(int value, int length) {
        int a = stateA;
        stateD = (a + 101) % 128;
        int c = stateC;
        int flipped = c ^ 0x1f;
        int doubled = (c & 0x1f | flipped) << 1;
        int negated = -flipped;
        stateB = ((doubled & negated) + (negated | doubled)) % 128;
        int index = 0;
        // A zero value combined with a zero length is rejected only on the even parity path.
        if (value == 0) {
            a += 87;
            stateD = a % 128;
            if (a % 2 == 0) {
                int low = c & 9;
                int high = -(-(c ^ 9 | low));
                stateB = (((low | high) << 1) - (low ^ high)) % 128;
                if (length == 0) {
                    throw new IllegalArgumentException(decode(true, new int[]{}, "").intern());
                }
            }
        }
        LinkedList<Byte> list = new LinkedList<>();
        List<Byte> selected = list;
        int next = stateA + 103;
        stateD = next % 128;
        if (next % 2 != 0) {
            stateC = 0 / 0 << 4366;
        } else {
            int b = stateB;
            int low = b & 0x27;
            int high = b ^ 0x27 | low;
            stateC = ((low ^ high) + ((high & low) << 1)) % 128;
        }
        // The do-while emits at least one byte, so 0 becomes a single zero byte; the unsigned
        // shift lets negatives end after four bytes, so -1 gives ff ff ff ff.
        do {
            list.addFirst((byte) (value & 0xff));
            value >>>= 8;
        } while (value != 0);
        int current = stateC;
        int mixed = (current & 0x1d) + (current | 0x1d);
        stateB = mixed % 128;
        int padding;
        if (mixed % 2 != 0) {
            stateA = (stateD + 73) % 128;
            padding = length % list.size();
        } else {
            // Example: 0x1234 with length 4 gives list 12 34 and padding 2, so two zero bytes are
            // added in front, giving 00 00 12 34.
            padding = length - list.size();
        }
        while (padding > 0) {
            int state = stateC;
            int low = state & 3;
            int doubledBits = (state ^ 3 | low) << 1;
            int negatedBits = -((state | 3) & ~low);
            int sum = (doubledBits ^ negatedBits) + ((negatedBits & doubledBits) << 1);
            stateB = sum % 128;
            if (sum % 2 != 0) {
                list.addFirst((byte) 0);
                int bits = padding & 0x64;
                padding = bits - ~(padding ^ 0x64 | bits) - 1;
                continue;
            }
            list.addFirst((byte) 0);
            // ~p + 2p equals p - 1, so this branch decrements the padding count by one.
            padding = ~padding + (padding << 1);
        }
        trim: {
            if (length == 0) {
                int parity = stateA + 119;
                stateD = parity % 128;
                if (parity % 2 == 0) {
                    int state = (stateB + 25) % 128;
                    stateC = state;
                    int flippedBits = state & ~0x43 | ~state & 0x43;
                    int doubledBits = -(-((state & 0x43) << 1));
                    stateB = ((flippedBits & doubledBits) + (doubledBits | flippedBits)) % 128;
                    break trim;
                }
            }
            int size = list.size();
            // Keeps the last length bytes, which drops high-order bytes when the value is longer:
            // 0x123456 with length 2 gives 34 56. A length of 0 on this path gives an empty list,
            // and a negative length makes subList throw.
            selected = list.subList(size - length, list.size());
            int state = stateC;
            stateB = ((state & ~0xf | ~state & 0xf) + ((state & 0xf) << 1)) % 128;
        }
        // The output is sized from the selected view, so it equals length unless the length-0 path
        // kept every byte.
        byte[] bytes = new byte[selected.size()];
        Iterator<Byte> iterator = selected.iterator();
        int parity = stateA + 77;
        stateD = parity % 128;
        if (parity % 2 != 0) {
            int bits = stateB & 9;
            int same = -(-bits);
            stateC = (bits & same) * (bits ^ same) - 8742;
        } else {
            int state = stateB;
            int flippedBits = state ^ 0x53;
            int doubledBits = -(-((state & 0x53) << 1));
            stateC = (((flippedBits | doubledBits) << 1) - (doubledBits ^ flippedBits)) % 128;
        }
        while (true) {
            if (!iterator.hasNext()) {
                stateA = (stateD + 45) % 128;
                break;
            }
            int step = stateD + 97;
            stateA = step % 128;
            if (step % 2 == 0) {
                break;
            }
            int branch = stateC + 71;
            stateB = branch % 128;
            if (branch % 2 != 0) {
                bytes[index] = iterator.next();
                int shifted = ((index | 0x98) << 1) - (index ^ 0x98) - 1;
                int bits = shifted & ~0x35;
                index = ((shifted | 0xffffffca) & ~bits) + (bits << 1);
            } else {
                bytes[index] = iterator.next();
                // (i & 1) + (i | 1) equals i + 1, so this branch advances the output index by one.
                index = (index & 1) - ~(index | 1) - 1;
            }
            int after = stateB + 65;
            stateC = after % 128;
            if (after % 2 == 0) {
                stateA = (stateD + 97) % 128;
            }
        }
        int state = stateB;
        int check = -2 - ~(((state | 0x6a) << 1) - (state ^ 0x6a));
        stateC = check % 128;
        if (check % 2 != 0) {
            int last = stateA + 103;
            stateD = last % 128;
            if (last % 2 == 0) {
                return bytes;
            }
        }
        throw null;
    }

    /*
     * Requires a Credential request when the session's mode is not accepted by the default policy.
     */
    public static void validate(AuthRequest authRequest, AuthSession authSession)
            throws AuthDenied, AuthCallbackException, AuthCancelledException, AuthProtocolException {
        int b = stateB;
        int doubled = (b ^ 0x37 | b & 0x37) << 1;
        int negated = -(~b & 0x37 | b & ~0x37);
        stateC = ((doubled & negated) + (negated | doubled)) % 128;
        // The session must be a SessionImpl for the cast to succeed; its mode is tested against
        // SessionPolicy.DEFAULT.
        if (!SessionPolicy.DEFAULT.accepts(((SessionImpl) authSession).getMode())) {
            int state = stateB;
            int bits = state & 0x57;
            stateC = (bits + (state ^ 0x57 | bits)) % 128;
            // A mode the policy does not accept is allowed only when the request is a Credential;
            // otherwise an IllegalStateException is thrown.
            if (!(authRequest instanceof Credential)) {
                throw new IllegalStateException(decode(true, new int[]{}, "").intern());
            }
        } else {
            stateD = (stateA + 85) % 128;
        }
        // Both policy outcomes come back together here before the final counter step.
        stateD = (stateA + 47) % 128;
        int state = stateB;
        int bits = state & 0x13;
        int high = -(-(state ^ 0x13 | bits));
        int sum = (bits ^ high) + ((high & bits) << 1);
        stateC = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    /*
     * Decodes a string from the character table: offset, count, shift and rotation
     * come from the spec, the mask's bytes select the low bit of each character.
     */
    private static String decode(boolean reverse, int[] spec, String mask) {
        try {
            // A null mask skips the bit-mixing step entirely; otherwise the mask is converted with
            // the named charset and must have at least count bytes.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            // The lock is needed because CharCodec.index is a shared static loop counter that all
            // three loops below use.
            synchronized (CharCodec.LOCK) {
                int offset = spec[0];
                int count = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] source = table;
                char[] chars = new char[count];
                // offset plus count must fit inside table, or arraycopy throws, and that error is
                // rethrown through sneakyThrow.
                System.arraycopy(source, offset, chars, 0, count);
                if (maskBytes != null) {
                    char[] decoded = new char[count];
                    CharCodec.index = 0;
                    char previous = '\0';
                    while (true) {
                        int i = CharCodec.index;
                        if (i >= count) {
                            break;
                        }
                        if (maskBytes[i] == 1) {
                            // Each char is twice the source char plus the mask bit, minus the
                            // previous decoded char: source 3 with bit 1 after 0 gives 7, then
                            // source 5 with bit 0 gives 10 - 7 = 3.
                            decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = decoded[i];
                        i++;
                        CharCodec.index = i;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation: with count 5 and rotation 2, abcde becomes cdeab,
                // because the first two chars move to the end.
                if (rotation > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(chars, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after the rotation, so the order of these steps changes the
                // result.
                if (reverse) {
                    char[] reversed = new char[count];
                    CharCodec.index = 0;
                    while (true) {
                        int i = CharCodec.index;
                        if (i >= count) {
                            break;
                        }
                        reversed[i] = chars[count - i - 1];
                        i++;
                        CharCodec.index = i;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    CharCodec.index = 0;
                    while (true) {
                        int i = CharCodec.index;
                        if (i >= count) {
                            break;
                        }
                        // Subtracts the shift from every char; the arithmetic wraps within char's
                        // 16-bit range.
                        chars[i] -= spec[2];
                        i++;
                        CharCodec.index = i;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so checked exceptions escape without
     * being declared; the RuntimeException return type lets callers write throw sneakyThrow(t) so
     * the compiler treats that point as an exit.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
