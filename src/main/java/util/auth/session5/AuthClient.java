/*
 * Builds and sends one authentication request in MODE_A. performAuth creates an AuthSession from
 * the configured SessionConfig and the caller's secret, and switches to the codec for the spec's
 * URL when a spec is given. It then assembles an AuthHeader from the factory version, the mode's
 * algorithm, the session's mode name and id, and a decoded signature, and signs it with the
 * secret. The signed header goes on the session, which AuthResponder turns into the result.
 * authenticate only delegates to performAuth, and decode shares XorCipherState with any other code
 * that locks it.
 */
package util.auth.session5;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import util.session.holder.AuthException;
import util.auth.client.common.AuthLogger;
import util.auth.client.data.CodecSpec;
import util.auth.client.data.Results.AuthRequest;
import util.a.y.auth.AuthHeader;
import util.auth.client.model.SessionConfig;
import util.auth.crypto.cipher.XorCipherState;

/**
 * Authenticates data in {@link AuthMode#MODE_A}.
 */
public final class AuthClient implements Authenticator {

    /**
     * Seed passed to XorCipherState.apply, and also multiplied into the mixing term of every
     * character decode produces; it is shared by all instances.
     */
    private static long key = 2405830409539070745L;
    public final SessionConfig session;
    public final CodecFactory codecFactory;

    public AuthClient(SessionConfig session, CodecFactory codecFactory) {
        this.session = session;
        this.codecFactory = codecFactory;
    }

    // Decodes an obfuscated string through the shared cipher state.
    private static String decode(String input, int offset) {
        char[] chars = input != null ? input.toCharArray() : null;
        // The index and shift used in the loop are static fields of XorCipherState, so the whole
        // pass holds its LOCK to keep concurrent decodes from overwriting each other's position.
        synchronized (XorCipherState.LOCK) {
            char[] output = XorCipherState.apply(key, chars, offset);
            XorCipherState.index = 4;
            while (XorCipherState.index < output.length) {
                XorCipherState.shift = XorCipherState.index - 4;
                int index = XorCipherState.index;
                // Each character from position 4 on is XORed with one of the first four characters
                // (index % 4) and with shift * key; for example, position 6 mixes in output[2] and
                // shift 2.
                output[index] = (char) (int) (output[index] ^ output[index % 4] ^ XorCipherState.shift * key);
                XorCipherState.index++;
            }
            // The first four characters only feed the mixing, so they are left out of the returned
            // string.
            return new String(output, 4, output.length - 4);
        }
    }

    public final AuthRequest performAuth(byte[] secret, CodecSpec spec) throws AuthException {
        String message = decode("", -(byte) KeyEvent.getModifierMetaStateMask());
        AuthLogger.log("", message.intern());
        AuthMode mode = AuthMode.MODE_A;
        AuthSession authSession = new AuthSession(mode, session, secret);
        // Without a spec the session keeps the codec AuthSession was built with.
        if (spec != null) {
            authSession.setCodec(codecFactory.getCodec(spec.getUrl()));
        }
        int version = CodecFactory.getVersion();
        String algorithm = mode.getAlgorithm();
        String modeName = session.getModeName();
        long sessionId = authSession.getSessionId();
        String signature = decode("", 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern();
        AuthHeader header =
                new AuthHeader(version, algorithm, signature, modeName, sessionId);
        // The header is signed with both the raw secret and the form produced by the factory's
        // auth service.
        header.sign(secret, codecFactory.getAuthService().encode(secret));
        // The header has to be on the session before respond is called, because respond receives
        // only the factory and the session.
        authSession.setHeader(header.build());
        return (AuthRequest) AuthResponder.respond(codecFactory, authSession);
    }

    @Override
    public AuthRequest authenticate(byte[] secret, CodecSpec spec) throws AuthException {
        return performAuth(secret, spec);
    }

}
