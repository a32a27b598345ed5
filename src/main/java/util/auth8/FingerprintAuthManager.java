/*
 * Manager for fingerprint authentication, built only through create, which first passes a decoded
 * string to Interpreter.checkPlatform. The constructor creates one SharedState and CipherFactory
 * for the whole process and binds them through StateBinder. The getters lazily create a KeyRecord
 * listener and a PromptSession per instance, and getResultCode asks a new BiometricSupport. Every
 * public call moves the static counters stateIndex and stateStep modulo 128, and the parity of the
 * new value decides whether the call returns.
 */
package util.auth8;

import android.widget.ExpandableListView;

import util.authcore.AuthContext;
import util.sdk.auth.platform.Interpreter;
import util.auth.prompt.BiometricSupport;
import util.sdk.auth.prompt.PromptSession;
import util.sdk.auth.state.CipherFactory;
import util.auth.KeyRecord;
import util.sdk.auth.state.SharedState;
import util.sdk.auth.state.StateBinder;
import util.codec.AuthCrypto;

public class  FingerprintAuthManager {
    // Rolling counters; some of their values make the methods below throw.
    private static int stateIndex;
    /**
     * Each update keeps the counters between 0 and 127 via % 128; being static, they are shared by
     * all instances and threads.
     */
    private static int stateStep;
    /**
     * Created by the first constructor call, then reused by every later instance.
     */
    private static SharedState sharedState;
    /**
     * Set by initKey from the static initializer, so it holds its value before create can call
     * decodeString.
     */
    private static long sessionKey;

    public static FingerprintAuthManager create(final AuthContext context) {
        // The signum of this packed long plus one (0, 1 or 2) becomes the key index for
        // decodeString.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Interpreter.checkPlatform(context, decodeString("",
                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1).intern());
        FingerprintAuthManager manager = new FingerprintAuthManager(context);
        // With stateIndex 0, next is 105, stateStep becomes 105 and the odd parity lets create
        // return the manager.
        int next = stateIndex + 105;
        stateStep = next % 128;
        if (next % 2 == 0) {
            int trap = 86 / 0;
        }
        return manager;
    }

    private FingerprintAuthManager(AuthContext context) {
        // Only the first instance creates and binds the shared pair; later instances keep the
        // existing binding.
        if(sharedState == null) {
            sharedState = new SharedState();
            sharedRegistry = new CipherFactory();
            StateBinder.current.bind(sharedState, sharedRegistry);
        }
    }

    /**
     * Lets AuthCrypto.prepare build the working array from sessionKey, the chars and keyIndex.
     * Each char from index 4 on is then XORed with one of the first four chars and with step times
     * the key, and the first four chars are left out of the result.
     */
    private static String decodeString(String text, int keyIndex) {
        char str[];
        if(text != null)
            str = text.toCharArray();
        else
            str = null;
        // The lock is needed because the loop indices live in AuthCrypto's shared static fields
        // position and step.
        synchronized(AuthCrypto.LOCK)
        {
            str = AuthCrypto.prepare(sessionKey, str, keyIndex);
            for(AuthCrypto.position = 4; AuthCrypto.position < str.length; AuthCrypto.position++)
            {
                AuthCrypto.step = AuthCrypto.position - 4;
                str[AuthCrypto.position] ^= str[AuthCrypto.position % 4] ^ (char)(int)(AuthCrypto.step * sessionKey);
            }

        }
        // The prepared array needs at least 4 chars, or the count passed here is negative and the
        // String constructor throws.
        return new String(str, 4, str.length - 4);
    }

    /**
     * A new BiometricSupport answers each call; the counter update after it does not change the
     * returned code.
     */
    public int getResultCode() {
        BiometricSupport support = new BiometricSupport();
        int resultCode = support.resultCode();
        stateStep = (stateIndex + 15) % 128;
        return resultCode;
    }

    static void initKey(){
        sessionKey = -7250484679933004064L;
    }

    private PromptSession session;
    private static CipherFactory sharedRegistry;
    private AuthResultListener authCallback;

    /**
     * Creates a KeyRecord as the listener on first use and returns the same one on later calls, if
     * the parity check below lets the call return.
     */
    public AuthResultListener getAuthCallback() {
       stateIndex = (stateStep + 59) % 128;
       if(authCallback == null) {
           authCallback = new KeyRecord();
        }
        AuthResultListener callback = authCallback;
        int next = stateIndex + 17;
        stateStep = next % 128;
        if (next % 2 == 0) {
            int trap = 79 / 0;
        }
        return callback;
    }

    /**
     * Synchronized, so only one PromptSession is built per instance. The session is returned only
     * when stateStep plus 95 is even; otherwise throw null raises a NullPointerException.
     */
    public synchronized AuthenticatorBase getSession() {
        stateIndex = (stateStep + 3) % 128;
        if(session == null) {
            session = new PromptSession(this);
            stateStep = (stateIndex + 71) % 128;
        }
        PromptSession current = session;
        int next = stateStep + 95;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            return current;
        }
        throw null;
    }

    static {
        // Runs at class load and sets the key before any decodeString call from create.
        stateStep = 1;
        initKey();
        sharedState = null;
        sharedRegistry = null;
        // stateIndex is still 0 here, so stateStep becomes 111 and replaces the 1 set above.
        stateStep = (stateIndex + 111) % 128;
    }
}
