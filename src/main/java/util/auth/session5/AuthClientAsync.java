/*
 * Offers authentication (MODE_B) and domain requests (MODE_C) in blocking and callback forms. The
 * callback forms reject a null callback on the caller's thread, then run the blocking path on the
 * factory's executor. They report AuthException or IllegalArgumentException to onError as a new
 * AuthException carrying the original message. doAuthenticate checks the secret, checks and
 * prepares the factory, has performAuth put a signed header on the session and sends it, repeating
 * once when shouldRetry asks. doDomainRequest builds a header that carries the data and
 * affirmations. The static initializer fills keys and EMPTY_BYTES, which the two decode helpers
 * read under shared locks.
 */
package util.auth.session5;

import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.List;

import util.session.holder.AuthException;
import util.session.holder.AuthService;
import util.auth.client.callback.AuthCallback;
import util.auth.client.callback.RequestCallback;
import util.auth.client.common.AuthLogger;
import util.auth.client.common.CryptoUtil;
import util.auth.client.data.CodecSpec;
import util.auth.client.data.Results.AuthRequest;
import util.auth.client.data.Results.DomainRequest;
import util.a.y.auth.AuthHeader;
import util.auth.client.model.Requests.RequestType;
import util.auth.client.model.SessionConfig;
import util.codec.CipherState2;

/**
 * Authenticates data and performs domain requests, synchronously or on the
 * executor of the {@link CodecFactory}.
 */
public final class AuthClientAsync implements AuthService {

    /**
     * Byte source that decodeName steps through; assigned in the static initializer.
     */
    public static final byte[] EMPTY_BYTES;
    public static final int MAGIC;
    public final SessionConfig session;
    public final CodecFactory codecFactory;

    public AuthClientAsync(SessionConfig session, CodecFactory codecFactory) {
        this.session = session;
        this.codecFactory = codecFactory;
    }

    @Override
    public AuthRequest authenticate(byte[] secret) throws AuthException {
        return doAuthenticate(secret, null);
    }

    @Override
    public AuthRequest authenticate(byte[] secret, CodecSpec spec) throws AuthException {
        return doAuthenticate(secret, spec);
    }

    @Override
    public void authenticateAsync(byte[] secret, AuthCallback callback) {
        authenticateAsync(secret, callback, null);
    }

    @Override
    public void authenticateAsync(
            byte[] secret, AuthCallback callback, CodecSpec spec) {
        // Checking before submission makes the caller get the exception at once, instead of a
        // failure inside the executor task.
        if (callback == null) {
            throw new IllegalArgumentException(decode(new int[]{}, View.MeasureSpec.getMode(0) + 16).intern());
        }
        // The task and, through it, onSuccess or onError run on whatever thread the executor
        // supplies.
        codecFactory.getExecutor().execute(
                () -> authenticateInternal(secret, spec, callback));
    }

    private void authenticateInternal(byte[] secret, CodecSpec spec, AuthCallback callback) {
        try {
            int[] input = {};
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // The length argument is 26 moved by the sign of degrees: 25 if positive, 26 if zero,
            // 27 if negative.
            String message = decode(input, 26 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
            AuthLogger.log("", message.intern());
            AuthRequest request = doAuthenticate(secret, spec);
            callback.onSuccess(request);
        } catch (AuthException | IllegalArgumentException e) {
            String message;
            try {
                byte zero = (byte) 0;
                // The exception text is read through a reflectively looked-up method.
                message = (String) Exception.class.getMethod(decodeName(zero, zero, zero), (Class<?>[]) null)
                        .invoke(e, (Object[]) null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }
            // Wrapping in a new AuthException means onError receives that type even when the
            // failure was an IllegalArgumentException.
            AuthException exception = new AuthException(message, new Object[0]);
            callback.onError(exception);
        }
    }

    public final AuthRequest doAuthenticate(byte[] secret, CodecSpec spec) throws AuthException {
        String message = decode(new int[]{}, AndroidCharacter.getMirror('0') - 20);
        AuthLogger.log("", message.intern());
        // An empty secret fails before the factory is checked or prepared.
        if (CryptoUtil.isEmpty(secret)) {
            message = decode(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 48);
            throw new IllegalArgumentException(message.intern());
        }
        // The factory is checked before prepare receives the secret, so a factory that cannot
        // authenticate never sees it.
        codecFactory.checkAuthenticatable();
        codecFactory.prepare(secret);

        AuthSession session = new AuthSession(AuthMode.MODE_B, this.session, secret);
        if (spec != null) {
            session.setCodec(codecFactory.getCodec(spec.getUrl()));
        }
        // performAuth only puts the signed header on the session; the request is sent by the
        // respond call that follows.
        performAuth(secret, session);
        AuthRequest request = (AuthRequest) AuthResponder.respond(codecFactory, session);
        // At most one retry: the same session, and so the same session id, gets a newly signed
        // header and is sent again.
        if (codecFactory.shouldRetry(request, secret, spec)) {
            performAuth(secret, session);
            request = (AuthRequest) AuthResponder.respond(codecFactory, session);
        }
        return request;
    }

    @Override
    public DomainRequest domainRequest(RequestType type, byte[] secret, byte[] content, List<String> affirmations)
            throws AuthException {
        // Passing a null spec leaves the session on its default codec.
        return doDomainRequest(type, secret, content, affirmations, (CodecSpec) null);
    }

    @Override
    public void domainRequestAsync(RequestType type, byte[] secret, byte[] content, List<String> affirmations, RequestCallback callback) {
        domainRequestAsync(type, secret, content, affirmations, callback, (CodecSpec) null);
    }

    @Override
    public DomainRequest domainRequest(RequestType type, byte[] secret, byte[] content, List<String> affirmations, CodecSpec spec)
            throws AuthException {
        return doDomainRequest(type, secret, content, affirmations, spec);
    }

    @Override
    public void domainRequestAsync(
            RequestType type, byte[] secret, byte[] content,
            List<String> affirmations, RequestCallback callback, CodecSpec spec) {
        if (callback == null) {
            throw new IllegalArgumentException(decode(new int[]{}, 16 - View.getDefaultSize(0, 0)).intern());
        }
        codecFactory.getExecutor().execute(
                () -> domainRequestInternal(
                        type, secret, content, affirmations, spec, callback));
    }

    /**
     * affirmations arrives as a raw List and is passed on to doDomainRequest unchecked.
     */
    private void domainRequestInternal(
            RequestType type, byte[] secret, byte[] content, List affirmations,
            CodecSpec spec, RequestCallback callback) {
        try {
            String msg = decode(new int[]{}, Gravity.getAbsoluteGravity(0, 0) + 24);
            AuthLogger.log("", msg.intern());
            DomainRequest request = doDomainRequest(type, secret, content, affirmations, spec);
            callback.onSuccess(request);
        } catch (AuthException | IllegalArgumentException e) {
            String msg;
            try {
                byte zero = (byte) 0;
                // The exception text is read through a reflectively looked-up method.
                msg = (String) Exception.class.getMethod(decodeName(zero, zero, zero), (Class<?>[]) null)
                        .invoke(e, (Object[]) null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }
            AuthException exception = new AuthException(msg, new Object[0]);
            callback.onError(exception);
        }
    }

    public final DomainRequest doDomainRequest(
            RequestType type, byte[] secret, byte[] data,
            List<String> affirmations, CodecSpec spec) throws AuthException {
        String msg = decode(new int[]{}, 74 - AndroidCharacter.getMirror('0'));
        AuthLogger.log("", msg.intern());
        // A null type or an empty secret or data fails before the factory is checked.
        if (type == null ||
                CryptoUtil.isEmpty(secret) ||
                CryptoUtil.isEmpty(data)
        ) {
            throw new IllegalArgumentException(decode(new int[]{}, 48 - TextUtils.getOffsetBefore("", 0)).intern());
        }
        codecFactory.checkAuthenticatable();
        AuthMode mode = AuthMode.MODE_C;
        // Unlike authentication, this session is built without the caller's secret; the secret
        // only goes into the header parts.
        AuthSession authSession
                = new AuthSession(mode, this.session);
        if (spec != null) {
            authSession.setCodec(codecFactory.getCodec(spec.getUrl()));
        }
        AuthHeader header = new AuthHeader(
                CodecFactory.getVersion(),
                mode.getAlgorithm(),
                type.getName(),
                this.session.getModeName(),
                authSession.getSessionId()
        );
        header.setSecret(this.session.getSecret());
        // For AUTH the data fills the first slot of the part and for DOMAIN the second; for any
        // other type no data part is added.
        if (type.equals(RequestType.AUTH)) {
            header.addPart(data, null, secret);
        }
        if (type.equals(RequestType.DOMAIN)) {
            header.addPart(null, data, secret);
        }
        // The session's key and token go into the header along with the caller's affirmations as
        // given.
        header.addHeaders(this.session.getKey(), this.session.getToken(), affirmations);
        authSession.setHeader(header.build());
        return (DomainRequest) AuthResponder.respond(codecFactory, authSession);
    }

    /**
     * The algorithm is always MODE_B's, whatever mode the given session was created with.
     */
    public final void performAuth(byte[] secret, AuthSession authSession) throws AuthException {
        int version = CodecFactory.getVersion();
        String algorithm = AuthMode.MODE_B.getAlgorithm();
        String modeName = session.getModeName();
        long sessionId = authSession.getSessionId();
        String signature = decode(new int[]{}, AndroidCharacter.getMirror('0') - 43).intern();
        AuthHeader header =
                new AuthHeader(version, algorithm, signature, modeName, sessionId);
        header.sign(secret, codecFactory.getAuthService().encode(secret));
        authSession.setHeader(header.build());
    }

    private static int[] keys;

    // Decodes an obfuscated string with a 16-round block cipher keyed by keys.
    private static String decode(int[] input, int length) {
        char[] buffer = new char[4];
        synchronized (CipherState2.LOCK) {
            // Each int becomes two chars, so n ints give 2n chars, and the length argument then
            // cuts the result short.
            char[] output = new char[input.length << 1];
            // The cipher works on a clone, so the static keys array is never handed to expandKey.
            int[] localKeys = keys.clone();
            for (CipherState2.index = 0; CipherState2.index < input.length; ) {
                CipherState2.left = input[CipherState2.index] >> 16;
                // This rebuilds the same 32-bit value from its high and low halves.
                CipherState2.left = (CipherState2.left << 16) + (input[CipherState2.index] & 0xFFFF);
                CipherState2.right = input[CipherState2.index + 1] >> 16;
                CipherState2.right = (CipherState2.right << 16) + (input[CipherState2.index + 1] & 0xFFFF);
                buffer[0] = (char) (CipherState2.left >> 16);
                buffer[1] = (char) (CipherState2.left & 0xFFFF);
                buffer[2] = (char) (CipherState2.right >> 16);
                buffer[3] = (char) (CipherState2.right & 0xFFFF);
                CipherState2.expandKey(localKeys);
                // Each of the 16 rounds XORs left with a round key, XORs right with f(left) and
                // swaps the two halves.
                for (int round = 0; round < 16; round++) {
                    CipherState2.left ^= localKeys[round];
                    CipherState2.right = CipherState2.f(CipherState2.left) ^ CipherState2.right;
                    int temp = CipherState2.left;
                    CipherState2.left = CipherState2.right;
                    CipherState2.right = temp;
                }
                // The last swap is undone, then keys[16] and keys[17] are XORed into the halves,
                // so keys must hold at least 18 entries.
                int temp = CipherState2.left;
                CipherState2.left = CipherState2.right;
                CipherState2.right = temp;
                CipherState2.right = CipherState2.right ^ localKeys[16];
                CipherState2.left = CipherState2.left ^ localKeys[17];
                // Each 32-bit half splits into two chars, high half first.
                buffer[0] = (char) (CipherState2.left >>> 16);
                buffer[1] = (char) (CipherState2.left & 0xFFFF);
                buffer[2] = (char) (CipherState2.right >>> 16);
                buffer[3] = (char) (CipherState2.right & 0xFFFF);
                CipherState2.expandKey(localKeys);
                output[CipherState2.index << 1] = buffer[0];
                output[(CipherState2.index << 1) + 1] = buffer[1];
                output[(CipherState2.index << 1) + 2] = buffer[2];
                output[(CipherState2.index << 1) + 3] = buffer[3];
                // The index steps by two because each block uses two ints.
                CipherState2.index += 2;
            }
            return new String(output, 0, length);
        }
    }

    // Decodes a short ASCII name from the bytes of EMPTY_BYTES.
    private static String decodeName(short length, byte block, byte value) {
        byte[] array = EMPTY_BYTES;
        // Bytes are built as a running sum: the first is 103 - length * 4, and each next one adds
        // array[i] - 7, with i starting just past 3 - value * 3. With all arguments zero the
        // result has 10 bytes, starts at 103 and reads array[4] through array[12].
        int current = 103 - length * 4;
        int i = 3 - value * 3;
        byte[] temp = new byte[block * 2 + 10];
        int stop = block * 2 + 9;
        int j = 0;
        while (true) {
            i++;
            temp[j] = (byte) current;
            if (j == stop) {
                // With a high byte of 0, this String constructor maps each byte to a char from 0
                // to 255.
                return new String(temp, 0);
            }
            j++;
            current = current + array[i] - 7;
        }
    }

    static void initArrays() {
        keys = new int[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // keys is filled before EMPTY_BYTES and MAGIC are assigned, and every field is set before
        // any method of the class runs.
        initArrays();
        EMPTY_BYTES = new byte[]{};
        MAGIC = 122;
    }
}
