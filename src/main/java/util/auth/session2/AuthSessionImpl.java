/*
 * Holds one native session pointer, created in the constructor from an encoded public key and a
 * certificate name hash, and passes it to SmartCardBridge in begin, write and writeKey until
 * finalize releases it and clears the field. begin and write first refuse with
 * SessionLockedException when AuthStateHolder reports a lock, then run AuthUtils.verifyEnvironment
 * before the native call, and every native status goes through StringDecoder.check. writeKey maps
 * a KeyId to a numeric slot through authNetwork. Most methods also advance the static counters
 * stateA to stateD, which are shared by all instances and threads.
 */
package util.auth.session2;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.cipher.AuthUtils;
import util.cipher.StringDecoder;
import util.auth3.PublicKeyEncoder;
import util.a.y.d.KeyReference;
import util.auth.result.AuthException;
import util.auth.result.AuthStateHolder;
import util.random.RandomGenerator;
import util.a.y.k.SessionLockedException;
import util.a.y.l.KeyId;
import util.a.y.l.KeyWriter;
import util.codec.DecodeState;
import util.kh.PublicKeyData;
import util.errors.AuthDenied;
import util.error3.AuthFailure;
import util.errors.AuthCancelledException;
import util.errors.AuthCallbackException;

public class AuthSessionImpl implements KeyWriter {

    /**
     * Character pool that decode slices by offset and length; initDomain leaves it empty.
     */
    private static char[] domainChars;
    private static int stateD;
    private static int stateB;
    private static int stateC;
    /**
     * Cached SmartCardBridge.INSTANCE, used by every native call in this class.
     */
    private static SmartCardBridge bridge;
    private static int stateA;
    private boolean closed = false;
    /**
     * Native session pointer, non-null from a successful constructor until finalize releases it;
     * it is then set to null so the release runs once.
     */
    private Pointer handle;

    static {
        stateA = 1;
        initDomain();
        stateB = 0;
        stateC = 1;
        bridge = SmartCardBridge.INSTANCE;
        int counter = stateD;
        int sum = counter + 117;
        stateA = sum % 128;
        // At class load stateD is still 0, so sum is 117 and odd, which takes the else branch;
        // with stateC 1, mixed is (1 & 2) + (1 | 2) - 1 = 2, which is even, so the block exits
        // with stateA 49, stateB 2, stateC 1 and stateD 0.
        check: {
            if (sum % 2 == 0) {
                int mixed = 1 | stateC;
                int reduced = (mixed >> mixed) % 0;
                stateB = reduced << 4483;
                if (reduced * 2 == 0) {
                    counter += 49;
                    stateA = counter % 128;
                    break check;
                }
            } else {
                int current = stateC;
                int mixed = (current & 2) + (current | 2) - 1;
                stateB = mixed % 128;
                if (mixed % 2 == 0) {
                    counter += 49;
                    stateA = counter % 128;
                    break check;
                }
            }
            stateA = (counter + 107) % 128;
            counter += 85;
            stateA = counter % 128;
            int trap = 6 / 0;
        }
    }

    static void initDomain() {
        domainChars = new char[]{};
    }

    /**
     * Parses the key name after its first character as a decimal int, so a non-numeric suffix
     * throws NumberFormatException and an empty name throws from substring. When stateB + 0x6b is
     * even the slot is the parsed n (-1 - ~n = n); otherwise it is 2n + ~n = n - 1. For example,
     * name "K12" with stateB 2 gives 109, which is odd, so 11 is returned.
     */
    private int authNetwork(final KeyId keyID) {
        // stateD becomes (stateA + 65) % 128, and stateA becomes that value plus 125, % 128.
        int next = ((stateD = (stateA + 65) % 128) + 125) % 128;
        stateA = next;
        int current = stateB;
        int mixed = ((current | 0x6b) << 1) - (current ^ 0x6b);
        stateC = mixed % 128;
        int keyLen;
        if (mixed % 2 == 0) {
            next += 35;
            stateD = next % 128;
            keyLen = -1 - ~Integer.valueOf(keyID.getName().substring(1)).intValue();
        } else {
            int parsed = Integer.valueOf(keyID.getName().substring(1));
            int inverted = ~parsed;
            int doubled = parsed << 1;
            keyLen = ((doubled & inverted) << 1) + (inverted ^ doubled);
        }
        return keyLen;
    }

    /**
     * Runs term against the held handle; the lock check comes before verifyEnvironment and the
     * native call, so a locked state never reaches the bridge.
     */
    public void begin(String term) throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException {
        int next = (stateD + 103) % 128;
        stateA = next;
        int sum = stateB + 117;
        stateC = sum % 128;
        if (sum % 2 == 0) {
            next += 13;
            stateD = next % 128;
        }
        if (AuthStateHolder.getInstance().isLocked()) {
            throw new SessionLockedException(decode(false, new int[]{}, "").intern());
        }
        stateA = (stateD + 49) % 128;
        AuthUtils.verifyEnvironment(new Object[]{});
        StringDecoder.check(bridge.AuthResultCode(handle, term));
        int sum2 = stateD + 43;
        stateA = sum2 % 128;
        if (sum2 % 2 == 0) {
            int current = stateC;
            int high = current | 0x3d;
            int low = -(-((current ^ 0x3d) & high));
            stateB = ((high & low) >> (low ^ high) + 1) * 13069;
        } else {
            int current = stateC;
            int low = current & 0x57;
            int high = -(-(current ^ 0x57 | low));
            stateB = ((low ^ high) + ((high & low) << 1)) % 128;
        }
    }

    /**
     * Both byte arrays from PublicKeyEncoder go to the native call with their lengths and
     * certNameHash; handle is assigned only after the check, so a check that throws aborts
     * construction.
     */
    public AuthSessionImpl(PublicKeyData publicKey, int certNameHash) throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException {
        AuthUtils.verifyEnvironment(new Object[]{});
        AuthUtils.verifyEnvironment(new Object[]{});
        PointerByReference ref = new PointerByReference();
        PublicKeyEncoder bKey = new PublicKeyEncoder(publicKey);
        StringDecoder.check(bridge.AuthResultCode(ref, bKey.getKeyBytes(), bKey.getKeyBytes().length, bKey.getParamBytes(), bKey.getParamBytes().length, certNameHash));
        this.handle = ref.getValue();
    }

    // Rebuilds a string from a slice of domainChars: offset, length, shift and rotation come from ctx.
    private static String decode(boolean mirror, int[] ctx, String message) {
        try {
            byte[] data = message != null ? message.getBytes("") : null;
            String result;
            // Holding DecodeState.lock keeps another thread from moving the shared
            // DecodeState.position cursor during a decode.
            synchronized (DecodeState.lock) {
                int offset = ctx[0];
                int length = ctx[1];
                int shift = ctx[2];
                int rotation = ctx[3];
                char[] source = domainChars;
                char[] out = new char[length];
                // Copies length chars starting at offset; a slice past the end of domainChars
                // throws and is rethrown below.
                System.arraycopy(source, offset, out, 0, length);
                if (data != null) {
                    char[] buff = new char[length];
                    DecodeState.position = 0;
                    char previous = '\0';
                    while (DecodeState.position < length) {
                        int index = DecodeState.position;
                        // Each output char is twice the source char, plus 1 when the flag byte is
                        // 1, minus the previous output char; for example, source 'a' (97) with
                        // flag 1 and previous 0 gives 195.
                        if (data[index] == 1) {
                            buff[index] = (char) ((out[index] << 1) + 1 - previous);
                        } else {
                            buff[index] = (char) ((out[index] << 1) - previous);
                        }
                        previous = buff[index];
                        DecodeState.position = index + 1;
                    }
                    out = buff;
                }
                // Rotates left by rotation: "abcde" with rotation 2 becomes "cdeab".
                if (rotation > 0) {
                    char[] buff = new char[length];
                    System.arraycopy(out, 0, buff, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(buff, 0, out, rest, rotation);
                    System.arraycopy(buff, rotation, out, 0, rest);
                }
                // Reverses the order of the chars.
                if (mirror) {
                    char[] buff = new char[length];
                    DecodeState.position = 0;
                    while (DecodeState.position < length) {
                        int index = DecodeState.position;
                        buff[index] = out[length - index - 1];
                        DecodeState.position = index + 1;
                    }
                    out = buff;
                }
                // Subtracts shift (ctx[2]) from each char, wrapping within the char range.
                if (shift > 0) {
                    DecodeState.position = 0;
                    while (DecodeState.position < length) {
                        int index = DecodeState.position;
                        out[index] -= ctx[2];
                        DecodeState.position = index + 1;
                    }
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through rethrow without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * After the lock check and two environment checks, a fresh 32-byte nonce from RandomGenerator
     * goes to the native call together with the key id, the data and both lengths; data must be
     * non-null because data.length is read.
     */
    public final void write(KeyReference key, byte[] data) throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException {
        stateD = (stateA + 93) % 128;
        stateC = (stateB + 15) % 128;
        if (AuthStateHolder.getInstance().isLocked()) {
            throw new SessionLockedException(decode(false, new int[]{}, "").intern());
        }
        AuthUtils.verifyEnvironment(new Object[]{});
        AuthUtils.verifyEnvironment(new Object[]{});
        byte[] nonce = null;
        try {
            nonce = new RandomGenerator().nextBytes(32);
            StringDecoder.check(bridge.AuthResultCode(handle, key.getId(), data, data.length, nonce, nonce.length));
        } finally {
            AuthUtils.wipe(nonce);
        }
        int current = stateB;
        // Reduces to stateB + 0x31, and sum below reduces to stateC + 1, so from stateB 2, stateC
        // becomes 51 and stateB 52.
        int next = (((current ^ 0x31 | current & 0x31) << 1) - (~current & 0x31 | current & ~0x31)) % 128;
        stateC = next;
        int nextA = (stateD + 49) % 128;
        stateA = nextA;
        int left = (next ^ 1 | next & 1) << 1;
        int right = -(~next & 1 | next & ~1);
        int sum = ((left | right) << 1) - (right ^ left);
        stateB = sum % 128;
        int marker;
        if (sum % 2 != 0) {
            nextA += 115;
            stateD = nextA % 128;
            marker = nextA % 2 != 0 ? 75 : 39;
        } else {
            marker = 9;
        }
        if (marker == 39) {
            throw null;
        }
    }

    /**
     * If handle is set, the bridge release runs and handle is cleared, so a second call skips it.
     * An AuthFailure caught here leaves handle unchanged and marks the run incomplete. Any other
     * throwable still gets Object.finalize attempted before it is rethrown, and the outer catch
     * passes everything out unchecked.
     */
    @Override
    public void finalize() {
        try {
            int next = (stateA + 73) % 128;
            stateD = next;
            int nextC = (stateB + 27) % 128;
            stateC = nextC;
            boolean completed;
            try {
                Pointer pointer = handle;
                if (pointer != null) {
                    int mixed = (nextC ^ 0x34) + ((nextC & 0x34) << 1) - 1;
                    stateB = mixed % 128;
                    if (mixed % 2 != 0) {
                        next += 99;
                        stateA = next % 128;
                    }
                    StringDecoder.check(bridge.AuthResultCode(pointer));
                    // Cleared only after a passing check, so a failed release leaves the pointer
                    // set.
                    handle = null;
                    int current = stateC;
                    stateB = ((current & 0x65) + (current | 0x65)) % 128;
                }
                completed = true;
            } catch (AuthFailure pE) {
                completed = false;
            } catch (Throwable throwable) {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                    // the original error is rethrown below
                }
                throw throwable;
            }
            try {
                // Object.finalize runs on both the completed path and the AuthFailure path, but
                // only a completed run advances stateD and stateC here.
                super.finalize();
                if (completed) {
                    stateD = (stateA + 57) % 128;
                    stateC = (stateB + 51) % 128;
                }
            } catch (Throwable ignored) {
                // errors from Object.finalize are ignored
            }
            int current = stateC;
            int sum = (current & 0x41) + (current | 0x41);
            stateB = sum % 128;
            if (sum % 2 != 0) {
                stateA = (stateD + 7) % 128;
                int trap = 49 / 0;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes values to the slot from authNetwork, or to a fixed slot for AuthKeys.RESERVED_KEY;
     * authNetwork runs first for every key, so even the reserved key's name must parse.
     */
    @Override
    public final void writeKey(KeyId keyID, byte[] values) throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException {
        stateD = (stateA + 49) % 128;
        int current = stateC;
        int high = current | 0x3d;
        // 2(x | y) - (x ^ y) is x + y, so stateB becomes (stateC + 61) % 128.
        stateB = ((high << 1) - (~(current & 0x3d) & high)) % 128;
        int keyLen = authNetwork(keyID);

        if (keyID.equals(AuthKeys.RESERVED_KEY)) {
            int state = stateC;
            int low = state & 0x47;
            int left = (state ^ 0x47 | low) << 1;
            int right = -(~low & (state | 0x47));
            // The sum reduces to stateC + 0x47, so the slot is 18450 when stateC + 71 is odd and
            // 1001 when it is even; for example, stateC 0 gives 71, so 18450.
            int sum = (left & right) + (left | right);
            stateB = sum % 128;
            keyLen = sum % 2 != 0 ? 18450 : 1001;
            int low2 = state & 0x4f;
            int high2 = -(-(state | 0x4f));
            stateB = ((low2 ^ high2) + ((high2 & low2) << 1)) % 128;
        } else {
            stateD = (stateA + 81) % 128;
        }
        // values must be non-null, because values.length is read.
        StringDecoder.check(bridge.valueOf(handle, keyLen, values, values.length));
        int last = stateC;
        int low = last & 0x11;
        // (x ^ y) + 2(x & y) is x + y, so stateB becomes (stateC + 17) % 128.
        stateB = (((last | 0x11) & ~low) + (low << 1)) % 128;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
