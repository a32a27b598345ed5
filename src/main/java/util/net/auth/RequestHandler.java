/*
 * Supplies key bytes to the base handler. getKeyBytes uses the keyProvider field when it is set;
 * otherwise it builds a KeyProvider from keyAlias, adding the port and a true flag when SSL is
 * enabled, and returns that provider's key. If the provider throws AuthCallbackException, its code
 * and a message fetched by reflection are wrapped in a CodedException, which is reported through
 * ErrorReporter and rethrown unchecked. The reflective method name and the report tag are built at
 * run time by decode from the static table that initKeys sets up, under CipherState.lock.
 */
package util.net.auth;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.auth.result.ErrorReporter;
import util.device.id.CodedException;
import util.device.id.KeyProvider;
import util.device.id.KeySource;
import util.codec.CipherState;
import util.storage.ConfigException;
import util.error3.AuthFailure;
import util.errors.AuthCallbackException;
import util.callback.AuthListener;

public class RequestHandler extends BaseRequestHandler {
    private static int serviceId;
    private static short[] shortKeys;
    /**
     * Never assigned in this class, so it stays 0: the static block computes next = 29, stateC =
     * 29 % 128 = 29, and 29 is odd, so its throw is not reached.
     */
    private static int seed;
    private static byte[] byteKeys;
    private static int offset;
    private static int charBase;
    /**
     * stateA and stateB are rolling counters, rewritten mod 128 on each path through getKeyBytes;
     * the static block leaves stateB at 0 and stateA at 1.
     */
    private static int stateB;
    private static int stateA;
    private static int stateC;
    /**
     * When non-null, this provider is reused for every request; when null, getKeyBytes builds a
     * new KeyProvider on each call and does not store it.
     */
    protected KeyProvider keyProvider = null;

    static {
        stateC = 1;
        initKeys();
        stateB = 0;
        stateA = 1;
        int next = seed + 29;
        stateC = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    RequestHandler(String server, AuthListener configListener) throws ConfigException {
        super(server, configListener);
    }

    /**
     * byteKeys is non-null, so decode takes the byte-table branch and never reads shortKeys.
     */
    static void initKeys() {
        byteKeys = new byte[0];
        offset = 29;
        charBase = 346448927;
        serviceId = 2056637822;
    }

    @Override
    protected byte[] getKeyBytes(boolean sslEnabled, int port) {
        try {
            // On the first call stateB is 0, so step is 15 and stateA becomes 15; 15 is odd, so
            // the throw is skipped.
            int step = stateB + 15;
            int current = step % 128;
            stateA = current;
            if (step % 2 == 0) {
                throw null;
            }
            AuthFailure ex;
            try {
                KeySource source = this.keyProvider;
                if (source == null) {
                    if (sslEnabled) {
                        source = new KeyProvider(keyAlias, true, port);
                        int a = stateA;
                        // Simplifies to (a + 43) % 128, because (a & 0x2c) + (a | 0x2c) = a + 44
                        // and -2 - ~n = n - 1; with a = 15 this gives 58.
                        stateB = (-2 - ~((a & 0x2c) + (a | 0x2c))) % 128;
                    } else {
                        source = new KeyProvider(keyAlias);
                        int b = stateB;
                        // shifted + negated equals b + 0x4b, and the xor plus shifted-and pair is
                        // an add with carries, so stateA becomes (b + 75) % 128.
                        int shifted = (b | 0x4b) << 1;
                        int negated = -(~b & 0x4b | b & ~0x4b);
                        stateA = ((shifted ^ negated) + ((negated & shifted) << 1)) % 128;
                    }
                } else {
                    // x + y equals current + 13, so stateB becomes (current + 13) % 128; for
                    // current 15 that is 28.
                    int x = current ^ 0xd;
                    int y = (current & 0xd) << 1;
                    stateB = ((x ^ y) + ((x & y) << 1)) % 128;
                }
                byte[] getProvidedKey = source.getKey();
                int a = stateA;
                // Equals (a + 57) % 128, since 2(a | 0x3a) - (a ^ 0x3a) = a + 0x3a.
                stateB = (((a | 0x3a) << 1) - (a ^ 0x3a) - 1) % 128;
                return getProvidedKey;
            } catch (AuthCallbackException ex2) {
                ex = ex2;
            }
            int code = ex.getCode();
            String message;
            try {
                // Calls a no-argument method on the caught exception, named by a decode result, to
                // get the message text.
                message = (String) AuthCallbackException.class.getMethod(decode(-346448824 - Color.argb(0, 0, 0, 0), ExpandableListView.getPackedPositionType(0L) - 2056637822, (byte) (-12 - (ViewConfiguration.getTapTimeout() >> 16)), (short) (Color.green(0) - 121), KeyEvent.getDeadChar(0, 0) - 19).intern(), new Class[0]).invoke(ex, new Object[0]);
            } catch (Throwable th) {
                // Method.invoke wraps the target's own exceptions, so throwing the cause passes
                // the original on; reflection errors without a cause are rethrown as they are.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            CodedException err = new CodedException(code, message, ex);
            int firstChar = -346448815 - Color.red(0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            // The comparison chain maps the thread time to -1, 0 or 1 relative to -1, and that
            // value shifts the key index for the report tag.
            ErrorReporter.report(decode(firstChar, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 2056637814, (byte) (View.resolveSizeAndState(0, 0, 0) + 17), (short) (-34 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), (ViewConfiguration.getPressedStateDuration() >> 16) - 25).intern(), err);
            throw err;
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler and lets
            // checked exceptions leave without a throws clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so no ClassCastException occurs and the caller receives
        // the original exception type.
        throw (T) thrown;
    }

    // Each char is the previous one plus a masked key byte, read backwards from the key table
    private static String decode(int firstChar, int keyIndex, byte mask, short shift, int lengthOffset) {
        String sb2;
        // CipherState's index, current, previous and counter are static fields that ValueLabel's
        // decoder also uses, so the whole build holds this lock.
        synchronized (CipherState.lock) {
            StringBuilder sb = new StringBuilder();
            // The length is offset + lengthOffset; for example, 29 and -20 give 9 chars. A sum of
            // exactly -1 means the length is read from the table at serviceId + keyIndex, and i6
            // becomes 1.
            int i5 = offset + lengthOffset;
            int i6 = i5 == -1 ? 1 : 0;
            if (i6 != 0) {
                byte[] bArr = byteKeys;
                if (bArr != null) {
                    i5 = (byte) (bArr[serviceId + keyIndex] + offset);
                } else {
                    i5 = (short) (shortKeys[serviceId + keyIndex] + offset);
                }
            }
            // A length of zero or less gives the empty string.
            if (i5 > 0) {
                // With k = keyIndex + serviceId and length 3, reading starts at k + 1 and goes
                // down to k; with a table length it starts one slot higher and stops at k + 1,
                // skipping the slot that holds the length.
                CipherState.index = (((keyIndex + i5) - 2) + serviceId) + i6;
                char c = (char) (firstChar + charBase);
                CipherState.current = c;
                sb.append(CipherState.current);
                CipherState.previous = c;
                for (CipherState.counter = 1; CipherState.counter < i5; CipherState.counter = CipherState.counter + 1) {
                    byte[] bArr2 = byteKeys;
                    if (bArr2 != null) {
                        // The sum is narrowed to a byte before the xor, so each step adds a value
                        // in -128..127 to the previous char, wrapping in 16 bits.
                        CipherState.current = (char) (CipherState.previous + ((byte) (bArr2[CipherState.index] + shift) ^ mask));
                        CipherState.index--;
                    } else {
                        CipherState.current = (char) (CipherState.previous + ((short) (shortKeys[CipherState.index] + shift) ^ mask));
                        CipherState.index--;
                    }
                    sb.append(CipherState.current);
                    CipherState.previous = CipherState.current;
                }
            }
            sb2 = sb.toString();
        }
        return sb2;
    }
}
