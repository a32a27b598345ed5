/*
 * AuthResult for the version-3 provisioning protocol. Its constructor checks the key buffer's
 * length against authMode for message types 1 and 2 and throws IllegalArgumentException on a
 * mismatch. The exception text comes from transform. transform copies a slice of translationTable,
 * then optionally applies a running-difference decode, a left rotation, a reversal and a
 * subtraction, in that order.
 */
package util.crypto.session;

import java.io.UnsupportedEncodingException;
import util.codec.CharCodec;
import util.session.AuthProtocol;

public class ProvisioningMessage extends AuthResult {


    public ProvisioningMessage(byte messageType,
                               int authMode,
                               int salt,
                               int iv,
                               byte[] messageBuffer,
                               byte[] keyBuffer) {
        // The version always comes from PROVISIONING_PROTOCOL_V3, whatever the other arguments
        // are.
        super(AuthProtocol.PROVISIONING_PROTOCOL_V3.getVersion(),
                messageType,
                authMode,
                salt,
                iv,
                messageBuffer,
                keyBuffer);

        // Message types other than 1 and 2 skip validation entirely.
        switch (messageType) {
            default:
                break;
            case 2:
                // Type 2 passes only for authMode 20 or 32 with a 32-byte key, or authMode 64 with
                // a 64-byte key. For example, authMode 32 with 64 bytes fails all three pairs and
                // throws.
                if ((authMode != 20 || keyBuffer.length != 32)
                        && (authMode != 32 || keyBuffer.length != 32)
                        && (authMode != 64 || keyBuffer.length != 64)) {
                    throw new IllegalArgumentException(transform(false, new int[]{}, "").intern());
                }
                break;
            // Type 1 needs a 16-byte key and authMode 16. Length is checked first, so a wrong
            // length throws even when authMode is also wrong.
            case 1:
                if (keyBuffer.length != 16) {
                    throw new IllegalArgumentException(transform(false, new int[]{}, "").intern());
                }
                if (authMode != 16) {
                    throw new IllegalArgumentException(transform(false, new int[]{}, "").intern());
                }
        }

    }

    /**
     * Decodes a string from the slice of the translation table described by
     * takeParams (offset, length, shift, rotation).
     */
    private static String transform(boolean straight, int[] takeParams, String name) {
        try {
            byte[] baffle = name != null ? name.getBytes("") : null;

            synchronized (CharCodec.lock) {
                int offset = takeParams[0];
                int length = takeParams[1];
                int shift = takeParams[2];
                int rotation = takeParams[3];

                char[] back = new char[length];
                System.arraycopy(translationTable, offset, back, 0, length);

                // Each output char is twice the table char minus the previous output char, plus
                // one where the matching byte is 1. With table chars 5 and 7 and bytes 1, 0, this
                // gives 11, then 14 - 11 = 3. The byte array must be at least length long.
                if (baffle != null) {
                    char[] temp = new char[length];
                    char previous = '\0';
                    for (CharCodec.index = 0; CharCodec.index < length; CharCodec.index++) {
                        int index = CharCodec.index;
                        if (baffle[index] == 1) {
                            temp[index] = (char) ((back[index] * 2) + 1 - previous);
                        } else {
                            temp[index] = (char) ((back[index] * 2) - previous);
                        }
                        previous = temp[index];
                    }
                    back = temp;
                }

                // Rotates left by rotation. With length 5 and rotation 2, abcde becomes cdeab.
                if (rotation > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(back, 0, temp, 0, length);
                    System.arraycopy(temp, 0, back, length - rotation, rotation);
                    System.arraycopy(temp, rotation, back, 0, length - rotation);
                }

                // Reverses the chars, so the first becomes the last.
                if (straight) {
                    char[] temp = new char[length];
                    for (CharCodec.index = 0; CharCodec.index < length; CharCodec.index++) {
                        temp[CharCodec.index] = back[length - CharCodec.index - 1];
                    }
                    back = temp;
                }

                // Subtracts the shift from every char. The loop reads takeParams[2] again, which
                // is the same value as shift.
                if (shift > 0) {
                    for (CharCodec.index = 0; CharCodec.index < length; CharCodec.index++) {
                        back[CharCodec.index] -= takeParams[2];
                    }
                }

                return new String(back);
            }
        } catch (UnsupportedEncodingException e) {
            // The checked exception leaves unwrapped. Returning RuntimeException lets this line
            // use throw, so the compiler sees the method end here.
            throw rethrow(e);
        }
    }

    /** Rethrows the given throwable without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception propagates
        // unchanged.
        throw (T) thrown;
    }

    /**
     * Source of every slice transform reads; offset plus length must stay within its bounds.
     */
    private static final char[] translationTable = new char[]{};
}
