/*
 * Keeps a set of secret string values (token, input secret, default key, result code, mode, domain
 * and activation key) plus a char set, two int settings and a flag, all behind getters and
 * setters, and forwards the overridden callbacks to BaseHandler, returning its answers. Alongside
 * that work, most methods update four static counters shared by all instances. Each update adds a
 * constant to one counter through bitwise identities that equal plain addition, reduces the result
 * mod 128, and lets its parity choose the branch, some of which throw instead of returning.
 * isFlagged, getConfigured, resolveService and updateConfigured tie the flag to the configured and
 * service values, and create wipes the stored secrets. Fixed strings come from decode, a 16-round
 * pair cipher whose key chars the static initializer loads through initKeys before any instance
 * exists.
 */
package util.auth4;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.util.Hashtable;
import java.util.List;

import util.codec.CharCipher;

/**
 * Because the counters are static, a call on any instance changes which branches later calls take
 * on every instance.
 */
public class FingerprintAuthHandler extends BaseHandler implements AuthResult {
    // keyA-keyD are the key words of decode(); the int fields are counters whose parity selects branches.
    private static char keyA;
    private static int nextState;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    /**
     * scratch and mask feed each other: most methods set one from the other plus a constant, mod
     * 128, so the value seen in one call depends on the whole earlier call sequence.
     */
    private static int scratch;
    private static int mask;
    private static int state;

    /**
     * Runs during construction, after the static block has already set the decode keys through
     * initKeys, so decode here uses the loaded key chars.
     */
    private util.data.StringValue token = new util.auth.core.cipher.SecureValue(decode("",
            TextUtils.lastIndexOf("", '0') + 41).intern());

    private util.data.StringValue inputSecret = CipherFactory.valueOf();

    private util.data.StringValue defaultKey = AuthDefaults.AuthInput();

    /**
     * Built the same way as token, with a different decoded length; create later wipes it.
     */
    private util.data.StringValue resultCode = new util.auth.core.cipher.SecureValue(decode("",
            54 - TextUtils.lastIndexOf("", '0', 0)).intern());

    /**
     * Stays null until setAuthMode; getAuthModeValueNow returns it and create wipes it.
     */
    private util.data.StringValue authMode = null;

    /**
     * Stays null until setDomainValue; getAuthModeValue returns this field, and create wipes it
     * only when it is non-null.
     */
    private util.data.StringValue domainValue = null;

    private util.text.Sink.CharSet charSet = util.text.Sink.CharSet.COMPLEX_ALPHANUMERIC;

    /**
     * Read by getConfigured and updateConfigured; only a zero here lets updateConfigured reach the
     * path that can clear flag.
     */
    private int configured = 0;

    /**
     * Returned by resolveService, which may answer 16 instead when flag is set; updateConfigured
     * clears flag only when this is zero.
     */
    private int service = 0;

    /**
     * Written only by updateConfigured and read through isFlagged, which getConfigured and
     * resolveService consult first.
     */
    private boolean flag = false;

    /**
     * Set by setActivateAuthMode and read by getActivateAuthMode; create does not wipe it.
     */
    private util.data.StringValue activateKey = null;

    @Override
    public void AuthInput(String value, String correlator) {
        // The step's parity picks which formula refreshes scratch; both branches then fall through
        // to the superclass call, which gets value and correlator as passed in.
        int step = nextState + 91;
        int counter = step % 128;
        state = counter;
        if (step % 2 == 0) {
            int low = mask ^ 0x11;
            int high = -(-low);
            int mixed = (low ^ high) >> (low | high);
            scratch = mixed << 31235;
            if (mixed * 2 == 0) {
                counter += 119;
                nextState = counter % 128;
            }
        } else {
            int current = mask;
            int low = current & 0x49;
            int high = -(-(current | 0x49));
            // low is a subset of high's bits, so low & high is low and high | low is high, making
            // mixed equal mask + 0x49; with nextState 0 and mask 1 the step is 91 (odd), mixed is
            // 74 (even), and nextState becomes (91 + 119) % 128 = 82.
            int mixed = (low & high) + (high | low);
            scratch = mixed % 128;
            if (mixed % 2 == 0) {
                counter += 119;
                nextState = counter % 128;
            }
        }
        // Delegation follows the counter update, so the superclass sees the same arguments
        // whichever branch ran.
        super.AuthInput(value, correlator);
        int after = state + 87;
        nextState = after % 128;
        if (after % 2 != 0) {
            int current = mask;
            scratch = ((current | 0x60) + 1 << (current & 0x60) >> 1) + 11073;
        } else {
            int current = mask;
            // Twice the OR minus the XOR is the sum, so this is mask + 0x16 - 1, leaving scratch
            // at (mask + 21) % 128.
            scratch = (((current | 0x16) << 1) - (current ^ 0x16) - 1) % 128;
        }
    }

    @Override
    public void AuthMode(Hashtable collection) {
        int counter = state;
        nextState = (counter + 69) % 128;
        int current = mask;
        // Twice the OR minus the XOR equals the plain sum, so sum is mask + 26, and ~sum + 2*sum
        // is sum - 1; mask 1 gives 27, then 26.
        int sum = ((current | 0x1a) << 1) - (current ^ 0x1a);
        int mixed = ~sum + (sum << 1);
        scratch = mixed % 128;
        if (mixed % 2 != 0) {
            counter += 91;
            nextState = counter % 128;
        }
        // The table reaches the superclass untouched; the counter work around the call never reads
        // or changes it.
        super.AuthMode(collection);
        nextState = (state + 25) % 128;
        int bits = scratch;
        int high = bits | 0x11;
        // ~(bits & 0x11) & high is bits ^ 0x11, and ~-x is x - 1, so the whole expression reduces
        // to scratch + 17 before the mod.
        mask = ((high << 1) - ~-(~(bits & 0x11) & high) - 1) % 128;
    }

    /**
     * Stores the argument as inputSecret, the slot getInput returns and create wipes.
     */
    public void setInput(util.data.StringValue secret) {
        int counter = state;
        int step = counter + 79;
        nextState = step % 128;
        int marker;
        if (step % 2 != 0) {
            int current = mask;
            int low = current & 0x1c ^ (current | 0x1c);
            int high = (current ^ 0x1c) >>> 1;
            int mixed = (low ^ high) >> (high & low);
            scratch = mixed >>> 26145;
            if (mixed + 4 == 0) {
                counter += 37;
                nextState = counter % 128;
                marker = counter % 2 != 0 ? 61 : 31;
            } else {
                marker = 78;
            }
        } else {
            int current = mask;
            int low = current & 0x29;
            int high = (current | 0x29) & ~low;
            int shifted = low << 1;
            // high is mask ^ 0x29 and shifted is twice the shared bits, so mixed is mask + 41; its
            // parity decides whether counter moves on by 37.
            int mixed = (high & shifted) + (high | shifted);
            scratch = mixed % 128;
            if (mixed % 2 == 0) {
                counter += 37;
                nextState = counter % 128;
                marker = counter % 2 != 0 ? 61 : 31;
            } else {
                marker = 78;
            }
        }
        // The assignment comes before the marker test, so the field is replaced even on the path
        // that ends in a throw.
        inputSecret = secret;
        // marker is 31 only when the chosen test passes and counter + 37 is even; 61 and 78 lead
        // to the throw.
        if (marker != 31) {
            throw null;
        }
    }

    @Override
    public String Authenticatable(String authResult) {
        int counter = state;
        nextState = (counter + 11) % 128;
        int current = mask;
        int low = current & 0x35;
        int high = -(-(current ^ 0x35 | low));
        // high reduces to mask | 0x35 and low is the shared bits, so mixed is mask + 53; an even
        // value returns the superclass lookup, while an odd one runs the lookup and then throws.
        int mixed = (low & high) + (high | low);
        scratch = mixed % 128;
        if (mixed % 2 != 0) {
            counter += 105;
            nextState = counter % 128;
            super.Authenticatable(authResult);
            throw null;
        }
        return super.Authenticatable(authResult);
    }

    @Override
    public void getAuthMode(String authMode) {
        // One chained expression sets state to (nextState + 77) % 128 and then nextState to (state
        // + 49) % 128, before the superclass sees the mode string.
        nextState = ((state = (nextState + 77) % 128) + 49) % 128;
        int current = mask;
        int low = current & 0x77;
        int high = current ^ 0x77 | low;
        // high here is mask | 0x77, so scratch becomes (mask + 119) % 128.
        scratch = ((low & high) + (high | low)) % 128;
        super.getAuthMode(authMode);
        int step = nextState + 123;
        state = step % 128;
        if (step % 2 == 0) {
            int latest = mask;
            int upper = latest | 0x30;
            int rest = (latest ^ 0x30 ^ upper) % 0;
            int negated = -upper;
            int mixed = (rest ^ negated) % 0 << (negated | rest);
            scratch = mixed << 8287;
            if (mixed + 4 == 0) {
                return;
            }
        } else {
            int latest = mask;
            int upper = latest ^ 0x15;
            int rest = (latest & 0x15 | upper) << 1;
            int negated = -upper;
            // upper is mask ^ 0x15 and rest is twice mask | 0x15, so mixed is rest - upper, that
            // is mask + 21; the method returns only when this is even.
            int mixed = ((rest | negated) << 1) - (rest ^ negated);
            scratch = mixed % 128;
            if (mixed % 2 == 0) {
                return;
            }
        }
        throw null;
    }

    @Override
    public void getUUID(String uuid) {
        // state is written twice from the same start, and only the second value, nextState + 109,
        // remains.
        int counter = nextState;
        state = (counter + 97) % 128;
        state = (counter + 109) % 128;
        int bits = scratch;
        // XOR plus twice AND is addition, so mask becomes (scratch + 111) % 128; an odd sum moves
        // state by 23 more and returns after the superclass call.
        int mixed = (bits ^ 0x6f) + ((bits & 0x6f) << 1);
        mask = mixed % 128;
        if (mixed % 2 == 0) {
            super.getUUID(uuid);
            throw null;
        }
        counter += 23;
        state = counter % 128;
        super.getUUID(uuid);
    }

    @Override
    public void isConfigured(String value) {
        int counter = (nextState + 27) % 128;
        state = counter;
        int current = mask;
        // The first term is mask ^ 0x29, and subtracting ~y then 1 adds y, twice the shared bits,
        // so mixed is mask + 41; when it is odd, counter moves by 85 and an even result throws
        // after the superclass call.
        int mixed = (current & ~0x29 | ~current & 0x29) - ~-(-((current & 0x29) << 1)) - 1;
        scratch = mixed % 128;
        if (mixed % 2 != 0) {
            counter += 85;
            nextState = counter % 128;
            if (counter % 2 == 0) {
                super.isConfigured(value);
                throw null;
            }
        }
        // Reached when mixed is even, or when it is odd and counter + 85 is odd.
        super.isConfigured(value);
        int latest = mask;
        int low = latest & ~0x65 | ~latest & 0x65;
        int high = (latest & 0x65) << 1;
        // low and high add up to mask + 101; only an even sum goes on to the final counter steps.
        int sum = ((low | high) << 1) - (high ^ low);
        scratch = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        int step = (nextState = (state + 95) % 128) + 115;
        state = step % 128;
        if (step % 2 == 0) {
            int unused = 78 / 0;
        }
    }

    @Override
    public String valueOf() {
        int bits = scratch;
        // high reduces to scratch | 0x1f, so sum is scratch + 31; its parity, and then that of
        // nextState + 109, decide pending.
        int low = bits & 0x1f;
        int high = -(-(bits ^ 0x1f | low));
        int sum = ((low | high) << 1) - (high ^ low);
        mask = sum % 128;
        int parity = sum % 2;
        int failed = 0;
        int pending;
        if (parity != 0) {
            int step = nextState + 109;
            state = step % 128;
            if (step % 2 != 0) {
                pending = 0;
            } else {
                pending = 1;
            }
        } else {
            pending = 1;
        }
        // pending is 0 only when the sum is odd and nextState + 109 is odd; every other case
        // decodes a 24-char string (Color.blue(0) is 0) and throws without returning it.
        if (pending != 0) {
            decode("",
                    Color.blue(0) + 24).intern();
            throw null;
        }
        // The length is 24 minus the device's maximum drawing cache size shifted right by 24 bits,
        // so it depends on that platform value.
        String authResult = decode("",
                24 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern();
        int latest = scratch;
        // The first term is scratch ^ 0x41 plus twice the shared bits, so mixed is scratch + 65;
        // only an odd mixed returns the decoded string.
        int mixed = (latest & ~0x41 | ~latest & 0x41) + ((latest & 0x41) << 1);
        mask = mixed % 128;
        if (mixed % 2 == 0) {
            nextState = (state + 123) % 128;
            failed = 1;
        } else {
            state = (nextState + 65) % 128;
        }
        if (failed == 1) {
            throw null;
        }
        return authResult;
    }

    public void setToken(util.data.StringValue authToken) {
        int bits = scratch;
        int low = bits & 0x3d;
        int high = -(-(bits | 0x3d));
        // XOR plus twice AND of the low and OR parts is scratch + 61, and its parity decides the
        // outcome.
        int sum = (low ^ high) + ((low & high) << 1);
        mask = sum % 128;
        int parity = sum % 2;
        // The token is replaced before the parity test, so an even sum still leaves the new value
        // in place.
        this.token = authToken;
        if (parity == 0) {
            throw null;
        }
        state = (nextState + 25) % 128;
        int part = bits & 0x43;
        int rest = -(-(bits ^ 0x43 | part));
        // part plus rest, rest being scratch | 0x43, gives scratch + 67, using the scratch read on
        // entry.
        mask = ((part & rest) + (part | rest)) % 128;
    }

    public util.data.StringValue getInput() {
        int counter = nextState;
        int current = mask;
        // The field is read before any check and is returned only when mask + 69 is even.
        util.data.StringValue secret = inputSecret;
        state = (counter + 27) % 128;
        // c & ~k | ~c & k is c ^ k, and adding twice the shared bits gives mask + 69.
        int mixed = (current & ~0x45 | ~current & 0x45) + ((current & 0x45) << 1);
        scratch = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        counter += 123;
        state = counter % 128;
        return secret;
    }

    @Override
    public void AuthMode(List list) {
        int counter = state;
        nextState = (counter + 101) % 128;
        int current = mask;
        int low = current & 0x17;
        int doubled = (current ^ 0x17 | low) << 1;
        int negated = -((current | 0x17) & ~low);
        // doubled is twice mask | 0x17 and negated is -(mask ^ 0x17), so sum is mask + 23; an even
        // sum advances nextState by 39 before delegating.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        scratch = sum % 128;
        if (sum % 2 == 0) {
            counter += 39;
            nextState = counter % 128;
        }
        super.AuthMode(list);
        int latest = mask;
        int part = latest & 0x59;
        // Reduces to mask + 89; an odd value throws after moving state, and an even one sets
        // nextState from state + 39.
        int mixed = ((latest ^ 0x59 | part) << 1) - ((latest | 0x59) & ~part);
        scratch = mixed % 128;
        if (mixed % 2 != 0) {
            state = (nextState + 79) % 128;
            throw null;
        }
        nextState = (state + 39) % 128;
    }

    /**
     * Returns the defaultKey field, which setInputSecret writes and create wipes.
     */
    public util.data.StringValue getDefaultKey() {
        int bits = scratch;
        int low = bits & 7;
        int high = ~low & (bits | 7);
        int doubled = -(-(low << 1));
        // high is scratch ^ 7 and doubled is twice the shared bits, so sum is scratch + 7.
        int sum = ((high | doubled) << 1) - (doubled ^ high);
        mask = sum % 128;
        util.data.StringValue defaultKey;
        if (sum % 2 == 0) {
            int counter = state = (nextState + 73) % 128;
            defaultKey = this.defaultKey;
            int unused = 43 / 0;
            nextState = (counter + 41) % 128;
        } else {
            nextState = (state + 59) % 128;
            defaultKey = this.defaultKey;
        }
        int part = bits & 1;
        // The same identity with 1 gives scratch + 1, built from the scratch read on entry rather
        // than the mask just stored; an odd value returns the key.
        int mixed = ((bits | 1) & ~part) + (part << 1);
        mask = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        state = (nextState + 17) % 128;
        return defaultKey;
    }

    /**
     * Compares the inherited valueOf field with a decoded string; the parity of scratch + 37 picks
     * how the string length is formed.
     */
    @Override
    public boolean Authenticatable() {
        int bits = scratch;
        int low = bits & 0x25;
        int doubled = (bits ^ 0x25 | low) << 1;
        int negated = -((bits | 0x25) & ~low);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        mask = sum % 128;
        boolean matches;
        if (sum % 2 == 0) {
            matches = this.valueOf.equals(decode("",
                    7 - TextUtils.indexOf("", '0', 0)).intern());
            int unused = 33 / 0;
        } else {
            state = (nextState + 33) % 128;
            String current = this.valueOf;
            long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The sign of the global action key timeout (-1, 0 or 1) is added to 7, so a positive
            // timeout decodes 8 chars.
            matches = current.equals(decode("",
                    (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 7).intern());
        }
        int latest = scratch;
        // Reduces to scratch + 87; only an odd value returns the comparison result.
        int mixed = ((latest | 0x58) << 1) - (latest ^ 0x58) - 1;
        mask = mixed % 128;
        if (mixed % 2 == 0) {
            nextState = (state + 3) % 128;
            throw null;
        }
        state = (nextState + 49) % 128;
        return matches;
    }

    /**
     * Returns domainValue, the field setDomainValue writes, not authMode.
     */
    public util.data.StringValue getAuthModeValue() {
        // The chain sets nextState to state + 105, then state to that plus 43, then nextState to
        // that plus 103, each mod 128.
        int counter = ((nextState = (state + 105) % 128) + 43) % 128;
        state = counter;
        nextState = (counter + 103) % 128;
        int bits = scratch;
        // Twice the OR minus the XOR is scratch + 97; an odd sum moves nextState by 121 more.
        int sum = ((bits | 0x61) << 1) - (bits ^ 0x61);
        mask = sum % 128;
        util.data.StringValue domainValue;
        if (sum % 2 == 0) {
            domainValue = this.domainValue;
            int unused = 28 / 0;
        } else {
            domainValue = this.domainValue;
            counter += 121;
            nextState = counter % 128;
        }
        return domainValue;
    }

    /**
     * Returns configured, or -1 when flag is set and configured falls below a threshold of 2 or 3
     * chosen by counter parity.
     */
    public int getConfigured() {
        int current = mask;
        // The first term is twice mask | 5 and the second is mask ^ 5, so scratch becomes (mask +
        // 5) % 128.
        scratch = (((current ^ 5 | current & 5) << 1)
                - (~current & 5 | current & ~5)) % 128;
        check: {
            // isFlagged reads this scratch and rewrites mask, so it must run before the mask read
            // inside the branch.
            if (isFlagged()) {
                int counter = state;
                int step = (counter + 53) % 128;
                nextState = step;
                int bits = scratch;
                int low = bits & 0xb;
                int high = bits ^ 0xb | low;
                // sum is scratch + 11; an even sum sets the threshold to 2 and an odd one to 3.
                // For example, configured 2 with an odd sum falls short of 3 and leads toward -1.
                int sum = (low ^ high) + ((high & low) << 1);
                int reduced = sum % 128;
                mask = reduced;
                if (sum % 2 == 0) {
                    nextState = (counter + 1) % 128;
                    if (this.configured >= 2) {
                        break check;
                    }
                } else {
                    if (this.configured >= 3) {
                        break check;
                    }
                    step += 13;
                    state = step % 128;
                }
                // This is reduced + 63; an even value gives -1.
                int mixed = (reduced ^ 0x3f) + ((reduced & 0x3f) << 1);
                scratch = mixed % 128;
                if (mixed % 2 != 0) {
                    throw null;
                }
                return -1;
            }
            state = (nextState + 33) % 128;
        }
        // Reached when flag is clear or configured met the threshold; the value is returned only
        // if the parity test below passes.
        int result = this.configured;
        int counter = nextState;
        int step = counter + 103;
        state = step % 128;
        if (step % 2 == 0) {
            int latest = mask;
            int part = latest & 0x2b ^ (latest | 0x2b);
            int shifted = part << part;
            scratch = shifted + 22658;
            if (shifted << 5 == 0) {
                counter += 17;
                state = counter % 128;
                return result;
            }
        } else {
            int latest = mask;
            int part = latest & 0x29;
            int rest = (latest | 0x29) & ~part;
            int doubled = part << 1;
            // rest is mask ^ 0x29 and doubled is twice the shared bits, so sum is mask + 41; an
            // even sum returns the result.
            int sum = (rest & doubled) + (doubled | rest);
            scratch = sum % 128;
            if (sum % 2 == 0) {
                counter += 17;
                state = counter % 128;
                return result;
            }
        }
        throw null;
    }

    /**
     * Recomputes flag from configured and service: it is cleared only when configured is 0, state
     * + 55 is even, mask + 35 is even and service is 0; every other path past the first check sets
     * it to true.
     */
    public void updateConfigured() {
        int current = mask;
        int sum = ((current | 0x58) << 1) - (current ^ 0x58);
        // sum is mask + 88 and mixed is sum - 1, so mixed is mask + 87; an odd value throws before
        // flag is touched.
        int mixed = ~sum + (sum << 1);
        scratch = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        int pending;
        if (configured == 0) {
            int step = state + 55;
            int counter = step % 128;
            nextState = counter;
            // pending is 0 only when configured is 0 and state + 55 is even; a nonzero configured
            // forces pending to 1.
            pending = step % 2 != 0 ? 1 : 0;
            counter += 119;
            state = counter % 128;
        } else {
            nextState = (state + 119) % 128;
            pending = 1;
        }
        update: {
            if (pending == 0) {
                // value is mask + 35, from the mask read on entry; an odd value throws.
                int value = (current ^ 0x24) + ((current & 0x24) << 1) - 1;
                scratch = value % 128;
                if ((value % 2 != 0 ? 36 : 97) == 36) {
                    throw null;
                }
                // With service at zero the flag is cleared, and the parity of nextState + 81 only
                // decides what scratch becomes.
                if ((service == 0 ? 0 : 1) != 1) {
                    flag = false;
                    int step = nextState + 81;
                    state = step % 128;
                    if ((step % 2 == 0 ? 0 : 1) != 0) {
                        scratch = (current + 81) % 128;
                        break update;
                    }
                    scratch = 0;
                    break update;
                }
            }
            // Reached from a pending of 1 or a nonzero service, and both set the flag.
            flag = true;
            int low = current ^ 0x45;
            int high = (current & 0x45) << 1;
            // low + high is mask + 69, and twice the OR minus the XOR keeps that sum.
            scratch = (((low | high) << 1) - (low ^ high)) % 128;
        }
        int counter = nextState;
        int step = counter + 117;
        int reduced = step % 128;
        state = reduced;
        int marker;
        if ((step % 2 == 0 ? 30 : 67) != 67) {
            int low = current ^ 0x60;
            int quotient = ((current | 0x60) & low) / (low - 1);
            scratch = quotient - 6311;
            if (quotient / 3 == 0) {
                counter += 119;
                state = counter % 128;
                marker = counter % 2 == 0 ? 49 : 20;
            } else {
                reduced += 33;
                nextState = reduced % 128;
                marker = 83;
            }
        } else {
            int low = current & 0x5f;
            // rest is mask ^ 0x5f plus twice the shared bits, so total is mask + 95.
            int total = ((current | 0x5f) & ~low) + (low << 1);
            scratch = total % 128;
            if (total % 2 == 0) {
                counter += 119;
                state = counter % 128;
                marker = counter % 2 == 0 ? 49 : 20;
            } else {
                reduced += 33;
                nextState = reduced % 128;
                marker = 83;
            }
        }
        // Only marker 20 returns; it is set when the branch test passes and counter + 119 is odd,
        // while 49 and 83 end in a throw.
        if (marker != 20) {
            throw null;
        }
    }

    /**
     * Each path writes resultCode; they differ only in how the counters move.
     */
    public void setResultCode(util.data.StringValue result) {
        int step = nextState + 75;
        int counter = step % 128;
        state = counter;
        if (step % 2 == 0) {
            int bits = scratch;
            int upper = ~bits & 0x22 | bits;
            int rest = bits ^ 0x22;
            int mixed = ((upper | rest) << 1) % (rest & upper);
            mask = mixed / 18915;
            if (mixed >>> 2 != 0) {
                counter += 49;
                nextState = counter % 128;
                resultCode = result;
                return;
            }
        } else {
            int bits = scratch;
            int upper = bits & ~0xb | ~bits & 0xb;
            int rest = (bits & 0xb) << 1;
            // upper is scratch ^ 0xb and rest is twice the shared bits, so mixed is scratch + 11;
            // an odd value stores the result and returns after nextState moves by 49.
            int mixed = ((upper | rest) << 1) - (rest ^ upper);
            mask = mixed % 128;
            if (mixed % 2 != 0) {
                counter += 49;
                nextState = counter % 128;
                resultCode = result;
                return;
            }
        }
        counter += 27;
        // nextState takes counter + 27 and state takes that plus 107, both mod 128.
        state = ((nextState = counter % 128) + 107) % 128;
        resultCode = result;
        int unused = 86 / 0;
    }

    public util.data.StringValue getResultCodeValue() {
        int counter = nextState;
        int step = (counter + 85) % 128;
        state = step;
        int current = mask;
        int part = current & 0x43;
        // part plus mask | 0x43 equals mask + 67; only an even sum returns the stored result code.
        int sum = part + (current ^ 0x43 | part);
        scratch = sum % 128;
        if (sum % 2 != 0) {
            step += 85;
            nextState = step % 128;
            throw null;
        }
        // counter is the entry nextState, so state becomes (nextState + 15) % 128 and nextState
        // becomes that plus 15.
        counter += 15;
        int latest = state = counter % 128;
        util.data.StringValue resultCode = this.resultCode;
        nextState = (latest + 15) % 128;
        return resultCode;
    }

    /**
     * Each assignment here targets defaultKey, the field getDefaultKey returns and create wipes,
     * not inputSecret.
     */
    public void setInputSecret(util.data.StringValue secretKeyValue) {
        int step = nextState + 77;
        int counter = step % 128;
        state = counter;
        store: {
            if (step % 2 == 0) {
                int bits = scratch;
                int part = bits & 0x6e;
                int mixed = (part & ~part) % ((bits ^ 0x6e) % 0);
                mask = mixed % 6939;
                if (mixed >> 5 != 0) {
                    defaultKey = secretKeyValue;
                    break store;
                }
            } else {
                int bits = scratch;
                int part = bits & 0x2f;
                // rest is scratch ^ 0x2f plus twice the shared bits, so mixed is scratch + 47; an
                // odd value stores the key and skips to the tail.
                int mixed = ((bits | 0x2f) & ~part) + (part << 1);
                mask = mixed % 128;
                if (mixed % 2 != 0) {
                    defaultKey = secretKeyValue;
                    break store;
                }
            }
            int next = counter + 3;
            nextState = next % 128;
            if (next % 2 == 0) {
                defaultKey = secretKeyValue;
                int unused = 22 / 0;
            } else {
                defaultKey = secretKeyValue;
            }
        }
        // When mask + 21 is odd, marker is set to 8 and the method throws; when it is even,
        // nextState moves by 41 and the method returns, since 30 and 64 both differ from 8.
        int sum = mask + 21;
        scratch = sum % 128;
        int marker;
        if (sum % 2 != 0) {
            marker = 8;
        } else {
            counter += 41;
            nextState = counter % 128;
            marker = counter % 2 != 0 ? 30 : 64;
        }
        if (marker == 8) {
            throw null;
        }
    }

    /**
     * The token field is read once and returned on both parity paths; only mask and the counters
     * differ between them.
     */
    public util.data.StringValue getToken() {
        int counter = (state + 95) % 128;
        nextState = counter;
        int bits = scratch;
        // mask becomes (scratch + 39) % 128; an even sum also sets state, but counter + 9
        // overwrites it a few lines on.
        int sum = bits + 39;
        mask = sum % 128;
        if (sum % 2 == 0) {
            state = (counter + 33) % 128;
        }
        util.data.StringValue token = this.token;
        counter += 9;
        state = counter % 128;
        if (counter % 2 == 0) {
            int upper = bits | 7;
            int rest = bits & 7 ^ upper;
            mask = ((upper ^ rest) << (upper & rest)) - 2307;
        } else {
            int part = bits & 0x27;
            int rest = bits ^ 0x27 | part;
            // part plus rest, rest being scratch | 0x27, gives scratch + 39 again, from the
            // scratch read on entry.
            mask = (((part | rest) << 1) - (part ^ rest)) % 128;
        }
        return token;
    }

    public void setDomainValue(util.data.StringValue value) {
        int counter = (nextState + 81) % 128;
        state = counter;
        nextState = (counter + 35) % 128;
        int bits = scratch;
        // Twice scratch | 0x31 minus scratch ^ 0x31 is scratch + 49; an odd sum sets marker 27 and
        // returns.
        int sum = ((bits ^ 0x31 | bits & 0x31) << 1) - (~bits & 0x31 | bits & ~0x31);
        mask = sum % 128;
        int marker;
        if (sum % 2 == 0) {
            counter += 31;
            int step = (nextState = counter % 128) + 123;
            state = step % 128;
            marker = step % 2 == 0 ? 122 : 53;
        } else {
            marker = 27;
        }
        // Stored before the marker check, so the value is kept even when marker 53 leads to the
        // throw.
        domainValue = value;
        if (marker == 53) {
            throw null;
        }
    }

    public void setCharSet(util.text.Sink.CharSet charSet) {
        int bits = scratch;
        // AND plus OR is addition, so reduced is (scratch + 13) % 128.
        int reduced = ((bits & 0xd) + (bits | 0xd)) % 128;
        mask = reduced;
        this.charSet = charSet;
        int counter = state;
        nextState = (counter + 93) % 128;
        int doubled = (reduced ^ 0x63 | reduced & 0x63) << 1;
        int negated = -(~reduced & 0x63 | reduced & ~0x63);
        // doubled plus negated leaves reduced + 99; scratch 0 gives 13 and then 112, which is
        // even, so nextState keeps state + 93.
        int sum = ((doubled | negated) << 1) - (doubled ^ negated);
        scratch = sum % 128;
        if (sum % 2 != 0) {
            counter += 37;
            nextState = counter % 128;
        }
    }

    public void setConfigured(int status) {
        int bits = scratch;
        // reduced is (scratch + 59) % 128; the status is stored without checks, so any int,
        // negatives included, is kept.
        int reduced = (((bits | 0x3b) << 1) - (bits ^ 0x3b)) % 128;
        mask = reduced;
        this.configured = status;
        int counter = nextState;
        state = (counter + 121) % 128;
        int part = reduced & 0x1d;
        int rest = -(-(reduced ^ 0x1d | part));
        // part plus rest, rest being reduced | 0x1d, is reduced + 29; an odd result moves state by
        // 101 from the entry nextState.
        int sum = ((part | rest) << 1) - (part ^ rest);
        scratch = sum % 128;
        if (sum % 2 != 0) {
            counter += 101;
            state = counter % 128;
        }
    }

    public void setService(int service) {
        // nextState takes state + 87 and state takes that plus 25; the parity of the latter picks
        // between the two mask updates.
        int counter = (state + 87) % 128;
        nextState = counter;
        int step = counter + 25;
        state = step % 128;
        if (step % 2 == 0) {
            int quotient = scratch / -1;
            mask = (quotient >> 1) * 3049;
            if (quotient >> 4 != 0) {
                counter += 125;
                state = counter % 128;
            }
        } else {
            // mask is (scratch + 113) % 128; an odd sum moves state by 125.
            int sum = scratch + 113;
            mask = sum % 128;
            if (sum % 2 != 0) {
                counter += 125;
                state = counter % 128;
            }
        }
        // The stored value is what resolveService later returns or caps, and what updateConfigured
        // tests against zero.
        this.service = service;
        int bits = scratch;
        int part = bits & 0x5d;
        int doubled = (bits ^ 0x5d | part) << 1;
        int negated = -((bits | 0x5d) & ~part);
        // Reduces to scratch + 93; only an odd value returns.
        int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
        mask = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
    }

    public void setAuthMode(util.data.StringValue action) {
        int counter = nextState;
        int current = mask;
        int low = current ^ 0x4d;
        int high = (current & 0x4d) << 1;
        // low & high plus high | low is low + high, that is mask + 77.
        int reduced = ((low & high) + (high | low)) % 128;
        scratch = reduced;
        // Stored with no check; getAuthModeValueNow reads it later and create wipes it.
        this.authMode = action;
        int step = (state = (counter + 117) % 128) + 49;
        nextState = step % 128;
        int result;
        if (step % 2 != 0) {
            int upper = reduced ^ 0x44;
            int rest = reduced & 0x44 ^ upper;
            result = ((upper | rest) - (upper & rest)) * 13172;
        } else {
            int part = reduced & 0x7d;
            int rest = reduced ^ 0x7d | part;
            // part plus reduced | 0x7d is reduced + 125, used when the step is even.
            result = ((part ^ rest) + ((part & rest) << 1)) % 128;
        }
        mask = result;
    }

    // Reverses a 16-round TEA-style cipher applied to pairs of chars.
    private static String decode(String data, int length) {
        // The input is consumed two chars at a time, so each block is 32 bits held as two 16-bit
        // halves.
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        // CharCipher.position is a static cursor shared with other users of that class, so the
        // whole pass runs under CharCipher.lock to stop another thread moving it mid-string.
        synchronized (CharCipher.lock) {
            char[] out = new char[dataChars.length];
            CharCipher.position = 0;
            char[] inBuf = new char[2];
            while (CharCipher.position < dataChars.length) {
                inBuf[0] = dataChars[CharCipher.position];
                inBuf[1] = dataChars[CharCipher.position + 1];
                // round restarts at 58224 for every block and drops by 40503 on each of the 16
                // passes; only its low 16 bits affect the result once the sum is cast to char.
                int round = 58224;
                for (int pass = 0; pass < 16; pass++) {
                    // Each half is reduced by a mix of the other half shifted left 4 and right 5,
                    // a key char and the round value; the char cast makes the subtraction wrap mod
                    // 65536.
                    inBuf[1] = (char)(inBuf[1] - ((inBuf[0]<<4)+keyC^inBuf[0]+round^(inBuf[0]>>>5)+keyA));
                    // This uses the inBuf[1] just updated above, so swapping the two lines would
                    // give a different result.
                    inBuf[0] = (char)(inBuf[0] - ((inBuf[1]<<4)+keyD^inBuf[1]+round^(inBuf[1]>>>5)+keyB));
                    round-=40503;
                }
                out[CharCipher.position+0] = inBuf[0];
                out[CharCipher.position+1] = inBuf[1];
                CharCipher.position+=2;
            }
            // Only the first length chars are kept, so the text can be shorter than the whole
            // decoded block output.
            return new String(out, 0, length);
        }
    }

    public void setActivateAuthMode(util.data.StringValue value) {
        int counter = state;
        nextState = (counter + 7) % 128;
        int current = mask;
        int doubled = (current ^ 0x5b | current & 0x5b) << 1;
        int negated = -(~current & 0x5b | current & ~0x5b);
        // The identity leaves mask + 91; an odd sum advances nextState by 75 and throws after the
        // field is stored.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        scratch = sum % 128;
        if (sum % 2 != 0) {
            counter += 75;
            nextState = counter % 128;
            this.activateKey = value;
            throw null;
        }
        // On the even path the value is stored and the method returns normally.
        this.activateKey = value;
    }

    public boolean isFlagged() {
        int bits = scratch;
        // This mask value is replaced two lines on, and only the later one remains.
        mask = (bits + 87) % 128;
        boolean current = this.flag;
        // XOR plus twice AND minus 1 is scratch + 33; an odd sum returns the flag read above, and
        // an even one moves both counters and throws.
        int sum = (bits ^ 0x22) + ((bits & 0x22) << 1) - 1;
        mask = sum % 128;
        if (sum % 2 == 0) {
            nextState = ((state = (nextState + 107) % 128) + 15) % 128;
            throw null;
        }
        return current;
    }

    public util.text.Sink.CharSet getCharSet() {
        int counter = (nextState + 105) % 128;
        state = counter;
        int current = mask;
        int part = current & 5;
        int rest = (current | 5) & ~part;
        int doubled = part << 1;
        // reduced is mask + 5; charSet starts as COMPLEX_ALPHANUMERIC and changes only through
        // setCharSet.
        int reduced = ((rest & doubled) + (rest | doubled)) % 128;
        scratch = reduced;
        util.text.Sink.CharSet charSet = this.charSet;
        nextState = (counter + 51) % 128;
        // This is reduced + 51; an odd sum replaces nextState with counter + 25.
        int sum = (reduced ^ 0x33) + ((reduced & 0x33) << 1);
        mask = sum % 128;
        if (sum % 2 != 0) {
            counter += 25;
            nextState = counter % 128;
        }
        return charSet;
    }

    @Override
    public String BioFingerprintAuthInput() {
        int shifted = scratch + 10;
        // ~x + 2x is x - 1, so sum is scratch + 9; an even value calls the superclass and throws,
        // and an odd one goes on to the second test.
        int sum = ~shifted + (shifted << 1);
        mask = sum % 128;
        if (sum % 2 == 0) {
            state = (nextState + 89) % 128;
            super.BioFingerprintAuthInput();
            throw null;
        }
        state = (nextState + 99) % 128;
        String result = super.BioFingerprintAuthInput();
        int counter = state;
        nextState = (counter + 21) % 128;
        int bits = scratch;
        // Subtracting ~y and then 1 adds y, so mixed is scratch + 103; only an odd value returns
        // the result.
        int mixed = (bits ^ 0x67) - ~((bits & 0x67) << 1) - 1;
        mask = mixed % 128;
        if (mixed % 2 == 0) {
            counter += 73;
            nextState = counter % 128;
            throw null;
        }
        counter += 29;
        nextState = counter % 128;
        return result;
    }

    @Override
    public String BioFingerprintAuthMode() {
        int counter = ((state = (nextState + 85) % 128) + 19) % 128;
        nextState = counter;
        int current = mask;
        // AND plus OR minus 1 is mask + 111; an even sum returns the superclass answer directly.
        int sum = (current & 0x70) + (current | 0x70) - 1;
        scratch = sum % 128;
        if (sum % 2 != 0) {
            counter += 113;
            state = counter % 128;
            super.BioFingerprintAuthMode();
            throw null;
        }
        return super.BioFingerprintAuthMode();
    }

    @Override
    public String BioFingerprintAuthenticationCallbacks() {
        int counter = nextState;
        state = (counter + 19) % 128;
        int current = mask;
        int part = current & 0x65;
        // part plus mask | 0x65 is mask + 101; an even sum just returns the superclass string.
        int sum = part + (current ^ 0x65 | part);
        scratch = sum % 128;
        String result;
        if (sum % 2 != 0) {
            counter += 99;
            state = counter % 128;
            result = super.BioFingerprintAuthenticationCallbacks();
            int unused = 81 / 0;
            state = (nextState + 19) % 128;
        } else {
            result = super.BioFingerprintAuthenticationCallbacks();
        }
        return result;
    }

    @Override
    public String Wipeable() {
        int counter = (nextState + 21) % 128;
        state = counter;
        int bits = scratch;
        int part = bits & 0x15;
        int rest = -(-(bits | 0x15));
        // part plus rest, rest being scratch | 0x15, gives scratch + 21; an even value calls the
        // superclass and throws.
        int sum = ((part | rest) << 1) - (rest ^ part);
        mask = sum % 128;
        if (sum % 2 == 0) {
            counter += 115;
            nextState = counter % 128;
            super.Wipeable();
            throw null;
        }
        String result = super.Wipeable();
        int latest = scratch;
        // This is scratch + 33; the result is returned only if it is odd and nextState + 53 is odd
        // too.
        int mixed = (latest ^ 0x21) + ((latest & 0x21) << 1);
        mask = mixed % 128;
        if (mixed % 2 != 0) {
            int step = nextState + 53;
            state = step % 128;
            if (step % 2 != 0) {
                return result;
            }
        }
        throw null;
    }

    public util.data.StringValue getActivateAuthMode() {
        int counter = (state + 119) % 128;
        nextState = counter;
        int bits = scratch;
        int low = bits ^ 0x53;
        int doubled = -(-((bits & 0x53) << 1));
        // low + doubled is scratch + 83; an odd sum returns activateKey, which is null until
        // setActivateAuthMode runs.
        int sum = (low ^ doubled) + ((doubled & low) << 1);
        mask = sum % 128;
        if (sum % 2 == 0) {
            counter += 85;
            state = counter % 128;
            throw null;
        }
        counter += 31;
        state = counter % 128;
        return activateKey;
    }

    /**
     * Wipes the held secrets in order: token, inputSecret, defaultKey, resultCode, authMode and
     * domainValue, leaving activateKey alone. The StringValue fields are assigned to
     * util.data.Wipeable, so StringValue must be a subtype of it.
     */
    @Override
    public void create() {
        int current = mask;
        // sum is mask + 17, and its parity picks how the token check runs.
        int sum = ((current | 0x11) << 1) - (current ^ 0x11);
        int reduced = sum % 128;
        scratch = reduced;
        wipeToken: {
            if (sum % 2 != 0) {
                util.data.StringValue token = this.token;
                int unused = 99 / 0;
                if (token == null) {
                    break wipeToken;
                }
            } else {
                // A null token skips its wipe and the mask updates that go with it.
                if (this.token == null) {
                    break wipeToken;
                }
                state = (nextState + 103) % 128;
            }
            int part = reduced & 0x23;
            int doubled = (reduced ^ 0x23 | part) << 1;
            int negated = -((reduced | 0x23) & ~part);
            // doubled plus negated gives reduced + 35.
            mask = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            this.token.wipe();
            int step = nextState + 31;
            state = step % 128;
            if (step % 2 == 0) {
                scratch = (mask ^ 0x41) * -1 + 8773;
            } else {
                int latest = mask;
                int low = latest & 0xb;
                scratch = (low - ~-(-(latest ^ 0xb | low)) - 1) % 128;
            }
        }
        util.data.Wipeable secretKey = inputSecret;
        // inputSecret is wiped only when set; mask first becomes (scratch + 15) % 128.
        if (secretKey != null) {
            int bits = scratch;
            mask = (((bits | 0xf) << 1) - (bits ^ 0xf)) % 128;
            secretKey.wipe();
            int latest = mask;
            // The identity gives mask + 71; an odd value advances nextState.
            int mixed = (latest & ~0x47 | ~latest & 0x47) + ((latest & 0x47) << 1);
            scratch = mixed % 128;
            if (mixed % 2 != 0) {
                nextState = (state + 113) % 128;
            }
        }
        util.data.Wipeable _defaultKey = defaultKey;
        // When no default key is held, state moves instead of a wipe taking place.
        if (_defaultKey != null) {
            int latest = mask;
            int part = latest & 0x39;
            int doubled = (latest ^ 0x39 | part) << 1;
            int negated = -((latest | 0x39) & ~part);
            scratch = ((doubled & negated) + (negated | doubled)) % 128;
            _defaultKey.wipe();
            int after = mask;
            int low = after & 0x67;
            int high = after ^ 0x67 | low;
            scratch = ((low & high) + (high | low)) % 128;
        } else {
            state = (nextState + 119) % 128;
        }
        util.data.Wipeable _resultCode = resultCode;
        if (_resultCode != null) {
            // This is scratch + 17; an even value wipes the result code and then throws, so the
            // later fields are not reached on that path.
            int shifted = scratch + 17;
            mask = shifted % 128;
            if (shifted % 2 == 0) {
                nextState = (state + 13) % 128;
                _resultCode.wipe();
                throw null;
            }
            nextState = (state + 121) % 128;
            _resultCode.wipe();
            int latest = mask;
            // Reduces to mask + 25.
            scratch = ((latest & 0x19) - ~-(-(latest | 0x19)) - 1) % 128;
        }
        util.data.Wipeable secret = authMode;
        wipeAuthMode: {
            // A null authMode skips the wipe only when state + 47 is even.
            if (secret == null) {
                int step = state + 47;
                nextState = step % 128;
                if (step % 2 == 0) {
                    break wipeAuthMode;
                }
            }
            int latest = mask;
            scratch = (((latest | 0x25) << 1) - (latest ^ 0x25)) % 128;
            secret.wipe();
            int step = nextState + 107;
            state = step % 128;
            int result;
            if (step % 2 == 0) {
                int after = mask;
                int upper = after | 0x43;
                int rest = -(-(after & 0x43 | after ^ 0x43));
                result = (upper ^ rest) % (rest | upper) / 19578;
            } else {
                int after = mask;
                int part = after & 0x5f;
                int rest = -(-(after ^ 0x5f | part));
                // part plus mask | 0x5f gives mask + 95.
                result = ((part & rest) + (rest | part)) % 128;
            }
            scratch = result;
        }
        util.data.Wipeable domain = domainValue;
        // domainValue is wiped only when set; mask is computed twice, and the second value,
        // scratch + 41, is the one kept.
        if (domain != null) {
            int bits = scratch;
            int mixed = (bits ^ 0x66) + ((bits & 0x66) << 1);
            // mixed is scratch + 102, and ~mixed + 2*mixed is mixed - 1, giving scratch + 101.
            mask = (~mixed + (mixed << 1)) % 128;
            domain.wipe();
            state = (nextState + 89) % 128;
            int latest = scratch;
            int part = latest & 0x29;
            mask = (part + (latest ^ 0x29 | part)) % 128;
        }
        nextState = (state + 31) % 128;
        int last = mask;
        int doubled = (last ^ 0x6d | last & 0x6d) << 1;
        int negated = -(~last & 0x6d | last & ~0x6d);
        // The final check needs mask + 109 to be even for create to return.
        int total = (doubled ^ negated) + ((negated & doubled) << 1);
        scratch = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
    }

    /**
     * Sets the four key chars decode reads; the static block calls this before any instance is
     * built, and every decode relies on it having run.
     */
    static void initKeys() {
        keyC = '\udf58';
        keyA = '\ucad1';
        keyB = '\u335c';
        keyD = '\u54a3';
    }

    /**
     * Looks up a decoded key through Authenticatable(String) and reports whether the answer equals
     * a 4-char decoded string, ignoring case; a null answer gives false when nextState + 85 is
     * odd.
     */
    public boolean deactivate() {
        int step = nextState + 125;
        int counter = step % 128;
        state = counter;
        if (step % 2 == 0) {
            int sum = scratch + 65;
            mask = sum * 26824;
            if (sum >>> 5 == 0) {
                counter += 77;
                nextState = counter % 128;
                Authenticatable(decode("",
                        (ViewConfiguration.getTouchSlop() >> 8) + 17).intern());
                throw null;
            }
        } else {
            // This is scratch + 53; an even value runs the lookup and throws.
            int sum = scratch + 53;
            mask = sum % 128;
            if (sum % 2 == 0) {
                counter += 77;
                nextState = counter % 128;
                Authenticatable(decode("",
                        (ViewConfiguration.getTouchSlop() >> 8) + 17).intern());
                throw null;
            }
        }
        counter += 85;
        nextState = counter % 128;
        boolean matches = false;
        String activD = Authenticatable(decode("",
                TextUtils.getCapsMode("", 0, 0) + 17).intern());
        compare: {
            if (activD == null) {
                int next = nextState + 85;
                state = next % 128;
                if (next % 2 != 0) {
                    int bits = scratch;
                    int part = bits & 0x67;
                    mask = (((bits ^ 0x67 | part) << 1) - ((bits | 0x67) & ~part)) % 128;
                    break compare;
                }
            }
            // Gravity.getAbsoluteGravity(0, 0) is 0, so the compared string has length 4.
            matches = activD.equalsIgnoreCase(decode("", 4 - Gravity.getAbsoluteGravity(0, 0)).intern());
            int current = mask;
            int part = current & 0x19;
            // ~-(-x) is -x - 1, so mixed is part + x with x = mask | 0x19, that is mask + 25.
            int mixed = part - ~-(-(current ^ 0x19 | part)) - 1;
            scratch = mixed % 128;
            if (mixed % 2 == 0) {
                state = (nextState + 33) % 128;
            }
        }
        int next = nextState + 43;
        state = next % 128;
        if (next % 2 == 0) {
            int part = mask & 0x34;
            int shifted = part >> 1 >>> part;
            scratch = shifted * 18420;
            if (shifted + 4 == 0) {
                return matches;
            }
        } else {
            int current = mask;
            // Twice the OR minus the XOR is mask + 57; an even sum returns matches.
            int sum = ((current | 0x39) << 1) - (current ^ 0x39);
            scratch = sum % 128;
            if (sum % 2 == 0) {
                return matches;
            }
        }
        throw null;
    }

    @Override
    public String getBioFingerprintContainer() {
        int counter = nextState;
        state = (counter + 37) % 128;
        // Only the second state write, nextState + 41, survives.
        state = (counter + 41) % 128;
        int bits = scratch;
        int low = bits ^ 0x65;
        // Twice scratch | 0x65 minus scratch ^ 0x65 is scratch + 101.
        int sum = ((bits & 0x65 | low) << 1) - low;
        mask = sum % 128;
        String containerResult;
        if (sum % 2 == 0) {
            containerResult = super.getBioFingerprintContainer();
            int unused = 62 / 0;
        } else {
            counter += 63;
            state = counter % 128;
            containerResult = super.getBioFingerprintContainer();
        }
        int current = mask;
        int mixed = ((current | 0x6c) << 1) - (current ^ 0x6c);
        // mixed is mask + 108 and scratch becomes mixed - 1, that is mask + 107; the container
        // result is returned regardless.
        scratch = (~mixed + (mixed << 1)) % 128;
        return containerResult;
    }

    /**
     * Returns service, except that with flag set it returns 16 once service exceeds 16 or 81,
     * depending on counter parity; for example, flag set, pending 1 and service 40 give 16, while
     * service 10 gives 10.
     */
    public int resolveService() {
        scratch = (mask + 89) % 128;
        check: {
            if (isFlagged()) {
                int counter = nextState;
                state = (counter + 117) % 128;
                int bits = scratch;
                // ~-x is x - 1, so the expression reduces to scratch + 1.
                int sum = ((bits | 1) << 1) - ~-(~bits & 1 | bits & ~1) - 1;
                int reduced = sum % 128;
                mask = reduced;
                int parity = sum % 2;
                int selected = 0;
                int pending;
                if (parity == 0) {
                    int step = counter + 19;
                    state = step % 128;
                    if (step % 2 != 0) {
                        pending = 0;
                    } else {
                        pending = 1;
                    }
                } else {
                    pending = 1;
                }
                // pending is 0 only when sum is even and counter + 19 is odd; then the limit is
                // 81, otherwise it is 16.
                if (pending != 1) {
                    if (service > 81) {
                        counter += 95;
                        state = counter % 128;
                    } else {
                        selected = 1;
                    }
                    if (selected != 0) {
                        break check;
                    }
                } else {
                    if (service > 16) {
                        nextState = (state + 45) % 128;
                        selected = 1;
                    }
                    if (selected == 0) {
                        break check;
                    }
                }
                nextState = (state + 105) % 128;
                int part = reduced & 0x61;
                int rest = (reduced | 0x61) & ~part;
                int doubled = -(-(part << 1));
                // On the capped path scratch becomes reduced + 97.
                scratch = (((rest | doubled) << 1) - (doubled ^ rest)) % 128;
                return 16;
            }
        }
        int result = service;
        int step = state + 47;
        nextState = step % 128;
        int reduced;
        if ((step % 2 != 0 ? 87 : 40) != 87) {
            int bits = scratch;
            reduced = ((bits & 0x55) + (bits | 0x55)) % 128;
        } else {
            int bits = scratch;
            // Either branch sets mask from scratch plus a constant: 85 and then mod 128, or 63 and
            // then divided by 109.
            reduced = ((bits & 0x3f) + (bits | 0x3f)) / 109;
        }
        mask = reduced;
        return result;
    }

    /**
     * Returns authMode, the field setAuthMode writes.
     */
    public util.data.StringValue getAuthModeValueNow() {
        int bits = scratch;
        // This is scratch + 123; an odd value takes the returning path.
        int sum = ((bits | 0x7c) << 1) - (bits ^ 0x7c) - 1;
        mask = sum % 128;
        util.data.StringValue mode;
        if (sum % 2 == 0) {
            mode = this.authMode;
            int unused = 6 / 0;
        } else {
            int counter = state = (nextState + 11) % 128;
            mode = this.authMode;
            nextState = (counter + 49) % 128;
        }
        return mode;
    }

    @Override
    public String onAuthenticationError() {
        int step = state + 79;
        int counter = step % 128;
        nextState = counter;
        String _lastMessage;
        int next;
        if (step % 2 != 0) {
            int current = mask;
            int upper = current | 0x2f;
            int mixed = (((current ^ 0x2f) & upper) >> 1) % upper;
            scratch = mixed + 14888;
            if (mixed << 4 != 0) {
                _lastMessage = super.onAuthenticationError();
                int unused = 44 / 0;
                next = state + 77;
                nextState = next % 128;
                return _lastMessage;
            }
        } else {
            int current = mask;
            int low = current ^ 0x53;
            // Twice mask | 0x53 minus mask ^ 0x53 is mask + 83.
            int mixed = ((current & 0x53 | low) << 1) - low;
            scratch = mixed % 128;
            if (mixed % 2 != 0) {
                _lastMessage = super.onAuthenticationError();
                int unused = 44 / 0;
                next = state + 77;
                nextState = next % 128;
                return _lastMessage;
            }
        }
        counter += 47;
        state = counter % 128;
        // When counter + 47 is odd, the superclass message is returned after nextState takes state
        // + 49.
        if (counter % 2 != 0) {
            _lastMessage = super.onAuthenticationError();
            next = state + 49;
        } else {
            _lastMessage = super.onAuthenticationError();
            int unused = 44 / 0;
            next = state + 77;
        }
        nextState = next % 128;
        return _lastMessage;
    }

    @Override
    public List onAuthenticationFailed() {
        int current = mask;
        int low = current & ~0x2f | ~current & 0x2f;
        int high = (current & 0x2f) << 1;
        // low + high is mask + 47; an odd sum with an odd nextState + 87 throws after the
        // superclass call, and otherwise the list is returned.
        int sum = (low & high) + (high | low);
        scratch = sum % 128;
        if (sum % 2 != 0) {
            int step = nextState + 87;
            state = step % 128;
            if (step % 2 != 0) {
                super.onAuthenticationFailed();
                throw null;
            }
        }
        List<Pair<String, util.data.StringValue>> failedList = super.onAuthenticationFailed();
        int bits = scratch;
        int part = bits & 0x2f;
        // part plus scratch | 0x2f is scratch + 47.
        mask = (part + (bits ^ 0x2f | part)) % 128;
        return failedList;
    }

    @Override
    public Hashtable onAuthenticationHelp() {
        nextState = (state + 47) % 128;
        int bits = scratch;
        // This is scratch + 109; the method has no parity branch, so the superclass table is
        // passed straight back.
        mask = (((bits | 0x6e) << 1) - (bits ^ 0x6e) - 1) % 128;
        Hashtable<String, String> hashtable = super.onAuthenticationHelp();
        int counter = nextState;
        int latest = scratch;
        int part = latest & 0x37;
        int rest = -(-(latest ^ 0x37 | part));
        // part plus rest is scratch + 55.
        mask = ((part ^ rest) + ((rest & part) << 1)) % 128;
        state = (counter + 59) % 128;
        return hashtable;
    }

    @Override
    public String onError() {
        int current = mask;
        // AND plus OR gives mask + 109, set before the superclass call.
        scratch = ((current & 0x6d) + (current | 0x6d)) % 128;
        String _lastError = super.onError();
        int step = nextState + 35;
        int counter = step % 128;
        state = counter;
        if (step % 2 == 0) {
            int latest = mask;
            int mixed = -(~latest ^ 0x20 | (latest | 0x20))
                    & ((latest | 0x20) & (latest & 0x20));
            int quotient = mixed / mixed;
            scratch = quotient - 21864;
            if (quotient >> 5 == 0) {
                return _lastError;
            }
        } else {
            int latest = mask;
            int doubled = (latest ^ 0x5d | latest & 0x5d) << 1;
            int negated = -(~latest & 0x5d | latest & ~0x5d);
            // doubled plus negated is mask + 93; an even sum returns the error text.
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            scratch = sum % 128;
            if (sum % 2 == 0) {
                return _lastError;
            }
        }
        counter += 117;
        nextState = counter % 128;
        int unused = 88 / 0;
        return _lastError;
    }

    @Override
    public String onStartFPSensor() {
        int current = mask;
        // Subtracting ~y then 1 adds y, so this is mask + 69.
        scratch = ((current & 0x45) - ~(current | 0x45) - 1) % 128;
        String result = super.onStartFPSensor();
        int counter = (state + 21) % 128;
        nextState = counter;
        // This is scratch + 7; the result is returned on both parities.
        int sum = scratch + 7;
        mask = sum % 128;
        if (sum % 2 == 0) {
            counter += 9;
            state = counter % 128;
        }
        return result;
    }

    @Override
    public String onSuccess() {
        int counter = (state + 117) % 128;
        nextState = counter;
        int bits = scratch;
        int doubled = (bits ^ 0x5f | bits & 0x5f) << 1;
        int negated = -(~bits & 0x5f | bits & ~0x5f);
        // doubled plus negated reduces to scratch + 95; an odd sum advances state by 27 and
        // returns.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        mask = sum % 128;
        String result;
        if (sum % 2 == 0) {
            result = super.onSuccess();
            int unused = 91 / 0;
        } else {
            counter += 27;
            state = counter % 128;
            result = super.onSuccess();
        }
        return result;
    }

    @Override
    public String wipe() {
        int bits = scratch;
        int part = bits & 0x71;
        // Subtracting ~y then 1 adds y, so sum is scratch + 113.
        int sum = ((bits | 0x71) & ~part) - ~(part << 1) - 1;
        mask = sum % 128;
        if (sum % 2 != 0) {
            nextState = (state + 77) % 128;
        }
        String result = super.wipe();
        int step = nextState + 37;
        int counter = step % 128;
        state = counter;
        if (step % 2 == 0) {
            int upper = scratch | 0x32;
            int squared = upper * upper;
            int product = squared * ~squared;
            mask = product % 2932;
            if (product - 2 == 0) {
                counter += 45;
                nextState = counter % 128;
                int unused = 50 / 0;
                return result;
            }
        } else {
            int latest = scratch;
            // -2 - ~x is x - 1 with x = scratch + 4, so mixed is scratch + 3.
            int mixed = -2 - ~((latest & 4) + (latest | 4));
            mask = mixed % 128;
            if (mixed % 2 == 0) {
                counter += 45;
                nextState = counter % 128;
                int unused = 50 / 0;
                return result;
            }
        }
        // An odd mixed falls through to here and returns the superclass result.
        counter += 59;
        nextState = counter % 128;
        return result;
    }

    static {
        // nextState is still 0 here, so step is 95, which is odd. The class therefore loads
        // without the throw, with state 95, scratch 0, mask 1 and the keys already set for decode.
        state = 1;
        initKeys();
        scratch = 0;
        mask = 1;
        int step = nextState + 95;
        state = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }
}
