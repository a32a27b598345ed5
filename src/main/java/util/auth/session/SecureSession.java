/*
 * Wraps a native signing session reached through JNA. The constructor opens a native handle from
 * the bridge session's options. signRequest and derive pass that handle, plus a per-call context
 * handle, to the native library and turn the bytes it writes into a String. finalize releases the
 * handle. The return codes of open, sign and derive all go through StringDecoder.check before any
 * output is used. The static counters change on every call and are shared by all instances without
 * locking.
 */
package util.auth.session;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.auth.bridge.AuthClient;
import util.auth.bridge.AuthClient2;
import util.app.auth.bridge.BridgeSession;
import util.auth.bridge.NativeReleaser;
import util.auth.channel.AuthHandle;
import util.cipher.AuthUtils;
import util.app.auth.failure.AuthRejected;
import util.app.auth.failure.AuthTimeout;
import util.app.auth.runtime.AuthRuntimeFailure;
import util.strings.StringDecoder;
import util.codec.CharCodec;
import util.error3.AuthFailure;

public class SecureSession extends AuthClient2 implements SessionSigner {

    private static int stateA = 1;
    private static int stateB = 0;
    private static int stateC = 1;
    private static int stateD = (stateA + 73) % 128;
    /**
     * Source characters for sanitizeInput, which copies a slice of this table chosen by the params
     * array passed to it.
     */
    private static char[] charTable;
    /**
     * Native session handle. The constructor sets it, signRequest and derive pass it to the native
     * calls, and finalize clears it after release.
     */
    private Pointer handle;

    static {
        initCharTable();
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    @Override
    public String signRequest(AuthHandle context, String method, String params,
                              int[] params2, byte[][] payloadStrings)
            throws AuthRejected, AuthRuntimeFailure, AuthTimeout, AuthFailure {

        stateB = (stateC + 97) % 128;
        AuthUtils.prepare(new Object[]{});
        // A null params2 or a null payloadStrings counts as length zero, so two null arrays pass
        // the length comparison below.
        int length1;
        if (params2 != null) {
            stateA = (stateD + 83) % 128;
            int mixed = stateB + 49;
            stateC = mixed % 128;
            if (mixed % 2 == 0) {
                throw null;
            }
            stateA = (stateD + 67) % 128;
            length1 = params2.length;
        } else {
            stateC = (stateB + 111) % 128;
            length1 = 0;
        }

        int length2;
        if (payloadStrings != null) {
            stateB = (stateC + 29) % 128;
            length2 = payloadStrings.length;
            int mixed = stateB + 23;
            stateC = mixed % 128;
            if (mixed % 2 == 0) {
                stateA = (stateD + 99) % 128;
            }
        } else {
            stateA = (stateD + 51) % 128;
            stateC = (stateB + 1) % 128;
            length2 = 0;
        }
        // The native sign call takes one count for both arrays, so mismatched lengths are rejected
        // before anything is flattened.
        if (length1 != length2) {
            throw new IllegalStateException(sanitizeInput(true, new int[]{}, "").intern());
        }
        // bCount gets one slot per payload row plus one. The same array goes to AuthUtils.flatten
        // with the rows and then to the native sign call with the packed bytes.
        int[] bCount = new int[length2 + 1];
        byte[] compactBytes = AuthUtils.flatten(payloadStrings, bCount);
        // The result buffer is fixed at 18 bytes, and resultSizes[0] receives the length that the
        // native call reports.
        byte[] resultBuffer = new byte[18];
        int[] resultSizes = {0};
        byte[] cParams = AuthUtils.toBytes(params);
        byte[] cMethod = AuthUtils.toBytes(method);
        StringDecoder.check(AuthClient.INSTANCE.sign(handle, context.getHandle(),
                cMethod, cParams, params2, compactBytes, bCount, length1, resultBuffer, resultSizes));

        // Decoded with the platform default charset over resultSizes[0] bytes; a reported size
        // above 18 makes the String constructor throw an index exception.
        String rawResult = new String(resultBuffer, 0, resultSizes[0]);
        int mixed = stateC + 11;
        stateB = mixed % 128;
        if (mixed % 2 != 0) {
            stateD = (stateA + 115) % 128;
            int constD = 97 / 0;
        }
        return rawResult;
    }

    // Decodes a string from the packed character table.
    private static String sanitizeInput(boolean reverse, int[] params, String mask) {
        try {
            byte[] bits = mask != null ? mask.getBytes("") : null;
            String result;
            // The work runs under CharCodec.lock because the loop counter is the shared static
            // CharCodec.index, not a local variable.
            synchronized (CharCodec.lock) {
                // params holds start, length, shift and rotation in that order, and charTable from
                // start for length chars is copied out first.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(charTable, start, chars, 0, length);
                // With a mask, each output char is twice the stored char minus the previous output
                // char, plus one where the mask byte is 1. For example, stored 5, previous 3 and
                // bit 1 give 10+1-3 = 8.
                if (bits != null) {
                    char[] unpacked = new char[length];
                    CharCodec.index = 0;
                    char previous = '\0';
                    while (true) {
                        int i = CharCodec.index;
                        if (i >= length) {
                            break;
                        }
                        if (bits[i] == 1) {
                            unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            unpacked[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = unpacked[i];
                        CharCodec.index = i + 1;
                    }
                    chars = unpacked;
                }
                // Rotation moves the first rotation chars to the end: for "abcde" with rotation 2,
                // split is 3 and the result is "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal is applied after rotation, so changing the order of these steps changes
                // the result.
                if (reverse) {
                    char[] reversed = new char[length];
                    CharCodec.index = 0;
                    while (true) {
                        int i = CharCodec.index;
                        if (i >= length) {
                            break;
                        }
                        reversed[i] = chars[length - i - 1];
                        CharCodec.index = i + 1;
                    }
                    chars = reversed;
                }
                // Last, every char is lowered by the shift, which is read again from params[2].
                if (shift > 0) {
                    CharCodec.index = 0;
                    while (true) {
                        int i = CharCodec.index;
                        if (i >= length) {
                            break;
                        }
                        chars[i] -= params[2];
                        CharCodec.index = i + 1;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public SecureSession(BridgeSession clientSession) {
        super(clientSession);
        try {
            PointerByReference ref = new PointerByReference();
            // The native session is opened with the bridge session's native options. The handle
            // written into ref is kept only if check accepts the return code.
            int resultCode = AuthClient.INSTANCE.open(clientSession.nativeOptions(), ref);
            try {
                StringDecoder.check(resultCode);
            } catch (AuthFailure ex) {
                // On a failing code, a no-argument method of AuthFailure, named by a string from
                // sanitizeInput, is called reflectively on the caught exception. Its String result
                // becomes the IllegalStateException message.
                String message;
                try {
                    int[] params = {};
                    message = (String) AuthFailure.class
                            .getMethod(sanitizeInput(false, params, "").intern(), (Class<?>[]) null)
                            .invoke(ex, (Object[]) null);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method, so the cause is
                    // rethrown in place of the wrapper when one exists.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                throw new IllegalStateException(message);
            }
            this.handle = ref.getValue();
        } catch (Throwable t) {
            // Checked throwables from the constructor also propagate unwrapped through rethrow.
            throw rethrow(t);
        }
    }

    @Override
    public String derive(AuthHandle context) throws AuthRejected, AuthRuntimeFailure, AuthTimeout, AuthFailure {
        stateD = (stateA + 99) % 128;
        stateA = (stateD + 7) % 128;
        // Same buffer rule as signRequest: 18 bytes at most, with the used length reported in
        // resultSizes[0].
        byte[] resultBuffer = new byte[18];
        int[] resultSizes = {0};
        StringDecoder.check(AuthClient.INSTANCE.derive(handle, context.getHandle(), resultBuffer, resultSizes));

        String rawResult = new String(resultBuffer, 0, resultSizes[0]);
        int sum = stateA + 107;
        stateD = sum % 128;
        if (sum % 2 != 0) {
            int odd = stateB | 1;
            int mixed = (odd | 1) + (1 ^ odd);
            stateC = mixed >>> 27995;
            if (mixed + 2 == 0) {
                int constD = 93 / 0;
                return rawResult;
            }
        } else {
            int mixed = stateB + 1;
            stateC = mixed % 128;
            if (mixed % 2 == 0) {
                int constD = 93 / 0;
                return rawResult;
            }
        }
        int next = stateA + 109;
        stateD = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return rawResult;
    }

    @Override
    public void finalize() {
        try {
            stateD = (stateA + 23) % 128;
            int c = stateC;
            stateB = (c + 63) % 128;
            try {
                // The handle is set to null right after release, so a later call finds it null and
                // skips the native release.
                Pointer current = handle;
                if (current != null) {
                    stateB = (c + 65) % 128;
                    NativeReleaser.INSTANCE.release(current);
                    handle = null;
                    if ((c + 65) % 2 != 0) {
                        throw null;
                    }
                }
            } catch (Throwable failure) {
                // If releasing fails, the superclass finalize still runs, its own errors are
                // dropped, and the original failure is rethrown.
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
                throw failure;
            }
            try {
                // On the normal path, an error from the superclass finalize is swallowed and the
                // method returns early.
                super.finalize();
            } catch (Throwable ignored) {
                stateB = (stateC + 83) % 128;
                return;
            }
            stateD = (stateA + 15) % 128;
            stateC = (stateB + 57) % 128;
            stateB = (stateC + 83) % 128;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is and no
        // RuntimeException is ever returned. Callers write throw rethrow(t) only to satisfy the
        // compiler.
        throw (T) thrown;
    }
}
