/*
 * Answers two fingerprint questions through the base class's checks: checkCode returns
 * isHardwareDetected and isValid returns hasEnrolledFingerprints. Both build a string argument
 * with buildString, resolve a class and a method from names produced by readName, invoke that
 * method on the application context and cast the result to FingerprintManager; a null manager
 * gives false. Every path also advances the static counters offset, index, mode and accumulator,
 * which all instances share. buildString works on the static CipherState2 fields under that
 * class's lock.
 */
package util.auth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;
import android.view.View;

import util.app.AppContextProvider;
import util.codec.CipherState2;

public class FingerprintAvailabilityChecker extends ResultCodeHolder {
    private static int[] keys;
    private static int offset;
    public static byte[] data;
    public static int limit;
    private static int accumulator;
    private static int mode;
    private static int index;

    static {
        // With offset at its default 0 below, i is 1, so index ends as 1 and the odd value skips
        // the throw.
        index = 1;
        data = null;
        initKeys();
        initData();
        accumulator = 0;
        mode = 1;
        int i = offset + 1;
        index = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    // Builds a string from the encoded byte table
    private static String readName(byte b, int i, short s) {
        // Output length is 23 - 7*i bytes; the first byte is 103 - 6*b, and each later byte adds
        // data[i4] - 8 to the one before, with i4 starting at 25 - 22*s and advancing before each
        // read. For (0, 1, 0) the result has 16 bytes and the first read is data[26].
        int i2 = 103 - b * 6;
        byte[] bArr = data;
        int i3 = i * 7;
        int i4 = 25 - s * 22;
        byte[] bArr2 = new byte[23 - i3];
        int i5 = 22 - i3;
        int i6 = -1;
        if (bArr == null) {
            offset = (index + 107) % 128;
            i2 = i4 + i2 - 8;
            offset = (index + 119) % 128;
            i6 = -1;
        }
        while (true) {
            i6++;
            bArr2[i6] = (byte) i2;
            i4++;
            if (i6 == i5) {
                // The two-argument constructor with a high byte of 0 maps each byte to the char of
                // the same value from 0 to 255.
                return new String(bArr2, 0);
            }
            i2 = i2 + bArr[i4] - 8;
            offset = (index + 119) % 128;
        }
    }

    static void initData() {
        int i = offset;
        data = new byte[]{};
        limit = 128;
        index = (i + 119) % 128;
    }

    static void initKeys() {
        keys = new int[]{};
    }

    // Decodes the int array block by block with the key table
    private static String buildString(int[] iArr, int i) {
        // The lock is needed because position, left and right are static fields of CipherState2
        // shared by every caller.
        synchronized (CipherState2.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[iArr.length << 1];
            // Works on a copy because transformKeys changes the array it is given, and keys must
            // stay the same for the next call.
            int[] iArr2 = (int[]) keys.clone();
            CipherState2.position = 0;
            while (true) {
                int i2 = CipherState2.position;
                // Reads ints in pairs, so iArr needs an even length; each pair yields four chars,
                // and only the first i chars of the result are kept.
                if (i2 >= iArr.length) {
                    return new String(cArr2, 0, i);
                }
                cArr[0] = (char) (iArr[i2] >> 16);
                cArr[1] = (char) iArr[i2];
                cArr[2] = (char) (iArr[i2 + 1] >> 16);
                cArr[3] = (char) iArr[i2 + 1];
                CipherState2.left = (cArr[0] << 16) + cArr[1];
                CipherState2.right = (cArr[2] << 16) + cArr[3];
                CipherState2.transformKeys(iArr2);
                // Sixteen Feistel-style rounds: the left half is XORed with the next key and put
                // through roundFunction, the result is XORed into the right half, and the halves
                // swap.
                for (int i3 = 0; i3 < 16; i3++) {
                    CipherState2.right = CipherState2.roundFunction(CipherState2.left ^= iArr2[i3]) ^ CipherState2.right;
                    int i4 = CipherState2.left;
                    CipherState2.left = CipherState2.right;
                    CipherState2.right = i4;
                }
                // Undoes the final swap, then whitens with keys 16 and 17.
                int i5 = CipherState2.left;
                CipherState2.left = CipherState2.right;
                CipherState2.right = i5;
                CipherState2.right = i5 ^ iArr2[16];
                CipherState2.left ^= iArr2[17];
                int i7 = CipherState2.left;
                cArr[0] = (char) (i7 >>> 16);
                cArr[1] = (char) i7;
                int i6 = CipherState2.right;
                cArr[2] = (char) (i6 >>> 16);
                cArr[3] = (char) i6;
                CipherState2.transformKeys(iArr2);
                int i8 = CipherState2.position;
                cArr2[i8 << 1] = cArr[0];
                cArr2[(i8 << 1) + 1] = cArr[1];
                cArr2[(i8 << 1) + 2] = cArr[2];
                cArr2[(i8 << 1) + 3] = cArr[3];
                // Moves on by one two-int block, which is four chars in cArr2.
                CipherState2.position = i8 + 2;
            }
        }
    }

    @Override // util.auth.ResultCodeHolder
    public boolean checkCode() {
        try {
            offset = (index + 53) % 128;
            int i = accumulator;
            // The bit expression reduces to accumulator + 25, so an accumulator of 0 gives mode
            // 25.
            mode = ((i & 25) - ~-(-(i | 25)) - 1) % 128;
            Context context = AppContextProvider.getContext();
            // TextUtils.lastIndexOf on an empty string returns -1, so the length passed is 11.
            String intern = buildString(new int[]{}, TextUtils.lastIndexOf("", '0') + 12).intern();
            index = (offset + 3) % 128;
            Object service;
            try {
                Object[] args = {intern};
                // The class name uses (b1, b2, b2 + 1) derived from data[8], and the method name
                // uses (0, 1, 0), the 16-byte case traced in readName.
                byte b1 = (byte) (data[8] - 1);
                byte b2 = (byte) (b1 - 1);
                Class<?> serviceOwner = Class.forName(readName(b1, b2, (byte) (b2 + 1)));
                byte b3 = (byte) 0;
                byte b4 = (byte) (b3 + 1);
                service = serviceOwner.getMethod(readName(b3, b4, (byte) (b4 - 1)), String.class).invoke(context, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            FingerprintManager fingerprintManager = (FingerprintManager) service;
            if (fingerprintManager != null) {
                offset = (index + 53) % 128;
                int i2 = mode;
                int i3 = i2 ^ 5;
                int i4 = ((i2 & 5) | i3) << 1;
                int i5 = -i3;
                // Reduces to mode + 5 modulo 128.
                accumulator = (((i4 | i5) << 1) - (i4 ^ i5)) % 128;
                boolean isHardwareDetected = fingerprintManager.isHardwareDetected();
                int i6 = accumulator;
                int i7 = i6 & 17;
                // Reduces to accumulator + 17 modulo 128.
                mode = (((i6 | 17) & ~i7) + (i7 << 1)) % 128;
                return isHardwareDetected;
            }
            index = (offset + 61) % 128;
            int i2 = mode;
            // Reduces to mode + 105 modulo 128.
            accumulator = ((i2 & 105) + (i2 | 105)) % 128;
            return false;
        } catch (Throwable thrown) {
            // Passes any checked or unchecked throwable on unchanged, with no wrapping.
            throw rethrow(thrown);
        }
    }

    @Override // util.auth.ResultCodeHolder
    public boolean isValid() {
        try {
            int i = mode;
            // Reduces to mode + 125 modulo 128.
            accumulator = ((i & 125) + (i | 125)) % 128;
            Context context = AppContextProvider.getContext();
            // View.resolveSize(0, 0) returns 0, so the length is 11, the same as in checkCode.
            String intern = buildString(new int[]{}, View.resolveSize(0, 0) + 11).intern();
            index = (offset + 115) % 128;
            Object service;
            try {
                Object[] args = {intern};
                byte b1 = (byte) (data[8] - 1);
                byte b2 = (byte) (b1 - 1);
                Class<?> serviceOwner = Class.forName(readName(b1, b2, (byte) (b2 + 1)));
                byte b3 = (byte) 0;
                byte b4 = (byte) (b3 + 1);
                service = serviceOwner.getMethod(readName(b3, b4, (byte) (b4 - 1)), String.class).invoke(context, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            FingerprintManager fingerprintManager = (FingerprintManager) service;
            if (fingerprintManager != null) {
                int i2 = accumulator;
                int i3 = i2 & 1;
                int i4 = ((i2 ^ 1) | i3) << 1;
                int i5 = -((i2 | 1) & ~i3);
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                // i6 reduces to accumulator + 1, and only an odd value reaches the return of the
                // enrolment result.
                mode = i6 % 128;
                if (i6 % 2 == 0) {
                    fingerprintManager.hasEnrolledFingerprints();
                    throw null;
                }
                boolean hasEnrolledFingerprints = fingerprintManager.hasEnrolledFingerprints();
                int i7 = mode;
                int i8 = i7 & 105;
                int i9 = -(-((i7 ^ 105) | i8));
                // Reduces to mode + 105 modulo 128.
                accumulator = ((i8 & i9) + (i9 | i8)) % 128;
                return hasEnrolledFingerprints;
            }
            int i2 = index + 81;
            int i3 = i2 % 128;
            offset = i3;
            if (i2 % 2 != 0) {
                int i4 = mode;
                accumulator = 0;
                if (i4 >>> 28 != 0) {
                    i3 += 7;
                    index = i3 % 128;
                    throw null;
                }
            } else {
                int i4 = mode + 49;
                accumulator = i4 % 128;
                if (i4 % 2 != 0) {
                    i3 += 7;
                    index = i3 % 128;
                    throw null;
                }
            }
            index = (i3 + 85) % 128;
            i3 += 3;
            index = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type inference makes T unchecked here, so checked exceptions pass without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
