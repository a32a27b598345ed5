/*
 * Produces one-time codes and per-operation signatures for a session by delegating to a lazily
 * built engine and signer. getCode and getDynamicSignature each run CallGuard.check and
 * SessionValidator.validate, then call ensureInitialized, which builds the engine from the
 * OtpPolicy through initSession and wraps it in a SecureSession through initSigner when no engine
 * exists yet. getDynamicSignature also maps the operation to a name and falls back to the app
 * store's entry set when none is passed. It then hands the signer two arrays, one of key tags and
 * one of encoded values, that line up by entry index. Engine, timeout and runtime failures are
 * rewrapped as AuthWrapperException and reported before being thrown, while shared static counters
 * are updated along the way.
 */
package util.auth.client;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import util.context.AppContextHolder;
import util.codec.AuthCrypto;
import util.cipher.AuthResult;
import util.auth.sdk.api.CallGuard;
import util.auth.sdk.check.SessionValidator;
import util.app.auth.runtime.AuthRuntimeFailure;
import util.auth.sdk.engine.AuthEngine;
import util.auth.sdk.error.BlockedException;
import util.app.auth.failure.AuthTimeout;
import util.auth.sdk.failure.EngineFailure;
import util.auth.sdk.key.EntryKey;
import util.auth.sdk.key.StringEntryKey;
import util.api.AuthConfig;
import util.auth.sdk.module.BaseAuthModule;
import util.auth.sdk.session.ClientSession;
import util.auth.session.SecureSession;
import util.auth.session.SessionSigner;
import util.auth.sdk.state.CallScope;
import util.auth.result.ErrorReporter;
import util.auth.sdk.state.SdkState;
import util.auth.sdk.state.StateException;
import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;
import util.data.StringValue;
import util.errors.AuthDenied;
import util.error3.AuthFailure;
import util.errors.AuthWrapperException;
import util.model.AuthEntrySet;
import util.model.ContextProvider;
import util.model.OperationTypes;
import util.model.TextKey;
import util.service.AuthService;
import util.session.AuthSession;

/**
 * The engine, moduleContext, moduleConfig and policy fields are not declared here, so they are
 * inherited through BaseAuthModule; this class only adds the signer and static helpers.
 */
public class AuthCodeClient extends BaseAuthModule implements AuthService {

    // Control-flow state counters
    private static int pathCounter;

    private static int branchCounter;

    /**
     * Set once by initKey in the static block, and read by decryptString both as the argument to
     * AuthCrypto.transform and as the per-position XOR multiplier.
     */
    private static long cryptoKey;

    /**
     * Stays null until initSigner runs; both public entry points call ensureInitialized before
     * dereferencing it.
     */
    private SessionSigner signer;

    private static int branchShadow;

    public static int modeFlag;
    private static int pathShadow;

    /**
     * Replaced with an empty array by initState; decodeString is the only reader.
     */
    public static byte[] encodedTable;

    static {
        // initKey runs before initState, so cryptoKey is already set before any static method here
        // can call decryptString.
        modeFlag = 0;
        pathCounter = 1;
        encodedTable = null;
        initKey();
        initState();

        branchCounter = 0;
        branchShadow = 1;
        // At this point pathShadow still holds its default 0, so pathCounter becomes (0 + 67) %
        // 128 = 67, overwriting the 101 that initState stored.
        pathCounter = (pathShadow + 67) % 128;

    }

    // Decodes a string from the encoded byte table
    private static String decodeString(short offset, byte length, byte flag) {
        pathCounter = (pathShadow + 17) % 128;
        byte[] data = AuthCodeClient.encodedTable;
        // With the all-zero arguments used by both callers, state starts at 103, index at 4 and
        // the buffer length at 10.
        int state = 103 - offset * 3;
        int index = 4 - length * 2;
        int total = 10 - flag * 4;
        byte[] buf = new byte[total];
        int i = 0;

        // A null table shifts the starting state and index; the empty array set by initState is
        // not null, so this branch is skipped after static initialisation.
        if (data == null) {
            pathShadow = (pathCounter + 101) % 128;
            state = state + -(total - 1) -7;
            index = index + 1;
        }

        // Each pass stores the current state as the next byte, then lowers state by the next table
        // byte plus 7, and stops once the last slot is filled.
        while (true) {
            buf[i] = (byte) state;
            if (i == total - 1) break;
            i++;
            byte next = data[index];
            pathCounter = (pathShadow + 123) % 128;
            state = state + -next - 7;
            index++;
        }

        // The hibyte constructor turns each byte into a char whose high byte is 0, so every char
        // falls in 0..255.
        return new String(buf, 0);
    }

    // Maps an operation type to its encrypted name
    private static String operationName(OperationTypes.AuthOperation operation) throws AuthWrapperException {
        int counter = pathCounter;
        pathShadow = (counter + 125) % 128;
        int next = branchShadow + 95;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            counter += 67;
            pathShadow = counter % 128;
            operation.ordinal();
            throw null;
        }

        // Each supported operation yields its name from decryptString with a key computed from a
        // platform call; any other value is wrapped in AuthWrapperException, reported and thrown.
        switch (operation) {
            case LOGIN: {
                String name = decryptString("", Color.red(0)).intern();
                int shadow = (pathCounter + 17) % 128;
                pathShadow = shadow;
                int current = branchCounter;
                // Because (a|b)*2 − (a^b) equals a+b, this is current + 0x3b; for example, current
                // 5 gives 126 − 62 = 64.
                int mixed = ((current | 0x3b) << 1) - (current ^ 0x3b);
                branchShadow = mixed % 128;
                if (mixed % 2 == 0) {
                    throw null;
                }
                shadow += 37;
                pathCounter = shadow % 128;
                return name;
            }
            case BUY: {
                String name = decryptString("", Color.alpha(0)).intern();
                int shadow = pathCounter + 45;
                pathShadow = shadow % 128;
                if (shadow % 2 != 0) {
                    int current = (branchCounter & 0x7f) / 0;
                    int zero = -0;
                    int mixed = (current ^ zero) >>> 1 >>> (current & zero);
                    branchShadow = mixed - 21149;
                    if (mixed << 3 != 0) {
                        return name;
                    }
                } else {
                    int current = branchCounter;
                    int low = current & 0x6f;
                    int high = (current ^ 0x6f | low) << 1;
                    int neg = -((current | 0x6f) & ~low);
                    int mixed = ((high | neg) << 1) - (neg ^ high);
                    branchShadow = mixed % 128;
                    if (mixed % 2 != 0) {
                        return name;
                    }
                }
                int trap = 73 / 0;
                return name;
            }
            case SIGN: {
                String name = decryptString("", TextUtils.getOffsetBefore("", 0)).intern();
                int shadow = branchShadow;
                int low = shadow & 0x53;
                int rest = (shadow | 0x53) & ~low;
                int carry = low << 1;
                // rest is shadow^0x53 and carry is (shadow&0x53)<<1, so the expression sums them
                // and branchCounter becomes (shadow + 0x53) % 128.
                branchCounter = (((rest | carry) << 1) - (rest ^ carry)) % 128;
                return name;
            }
            case CONNECTED: {
                String name = decryptString("", ViewConfiguration.getWindowTouchSlop() >> 8).intern();
                pathShadow = (pathCounter + 19) % 128;
                int shadow = branchShadow;
                int low = shadow & 0x71;
                int rest = (shadow | 0x71) & ~low;
                int carry = -(-(low << 1));
                branchCounter = ((rest ^ carry) + ((rest & carry) << 1)) % 128;
                return name;
            }
            case SWYS: {
                String name = decryptString("", -1 - android.os.Process.getGidForName("")).intern();
                int shadow = branchShadow;
                int rest = shadow ^ 0x71;
                int carry = -(-((shadow & 0x71) << 1));
                int mixed = ((rest | carry) << 1) - (carry ^ rest);
                branchCounter = mixed % 128;
                if (mixed % 2 != 0) {
                    throw null;
                }
                return name;
            }
            default: {
                // The message and the report tag both come from decryptString; the same exception
                // object is reported first and then thrown.
                AuthWrapperException error = new AuthWrapperException(
                        decryptString("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern());
                ErrorReporter.report(decryptString("", ViewConfiguration.getPressedStateDuration() >> 16).intern(), error);
                throw error;
            }
        }
    }

    static void initState() {
        int prev = pathShadow;
        // Resetting the table to an empty array means decodeString never takes its null branch
        // afterwards.
        encodedTable = new byte[]{};
        modeFlag = 221;
        pathCounter = (prev + 101) % 128;
    }

    protected void initSession(OtpPolicy config) throws AuthDenied, AuthCancelledException, AuthCallbackException, StateException {
        // The version is narrowed to a byte and boxed, so a value outside −128..127 wraps; 300,
        // for instance, becomes 44.
        Byte version = (byte) config.getVersion();
        // The engine is rebuilt from every policy field on each call; ensureInitialized only calls
        // this while engine is null.
        engine = new AuthEngine(moduleContext, moduleConfig,
                config.getAlgorithm(), config.getDigits(), config.getPeriod(),
                config.getSeed(), config.getIssuer(), config.getAccount(), version);
        int counter = pathCounter;
        pathShadow = (counter + 117) % 128;
        int shadow = branchShadow;
        int low = shadow & 1;
        int high = -(-(shadow ^ 1 | low));
        int mixed = (low ^ high) + ((high & low) << 1);
        branchCounter = mixed % 128;
        if (mixed % 2 != 0) {
            counter += 59;
            pathShadow = counter % 128;
        }
        int next = pathShadow + 19;
        pathCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    // Collects the key tag of every entry
    private static int[] entryTags(AuthEntrySet entrySet) {
        pathCounter = (pathShadow + 65) % 128;
        int shadow = branchShadow;
        branchCounter = (((shadow | 0x41) << 1) - ~-(~shadow & 0x41 | shadow & ~0x41) - 1) % 128;
        // The array length is fixed from the entry count here, and the loop reads entries by the
        // same index, so the list must not change while this runs.
        int count = entrySet.getEntries().size();
        int[] tags = new int[count];
        pathCounter = (pathShadow + 69) % 128;
        int shadow1 = branchShadow;
        int low = shadow1 & 0x53;
        int rest = (shadow1 | 0x53) & ~low;
        int carry = -(-(low << 1));
        branchCounter = (((rest | carry) << 1) - (rest ^ carry)) % 128;
        int i = 0;

        // The tag for slot i is written on both branches, but i moves forward only in the odd
        // branch, so on an even pass the same slot is written again.
        while (i < count) {
            int next = branchCounter + 3;
            branchShadow = next % 128;
            if (next % 2 == 0) {
                tags[i] = ((AuthEntrySet.Entry) entrySet.getEntries().get(i)).getKey().getTag();
            } else {
                tags[i] = ((AuthEntrySet.Entry) entrySet.getEntries().get(i)).getKey().getTag();
                int bit = i & 1;
                // upper equals i^1 and shifted equals (i&1)<<1, and their sum is i+1; for example,
                // i = 2 gives ((3|0)<<1) − 3 = 3.
                int upper = (i | 1) & ~bit;
                int shifted = bit << 1;
                i = ((upper | shifted) << 1) - (upper ^ shifted);
            }
            int current = branchShadow;
            int diff = current ^ 0x1d;
            int doubled = (current & 0x1d | diff) << 1;
            int neg = -diff;
            branchCounter = ((doubled ^ neg) + ((doubled & neg) << 1)) % 128;
        }

        int counter = pathCounter;
        int next = counter + 111;
        pathShadow = next % 128;
        if (next % 2 != 0) {
            int mixed = -1 % ~(branchShadow | 2);
            branchCounter = mixed << 11530;
            if (mixed * 4 != 0) {
                int trap = 28 / 0;
                return tags;
            }
        } else {
            int current = branchShadow;
            int masked = current & 0x55;
            int rest2 = (current | 0x55) & ~masked;
            int carry2 = masked << 1;
            int mixed = ((rest2 | carry2) << 1) - (rest2 ^ carry2);
            branchCounter = mixed % 128;
            if (mixed % 2 != 0) {
                int trap = 28 / 0;
                return tags;
            }
        }

        counter += 69;
        pathShadow = counter % 128;
        return tags;
    }

    public AuthCodeClient(AuthConfig config, OtpPolicy policy) throws AuthDenied, AuthCancelledException, AuthCallbackException {
        super(config, policy);
    }

    // Encodes the value of every entry
    private static byte[][] buildPayloads(AuthEntrySet entrySet) {
        pathCounter = (pathShadow + 121) % 128;
        int next = branchShadow + 1;
        branchCounter = next % 128;
        int offset = next % 2;
        // One payload row is created per entry, in the same order as entryTags, so row i pairs
        // with tags[i] in the signer call.
        byte[][] data = new byte[entrySet.getEntries().size()][];
        int current = branchCounter;
        int low = current & 0x33;
        branchShadow = (((current | 0x33) & ~low) + (low << 1)) % 128;
        int i = 0;

        while (i < data.length) {
            int shadow = branchShadow;
            int masked = shadow & 0x17;
            branchCounter = (masked + (shadow ^ 0x17 | masked)) % 128;
            AuthEntrySet.Entry entry = (AuthEntrySet.Entry) entrySet.getEntries().get(i);
            EntryKey entryObj = (EntryKey) entry.getKey();

            // TextKey keys have their value's string form encoded by the key itself, while all
            // other keys take the value's raw byte array.
            if (entryObj instanceof TextKey) {
                int shadow1 = branchShadow;
                branchCounter = (((shadow1 | 0x1c) << 1) - (shadow1 ^ 0x1c) - 1) % 128;
                data[i] = ((StringEntryKey) entryObj).encode(entry.getValue().toString());
                int counter = pathCounter;
                int alt = counter + 31;
                pathShadow = alt % 128;
                if (alt % 2 != 0) {
                    int calc = branchCounter + 67;
                    branchShadow = calc * 22952;
                    if (calc >> 4 != 0) {
                        counter += 105;
                        pathCounter = ((pathShadow = counter % 128) + 77) % 128;
                    } else {
                        counter += 57;
                        pathShadow = counter % 128;
                    }
                } else {
                    int calc = branchCounter + 27;
                    branchShadow = calc % 128;
                    if (calc % 2 != 0) {
                        counter += 105;
                        pathCounter = ((pathShadow = counter % 128) + 77) % 128;
                    } else {
                        counter += 57;
                        pathShadow = counter % 128;
                    }
                }
            } else {
                data[i] = entry.getValue().toByteArray();
                int current1 = branchCounter;
                int masked1 = current1 & 0x4f;
                int merged = -(-(current1 ^ 0x4f | masked1));
                branchShadow = ((masked1 ^ merged) + ((merged & masked1) << 1)) % 128;
            }

            // The two steps together add 1, since (x|0x29)+(x&0x29) = x+41; starting from i = 0,
            // −40 gives (−7) + 8 = 1.
            i -= 40;
            i = (i | 0x29) + (i & 0x29);
            branchShadow = (branchCounter + 27) % 128;
        }

        pathShadow = (pathCounter + 91) % 128;
        branchCounter = (branchShadow + 67) % 128;
        return data;
    }

    /**
     * T is erased, so the cast is unchecked and t is thrown as it is, with any checked type
     * passing through. The RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    static void initKey() {
        cryptoKey = -6749291263065514900L;
    }

    /**
     * Validates the session and makes sure the engine and signer exist, then wraps signer.derive's
     * output for a session that must be a ClientSession.
     */
    @Override
    public StringValue getCode(AuthSession session) throws AuthFailure {
        try {
            CallGuard.check(new Object[]{});
            SessionValidator.validate(session, moduleContext);
            AuthResult result;

            try {
                // This must come before signer is used, since signer is null until the first
                // successful initialisation.
                ensureInitialized();
                result = new AuthResult(signer.derive((ClientSession) session));
            } catch (EngineFailure | AuthTimeout | AuthRuntimeFailure e) {
                Exception ex = e;
                String msg;

                // The message is read by reflectively invoking a no-argument Exception method
                // whose name comes from decodeString.
                try {
                    Class<?> clazz = Exception.class;
                    msg = (String) clazz.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), new Class<?>[0]).invoke(ex);
                } catch (Throwable t) {
                    // An InvocationTargetException is unwrapped here, so the exception thrown by
                    // the invoked method itself propagates rather than the reflection wrapper.
                    Throwable cause = t.getCause();
                    if (cause != null) throw cause;
                    throw t;
                }

                // The original failure is kept as the wrapper's cause, next to the message read
                // above.
                AuthWrapperException error = new AuthWrapperException(ex, msg, new Object[0]);
                ErrorReporter.report(decryptString("", ViewConfiguration.getWindowTouchSlop() >> 8).intern(), error);
                throw error;
            } finally {
                // CallScope.exit runs on success and on every failure inside this block, but not
                // when CallGuard.check or validate throw first.
                CallScope.exit();
            }

            int shadow = branchShadow;
            branchCounter = (shadow + 77) % 128;
            int next = shadow + 23;
            int current = next % 128;
            branchCounter = current;
            if (next % 2 != 0) {
                throw null;
            }
            int flipped = current & ~0x13 | ~current & 0x13;
            int carry = -(-((current & 0x13) << 1));
            int mixed = ((flipped | carry) << 1) - (flipped ^ carry);
            branchShadow = mixed % 128;
            if (mixed % 2 == 0) {
                throw null;
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Signs one operation for a session over optional data and an entry set, and uses the app
     * store's entry set when entrySet is null.
     */
    @Override
    public StringValue getDynamicSignature(AuthSession session, StringValue data, OperationTypes.AuthOperation operation, AuthEntrySet entrySet) throws AuthFailure {
        try {
            CallGuard.check(new Object[]{});
            CallGuard.check(new Object[]{});
            SessionValidator.validate(session, moduleContext);

            try {
                // The operation name is resolved first, so an unsupported operation fails before
                // any entry is read or the engine is built.
                String opName = operationName(operation);
                AuthEntrySet effectiveEntrySet = entrySet;

                // A null entrySet is replaced with the one from the app context's store; a
                // non-null set is used as passed, even if it is empty.
                if (entrySet == null) {
                    effectiveEntrySet = ContextProvider.of(AppContextHolder.get()).getStore().getEntrySet();
                }

                // Tags and payloads are built from the same effective set, so both arrays have one
                // element per entry in matching order.
                int[] tags = entryTags(effectiveEntrySet);
                byte[][] payloads = buildPayloads(effectiveEntrySet);

                ensureInitialized();
                // Null data is passed through as a null string rather than as an empty one.
                return new AuthResult(signer.signRequest((ClientSession) session, opName,
                        data == null ? null : data.toString(), tags, payloads));
            } catch (EngineFailure | AuthTimeout | AuthRuntimeFailure e) {
                Exception ex = e;
                String msg;

                try {
                    Class<?> clazz = Exception.class;
                    msg = (String) clazz.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), new Class<?>[0]).invoke(ex);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) throw cause;
                    throw t;
                }

                AuthWrapperException error = new AuthWrapperException(ex, msg, new Object[0]);
                ErrorReporter.report(decryptString("", ImageFormat.getBitsPerPixel(0) + 1).intern(), error);
                throw error;
            } finally {
                CallScope.exit();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Wraps the current engine in a new SecureSession, replacing any earlier signer.
     */
    @Override
    public void initSigner() {
        int shadow = pathShadow;
        int counter = (shadow + 93) % 128;
        pathCounter = counter;
        int current = branchCounter;
        int low = current & 0x7b;
        int rest = (current | 0x7b) & ~low;
        int carry = -(-(low << 1));
        // As in the other counter steps, this reduces to current + 0x7b before the modulo.
        int mixed = ((rest | carry) << 1) - (rest ^ carry);
        branchShadow = mixed % 128;
        if (mixed % 2 == 0) {
            counter += 77;
            pathShadow = counter % 128;
        } else {
            pathCounter = (shadow + 69) % 128;
        }

        // initSession must have produced an engine first; ensureInitialized calls the two methods
        // in that order.
        if (engine == null) throw new IllegalStateException();

        signer = new SecureSession(engine);
        int next = (pathCounter + 9) % 128;
        pathShadow = next;
        int check = -2 - ~(branchShadow + 36);
        branchCounter = check % 128;
        if (check % 2 != 0) {
            next += 73;
            pathCounter = next % 128;
            int trap = 69 / 0;
        }
    }

    /**
     * Refuses to run while the SDK state reports blocked, and on first use builds the engine and
     * then the signer.
     */
    @Override
    public void ensureInitialized() throws AuthDenied, AuthCancelledException, AuthCallbackException, StateException {
        pathCounter = (pathShadow + 43) % 128;
        int current = branchCounter;
        branchShadow = ((current & 0x53) + (current | 0x53)) % 128;
        // The blocked check comes before initialisation, so a blocked SDK never builds an engine.
        if (SdkState.getInstance().isBlocked()) {
            throw new BlockedException(decryptString("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern());
        }

        // Only a missing engine triggers setup; once an engine exists, this path does not create a
        // signer.
        if (engine == null) {
            branchShadow = (branchCounter + 89) % 128;
            // The inherited policy must be an OtpPolicy, or the cast throws ClassCastException.
            initSession((OtpPolicy) policy);
            initSigner();
            branchShadow = (branchCounter + 31) % 128;
        } else {
            pathCounter = (pathShadow + 25) % 128;
        }

        int shadow = branchShadow;
        int low = shadow & 0x3d;
        int high = -(-(shadow | 0x3d));
        int mixed = ((low | high) << 1) - (high ^ low);
        branchCounter = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 81 / 0;
            return;
        }
        pathShadow = (pathCounter + 117) % 128;
    }

    // Decrypts an encrypted string constant with the class key
    private static String decryptString(String source, int key) {
        // A null source stays null and goes to transform as it is.
        char[] chars = source != null ? source.toCharArray() : null;

        // AuthCrypto.position and offset are shared static fields written below, so all callers
        // serialise on AuthCrypto.lock while they use them.
        synchronized (AuthCrypto.lock) {
            char[] decrypted = AuthCrypto.transform(cryptoKey, chars, key);
            AuthCrypto.position = 4;

            while (AuthCrypto.position < decrypted.length) {
                AuthCrypto.offset = AuthCrypto.position - 4;
                long mask = cryptoKey;
                int idx = AuthCrypto.position;

                // From index 4 on, each char is XORed with one of the first four chars, chosen as
                // idx % 4, and with the low 16 bits of (idx − 4) * cryptoKey. At index 4 the
                // offset is 0, so only decrypted[0] is applied.
                decrypted[idx] = (char) (decrypted[idx] ^ decrypted[idx % 4] ^ AuthCrypto.offset * mask);
                AuthCrypto.position++;
            }

            // The first four chars serve only as the repeating XOR key and are dropped from the
            // result.
            return new String(decrypted, 4, decrypted.length - 4);
        }
    }
}
