/*
 * Authenticates a caller by handing a context, id and input stream to an AuthFlow that each
 * instance creates in its constructor, after first calling AuthHelper.prepare with the same id.
 * The static fields mode, state, counter and phase are shared by every instance and rewritten on
 * most calls with values reduced modulo 128, and the parity of the sums behind them picks between
 * branches. A null context makes load throw AuthException with code 103. loadOrFallback calls load
 * with the same context and id but no stream. The static initializer sets the starting values and
 * then calls setUp, which stores key.
 */
package util.auth.config2;

import android.content.Context;

import java.io.InputStream;

import util.auth.login.AuthFlow;
import util.auth.login.AuthHelper;
import util.auth.result.AuthException;

/**
 * Delegates loading to {@link AuthFlow}; the static integer fields only carry control-flow state.
 */
public final class AuthLoader {

    /**
     * Assigned in setUp, which runs from the static initializer.
     */
    private static long key;
    /**
     * Shared by all instances; most updates are taken modulo 128, and the parity of the sum before
     * reduction decides branches in load, init and loadOrFallback.
     */
    private static int mode;
    private static int counter;
    private static int state;
    /**
     * Final, and set to null in the static initializer after setUp has run.
     */
    private static final String label;
    private static int phase;
    /**
     * Created in init during construction; load dereferences it, so it must be set before load
     * runs.
     */
    private AuthFlow flow;

    /**
     * Returns what AuthFlow.authenticate returns when context is non-null; with a null context it
     * throws AuthException(103, null) instead.
     */
    public Object load(Context context, int id, InputStream stream) throws AuthException {
        int m = mode;
        // (m & 0x43) + (m | 0x43) equals m + 0x43, because a & b plus a | b is always a + b; m =
        // 77 gives 144 % 128 = 16.
        int i1 = ((m & 0x43) + (m | 0x43)) % 128;
        state = i1;
        int i2 = i1 & ~0x5b | ~i1 & 0x5b;
        int i3 = -(-((i1 & 0x5b) << 1));
        mode = ((i2 & i3) + (i2 | i3)) % 128;
        int i4 = i1 + 20;
        // ~i4 + (i4 << 1) equals i4 - 1, since ~x is -x - 1; the parity of this value picks one of
        // the two branches below.
        int i5 = ~i4 + (i4 << 1);
        int i6 = i5 % 128;
        mode = i6;
        if (i5 % 2 == 0) {
            int i7 = phase;
            int i8 = i7 & ~0x6d | ~i7 & 0x6d;
            int i9 = i7 & 0x6d;
            int i10 = (i7 ^ 0x6d | i9) & ~i9;
            int i11 = i8 >> (i10 & ~i8 | ~i10 & i8);
            counter = i11 >> 3321;
            if (i11 / 5 == 0) {
                state = (((i6 | 0x68) << 1) - (i6 ^ 0x68) - 1) % 128;
                i6 += 101;
                state = i6 % 128;
                throw null;
            }
        } else {
            int i7 = phase;
            int i8 = i7 & 0x5f;
            int i9 = i7 & ~0x5f | ~i7 & 0x5f | i8;
            int i10 = i8 & i9;
            int i11 = ((i9 | i8) & ~i10) - ~-(-(i10 << 1)) - 1;
            counter = i11 % 128;
            if (i11 % 2 == 0) {
                state = (((i6 | 0x68) << 1) - (i6 ^ 0x68) - 1) % 128;
                i6 += 101;
                state = i6 % 128;
                throw null;
            }
        }
        int i7 = i1 ^ 0x29;
        // (i1 & 0x29 | i1 ^ 0x29) is i1 | 0x29, and twice that minus the xor is i1 + 0x29.
        int i8 = (((i1 & 0x29 | i7) << 1) - i7) % 128;
        mode = i8;
        int i9 = i8 ^ 0x27;
        int i10 = (i8 & 0x27) << 1;
        // (a ^ b) + ((a & b) << 1) is the carry-split form of a + b.
        int i11 = ((i9 ^ i10) + ((i9 & i10) << 1)) % 128;
        state = i11;
        // Only a non-null context reaches the flow; null falls through to the exception at the
        // end.
        if (context != null) {
            i11 += 125;
            mode = i11 % 128;
            // prepare runs with the id before authenticate receives the same id.
            AuthHelper.prepare(id);
            Object result = flow.authenticate(context, id, stream);
            int s = state;
            int i12 = ((s & 0x29) + (s | 0x29)) % 128;
            mode = i12;
            int i13 = phase;
            int i14 = i13 & ~0x21 ^ ~i13 & 0x21;
            int i15 = i13 & 0x21;
            int i16 = i14 & i15;
            int i17 = (i14 | i15) & ~i16;
            int i18 = ((i17 & i16 | i17 ^ i16) << 1) - ~-(~i13 & 0x21 ^ i13 & ~0x21) - 1;
            counter = i18 % 128;
            if (i18 % 2 == 0) {
                int i19 = (((i12 ^ 0x6b | i12 & 0x6b) << 1) - (~i12 & 0x6b | i12 & ~0x6b)) % 128;
                state = i19;
                int i20 = (-2 - ~(((i19 | 0x44) << 1) - (i19 ^ 0x44))) % 128;
                mode = i20;
                state = (((i20 | 6) << 1) - (i20 ^ 6) - 1) % 128;
                int i21 = 14 / 0;
                int i22 = i20 & 0xd;
                state = (((i20 ^ 0xd | i22) << 1) - ((i20 | 0xd) & ~i22)) % 128;
                return result;
            }
            int i19 = ((s ^ 0x27) + ((s & 0x27) << 1)) % 128;
            int i20 = ((i19 & 0xd) + (i19 | 0xd)) % 128;
            state = i20;
            int i21 = i20 & 0x17;
            int i22 = ((i20 | 0x17) & ~i21) + (i21 << 1);
            mode = i22 % 128;
            if (i22 % 2 == 0) {
                int i23 = 72 / 0;
            }
            // The flow's result is returned unchanged.
            return result;
        }
        int i12 = i11 & 0x1f;
        int i13 = ~i12 & (i11 | 0x1f);
        int i14 = -(-(i12 << 1));
        mode = ((i13 ^ i14) + ((i14 & i13) << 1)) % 128;
        // 103 is the code for a missing context; the second argument is null.
        throw new AuthException(103, null);
    }

    /**
     * All construction work, including creating flow, happens in init.
     */
    public AuthLoader() {
        init();
    }

    private void init() {
        int i = (mode + 19) % 128;
        state = i;
        int i1 = i & 0x3f;
        mode = (((i ^ 0x3f | i1) << 1) - ~-(~i1 & (i | 0x3f)) - 1) % 128;
        int i2 = i & ~0x63 | ~i & 0x63;
        int i3 = (i & 0x63) << 1;
        mode = ((i2 & i3) + (i3 | i2)) % 128;
        // flow is assigned before the phase check below, so it is set on either branch.
        flow = new AuthFlow();
        int m = mode;
        int i4 = (m ^ 0x2f | m & 0x2f) << 1;
        int i5 = -(~m & 0x2f | m & ~0x2f);
        int i6 = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
        state = i6;
        int i7 = (((i6 ^ 0x69 | i6 & 0x69) << 1) - (i6 & ~0x69 | ~i6 & 0x69)) % 128;
        mode = i7;
        int c = counter;
        int i8 = c & 0x7d;
        int i9 = (c | 0x7d) & ~i8;
        int i10 = i9 & i8;
        // -~x equals x + 1, since ~x is -x - 1.
        int i11 = -~((i9 | i8) & ~i10 | i10);
        int i12 = (i8 ^ i11) + ((i11 & i8) << 1);
        int i13 = ~i12;
        int i14 = i12 << 1;
        // ~i12 plus twice i12 equals i12 - 1.
        int i15 = (i13 ^ i14) + ((i13 & i14) << 1);
        phase = i15 % 128;
        if (i15 % 2 != 0) {
            int i16 = ((i7 ^ 0x39) + ((i7 & 0x39) << 1)) % 128;
            state = i16;
            mode = ((i16 ^ 0x5b) - ~-(-((i16 & 0x5b) << 1)) - 1) % 128;
            throw null;
        }
        int i16 = i7 & 3;
        int i17 = i7 ^ 3 | i16;
        state = (((i16 | i17) << 1) - (i16 ^ i17)) % 128;
        int i18 = i7 ^ 0x45;
        int i19 = (i7 & 0x45) << 1;
        state = (((i18 | i19) << 1) - (i19 ^ i18)) % 128;
    }

    static {
        // setUp reads mode, so mode (77), phase (0) and counter (1) must be set before it runs.
        mode = 77 % 128;
        phase = 0;
        counter = 1;
        setUp();
        label = null;
        int s = state;
        int i = s & 0x7b;
        int i1 = s ^ 0x7b | i;
        int i2 = (((i | i1) << 1) - (i ^ i1)) % 128;
        mode = i2;
        int c = counter;
        int i3 = c & ~0x75 | ~c & 0x75;
        int i4 = -(-((c & 0x75) << 1));
        // This reduces to counter + 0x75; with counter = 1 it is 118, an even value, so phase
        // becomes 118 and the branch below is skipped.
        int i5 = (i3 & i4) - ~-(-(i4 | i3)) - 1;
        phase = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = ((state = (((i2 | 0x33) << 1) - (i2 ^ 0x33)) % 128) + 37) % 128;
            mode = i6;
            int i7 = i6 ^ 3;
            state = (((i6 & 3 | i7) << 1) - ~-i7 - 1) % 128;
            throw null;
        }
        // (s & 0xc) + (s | 0xc) - 1 is s + 11; from state 44 left by setUp, mode becomes 55.
        int i6 = ((s & 0xc) + (s | 0xc) - 1) % 128;
        mode = i6;
        int i7 = (i6 ^ 0x79 | i6 & 0x79) << 1;
        int i8 = -(i6 & ~0x79 | ~i6 & 0x79);
        state = (((i7 | i8) << 1) - (i7 ^ i8)) % 128;
        int i9 = i6 & 0x1d;
        int i10 = i6 ^ 0x1d | i9;
        // From mode 55 this leaves state at 55 + 0x1d = 84.
        state = ((i9 & i10) + (i9 | i10)) % 128;
    }

    static void setUp() {
        // -2 - ~x equals x - 1, so with the initial mode of 77 state becomes (77 + 95) % 128 = 44.
        int i = (-2 - ~(mode + 96)) % 128;
        state = i;
        key = -877251073474672002L;
        // Xor plus twice the and equals i + 15; from 44 this gives mode 59, which is odd.
        int i1 = (i & ~0xf | ~i & 0xf) - ~-(-((i & 0xf) << 1)) - 1;
        mode = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 61 / 0;
        }
    }

    /**
     * Calls load with the same context and id and a null stream, so a null context fails with
     * AuthException(103) as it does in load.
     */
    public Object loadOrFallback(Context context, int id) throws AuthException {
        int m = mode;
        // (m & 0x45) + (m | 0x45) is m + 0x45.
        int i1 = ((m & 0x45) + (m | 0x45)) % 128;
        state = i1;
        int i2 = (i1 & 0x6c) + (i1 | 0x6c) - 1;
        mode = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        // The labeled blocks leave i4 at 0 unless control breaks out of inner and i5 is odd.
        outer:
        {
            inner:
            {
                if (i3 == 0) {
                    int i5 = phase;
                    int i6 = i5 & 0x5d;
                    int i7 = ~i6 & (i5 | 0x5d);
                    int i8 = -(i5 ^ 0x5d | i6);
                    int i9 = i7 & i8;
                    int i10 = ((i7 ^ i8 | i9) << 1) - ((i8 | i7) & ~i9);
                    counter = i10 >>> 13737;
                    if (i10 * 3 != 0) {
                        break inner;
                    }
                } else {
                    int i5 = phase;
                    int i6 = i5 & ~0x5d ^ ~i5 & 0x5d;
                    int i7 = -(-((i5 & 0x5d) << 1));
                    int i8 = i6 & i7;
                    int i9 = i7 ^ i6 | i8;
                    int i10 = (i8 & i9) + (i9 | i8);
                    counter = i10 % 128;
                    if (i10 % 2 != 0) {
                        break inner;
                    }
                }
                // Runs when the parity test in the taken branch does not break out of inner; mode
                // becomes i1 + 0x61 and state 25 more, both modulo 128.
                state = ((mode = ((i1 ^ 0x61) - ~-(-((i1 & 0x61) << 1)) - 1) % 128) + 25) % 128;
                break outer;
            }
            // Equals i1 + 0x2f; an odd sum sets i4 to 1, which selects the second load call.
            int i5 = (i1 & 0x2f) + (i1 | 0x2f);
            mode = i5 % 128;
            if (i5 % 2 != 0) {
                i4 = 1;
            }
        }
        if (i4 == 0) {
            load(context, id, null);
            throw null;
        }
        // The stream is null here, so load passes null through to authenticate.
        Object result = load(context, id, null);
        int s = state;
        int i5 = s & 0x79;
        int i6 = -(-(s | 0x79));
        mode = ((i5 ^ i6) + ((i5 & i6) << 1)) % 128;
        mode = (s + 101) % 128;
        return result;
    }

}
