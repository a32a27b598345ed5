/*
 * Packs an auth state into one byte and back. decode reads bit 7 as the holder's flagged mark, bit
 * 0 as the token's enabled flag, and bits 1, 2 and 4 as SERVICE, SOFT and HARDWARE_KEY, then wraps
 * them in an AuthStateHolder around a SecureToken. valueOf sets the same bits from a holder's
 * listener. Both methods read and rewrite the two static counters on every call, so the counter
 * values, and the branches chosen from their parity, depend on the whole earlier call sequence.
 */
package util.auth3;

import java.util.ArrayList;
import java.util.List;

import util.auth.core.env.EnvironmentFlags;
import util.feature.AuthListener;
import util.feature.AuthListener.Feature;
import util.auth.result.AuthStateHolder;

public final class AuthCodec {
    // Counters for the control-flow checks.
    private static int flowState = 1;
    private static int flowCheck;

    /**
     * Builds the holder from bit tests on state alone, adding features in SERVICE, SOFT,
     * HARDWARE_KEY order. Example: (byte) 0x87, that is -121, gives flagged, enabled, and features
     * SERVICE and SOFT.
     */
    public static AuthStateHolder decode(byte[] payload, byte state) {
        List<Feature> features = new ArrayList<>();
        boolean flagged;
        // The byte is sign-extended to int, so masking off the low seven bits leaves 0xFFFFFF80
        // (-128) exactly when bit 7 is set, and 0 otherwise.
        if ((state & ~0x7f) == -128) {
            int current = flowState;
            int next = ((current ^ 9) + ((current & 9) << 1)) % 128;
            flowCheck = next;
            int masked = next & 0x6f;
            flowState = (masked - ~-(-(next ^ 0x6f | masked)) - 1) % 128;
            flagged = true;
        } else {
            int current = flowCheck;
            flowState = (-2 - ~(((current | 0x60) << 1) - (current ^ 0x60))) % 128;
            flagged = false;
        }
        boolean enabled;
        if ((state & 1) == 1) {
            int current = flowState;
            flowCheck = ((current ^ 0x5f) - ~-(-((current & 0x5f) << 1)) - 1) % 128;
            enabled = true;
        } else {
            enabled = false;
        }
        // Bits 3, 5 and 6 are never read here, so anything valueOf stores there is dropped on
        // decoding.
        if ((state & 2) == 2) {
            int current = flowCheck;
            int mixed = current & ~0x65 | ~current & 0x65;
            int carry = (current & 0x65) << 1;
            flowState = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;
            features.add(Feature.SERVICE);
            int after = flowCheck;
            flowState = (((after | 5) << 1) - (after ^ 5)) % 128;
        }
        if ((state & 4) == 4) {
            int current = flowCheck;
            flowState = ((current ^ 0x2c) + ((current & 0x2c) << 1) - 1) % 128;
            features.add(Feature.SOFT);
            int after = flowState;
            int masked = after & 0x5d;
            flowCheck = (((after ^ 0x5d | masked) << 1) - ((after | 0x5d) & ~masked)) % 128;
        }
        if ((state & 0x10) == 16) {
            int current = flowCheck;
            int sum = (current & ~0x35 | ~current & 0x35) + ((current & 0x35) << 1);
            flowState = sum % 128;
            if (sum % 2 == 0) {
                features.add(Feature.HARDWARE_KEY);
                throw null;
            }
            features.add(Feature.HARDWARE_KEY);
        }
        // Only flagged goes to the holder itself; enabled, the caller's payload array and the
        // collected features go into the SecureToken that becomes its listener.
        AuthStateHolder holder = new AuthStateHolder(flagged, new SecureToken(enabled, payload, features.toArray(new Feature[0])));
        int current = flowCheck;
        int sum = (current & 0x4f) + (current | 0x4f);
        flowState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return holder;
    }

    /**
     * Starts from zero and ORs in one bit per property; each bitwise expression below reduces to
     * state | mask. Example: a flagged holder with an enabled SecureToken, SOFT active and no
     * custom data yields -128 | 1 | 4, which is (byte) 0x85.
     */
    public static byte valueOf(AuthStateHolder holder) {
        int current = flowCheck;
        int low = current & 0x43;
        int high = -(-(current | 0x43));
        int sum = (low & high) + (high | low);
        flowState = sum % 128;
        int parity = sum % 2;
        byte state = 0;
        AuthListener authListener;
        int counter;
        // Both parity branches do the same work, and assigning -128 sets bit 7 correctly only
        // because state is still zero at this point.
        if (parity == 0) {
            authListener = holder.getListener();
            if (holder.isFlagged()) {
                state = (byte) -128;
                counter = flowState;
                flowCheck = ((counter & ~3 | ~counter & 3) + ((counter & 3) << 1)) % 128;
            }
        } else {
            authListener = holder.getListener();
            if (holder.isFlagged()) {
                state = (byte) -128;
                counter = flowState;
                flowCheck = ((counter & ~3 | ~counter & 3) + ((counter & 3) << 1)) % 128;
            }
        }
        // Bit 0 comes from EnvironmentFlags.isEnabled() for a listener that is not a SecureToken,
        // and from the token's own flag otherwise. In both paths, (s ^ 1) combined with (s & 1) by
        // OR equals s | 1.
        if (!(authListener instanceof SecureToken)) {
            int afterType = flowState;
            flowCheck = ((afterType & 0x17) + (afterType | 0x17)) % 128;
            if (EnvironmentFlags.isEnabled()) {
                int step = flowCheck;
                int next = ((step ^ 0x30) + ((step & 0x30) << 1) - 1) % 128;
                flowState = next;
                int toggled = state ^ 1;
                int shared = state & 1;
                state = (byte) (toggled & shared | toggled ^ shared);
                int xored = next ^ 0x75;
                int doubled = (next & 0x75 | xored) << 1;
                int negated = -xored;
                flowCheck = ((doubled & negated) + (negated | doubled)) % 128;
            }
        } else if (((SecureToken) authListener).isEnabled()) {
            int next = (flowState + 99) % 128;
            flowCheck = next;
            state = (byte) (state & 1 | state ^ 1);
            int masked = next & 0x2b;
            flowState = (masked - ~-(-(next ^ 0x2b | masked)) - 1) % 128;
        }
        // Bit 1 is always clear here, so both parity branches set it; for example, 0x81 becomes
        // 0x83.
        if (authListener.isActive(Feature.SERVICE)) {
            int step = flowCheck;
            int total = (step & 0xd) + (step | 0xd);
            flowState = total % 128;
            int updated;
            if (total % 2 == 0) {
                int masked = state & 2;
                updated = (state ^ 2 | masked) & ~masked;
            } else {
                int masked = state & 2;
                int cleared = (state | 2) & ~masked;
                updated = cleared & masked | cleared ^ masked;
            }
            state = (byte) updated;
            int doubled = (step ^ 0x13 | step & 0x13) << 1;
            int negated = -(~step & 0x13 | step & ~0x13);
            flowState = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        }
        // Both branches give state | 4, since (s ^ 4) | (s & 4) equals s | 4.
        if (authListener.isActive(Feature.SOFT)) {
            int step = flowCheck;
            int mixed = step & ~0x67 | ~step & 0x67;
            int carry = -(-((step & 0x67) << 1));
            int total = (mixed & carry) + (mixed | carry);
            flowState = total % 128;
            int updated;
            if (total % 2 == 0) {
                int xored = state ^ 4;
                int shared = state & 4;
                updated = shared & xored | xored ^ shared;
            } else {
                updated = state | 4;
            }
            state = (byte) updated;
            flowState = ((step & 0x5a) + (step | 0x5a) - 1) % 128;
        }
        // The counter picks the bits here: an even total sets 0x60 (bits 5 and 6), and an odd
        // total sets 0x08 (bit 3). andPart is zero in both branches, so the result is just
        // xorPart.
        if (authListener.getCustomData() != null) {
            int step = flowCheck;
            int masked = step & 0x53;
            int total = masked - ~-(-(step ^ 0x53 | masked)) - 1;
            flowState = total % 128;
            int xorPart;
            int andPart;
            if (total % 2 == 0) {
                int shared = state & 0x60;
                int cleared = (state | 0x60) & ~shared;
                xorPart = cleared ^ shared;
                andPart = shared & cleared;
            } else {
                int toggled = state & ~8 | ~state & 8;
                int shared = state & 8;
                xorPart = toggled ^ shared;
                andPart = toggled & shared;
            }
            state = (byte) (andPart | xorPart);
        }
        // (s & 0x10) | (s ^ 0x10) equals s | 0x10, which sets bit 4.
        if (authListener.isActive(Feature.HARDWARE_KEY)) {
            int next = (flowState + 103) % 128;
            flowCheck = next;
            state = (byte) (state & 0x10 | (state & ~0x10 | ~state & 0x10));
            flowState = (((next | 0x45) << 1) - (next ^ 0x45)) % 128;
        }
        // This last counter update leaves state untouched.
        int last = flowCheck;
        flowState = (((last | 0x6d) << 1) - ~-(~last & 0x6d | last & ~0x6d) - 1) % 128;
        return state;
    }
}
