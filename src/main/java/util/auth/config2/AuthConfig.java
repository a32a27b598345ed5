/*
 * Collects an int of flags and up to five lists of AuthEntry in a nested Builder, then copies them
 * into the public final fields of an AuthConfig. A caller sets flags with AuthInput(int), stores
 * each list with values(int, list) under one of five integer keys, and finishes with values(),
 * which builds the AuthConfig. values(int, list) first passes the key to AuthMode, and a false
 * answer aborts with AuthException code 119 before any slot changes. Every Builder method also
 * rewrites four static int counters shared by all builders. The parity of those counters picks
 * branches inside each method, so results can depend on earlier calls made through any builder.
 */
package util.auth.config2;

import util.auth.result.AuthException;

/**
 * Can be built only through Builder.values(), because its one constructor is private; each public
 * field is written once there and then read directly by callers.
 */
public class AuthConfig {
    /**
     * Holds the pending flags and five list slots until values() is called. Setters return this so
     * calls can chain, and a slot that is never set is passed on as null.
     */
    public static class Builder {
        // Mixed on every call; the parity of these counters drives the branching below.
        private static int resultDomain;
        /**
         * These counters are static, so every Builder instance reads and rewrites the same four
         * values. The arithmetic on them is built from identities such as ((a | b) << 1) - (a ^ b)
         * == a + b, (a ^ b) + ((a & b) << 1) == a + b and -2 - ~x == x - 1, which help when
         * tracing a branch by hand.
         */
        private static int modeState;
        private static int serviceState;
        private static int supportState;
        private static final String resultCode;
        /**
         * Set by AuthInput(int) and passed as the first constructor argument, where it becomes
         * valueOf; it stays 0 if AuthInput is never called.
         */
        private int flags;

        /**
         * Filled by values(int, list) for key 65536 and copied into AuthConfig.AuthResultCode.
         */
        private ObjectList<AuthEntry> authResultCode;
        /**
         * Filled for key 262144 and copied into AuthConfig.AuthInput.
         */
        private ObjectList<AuthEntry> authInput;
        /**
         * Filled for key 524288 and copied into AuthConfig.AuthMode.
         */
        private ObjectList<AuthEntry> authMode;
        /**
         * Filled for key 1048576 and copied into AuthConfig.AuthService.
         */
        private ObjectList<AuthEntry> authService;
        /**
         * Filled for key 131072 and copied into the AuthConfig field named values.
         */
        private ObjectList<AuthEntry> authValues;

        static {
            // Seeds the counters once per class load. Here i is 1 & 0x57 = 1, i1 is (1 ^ 0x57) | 1
            // = 87, and i2 is their sum, 88, which becomes resultDomain.
            int i = 1 & 0x57;
            int i1 = -(-(1 ^ 0x57 | i));
            int i2 = ((i ^ i1) + ((i & i1) << 1)) % 128;
            resultDomain = i2;
            // i3 is 88 + 58 - 1 = 145, so modeState becomes 17. Because 145 is odd, serviceState
            // starts at 0.
            int i3 = (i2 & 0x3a) + (i2 | 0x3a) - 1;
            int i4 = i3 % 128;
            modeState = i4;
            if (i3 % 2 == 0) {
                serviceState = 1;
            } else {
                serviceState = 0;
            }
            supportState = 1;
            resultCode = null;
            // With modeState 17, i5 = 17 & 29 = 17 and i6 = 29, so i7 = 17 + 29 = 46.
            int i5 = i4 & 0x1d;
            int i6 = -(-(i4 ^ 0x1d | i5));
            int i7 = ((i5 ^ i6) + ((i5 & i6) << 1)) % 128;
            resultDomain = i7;
            // With serviceState 0, the chain reduces to i14 + i15 = -7 + 12 = 5, so supportState
            // becomes 5. Because 5 is odd, the else branch below turns i7 into 46 + 25 = 71.
            int i8 = serviceState;
            int i9 = i8 & ~6 ^ ~i8 & 6;
            int i10 = (i8 & 6) << 1;
            int i11 = i9 & i10;
            int i12 = -(-(i10 ^ i9 | i11));
            int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
            int i14 = ~i13;
            int i15 = i13 << 1;
            int i16 = i14 & i15;
            int i17 = i16 + (i14 ^ i15 | i16);
            supportState = i17 % 128;
            if (i17 % 2 == 0) {
                int i18 = i7 & 0x45;
                int i19 = i7 ^ 0x45 | i18;
                i7 = (i18 & i19) + (i18 | i19);
            } else {
                i7 += 25;
            }
            modeState = i7 % 128;
            // resultDomain becomes 71 + 29 = 100. After loading, the counters are resultDomain
            // 100, modeState 71, serviceState 0 and supportState 5.
            int mode = modeState;
            int i18 = mode & 0x1d;
            int i19 = (mode | 0x1d) & ~i18;
            int i20 = i18 << 1;
            int i21 = (i19 & i20) + (i19 | i20);
            resultDomain = i21 % 128;
            if (i21 % 2 != 0) {
                int i22 = 82 / 0;
            }
        }

        /** Stores the list in the slot chosen by the key (65536, 131072, 262144, 524288 or 1048576). */
        public Builder values(int currentValue, ObjectList<AuthEntry> objectList) throws AuthException {
            int mode = modeState;
            // i1 is modeState + 125 and i2 is i1 + 19. From the initial state, modeState 71 gives
            // i1 = 196 % 128 = 68 and i2 = 87, so the odd branch below runs.
            int i1 = (-2 - ~(((mode | 0x7e) << 1) - (mode ^ 0x7e))) % 128;
            resultDomain = i1;
            int i2 = ((i1 | 0x13) << 1) - (i1 ^ 0x13);
            int i3 = i2 % 128;
            modeState = i3;
            l1: {
                // Neither branch stores anything. Each only rewrites counters and, depending on
                // parity, may skip the modeState update at the end of the block; both continue to
                // the AuthMode check.
                if (i2 % 2 == 0) {
                    int support = supportState;
                    int i4 = support & 0x6c;
                    int i5 = (support | 0x6c) & ~i4 | i4;
                    int i6 = i4 & i5;
                    int i7 = i4 << ((i5 ^ i4 | i6) & ~i6);
                    serviceState = i7 << 27382;
                    if (i7 << 2 != 0) {
                        i3 += 41;
                        resultDomain = i3 % 128;
                        break l1;
                    }
                } else {
                    int support = supportState;
                    int i4 = support & 0x7b;
                    int i5 = ~support & 0x7b ^ support & ~0x7b;
                    // i6 equals supportState + 0x7b. With supportState 5 this is 128, which is
                    // even, so the break is skipped and modeState becomes i1 + 75, for example 68
                    // + 75 = 143 % 128 = 15.
                    int i6 = i4 - ~-~(i5 & i4 | i5 ^ i4) - 2;
                    serviceState = i6 % 128;
                    if (i6 % 2 != 0) {
                        i3 += 41;
                        resultDomain = i3 % 128;
                        break l1;
                    }
                }
                modeState = (((i1 ^ 0x4b | i1 & 0x4b) << 1) - (~i1 & 0x4b | i1 & ~0x4b)) % 128;
            }
            // The key is checked before any slot is written, so a rejected key leaves the
            // builder's lists unchanged but the static counters already advanced.
            if (!AuthMode(currentValue)) {
                int mode1 = modeState;
                resultDomain = ((mode1 & 0x67) + (mode1 | 0x67)) % 128;
                throw new AuthException(119, null);
            }
            int i4 = resultDomain;
            // i5 is resultDomain + 33. Its parity only picks between the two key-comparison blocks
            // below, which test the same five constants in the same order.
            int i5 = (i4 & 0x22) + (i4 | 0x22) - 1;
            int i6 = i5 % 128;
            modeState = i6;
            l2: {
                int i7;
                l3: {
                    l4: {
                        l5: {
                            l6: {
                                l7: {
                                    l8: {
                                        // Each break lands just past the closing brace of the
                                        // named block, so the store written right after that block
                                        // is the one that runs. For example, 524288 breaks l8 and
                                        // reaches the authMode store, while 1048576 matches no
                                        // break and falls through to the authService store. Any
                                        // other key breaks l2 and skips every store.
                                        if (i5 % 2 == 0) {
                                            int i8 = 27 / 0;
                                            if (currentValue == 65536) {
                                                break l4;
                                            }
                                            if (currentValue == 131072) {
                                                break l5;
                                            }
                                            if (currentValue == 262144) {
                                                break l7;
                                            }
                                            if (currentValue == 524288) {
                                                break l8;
                                            }
                                            if (currentValue != 1048576) {
                                                break l2;
                                            }
                                        } else {
                                            if (currentValue == 65536) {
                                                break l4;
                                            }
                                            if (currentValue == 131072) {
                                                break l5;
                                            }
                                            if (currentValue == 262144) {
                                                break l7;
                                            }
                                            if (currentValue == 524288) {
                                                break l8;
                                            }
                                            if (currentValue != 1048576) {
                                                break l2;
                                            }
                                        }
                                        // Key 1048576 lands here. The following counter updates
                                        // end in break l2 on both parity paths, so no other slot
                                        // is touched.
                                        authService = objectList;
                                        resultDomain = ((i6 & 9) + (i6 | 9)) % 128;
                                        int i8 = -2 - ~((i6 & 0x6a) + (i6 | 0x6a));
                                        resultDomain = i8 % 128;
                                        if (i8 % 2 != 0) {
                                            int support = supportState;
                                            int i9 = support & 0x45;
                                            int i10 = ~support & 0x45 | support & ~0x45;
                                            int i11 = i10 & i9 | i10 ^ i9;
                                            int i12 = ~i11 & i9;
                                            int i13 = i11 & ~i9;
                                            int i14 = i13 & i12 | i12 ^ i13;
                                            int i15 = -(support ^ 0x45 | i9);
                                            int i16 = i14 & i15;
                                            int i17 = i15 ^ i14;
                                            int i18 = (i17 | i16) & ~i16;
                                            int i19 = -(i17 & i16 | i17 ^ i16);
                                            int i20 = i18 & i19;
                                            serviceState = i20 + (i19 ^ i18 | i20) + 4661;
                                            break l2;
                                        }
                                        int support = supportState;
                                        int i9 = support & ~0x25 ^ ~support & 0x25;
                                        int i10 = support & 0x25;
                                        int i11 = i9 & i10;
                                        int i12 = (i9 | i10) & ~i11;
                                        int i13 = (i12 & i11 | i12 ^ i11) << 1;
                                        int i14 = -((support ^ 0x25 | i10) & ~i10);
                                        int i15 = i14 & i13;
                                        int i16 = i13 ^ i14 | i15;
                                        int i17 = i16 << 1;
                                        int i18 = -(~i15 & i16);
                                        int i19 = i17 & i18;
                                        serviceState = (((i18 | i17) & ~i19) - ~-(-(i19 << 1)) - 1) % 128;
                                        break l2;
                                    }
                                    // Key 524288 lands here. After the store, the parity of i16
                                    // decides whether to leave through l2 directly or first adjust
                                    // i4 and set modeState from it after l6.
                                    authMode = objectList;
                                    int i8 = i6 | 0x47;
                                    int i9 = ((i8 << 1) - (i8 & ~(i6 & 0x47))) % 128;
                                    resultDomain = i9;
                                    modeState = (-2 - ~(i9 + 30)) % 128;
                                    int support = supportState;
                                    int i10 = support & 0x4f;
                                    int i11 = ~i10 & (support | 0x4f);
                                    int i12 = -(~support & 0x4f | support & ~0x4f);
                                    int i13 = ((i10 & i11 | i11 ^ i10) << 1) - ((i12 | ~i12) & ~i12);
                                    int i14 = ~i13;
                                    int i15 = -(-(i13 << 1));
                                    int i16 = (i14 & i15) + (i14 | i15);
                                    serviceState = i16 % 128;
                                    if (i16 % 2 != 0) {
                                        break l2;
                                    }
                                    int i17 = i9 & 0x5f;
                                    int i18 = (i9 ^ 0x5f | i17) << 1;
                                    int i19 = -((i9 | 0x5f) & ~i17);
                                    i4 = (i18 ^ i19) + ((i18 & i19) << 1);
                                    break l6;
                                }
                                // Key 262144 lands here. An even i12 passes a new i7 to the
                                // modeState update after l3; an odd one adds 47 to i4 and sets
                                // modeState after l6.
                                authInput = objectList;
                                int i8 = i4 | 3;
                                int i9 = ((i8 << 1) - ~-(i8 & ~(i4 & 3)) - 1) % 128;
                                modeState = i9;
                                int i10 = serviceState + 116;
                                int i11 = (i10 << 1) - i10;
                                int i12 = ~i11 + (i11 << 1);
                                supportState = i12 % 128;
                                if (i12 % 2 == 0) {
                                    int i13 = ((i9 & 0x5f) + (i9 | 0x5f)) % 128;
                                    resultDomain = i13;
                                    i7 = ((i13 | 0x77) << 1) - ~-(~i13 & 0x77 | i13 & ~0x77) - 1;
                                    break l3;
                                }
                                int i13 = (i4 & 0x60) + (i4 | 0x60);
                                modeState = (~i13 + (i13 << 1)) % 128;
                                int i14 = (i4 ^ 0x46) + ((i4 & 0x46) << 1);
                                modeState = (~i14 + (i14 << 1)) % 128;
                                i4 += 47;
                            }
                            modeState = i4 % 128;
                            break l2;
                        }
                        // Key 131072 lands here. Whichever parity branch runs, control reaches l2
                        // either directly or after two more counter writes.
                        authValues = objectList;
                        i6 += 83;
                        int i8 = i6 % 128;
                        resultDomain = i8;
                        if (i6 % 2 != 0) {
                            int i9 = serviceState;
                            int i10 = i9 & 0x54;
                            int i11 = ~i9;
                            int i12 = i9 & ~0x54 ^ i11 & 0x54;
                            int i13 = ~i12 & i10;
                            int i14 = ~i10 & i12;
                            int i15 = i9 ^ 0xffffffab | i9 & ~0x54;
                            int i16 = i9 & i11 | i11 ^ i9;
                            int i17 = i16 & ~0x54 | ~i16 & 0x54;
                            int i18 = ~i17 & i15;
                            int i19 = i17 & ~i15;
                            int i20 = -(i19 & i18 | i18 ^ i19);
                            int i21 = ~i20;
                            int i22 = (i14 & i13 | i13 ^ i14) >> 1 >>> (i20 & i21 | i21 ^ i20);
                            supportState = i22 << 19;
                            if (i22 << 3 != 0) {
                                break l2;
                            }
                        } else {
                            int i9 = serviceState;
                            int i10 = ~i9;
                            int i11 = i9 & ~0x5f | i10 & 0x5f;
                            int i12 = i9 & 0x5f;
                            int i13 = i11 & i12;
                            int i14 = (i11 | i12) & ~i13;
                            int i15 = (i14 & i13 | i14 ^ i13) << 1;
                            int i16 = -~-(i9 & ~0x5f ^ i10 & 0x5f);
                            int i17 = ((i15 ^ i16 | i15 & i16) << 1) - (i16 & ~i15 | ~i16 & i15);
                            int i18 = ~i17 + (i17 << 1);
                            supportState = i18 % 128;
                            if (i18 % 2 != 0) {
                                break l2;
                            }
                        }
                        int i9 = i8 ^ 0x37;
                        int i10 = -(-((i8 & 0x37) << 1));
                        int i11 = ((i9 & i10) + (i10 | i9)) % 128;
                        modeState = i11;
                        int i12 = i11 & 1;
                        resultDomain = ((~i12 & (i11 | 1)) + (i12 << 1)) % 128;
                        break l2;
                    }
                    // Key 65536 lands here. The remaining steps only rewrite modeState,
                    // resultDomain and serviceState before leaving through l2 or l3.
                    authResultCode = objectList;
                    int i8 = (((i4 ^ 0xd | i4 & 0xd) << 1) - (i4 & ~0xd | ~i4 & 0xd)) % 128;
                    modeState = i8;
                    int i9 = i8 | 0x1d;
                    int i10 = i9 << 1;
                    int i11 = -(~(i8 & 0x1d) & i9);
                    int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                    int i13 = i12 % 128;
                    resultDomain = i13;
                    if (i12 % 2 != 0) {
                        int support = supportState;
                        int i14 = support & ~0x16 | ~support & 0x16;
                        int i15 = support & 0x16;
                        int i16 = i14 & i15 | i14 ^ i15;
                        int i17 = i16 & i15;
                        int i18 = ((i15 ^ i16 | i17) & ~i17) % 0;
                        serviceState = i18 / 10399;
                        if (i18 * 4 == 0) {
                            break l2;
                        }
                    } else {
                        int support = supportState;
                        int i14 = support & ~0xb ^ ~support & 0xb;
                        int i15 = support & 0xb;
                        int i16 = (i14 & i15 | (~i15 & i14 | ~i14 & i15)) << 1;
                        int i17 = -(~support & 0xb ^ support & ~0xb);
                        int i18 = i16 & i17;
                        int i19 = ((i16 ^ i17 | i18) << 1) - ~-((i17 | i16) & ~i18) - 1;
                        serviceState = i19 % 128;
                        if (i19 % 2 == 0) {
                            break l2;
                        }
                    }
                    int i14 = i13 | 0x1f;
                    int i15 = i14 << 1;
                    int i16 = -(~(i13 & 0x1f) & i14);
                    i7 = ((i15 | i16) << 1) - (i16 ^ i15);
                }
                modeState = i7 % 128;
            }
            // Runs for every key that passed AuthMode, whether or not a slot was written. It only
            // advances the counters; for example, modeState becomes resultDomain + 0x25 through
            // the (a ^ b) + ((a & b) << 1) identity.
            int i7 = resultDomain;
            int i8 = ((i7 ^ 0x25) + ((i7 & 0x25) << 1)) % 128;
            modeState = i8;
            int i9 = (-2 - ~(((i8 | 0x48) << 1) - (i8 ^ 0x48))) % 128;
            resultDomain = i9;
            int i10 = serviceState;
            int i11 = i10 & ~0x59 ^ ~i10 & 0x59;
            int i12 = -(-((i10 & 0x59) << 1));
            int i13 = i11 & i12;
            int i14 = ((i12 | i11) & ~i13) - ~-(-(i13 << 1)) - 1;
            supportState = i14 % 128;
            if (i14 % 2 == 0) {
                int i15 = i9 ^ 0x2f;
                int i16 = (i9 & 0x2f | i15) << 1;
                int i17 = -i15;
                modeState = ((i16 & i17) + (i16 | i17)) % 128;
            }
            int mode1 = modeState;
            int i15 = mode1 & ~0x25 | ~mode1 & 0x25;
            int i16 = (mode1 & 0x25) << 1;
            resultDomain = ((i15 & i16) + (i16 | i15)) % 128;
            return this;
        }

        /**
         * Nothing in the builder is cleared, so calling values() again, or after more setters,
         * builds another AuthConfig from the current slots and flags.
         */
        public AuthConfig values() {
            ObjectList<AuthEntry> resultCodeList;
            ObjectList<AuthEntry> valuesList;
            ObjectList<AuthEntry> authInputList;
            ObjectList<AuthEntry> authModeList;
            ObjectList<AuthEntry> authServiceList;
            AuthConfig clientConfig;
            // Each slot that was never set passes null; otherwise the builder passes the result of
            // that list's values() call, not the list itself. The argument order matches the
            // constructor, so authValues ends up in the field named values.
            clientConfig = new AuthConfig(flags, (resultCodeList = authResultCode) != null ? resultCodeList.values() : null,
                    (valuesList = authValues) != null ? valuesList.values() : null,
                    (authInputList = authInput) != null ? authInputList.values() : null,
                    (authModeList = authMode) != null ? authModeList.values() : null,
                    (authServiceList = authService) != null ? authServiceList.values() : null);
            return clientConfig;
        }

        /**
         * Decides whether a key may be stored. Each comparison against a key either routes toward
         * the true exit or moves on, and the counter parities decide several of the turns. The
         * only false exit is reached when the key is not 65536 and the last parity test leaves i57
         * at 0.
         */
        private boolean AuthMode(int i) {
            int mode = modeState;
            // i1 is modeState + 1, because ((m | 1) << 1) - (m ^ 1) == m + 1. For example,
            // modeState 15 gives i1 = 16.
            int i1 = (((mode | 1) << 1) - (~mode & 1 | mode & ~1))
                    % 128;
            resultDomain = i1;
            int support = supportState;
            // serviceState becomes supportState + 71, and i3 keeps that value for the bit mixing
            // in later steps. With supportState 5, it is 76.
            int i2 = ((support | 0x47) << 1) - (support ^ 0x47);
            int i3 = i2 % 128;
            serviceState = i3;
            if (i2 % 2 == 0) {
                int i4 = i1 & 0x1f;
                modeState = ((~i4 & (i1 | 0x1f)) - ~-(-(i4 << 1)) - 1) % 128;
            }
            int i4;
            // For key 65536, i4 is 0. For other keys, i6 = i1 + 115 decides: odd gives 1, even
            // gives 0. With i1 = 16, i6 is 131, which is odd, so i4 becomes 1. An i4 of 0 skips
            // every further key test and falls straight to the true exit.
            if (i != 65536) {
                int i5 = ((i1 | 0x74) << 1) - (i1 ^ 0x74);
                int i6 = ~i5 + (i5 << 1);
                modeState = i6 % 128;
                if (i6 % 2 != 0) {
                    i4 = 1;
                } else {
                    i4 = 0;
                }
            } else {
                int i5 = (i1 ^ 0x60) + ((i1 & 0x60) << 1);
                modeState = (~i5 + (i5 << 1)) % 128;
                i4 = 0;
            }
            boolean valid;
            l1: {
                l2: {
                    if (i4 == 1) {
                        int i5 = i3 & 0x1e;
                        int i6 = ~i5 & (i3 | 0x1e);
                        int i7 = i5 << 1;
                        int i8 = (i6 ^ i7 | i6 & i7) << 1;
                        int i9 = -(i7 & ~i6 | ~i7 & i6);
                        int i10 = (i8 & i9) + (i9 | i8);
                        int i11 = ~i10 | i10;
                        int i12 = i10 & i11;
                        int i13 = (i11 | i10) & ~i12;
                        int i14 = -(-(i12 << 1));
                        supportState = ((i13 & i14) + (i13 | i14)) % 128;
                        int i15;
                        // For keys other than 131072, i15 is 7 or 123 and is never 46, so the
                        // tests below always run for them.
                        if (i != 131072) {
                            int mode1 = modeState;
                            int i16 = ((mode1 ^ 1 | mode1 & 1) << 1)
                                    - ~-(~mode1 & 1 | mode1 & ~1) - 1;
                            resultDomain = i16 % 128;
                            i15 = (i16 % 2 != 0 ? 1 : 0) != 1 ? 7 : 123;
                        } else {
                            // For key 131072, i16 works out to i1 + 107. An odd value gives 34 and
                            // thus i15 = 46, which skips the remaining tests and returns true. An
                            // even value gives 121 and continues with the later tests.
                            i1 += 108;
                            int i16 = -2 - ~i1;
                            modeState = i16 % 128;
                            i15 = (i16 % 2 == 0 ? 37 : 34) != 34 ? 121 : 46;
                        }
                        if (i15 != 46) {
                            int i16 = i3 & ~0x5f ^ ~i3 & 0x5f;
                            int i17 = i3 & 0x5f;
                            int i18 = i16 & i17;
                            int i19 = (i16 | i17) & ~i18;
                            int i20 = (i19 & i18 | i19 ^ i18) << 1;
                            int i21 = -((i3 ^ 0x5f | i17) & ~i17);
                            int i22 = i20 & i21;
                            int i23 = ~i22;
                            int i24 = (i21 | i20) & i23;
                            int i25 = -(-(i24 & i22 | i24 ^ i22));
                            int i26 = ~i25 & i22 | i23 & i25;
                            int i27 = (i25 & i22) << 1;
                            int i28 = (i26 ^ i27) + ((i27 & i26) << 1);
                            int i29 = i28 % 128;
                            supportState = i29;
                            int i30;
                            if (i28 % 2 == 0) {
                                int i31 = resultDomain;
                                int i32 = (i31 | 0x2b) << 1;
                                int i33 = -(~i31 & 0x2b | i31 & ~0x2b);
                                int i34 = (i32 ^ i33) + ((i33 & i32) << 1);
                                modeState = i34 % 128;
                                // i30 is 48 or 44 in this branch and 25 or 59 in the other, so the
                                // value 44 comes only from an even i28 together with an odd i34.
                                i30 = (i34 % 2 == 0 ? 88 : 10) != 10 ? 48 : 44;
                            } else {
                                int i31 = resultDomain;
                                int i32 = i31 & 0x69;
                                modeState = (((i31 ^ 0x69 | i32) << 1) - ~-(~i32 & (i31 | 0x69)) - 1)
                                        % 128;
                                int i33 = i31 & 0x55;
                                int i34 = (i31 ^ 0x55 | i33) << 1;
                                int i35 = -((i31 | 0x55) & ~i33);
                                int i36 = ((i34 | i35) << 1) - (i35 ^ i34);
                                modeState = i36 % 128;
                                i30 = (i36 % 2 != 0 ? 16 : 85) != 16 ? 25 : 59;
                            }
                            if (i30 != 44) {
                                int mode1 = modeState;
                                int i31;
                                // Key 262144 sets i31 to 2, which breaks l2 and returns true.
                                // Every other key gets 89 and continues.
                                if (i != 262144) {
                                    mode1 += 38;
                                    resultDomain = (-2 - ~mode1) % 128;
                                    i31 = 89;
                                } else {
                                    resultDomain = (-2 - ~((mode1 ^ 0x4e)
                                            + ((mode1 & 0x4e) << 1))) % 128;
                                    i31 = 2;
                                }
                                if (i31 == 2) {
                                    break l2;
                                }
                            } else {
                                int i31 = 80 / 0;
                                int i32;
                                if (i != 262144) {
                                    int mode1 = modeState;
                                    int i33 = mode1 & 0x39;
                                    int i34 = ((mode1 | 0x39) & ~i33) + (i33 << 1);
                                    resultDomain = i34 % 128;
                                    i32 = (i34 % 2 != 0 ? 0 : 1) != 0 ? 91 : 72;
                                } else {
                                    int i33 = resultDomain;
                                    int i34 = ((i33 ^ 0x52) + ((i33 & 0x52) << 1) - 1) % 128;
                                    modeState = i34;
                                    int i35 = i34 & ~0x69 | ~i34 & 0x69;
                                    int i36 = -(-((i34 & 0x69) << 1));
                                    int i37 = ((i35 | i36) << 1) - (i35 ^ i36);
                                    resultDomain = i37 % 128;
                                    i32 = (i37 % 2 != 0 ? 0 : 1) != 0 ? 10 : 14;
                                }
                                if (i32 == 10) {
                                    break l2;
                                }
                            }
                            int i31 = i29 & 0x1b;
                            int i32 = i29 & ~0x1b | ~i29 & 0x1b;
                            int i33 = ~i31;
                            int i34 = ~i32 & i31 | i32 & i33;
                            int i35 = i32 & i31;
                            int i36 = -(-(i35 & i34 | i34 ^ i35));
                            int i37 = (i31 ^ i36 | i31 & i36) << 1;
                            int i38 = i31 & ~i36;
                            int i39 = i36 & i33;
                            int i40 = -(i38 & i39 | i38 ^ i39);
                            int i41 = (i37 | i40) << 1;
                            int i42 = -(i40 ^ i37);
                            int i43 = (i41 ^ i42) + ((i42 & i41) << 1);
                            serviceState = i43 % 128;
                            if (i43 % 2 != 0) {
                                int mode1 = modeState;
                                int i44 = mode1 & ~0x3d | ~mode1 & 0x3d;
                                int i45 = (mode1 & 0x3d) << 1;
                                resultDomain = ((i44 & i45) + (i45 | i44)) % 128;
                            }
                            int i44;
                            // Key 524288 forces i44 to 0, so the block below is skipped and the
                            // method returns true. For other keys, i44 is 0 when i46 is even and 1
                            // when it is odd.
                            if (i != 524288) {
                                int i45 = resultDomain;
                                int i46 = (i45 & 0xb) - ~(i45 | 0xb) - 1;
                                modeState = i46 % 128;
                                i44 = (i46 % 2 == 0 ? 3 : 20) != 20 ? 0 : 1;
                                int i47 = i45 & 0x37;
                                modeState = (((i45 | 0x37) & ~i47) - ~-(-(i47 << 1)) - 1) % 128;
                            } else {
                                int mode1 = modeState;
                                resultDomain = (((mode1 | 0x59) << 1)
                                        - (mode1 ^ 0x59)) % 128;
                                i44 = 0;
                            }
                            if (i44 != 0) {
                                int i45 = i29 & 0x17;
                                int i46 = ~i45 & (i29 | 0x17);
                                int i47 = ~i45 & (i46 & i45 | i46 ^ i45);
                                int i48 = i45 << 1;
                                int i49 = i47 & i48;
                                int i50 = i48 & ~i47 | ~i48 & i47;
                                int i51 = -(-(i50 & i49 | i50 ^ i49));
                                int i52 = i49 & i51;
                                int i53 = i51 ^ i49 | i52;
                                int i54 = (i52 ^ i53) + ((i53 & i52) << 1);
                                serviceState = i54 % 128;
                                int i55 = i54 % 2;
                                int mode1 = modeState;
                                int i56;
                                if (i55 != 0) {
                                    int i57 = (mode1 | 0x3f) << 1;
                                    int i58 = -(~mode1 & 0x3f | mode1 & ~0x3f);
                                    resultDomain = ((i57 & i58) + (i58 | i57)) % 128;
                                    i56 = 1;
                                } else {
                                    resultDomain = ((mode1 & 0x7b)
                                            + (mode1 | 0x7b)) % 128;
                                    i56 = 0;
                                }
                                if (i56 != 0) {
                                    throw null;
                                }
                                int i57;
                                // For key 1048576, i58 is modeState + 1, and an odd i58 gives i57
                                // = 0, which leads to the false exit. For any other key, i58 is
                                // resultDomain + 23 and an odd value likewise gives 0.
                                if (i == 1048576) {
                                    int mode2 = modeState;
                                    int i58 = ((mode2 | 1) << 1) - (mode2 ^ 1);
                                    resultDomain = i58 % 128;
                                    if ((i58 % 2 != 0 ? 0 : 1) == 0) {
                                        i57 = 0;
                                    } else {
                                        i57 = 1;
                                    }
                                } else {
                                    int i58 = resultDomain + 23;
                                    modeState = i58 % 128;
                                    if ((i58 % 2 == 0 ? 77 : 67) == 67) {
                                        i57 = 0;
                                    } else {
                                        i57 = 1;
                                    }
                                }
                                // The counters are still advanced before returning false, so the
                                // next call starts from a different state.
                                if (i57 == 0) {
                                    int i58 = resultDomain;
                                    int i59 = i58 & 0x45;
                                    int i60 = ~i59 & (i58 | 0x45);
                                    int i61 = i59 << 1;
                                    modeState = ((i60 ^ i61) + ((i61 & i60) << 1)) % 128;
                                    int i62 = i29 ^ 0xb;
                                    int i63 = i29 & 0xb;
                                    int i64 = i29 & ~0xb;
                                    int i65 = ~i29 & 0xb;
                                    int i66 = ((i62 & i63 | i62 ^ i63) << 1) - ~-~-(i65 & ~i64 | ~i65 & i64) - 1;
                                    int i67 = ~i66;
                                    int i68 = i66 << 1;
                                    int i69 = ((i67 | i68) << 1) - (i67 ^ i68);
                                    serviceState = i69 % 128;
                                    if (i69 % 2 != 0) {
                                        int i70 = i58 & 0x1d;
                                        int i71 = i58 ^ 0x1d | i70;
                                        modeState = (((i70 | i71) << 1) - (i70 ^ i71)) % 128;
                                        i58 += 65;
                                    } else {
                                        i58 += 59;
                                    }
                                    modeState = i58 % 128;
                                    // This is the only assignment of false in the method.
                                    valid = false;
                                    break l1;
                                }
                            }
                        }
                    }
                }
                // Shared exit for every accepted route. The counters are mixed here whatever the
                // parity, and valid is then set to true.
                int i5 = resultDomain;
                int i6 = (i5 ^ 0xb | i5 & 0xb) << 1;
                int i7 = -(i5 & ~0xb | ~i5 & 0xb);
                int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
                modeState = i8 % 128;
                int i9;
                int i10;
                if ((i8 % 2 == 0 ? 0 : 1) != 1) {
                    int support1 = supportState;
                    int i11 = (support1 & ~0x47 | ~support1 & 0x47) % 0 >> (support1 & 0x47);
                    serviceState = i11 / 16503;
                    if (i11 + 3 != 0) {
                        i9 = i5 & 0x63;
                        i10 = i5 ^ 0x63 | i9;
                        modeState = ((i9 ^ i10) + ((i10 & i9) << 1)) % 128;
                    }
                } else {
                    int support1 = supportState;
                    int i11 = support1 ^ 0x72;
                    int i12 = support1 & 0x72;
                    int i13 = (i11 ^ i12 | i11 & i12) << 1;
                    int i14 = -((i12 | i11) & ~i12);
                    int i15 = (i13 ^ i14 | i13 & i14) << 1;
                    int i16 = -(i14 & ~i13 | ~i14 & i13);
                    int i17 = (i15 & i16) + (i16 | i15) - 1;
                    serviceState = i17 % 128;
                    if (i17 % 2 != 0) {
                        i9 = i5 & 0x63;
                        i10 = i5 ^ 0x63 | i9;
                        modeState = ((i9 ^ i10) + ((i10 & i9) << 1)) % 128;
                    }
                }
                valid = true;
            }
            // Runs after both outcomes and changes only counters, so the boolean already decided
            // is what the method returns.
            int i5 = resultDomain;
            int i6 = ((i5 ^ 0x7b) + ((i5 & 0x7b) << 1)) % 128;
            modeState = i6;
            int i7 = serviceState;
            int i8 = i7 ^ 0x2a;
            int i9 = -(-((i7 & 0x2a) << 1));
            int i10 = (i8 | i9) << 1;
            int i11 = -(i9 & ~i8 | ~i9 & i8);
            int i12 = (i10 & i11) + (i11 | i10) - 1;
            supportState = i12 % 128;
            int i13;
            if (i12 % 2 == 0) {
                int i14 = i6 & 1;
                int i15 = i6 ^ 1 | i14;
                resultDomain = ((i14 & i15) + (i14 | i15)) % 128;
                i13 = 57;
            } else {
                int i14 = i6 + 113;
                resultDomain = i14 % 128;
                i13 = (i14 % 2 != 0 ? 59 : 10) != 10 ? 57 : 13;
                i6 += 97;
                resultDomain = i6 % 128;
            }
            if (i13 != 57) {
                return valid;
            }
            int i14 = 57 / 0;
            return valid;
        }

        /**
         * Returns this. Every parity path writes the argument into this.flags, and the value is
         * read later by values() when it builds the AuthConfig.
         */
        public Builder AuthInput(int flags) {
            int mode = modeState;
            int i = mode & 0x33;
            int i1 = (((mode ^ 0x33 | i) << 1) - ~-((mode | 0x33) & ~i) - 1) % 128;
            resultDomain = i1;
            int i2 = i1 & ~5 | ~i1 & 5;
            int i3 = -(-((i1 & 5) << 1));
            int i4 = ((i2 ^ i3) + ((i2 & i3) << 1)) % 128;
            modeState = i4;
            int i5 = i4 & 0x6f;
            int i6 = (~i5 & (i4 | 0x6f)) + (i5 << 1);
            int i7 = i6 % 128;
            resultDomain = i7;
            l1: {
                l2: {
                    if (i6 % 2 != 0) {
                        int support = supportState;
                        int i8 = (support | 0x51) & ~(support & 0x51);
                        int i9 = ~0 & i8;
                        int i10 = i8 + 1;
                        int i11 = ~i10 + (i10 << 1);
                        int i12 = (i9 ^ i11) + ((i9 & i11) << 1);
                        serviceState = i12 << 21757;
                        if (i12 / 3 == 0) {
                            break l2;
                        }
                    } else {
                        int support = supportState;
                        int i8 = support & ~0x13 | ~support & 0x13;
                        int i9 = (support & 0x13) << 1;
                        int i10 = (i8 ^ i9) - ~-~-(-((i9 & i8) << 1)) - 2;
                        serviceState = i10 % 128;
                        if (i10 % 2 == 0) {
                            break l2;
                        }
                    }
                    int i8 = i4 & ~0x45 | ~i4 & 0x45;
                    int i9 = -(-((i4 & 0x45) << 1));
                    int i10 = ((i8 ^ i9) + ((i8 & i9) << 1)) % 128;
                    resultDomain = i10;
                    int i11 = i10 & 0x39;
                    int i12 = (i11 + (i10 ^ 0x39 | i11)) % 128;
                    modeState = i12;
                    this.flags = flags;
                    int i13 = 73 / 0;
                    resultDomain = ((i12 ^ 0x35) + ((i12 & 0x35) << 1)) % 128;
                    break l1;
                }
                // Reached when the inner parity test breaks l2. It stores flags between two
                // counter updates.
                int i8 = (((i7 | 0x3d) << 1) - (i7 ^ 0x3d)) % 128;
                modeState = i8;
                int i9 = (i8 ^ 0x69 | i8 & 0x69) << 1;
                int i10 = -(~i8 & 0x69 | i8 & ~0x69);
                int i11 = ((i9 & i10) + (i9 | i10)) % 128;
                resultDomain = i11;
                this.flags = flags;
                modeState = ((i11 ^ 0x4f) + ((i11 & 0x4f) << 1)) % 128;
            }
            // Runs after flags has been stored. It only rewrites supportState, resultDomain and
            // modeState, and its parity sets i20 to 30, 96 or 92.
            int i8 = serviceState;
            int i9 = i8 & ~0x5a | ~i8 & 0x5a;
            int i10 = i8 & 0x5a;
            int i11 = (i9 & i10 | i9 ^ i10) << 1;
            int i12 = -((i8 ^ 0x5a | i10) & ~i10);
            int i13 = i11 & i12;
            int i14 = (i12 | i11) & ~i13;
            int i15 = i13 << 1;
            int i16 = ((i14 | i15) << 1) - (i14 ^ i15);
            int i17 = ~i16;
            int i18 = -~-(-(i16 << 1));
            int i19 = -2 - ~((i17 ^ i18) + ((i17 & i18) << 1));
            supportState = i19 % 128;
            int i20;
            if (i19 % 2 == 0) {
                int mode1 = modeState;
                int i21 = mode1 & 0xd;
                int i22 = -(-(mode1 ^ 0xd | i21));
                resultDomain = ((i21 & i22) + (i21 | i22)) % 128;
                resultDomain = (-2 - ~(((mode1 | 0x4e) << 1) - (mode1 ^ 0x4e)))
                        % 128;
                i20 = 30;
            } else {
                int mode1 = modeState;
                int i21 = mode1 & 0x1b;
                int i22 = (mode1 | 0x1b) & ~i21;
                int i23 = -(-(i21 << 1));
                int i24 = (((i22 | i23) << 1) - (i22 ^ i23)) % 128;
                resultDomain = i24;
                int i25 = i24 & 0x3b;
                int i26 = (~i25 & (i24 | 0x3b)) + (i25 << 1);
                modeState = i26 % 128;
                i20 = i26 % 2 == 0 ? 96 : 92;
                modeState = ((i24 & 0x6b) + (i24 | 0x6b)) % 128;
            }
            if (i20 == 30) {
                throw null;
            }
            int mode1 = modeState;
            // The last counter update before returning. Like the others, it is visible to every
            // later call on any builder.
            resultDomain = ((mode1 ^ 0x51) + ((mode1 & 0x51) << 1)) % 128;
            return this;
        }
    }

    /**
     * Holds the flags given to Builder.AuthInput, or 0 if that was never called.
     */
    public final int valueOf;
    /**
     * Taken from the builder's key 65536 slot, or null if it was never set.
     */
    public final ObjectList<AuthEntry> AuthResultCode;

    /**
     * Taken from the builder's key 131072 slot, or null if it was never set.
     */
    public final ObjectList<AuthEntry> values;

    /**
     * Taken from the key 262144 slot, or null.
     */
    public final ObjectList<AuthEntry> AuthInput;

    /**
     * Taken from the key 524288 slot, or null.
     */
    public final ObjectList<AuthEntry> AuthMode;

    /**
     * Taken from the key 1048576 slot, or null.
     */
    public final ObjectList<AuthEntry> AuthService;

    /**
     * Stores its arguments as given. The null checks happen in Builder.values(), which is the only
     * caller.
     */
    private AuthConfig(int flags, ObjectList<AuthEntry> authResultCode, ObjectList<AuthEntry> values, ObjectList<AuthEntry> authInput, ObjectList<AuthEntry> authMode, ObjectList<AuthEntry> authService) {
        this.valueOf = flags;
        AuthResultCode = authResultCode;
        this.values = values;
        AuthInput = authInput;
        AuthMode = authMode;
        AuthService = authService;
    }

}
