/*
 * Holds an AuthSession and the CodecFactory built from it, and hands out storage clients, secure
 * services and ciphers from that factory until close is called. The constructor goes through
 * setSession, which rejects a null or invalid session before storing anything. Each getter calls
 * ensureOpen first, and ensureOpen throws AuthException once closed is set. Two static step
 * counters shared by all instances are advanced on each call, and in several methods their parity
 * decides between returning and throwing.
 */
package util.session.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import util.sdk.core.auth.AuthSession;
import util.auth.session5.CodecFactory;
import util.auth5.AuthProvider;
import util.api.ValidationException;
import util.codec.CryptoState;

public class ConnectionSession {
    /**
     * XOR key used by getSessionMetadata; the final char cast keeps only its low 16 bits in each
     * character.
     */
    private static long decodeKey = -6664551493166335074L;
    // Branch counters; they only steer the parity checks below.
    private static int stepCounter = 1;
    private static int stepShadow;
    public CodecFactory codec;
    public AuthSession session;
    /**
     * Set by close and checked by ensureOpen; no shown code resets it to false.
     */
    public boolean closed = false;

    public StorageClient getStorageClient() throws AuthException {
        stepShadow = (stepCounter + 119) % 128;
        StorageClient storageClient = this.getStorageClient0();
        // An odd value throws NullPointerException after the storage client has already been
        // obtained.
        stepShadow = (stepCounter + 27) % 128;
        if (stepShadow % 2 != 0) {
            throw null;
        }
        return storageClient;
    }

    /**
     * Synchronized on this, as getSecureRMI0 is, so both calls hold the same monitor.
     */
    public synchronized AuthService getSecureRMI() throws AuthException {
        stepShadow = (stepCounter + 109) % 128;
        if (stepShadow % 2 == 0) {
            return this.getSecureRMI0();
        }
        // For an odd value the service is still opened before the NullPointerException is thrown.
        this.getSecureRMI0();
        throw null;
    }

    // Decodes a string by XOR with the position times the given factor and the shared key.
    private static String getSessionMetadata(String s, int n) {
        char[] array = (s != null) ? s.toCharArray() : null;
        // CryptoState.index and position are static fields, so the loop runs under
        // CryptoState.lock to keep concurrent decodes from overwriting each other's state.
        synchronized (CryptoState.lock) {
            CryptoState.index = n;
            char[] array2;
            // At position p each character becomes c ^ (n * p), then is XORed with decodeKey and
            // cut to 16 bits. At p = 0 only the key's XOR changes it.
            for (array2 = new char[array.length], CryptoState.position = 0; CryptoState.position < array.length; array2[CryptoState.position] = (char) ((char) (array[CryptoState.position] ^ CryptoState.index * CryptoState.position) ^ ConnectionSession.decodeKey), CryptoState.position++) {
            }
            return new String(array2);
        }
    }

    public final void setSession(final AuthSession session) throws AuthException {
        ConnectionSession.stepCounter = (stepShadow + 33) % 128;
        if (session == null) {
            // getPackedPositionGroup(0L) is 0, so the factor is the constant alone. intern returns
            // the canonical copy of the decoded message.
            throw new IllegalArgumentException(getSessionMetadata("", 40949 - ExpandableListView.getPackedPositionGroup(0L)).intern());
        }
        try {
            // Validation runs before any field is assigned, so a rejected session leaves the
            // previous session and codec in place.
            AuthProvider.validate(session.getConfiguration());
        } catch (ValidationException ex) {
            // KeyEvent.getMaxKeyCode() is well below 65536, so the shift adds 0 to the constant.
            throw new AuthException(getSessionMetadata("", 26861 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), new Object[0]);
        }
        this.session = session;
        // A new CodecFactory is built on every call; any previous one is not released here.
        this.codec = new CodecFactory(session);
        stepShadow = (stepCounter + 79) % 128;
    }

    public ConnectionSession(final AuthSession session) throws AuthException {
        this.setSession(session);
    }

    public void close() {
        stepCounter = (stepShadow + 77) % 128;
        // closed is set before release, so ensureOpen rejects callers even if release throws.
        this.closed = true;
        this.codec.release();
        stepCounter = (stepShadow + 93) % 128;
    }

    public final synchronized AuthService getSecureRMI0() throws AuthException {
        stepCounter = (stepShadow + 49) % 128;
        if (stepCounter % 2 != 0) {
            this.ensureOpen();
            // The odd branch returns the service; the even branch opens it and then throws
            // NullPointerException.
            return this.codec.openSecureService();
        }
        this.ensureOpen();
        this.codec.openSecureService();
        throw null;
    }

    public final StorageClient getStorageClient0() throws AuthException {
        stepCounter = (stepShadow + 19) % 128;
        if (stepCounter % 2 == 0) {
            this.ensureOpen();
            this.codec.openStorageClient();
            throw null;
        }
        this.ensureOpen();
        // getSecureRMI0 with the parity reversed: only an odd counter returns the client.
        return this.codec.openStorageClient();
    }

    public final SessionCipher getCryptoFacade() throws AuthException {
        stepShadow = (stepCounter + 87) % 128;
        this.ensureOpen();
        final SessionCipher cipher = this.codec.createCipher();
        stepCounter = (stepShadow + 91) % 128;
        // An even value throws ArithmeticException after the cipher has been created.
        if (stepCounter % 2 == 0) {
            int x = 83 / 0;
        }
        return cipher;
    }

    public final void ensureOpen() throws AuthException {
        int next = stepShadow + 73;
        int reduced = next % 128;
        stepCounter = reduced;
        // When stepShadow + 73 is even, the division by zero throws ArithmeticException before
        // closed is used, so the return in that branch is never reached.
        if (next % 2 == 0) {
            boolean wasClosed = this.closed;
            int x = 9 / 0;
            if (!wasClosed) {
                stepShadow = (reduced + 15) % 128;
                return;
            }
        } else if (!this.closed) {
            // stepShadow moves on only when the session is open.
            stepShadow = (reduced + 15) % 128;
            return;
        }
        // combineMeasuredStates(0, 0) is 0, so the factor is the constant alone.
        throw new AuthException(getSessionMetadata("", View.combineMeasuredStates(0, 0) + 42473).intern(), new Object[0]);
    }

    public SessionCipher getCipher() throws AuthException {
        stepCounter = (stepShadow + 83) % 128;
        // Delegates to getCryptoFacade, then applies its own test: an odd stepShadow throws
        // ArithmeticException.
        final SessionCipher cipher = this.getCryptoFacade();
        stepShadow = (stepCounter + 9) % 128;
        if (stepShadow % 2 != 0) {
            int x = 83 / 0;
        }
        return cipher;
    }
}
