/*
 * Keeps a per-device secret in a file in app storage, tied to a key in Android Keystore, and hands
 * it out on request. A new instance finds its file path through createKeyFile and buildFileName.
 * isAvailable and prepare load or create the keystore key, check that it sits in secure hardware,
 * and write a new file through writeRandomBytes when needed. writeId reads the file back through
 * readStoredBytes and falls back to 17 bytes filled by a reflective call. Class names, method
 * names, aliases and algorithm names are built at run time by decode, decodeMixed and decodeXor,
 * and four shared static counters pick branches by parity, so the order of calls decides which
 * branches run.
 */
package util.device.id;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.StrongBoxUnavailableException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.security.auth.Destroyable;

import util.app.AppContextProvider;
import util.errors.AuthCallbackException;
import util.crypto.ByteCodec;
import util.sdk.security.encoding.Base64Encoder;
import util.auth.result.AuthException;
import util.cipher.AuthUtils;
import util.random.RandomGenerator;
import util.list.MethodMarker;
import util.codec.AuthCrypto;
import util.codec.CryptoState;

/**
 * 安全加密文件类
 */
public class SecureFileStore {
    /**
     * Set once by initStringData to 149 or 31508, chosen by counter parity. Methods derive decode
     * indices from it, such as keyOffset - 4, keyOffset | 0x28 and keyOffset | 0x60. With 149
     * these are 145, 189 and 245.
     */
    public static int keyOffset;
    /**
     * 64-bit constant set by initKeys. decodeXor XORs it into every output character, and the char
     * cast keeps only its low 16 bits.
     */
    private static long charKey;
    /**
     * 64-bit constant set by initKeys. decodeMixed passes it to AuthCrypto.expand and multiplies
     * it by each character position.
     */
    private static long mixKey;
    /**
     * Byte table that decode walks as running deltas. Call sites also index it to get decode's
     * length and start arguments, and sometimes the index itself. The static block first sets it
     * to null, then initStringData assigns it.
     */
    public static byte[] stringData;
    /* 控制流状态 */
    private static int flowSeed;
    /**
     * Assigned once in the static block. isHardwareBacked checks it before asking the key factory
     * for a KeyInfo.
     */
    private static final KeyInfo cachedKeyInfo;
    private static int stepCount;
    private static int flowMask;
    private static int stepSeed;
    /**
     * Taken from AppContextProvider when an instance is created. It is declared before keyFile, so
     * it is already set when keyFile's initializer calls createKeyFile, which reads it.
     */
    private Context context = AppContextProvider.getContext();
    /**
     * Built once per instance. Every read, write and file check in the class uses this one File,
     * so a later instance finds a stored secret only if buildFileName gives the same name again.
     */
    private final File keyFile = createKeyFile();

    static {
        keyOffset = 0;
        stepSeed = 1;
        stringData = null;
        // Runs first so that charKey and mixKey are set before any decodeMixed or decodeXor call.
        // Those calls only happen after class loading finishes.
        initKeys();
        // stepCount is still 0 at this point. initStringData therefore computes 0 + 43 = 43, which
        // is odd, and picks keyOffset 149. It then sets stepSeed to 0 + 17 = 17.
        initStringData();
        flowSeed = 0;
        cachedKeyInfo = null;
        // Worked trace with stepSeed 17: stepCount = (17 + 109) % 128 = 126. mixed = 54 - 27 = 27,
        // so flowMask is 27, and because it is odd the seed + 111 branch is skipped. next = 126 +
        // 25 = 151, so stepSeed becomes 23.
        int seed = stepSeed;
        stepCount = (seed + 109) % 128;
        int mixed = (27 << 1) - (0x1b & ~0);
        flowMask = mixed % 128;
        if (mixed % 2 == 0) {
            seed += 111;
            stepCount = seed % 128;
        }
        int next = stepCount + 25;
        stepSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 8 / 0;
        }
    }

    /** 按索引从 stringData 解码出字符串 */
    private static String decode(int index, short length, short start) {
        // The first output byte is start + 97. Each later byte is the previous byte plus the next
        // table byte minus 3, reading stringData upward from position 271 - index. Example: start
        // 3 with table bytes 5 and 1 gives 100, 102, 100.
        int value = start + 97;
        // For example, index 120 starts at table position 151 and index 198 at 73. Indices come
        // from constants, from keyOffset, or from the table itself.
        int position = 271 - index;
        byte[] data = stringData;
        // The output length is 34 - length, and the loop stops after writing slot 33 - length. A
        // length of 30 gives 4 bytes, with the last one at slot 3.
        byte[] out = new byte[34 - length];
        int last = 33 - length;
        decoded: {
            int delta;
            int count;
            if (data == null) {
                int seed = stepSeed;
                int next = seed + 31;
                stepCount = next % 128;
                if (next % 2 != 0) {
                    int trap = 27 / 0;
                }
                seed += 33;
                stepCount = seed % 128;
                delta = last;
                count = 0;
            } else {
                // Normal path with a table: write the starting byte, and stop at once if only one
                // byte is wanted. Otherwise read the first delta at the starting position.
                int slot = 0;
                out[slot] = (byte) value;
                count = slot + 1;
                if (slot == last) {
                    break decoded;
                }
                delta = data[position];
            }
            while (true) {
                // Running sum. The byte cast keeps only the low 8 bits, so sums above 127 wrap to
                // negative bytes. The next line advances position before the next delta is read.
                value = value + delta - 3;
                position++;
                int slot = count;
                out[slot] = (byte) value;
                count = slot + 1;
                if (slot == last) {
                    break;
                }
                delta = data[position];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into the char
        // (byte & 0xff). Wrapped negative bytes therefore come back as chars 128 to 255, not as
        // negative values.
        return new String(out, 0);
    }

    /**
     * Copies the stored secret into stream. It writes nothing if prepare throws
     * AuthCallbackException, returns false, or the write fails. If readStoredBytes fails with
     * AuthCallbackException, it writes 17 bytes produced by a reflective call instead. Other
     * throwables leave through rethrow with their original type.
     */
    @MethodMarker
    void writeId(ByteArrayOutputStream stream) {
        try {
            int start = flowMask;
            // These three lines compute flowMask + 15, using the identity a + b = (a ^ b) + ((a &
            // b) << 1). Example: flowMask 27 gives 42, which is even.
            int mixed = start ^ 0xf;
            int carry = (start & 0xf) << 1;
            int sum = (mixed ^ carry) + ((carry & mixed) << 1);
            flowSeed = sum % 128;
            int parity = sum % 2;
            done: {
                readStored: {
                    notPrepared: {
                        boolean ready;
                        oddParity: {
                            boolean prepared;
                            try {
                                // Both parities call prepare. On the even path, prepare's result
                                // alone decides whether the stored bytes are read.
                                if (parity != 0) {
                                    ready = prepare();
                                    break oddParity;
                                }
                                prepared = prepare();
                            } catch (AuthCallbackException e) {
                                break done;
                            }
                            // A false result from prepare skips the read entirely. The caller
                            // cannot tell this apart from a failed write, because both leave the
                            // stream unchanged.
                            if (!prepared) {
                                break notPrepared;
                            }
                            stepCount = (stepSeed + 7) % 128;
                            break readStored;
                        }
                        int trap = 84 / 0;
                        if (ready) {
                            break readStored;
                        }
                    }
                    int step = stepCount + 53;
                    int stepValue = step % 128;
                    stepSeed = stepValue;
                    if (step % 2 == 0) {
                        int trap = 0 / 0;
                        flowSeed = trap + 12440;
                        if (trap * 3 == 0) {
                            break done;
                        }
                    } else {
                        int current = flowMask;
                        int value = ((current ^ 0x41 | current & 0x41) << 1)
                                - (~current & 0x41 | current & ~0x41);
                        flowSeed = value % 128;
                        if (value % 2 == 0) {
                            break done;
                        }
                    }
                    stepValue += 81;
                    stepSeed = ((stepCount = stepValue % 128) + 87) % 128;
                    break done;
                }
                int seed = flowSeed;
                int overlap = seed & 0xb;
                int total = ((seed | 0xb) & ~overlap) - ~-(-(overlap << 1)) - 1;
                int reduced = total % 128;
                flowMask = reduced;
                if (total % 2 != 0) {
                    stepSeed = (stepCount + 49) % 128;
                }
                flowSeed = ((reduced & 0x48) + (reduced | 0x48) - 1) % 128;
                byte[] bytes;
                written: {
                    try {
                        // On success these are the bytes readStoredBytes returns after decrypting
                        // the file.
                        bytes = readStoredBytes();
                    } catch (AuthCallbackException e) {
                        // Fallback when the stored value cannot be read. A 17-byte array goes to
                        // an instance method taking byte[], on an object made with the no-argument
                        // constructor of the class named by decode(120, ...).
                        bytes = new byte[17];
                        short index = (short) 120;
                        Object generator;
                        try {
                            generator = Class.forName(decode(index, (byte) stringData[26], (byte) stringData[14]))
                                    .getDeclaredConstructor(null).newInstance(null);
                        } catch (Throwable t) {
                            // Constructor.newInstance and Method.invoke wrap the target's
                            // exception in InvocationTargetException. Rethrowing getCause() lets
                            // the original exception reach the enclosing catch clauses. Failures
                            // in Class.forName or in the member lookup have no cause and are
                            // rethrown unchanged. Every reflective call in the class uses this
                            // pattern.
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        try {
                            Object[] args = {bytes};
                            Class.forName(decode(index, (byte) stringData[26], (byte) stringData[14]))
                                    .getMethod(decode((short) 134, (byte) (stringData[111] - 1), (byte) stringData[197]),
                                    byte[].class).invoke(generator, args);
                            break written;
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    }
                    int mask = flowMask;
                    int both = mask & 0x3b;
                    int doubled = (mask ^ 0x3b | both) << 1;
                    int negated = -((mask | 0x3b) & ~both);
                    flowSeed = ((doubled & negated) + (negated | doubled)) % 128;
                }
                try {
                    // ByteArrayOutputStream copies the array into its own buffer. Clearing bytes
                    // afterwards therefore does not change what the caller finds in stream.
                    stream.write(bytes);
                } catch (IOException e) {
                    break done;
                } finally {
                    // Runs whether or not the write succeeded, so the local copy always goes to
                    // AuthUtils.clear before the method continues.
                    AuthUtils.clear(bytes);
                }
                stepCount = (stepSeed + 113) % 128;
                int last = flowMask;
                int low = last & 5;
                int high = -(-(last | 5));
                flowSeed = ((low & high) + (high | low)) % 128;
            }
            stepCount = (stepSeed + 3) % 128;
            flowSeed = (flowMask + 115) % 128;
        } catch (Throwable t) {
            // Any throwable not handled above, including unwrapped reflective causes, leaves with
            // its original type even though the method declares none.
            throw rethrow(t);
        }
    }

    /**
     * Reports whether the keystore key lives inside secure hardware, using the KeyInfo the key
     * factory gives for it. Lookup failures become AuthCallbackException with code -101 and the
     * exception's message.
     */
    @TargetApi(23)
    boolean isHardwareBacked(SecretKey key) throws AuthCallbackException {
        try {
            int seed = flowSeed;
            int overlap = seed & 9;
            // This equals seed + 9, because (seed & 9) + (seed | 9) = seed + 9. Example: flowSeed
            // 42 gives 51, which is odd.
            int sum = overlap + (seed ^ 9 | overlap);
            flowMask = sum % 128;
            int parity = sum % 2;
            boolean hardware = false;
            result: {
                if (parity == 0) {
                    // A null key is never passed to the factory, and the method returns without a
                    // KeyInfo lookup.
                    if (key == null) {
                        hardware = true;
                        seed += 19;
                        flowMask = seed % 128;
                        break result;
                    }
                } else if (key == null) {
                    seed += 19;
                    flowMask = seed % 128;
                    break result;
                }
                GeneralSecurityException error;
                failed: {
                    KeyInfo info;
                    lookedUp: {
                        cached: {
                            try {
                                // Gets a SecretKeyFactory for the key's own algorithm from a
                                // provider whose name decodeXor builds. NoSuchAlgorithmException
                                // and NoSuchProviderException are handled below.
                                SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(),
                                        decodeXor("",
                                        39251 - Color.red(0)).intern());
                                info = cachedKeyInfo;
                                if (info != null) {
                                    break cached;
                                }
                                // On Android, getKeySpec with KeyInfo.class returns the key's
                                // keystore properties. A key the provider cannot describe throws
                                // InvalidKeySpecException, which is reported as -101.
                                info = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);
                            } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
                                error = e;
                                break failed;
                            }
                            int current = flowSeed;
                            int mixed = current & ~0x5d | ~current & 0x5d;
                            int carry = -(-((current & 0x5d) << 1));
                            flowMask = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;
                            break lookedUp;
                        }
                        int current = flowSeed;
                        int both = current & 0x51;
                        int reduced = (both - ~(current ^ 0x51 | both) - 1) % 128;
                        flowMask = reduced;
                        int doubled = (reduced | 0x33) << 1;
                        int negated = -(~reduced & 0x33 | reduced & ~0x33);
                        flowSeed = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
                    }
                    // isInsideSecureHardware is true when the key material is held in a trusted
                    // environment or secure element rather than in ordinary memory.
                    hardware = info.isInsideSecureHardware();
                    int current = flowMask;
                    int mixed = current ^ 0x15;
                    int doubled = (current & 0x15 | mixed) << 1;
                    int negated = -mixed;
                    flowSeed = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
                    break result;
                }
                String message;
                try {
                    Class type = GeneralSecurityException.class;
                    byte[] data = stringData;
                    // The message comes from a no-argument method on the exception, reached by
                    // reflection under the name decode(198, ...) builds; that decode starts at
                    // table position 73. Every error path in the class gets its message text this
                    // way.
                    message = (String) type.getMethod(decode((short) 198, (byte) data[19], (byte) data[101]), null)
                            .invoke(error, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // Code -101 here and in generateKey marks key spec and key generation failures.
                // The other codes used are -100 for opening the store, -102 for loading the key,
                // -103 for writing and -104 for decrypting.
                throw new AuthCallbackException(-101, error, message);
            }
            int current = flowMask;
            int both = current & 0x3b;
            int doubled = (current ^ 0x3b | both) << 1;
            int negated = -((current | 0x3b) & ~both);
            flowSeed = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            return hardware;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** 准备硬件密钥及其加密文件 */
    @MethodMarker
    @TargetApi(23)
    boolean prepare() throws AuthCallbackException {
        // Makes sure a usable key and file exist. If loadKey finds a hardware-backed key, an
        // existing file is kept; otherwise writeRandomBytes creates one. With no key, a file that
        // passes the reflective check gets a second reflective call, a new key is generated
        // (StrongBox first on API 28 and later), and the file is written if that key is
        // hardware-backed. On failure, the key object is destroyed and the error rethrown.
        try {
            int seed = flowSeed;
            int doubled = (seed ^ 0x6b | seed & 0x6b) << 1;
            int negated = -(~seed & 0x6b | seed & ~0x6b);
            // This equals seed + 107, because 2(a | b) - (a ^ b) = a + b. Example: flowSeed 0
            // gives 107, which is odd.
            int sum = ((doubled | negated) << 1) - (negated ^ doubled);
            flowMask = sum % 128;
            int parity = sum % 2;
            Destroyable destroyable = null;
            boolean result;
            SecretKey key;
            finished: {
                Throwable error;
                failed: {
                    fetchKey: {
                        // result is preset here and is returned whenever no later step overwrites
                        // it. It is false when the odd-parity step value is odd, and true when the
                        // SDK_INT comparison succeeds. Both of those cases continue to loadKey.
                        if (parity != 0) {
                            int step = stepCount + 57;
                            stepSeed = step % 128;
                            if (step % 2 != 0) {
                                result = false;
                                break fetchKey;
                            }
                        }
                        try {
                            if (Build.VERSION.SDK_INT >= 89) {
                                result = true;
                                break fetchKey;
                            }
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        int mask = flowMask;
                        int mixed = mask ^ 0x7d;
                        int carry = -(-((mask & 0x7d) << 1));
                        flowSeed = (((mixed | carry) << 1) - (carry ^ mixed)) % 128;
                        result = true;
                        key = null;
                        break finished;
                    }
                    try {
                        // loadKey returns null when the alias is absent, which sends control to
                        // the key-creation path below.
                        key = loadKey();
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    cleanup: {
                        if (key != null) {
                            int current = flowSeed;
                            // value is current + 83, because -2 - ~x equals x - 1 and x is current
                            // + 84.
                            int value = -2 - ~((current ^ 0x54) + ((current & 0x54) << 1));
                            flowMask = value % 128;
                            int keyParity = value % 2;
                            notBacked: {
                                fileExists: {
                                    try {
                                        if (keyParity == 0) {
                                            isHardwareBacked(key);
                                            throw null;
                                        }
                                        // A found key outside secure hardware leaves the file
                                        // alone. No new key is generated, and the preset result is
                                        // returned.
                                        if (!isHardwareBacked(key)) {
                                            break notBacked;
                                        }
                                        File file = keyFile;
                                        boolean exists;
                                        try {
                                            short index = (short) (keyOffset - 4);
                                            byte[] data = stringData;
                                            // Boolean no-argument call on keyFile. Its class comes
                                            // from decode(keyOffset - 4, ...), which is index 145
                                            // and table position 126 when keyOffset is 149. A true
                                            // result keeps the existing file and returns true.
                                            exists = (Boolean) Class.forName(decode(index, (byte) data[24],
                                                    (byte) data[14]))
                                                    .getMethod(decode((short) 76, (byte) data[288],
                                                    (byte) data[103]), null).invoke(file, null);
                                        } catch (Throwable t) {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                        if (exists) {
                                            break fileExists;
                                        }
                                        // The key is present but the check on keyFile failed, so a
                                        // new secret is written. The result is whatever
                                        // writeRandomBytes reports.
                                        result = writeRandomBytes(key);
                                    } catch (Throwable e) {
                                        error = e;
                                        break cleanup;
                                    }
                                    int mask = flowMask;
                                    int mixed = mask & ~0x4f | ~mask & 0x4f;
                                    int carry = -(-((mask & 0x4f) << 1));
                                    flowSeed = ((mixed & carry) + (carry | mixed)) % 128;
                                    break finished;
                                }
                                int latest = flowSeed;
                                flowMask = (-2 - ~((latest ^ 0x2e) + ((latest & 0x2e) << 1))) % 128;
                                result = true;
                                break finished;
                            }
                            flowSeed = (flowMask + 37) % 128;
                            break finished;
                        }
                        // Without a key, no stored file can be decrypted, because readStoredBytes
                        // gets its key from loadKey. When the Boolean check on keyFile is true, a
                        // second no-argument method from decode(168, ...) runs on it, and that
                        // method's Boolean result is dropped.
                        noFile: {
                            int offset;
                            byte[] data;
                            try {
                                File file = keyFile;
                                boolean exists;
                                try {
                                    offset = keyOffset;
                                    data = stringData;
                                    exists = (Boolean) Class.forName(decode((short) (offset - 4),
                                            (byte) data[24], (byte) data[14]))
                                            .getMethod(decode((short) 76, (byte) data[288], (byte) data[103]),
                                            null).invoke(file, null);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                if (!exists) {
                                    break noFile;
                                }
                            } catch (Throwable e) {
                                error = e;
                                break cleanup;
                            }
                            int mask = flowMask;
                            int shifted = (mask | 0x29) << 1;
                            int inverse = -(~mask & 0x29 | mask & ~0x29);
                            flowSeed = (((shifted | inverse) << 1) - (inverse ^ shifted)) % 128;
                            try {
                                File file = keyFile;
                                offset -= 4;
                                short index = (short) offset;
                                try {
                                    ((Boolean) Class.forName(decode(index, (byte) data[24], (byte) data[14]))
                                            .getMethod(decode((short) 168, (byte) data[288], (byte) data[78]),
                                            null).invoke(file, null)).booleanValue();
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                            } catch (Throwable e) {
                                error = e;
                                break cleanup;
                            }
                            int latest = flowMask;
                            int both = latest & 0x75;
                            int lifted = (latest ^ 0x75 | both) << 1;
                            int lowered = -((latest | 0x75) & ~both);
                            int total = ((lifted | lowered) << 1) - (lowered ^ lifted);
                            flowSeed = total % 128;
                            if (total % 2 != 0) {
                                stepSeed = (stepCount + 93) % 128;
                            }
                        }
                        int sdk;
                        try {
                            sdk = Build.VERSION.SDK_INT;
                        } catch (Throwable e) {
                            error = e;
                            break cleanup;
                        }
                        strongBox: {
                            // setIsStrongBoxBacked exists from API 28. generateKey(true) is tried
                            // first, and StrongBoxUnavailableException leaves key null, so the
                            // non-StrongBox attempt below runs. This catch can match because
                            // generateKey rethrows through rethrow, which keeps the exception's
                            // type.
                            if (sdk >= 28) {
                                flowSeed = (-2 - ~(flowMask + 54)) % 128;
                                try {
                                    try {
                                        key = generateKey(true);
                                    } catch (StrongBoxUnavailableException e) {
                                        break strongBox;
                                    }
                                } catch (Throwable e) {
                                    error = e;
                                    break cleanup;
                                }
                                int mask = flowMask;
                                int both = mask & 0x47;
                                int lifted = (mask ^ 0x47 | both) << 1;
                                int lowered = -((mask | 0x47) & ~both);
                                flowSeed = ((lifted & lowered) + (lowered | lifted)) % 128;
                            }
                        }
                        generated: {
                            // Reached when StrongBox was skipped or unavailable. A null result
                            // here ends the method with the preset result and no file.
                            if (key == null) {
                                int mask = flowMask;
                                flowSeed = (((mask | 0x72) << 1) - (mask ^ 0x72) - 1) % 128;
                                try {
                                    key = generateKey(false);
                                    if (key != null) {
                                        break generated;
                                    }
                                } catch (Throwable e) {
                                    error = e;
                                    break cleanup;
                                }
                                flowSeed = (flowMask + 109) % 128;
                                break finished;
                            }
                            stepSeed = (stepCount + 107) % 128;
                        }
                        notStored: {
                            try {
                                // A new key outside secure hardware gets no file, so writeId will
                                // find nothing to read later.
                                if (!isHardwareBacked(key)) {
                                    break notStored;
                                }
                                result = writeRandomBytes(key);
                            } catch (Throwable e) {
                                error = e;
                                break cleanup;
                            }
                            flowSeed = (flowMask + 91) % 128;
                            break finished;
                        }
                        int mask = flowMask;
                        flowSeed = (((mask | 0x2e) << 1) - (mask ^ 0x2e) - 1) % 128;
                        break finished;
                    }
                    // Every error path ends here. The key loaded or generated so far, possibly
                    // null, is marked for destruction before the error is rethrown.
                    destroyable = key;
                }
                released: {
                    // Destroys the in-memory key object unless it is already destroyed.
                    // Destroyable.destroy throws DestroyFailedException unless the key class
                    // overrides it. If isDestroyed or destroy throws, the saved original error is
                    // thrown in its place.
                    if (destroyable != null) {
                        int mask = flowMask;
                        int value = ((mask ^ 0x39 | mask & 0x39) << 1)
                                - (~mask & 0x39 | mask & ~0x39);
                        flowSeed = value % 128;
                        int destroyParity = value % 2;
                        try {
                            if (destroyParity != 0) {
                                boolean destroyed = destroyable.isDestroyed();
                                int trap = 94 / 0;
                                if (destroyed) {
                                    break released;
                                }
                            } else if (destroyable.isDestroyed()) {
                                break released;
                            }
                            destroyable.destroy();
                        } catch (Throwable e) {
                            throw error;
                        }
                        int step = stepCount + 11;
                        stepSeed = step % 128;
                        if (step % 2 == 0) {
                            flowMask = 5732;
                        } else {
                            int latest = flowSeed;
                            int mixedValue = ((latest | 0x10) << 1) - (latest ^ 0x10) - 1;
                            flowMask = mixedValue % 128;
                        }
                    }
                }
                int latest = flowSeed;
                int total = (latest ^ 0x33) + ((latest & 0x33) << 1);
                flowMask = total % 128;
                if (total % 2 == 0) {
                    stepSeed = (stepCount + 111) % 128;
                }
                // The original failure leaves the method through the outer catch and rethrow, so
                // callers see its real type, usually AuthCallbackException.
                throw error;
            }
            // Success path. Depending on counter parity the key object may be destroyed before
            // returning. An exception during that step is swallowed, and result is still returned.
            int step = (stepSeed + 89) % 128;
            stepCount = step;
            int mask = flowMask;
            // value is mask + 113, because ~-(-(y)) is -y - 1 and (mask ^ 0x71) + 2(mask & 0x71) =
            // mask + 0x71.
            int value = (mask ^ 0x71) - ~-(-((mask & 0x71) << 1)) - 1;
            flowSeed = value % 128;
            keyDisposed: {
                if (value % 2 != 0) {
                    try {
                        int trap = 73 / 0;
                        if (key == null) {
                            break keyDisposed;
                        }
                    } catch (Throwable e) {
                        stepCount = (stepSeed + 17) % 128;
                        int latest = flowMask;
                        flowSeed = (((latest | 6) << 1) - (latest ^ 6) - 1) % 128;
                        return result;
                    }
                } else {
                    if (key == null) {
                        break keyDisposed;
                    }
                    step += 7;
                    stepSeed = step % 128;
                    if (step % 2 == 0) {
                        break keyDisposed;
                    }
                }
                mask += 99;
                flowSeed = mask % 128;
                int destroyParity = mask % 2;
                try {
                    if (destroyParity != 0) {
                        key.isDestroyed();
                        throw null;
                    }
                    if (key.isDestroyed()) {
                        break keyDisposed;
                    }
                    key.destroy();
                } catch (Throwable e) {
                    stepCount = (stepSeed + 17) % 128;
                    int latest = flowMask;
                    flowSeed = (((latest | 6) << 1) - (latest ^ 6) - 1) % 128;
                    return result;
                }
                int latest = flowMask;
                int both = latest & 0x6b;
                int either = latest | 0x6b;
                flowSeed = ((both & either) + (either | both)) % 128;
            }
            int current = flowSeed;
            int both = current & 0x33;
            flowMask = (((current | 0x33) & ~both) - ~-(-(both << 1)) - 1) % 128;
            stepCount = (stepSeed + 17) % 128;
            int latest = flowMask;
            flowSeed = (((latest | 6) << 1) - (latest ^ 6) - 1) % 128;
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** 读取文件并用密钥解密其内容 */
    byte[] readStoredBytes() throws AuthCallbackException {
        // Reads back the file that writeRandomBytes wrote, in the same layout. A missing file, a
        // read error or a close error ends with an AuthCallbackException carrying only a decodeXor
        // message and no code. Decryption errors carry code -104. writeId treats any
        // AuthCallbackException from here as having no stored value.
        try {
            Class byteArrayType = byte[].class;
            unreadable: {
                FileInputStream stream;
                try {
                    File file = keyFile;
                    // FileInputStream throws FileNotFoundException, an IOException, when the file
                    // is absent. That leads straight to the generic failure at the end of the
                    // method.
                    stream = new FileInputStream(file);
                } catch (IOException e) {
                    break unreadable;
                }
                closeFailed: {
                    Throwable error;
                    readFailed: {
                        byte[] iv;
                        ByteArrayOutputStream buffer;
                        byte[] chunk;
                        try {
                            // The leading marker byte is read and thrown away without checking its
                            // value.
                            stream.read();
                            iv = new byte[12];
                            // Reads the 12 IV bytes written after the marker. The rest of the file
                            // is treated as ciphertext.
                            stream.read(iv);
                            buffer = new ByteArrayOutputStream();
                            chunk = new byte[1024];
                        } catch (Throwable e) {
                            error = e;
                            break readFailed;
                        }
                        int mask = flowMask;
                        flowSeed = ((mask & 0x5d) + (mask | 0x5d)) % 128;
                        // Buffers the whole remaining file in chunks of up to 1024 bytes, and
                        // decrypts only once read returns -1.
                        while (true) {
                            int read;
                            moreData: {
                                byte[] plain;
                                try {
                                    read = stream.read(chunk);
                                    if (read != -1) {
                                        break moreData;
                                    }
                                    // The key is fetched only at end of file. A null result from
                                    // loadKey is passed on to the reflective init call as it is.
                                    SecretKey key = loadKey();
                                    try {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        String text = decodeMixed("",
                                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern();
                                        short index;
                                        byte[] data;
                                        Object instance;
                                        try {
                                            Object[] args = {text};
                                            index = (short) 163;
                                            data = stringData;
                                            // A static factory method taking a String, on the
                                            // class named by decode(163, ...), which starts at
                                            // table position 108, creates the instance. The same
                                            // index is reused for the later init and process calls
                                            // on that instance.
                                            instance = Class.forName(decode(index, (byte) data[12], (byte) data[14]))
                                                    .getMethod(decode((short) data[76], (byte) data[55],
                                                    (byte) data[101]), String.class).invoke(null, args);
                                        } catch (Throwable t) {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                        Class intType;
                                        Object spec;
                                        try {
                                            // Constructor arguments in declared order are the int
                                            // 128 and the IV just read. The (int, byte[])
                                            // constructor is looked up on the class that decode
                                            // returns.
                                            Object[] args = new Object[2];
                                            args[1] = iv;
                                            args[0] = 128;
                                            short specIndex = (short) data[7];
                                            Class<?> specType = Class.forName(decode(specIndex, (byte) specIndex,
                                                    (byte) data[14]));
                                            Class[] types = new Class[2];
                                            intType = types[0] = int.class;
                                            types[1] = byteArrayType;
                                            spec = specType.getDeclaredConstructor(types).newInstance(args);
                                        } catch (Throwable t) {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                        try {
                                            // Arguments are the mode 2, the key and the spec.
                                            // writeRandomBytes calls the same method with mode 1
                                            // and the key only, then reads the IV back from the
                                            // instance. The IV is therefore chosen when encrypting
                                            // and kept in the file.
                                            Object[] args = new Object[3];
                                            args[2] = spec;
                                            args[1] = key;
                                            args[0] = 2;
                                            Class.forName(decode(index, (byte) data[12], (byte) data[14]))
                                                    .getMethod(decode((short) (keyOffset | 0x60),
                                                    (byte) (data[96] + 1), (byte) data[26]), intType, Key.class,
                                                    AlgorithmParameterSpec.class).invoke(instance, args);
                                        } catch (Throwable t) {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                        // The whole buffered ciphertext goes through one call, so
                                        // any failure covers the entire content.
                                        byte[] content = buffer.toByteArray();
                                        try {
                                            Object[] args = {content};
                                            plain = (byte[]) Class.forName(decode(index, (byte) data[12],
                                                    (byte) data[14]))
                                                    .getMethod(decode((short) 126, (byte) data[76],
                                                    (byte) data[78]), byteArrayType).invoke(instance, args);
                                        } catch (Throwable t) {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                    } catch (NoSuchAlgorithmException e) {
                                        String message;
                                        try {
                                            Class type = NoSuchAlgorithmException.class;
                                            byte[] data = stringData;
                                            message = (String) type.getMethod(decode((short) 198, (byte) data[19],
                                                    (byte) data[101]), null).invoke(e, null);
                                        } catch (Throwable t) {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                        throw new AuthCallbackException(-104, e, message);
                                    } catch (NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
                                        String message;
                                        try {
                                            Class type = GeneralSecurityException.class;
                                            byte[] data = stringData;
                                            message = (String) type.getMethod(decode((short) 198, (byte) data[19],
                                                    (byte) data[101]), null).invoke(e, null);
                                        } catch (Throwable t) {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                        throw new AuthCallbackException(-104, e, message);
                                    } catch (BadPaddingException | IllegalBlockSizeException e) {
                                        String message;
                                        try {
                                            Class type = GeneralSecurityException.class;
                                            byte[] data = stringData;
                                            message = (String) type.getMethod(decode((short) 198, (byte) data[19],
                                                    (byte) data[101]), null).invoke(e, null);
                                        } catch (Throwable t) {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                        throw new AuthCallbackException(-104, e, message);
                                    }
                                } catch (Throwable e) {
                                    // Any failure in reading or decrypting stops the loop,
                                    // including the AuthCallbackException just built. The stream
                                    // is then closed below before the error is rethrown.
                                    error = e;
                                    break;
                                }
                                int seed = flowSeed;
                                int both = seed & 0x67;
                                int lifted = (seed ^ 0x67 | both) << 1;
                                int lowered = -((seed | 0x67) & ~both);
                                int reduced = ((lifted & lowered) + (lowered | lifted)) % 128;
                                flowMask = reduced;
                                int overlap = reduced & 0x71;
                                int shifted = (reduced ^ 0x71 | overlap) << 1;
                                int inverse = -(~overlap & (reduced | 0x71));
                                flowSeed = ((shifted ^ inverse) + ((shifted & inverse) << 1)) % 128;
                                try {
                                    // Even after a successful decrypt, an IOException on close
                                    // discards the plaintext and leads to the generic failure.
                                    stream.close();
                                } catch (IOException e) {
                                    break closeFailed;
                                }
                                int latest = flowSeed;
                                flowMask = ((latest ^ 0x47) + ((latest & 0x47) << 1)) % 128;
                                int value = ((latest | 0x38) << 1) - (latest ^ 0x38);
                                flowMask = (~value + (value << 1)) % 128;
                                return plain;
                            }
                            flowSeed = (flowMask + 11) % 128;
                            try {
                                // Only the read count is copied, so a short final chunk does not
                                // add stale bytes from earlier reads.
                                buffer.write(chunk, 0, read);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            flowMask = (flowSeed + 49) % 128;
                        }
                    }
                    try {
                        // When closing after a failure also throws, the close error is attached to
                        // the original through a reflective method taking a Throwable, named by
                        // decode(95, ...). An IOException from that call leads to the generic
                        // failure.
                        stream.close();
                    } catch (Throwable e) {
                        try {
                            Object[] args = {e};
                            String name = decode((short) 95, (byte) stringData[72], (byte) stringData[7]);
                            Class[] types = {Throwable.class};
                            Throwable.class.getMethod(name, types).invoke(error, args);
                        } catch (Throwable t) {
                            try {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            } catch (IOException io) {
                                break closeFailed;
                            }
                        }
                    }
                    // Rethrows the saved failure. IOExceptions, such as a failed chunk read, fall
                    // through to the generic failure below. Anything else, for example a -104
                    // AuthCallbackException, propagates unchanged.
                    try {
                        throw error;
                    } catch (IOException e) {
                        // 读取失败按无文件处理
                    }
                }
            }
            // Generic failure with a decodeXor message and no error code.
            String message = decodeXor("",
                    5701 - TextUtils.indexOf("", "", 0)).intern();
            throw new AuthCallbackException(message);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the secret key stored under an alias built by decodeXor, or null when the Boolean
     * lookup on the store reports the alias absent. KeyStoreException, NoSuchAlgorithmException
     * and UnrecoverableEntryException become AuthCallbackException with code -102.
     */
    SecretKey loadKey() throws AuthCallbackException {
        try {
            // flowSeed + 89 picks the branch. Example: flowSeed 0 gives 89, which is odd, so the
            // lookup-and-fetch branch runs.
            int sum = flowSeed + 89;
            flowMask = sum % 128;
            int parity = sum % 2;
            SecretKey key;
            missing: {
                found: {
                    try {
                        key = null;
                        if (parity != 0) {
                            KeyStore store = openKeyStore();
                            String name = decodeXor("",
                                    KeyEvent.normalizeMetaState(0) + 52981).intern();
                            int offset;
                            byte[] data;
                            boolean present;
                            try {
                                Object[] args = {name};
                                offset = keyOffset;
                                data = stringData;
                                // Boolean call on the store with the alias, through the class from
                                // decode(keyOffset | 0x28, ...): index 189, table position 82. The
                                // method name comes from decode(210, ...).
                                present = (Boolean) Class.forName(decode((short) (offset | 0x28), (byte) data[16],
                                        (byte) data[14]))
                                        .getMethod(decode((short) 210, (byte) data[72], (byte) data[13]),
                                        String.class).invoke(store, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            if (!present) {
                                break missing;
                            }
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            String entryName = decodeXor("",
                                    52982 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern();
                            Object entry;
                            try {
                                Object[] args = new Object[2];
                                args[1] = null;
                                args[0] = entryName;
                                // Fetches the entry with a null protection parameter. Android
                                // Keystore entries are read without a password.
                                entry = Class.forName(decode((short) (offset | 0x28), (byte) data[16], (byte) data[14]))
                                        .getMethod(decode((short) data[0], (byte) data[111],
                                        (byte) data[101]), String.class, KeyStore.ProtectionParameter.class)
                                        .invoke(store, args);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            // The entry is cast to KeyStore.SecretKeyEntry. Another entry type
                            // would throw ClassCastException, which leaves through rethrow.
                            key = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                            break found;
                        }
                        KeyStore store = openKeyStore();
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        String name = decodeXor("",
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 52980)
                                .intern();
                        try {
                            Object[] args = {name};
                            short index = (short) (keyOffset | 0x28);
                            byte[] data = stringData;
                            ((Boolean) Class.forName(decode(index, (byte) data[16], (byte) data[14]))
                                    .getMethod(decode((short) 210, (byte) data[72], (byte) data[13]),
                                    String.class).invoke(store, args)).booleanValue();
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                    } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                        String message;
                        try {
                            Class type = GeneralSecurityException.class;
                            byte[] data = stringData;
                            message = (String) type.getMethod(decode((short) 198, (byte) data[19], (byte) data[101]),
                                    null).invoke(e, null);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        throw new AuthCallbackException(-102, e, message);
                    }
                    throw null;
                }
                int mask = flowMask;
                int doubled = (mask ^ 0x1b | mask & 0x1b) << 1;
                int negated = -(~mask & 0x1b | mask & ~0x1b);
                flowSeed = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                int seed = flowSeed;
                flowMask = ((seed & ~0x57 | ~seed & 0x57) + ((seed & 0x57) << 1)) % 128;
                return key;
            }
            int seed = flowSeed;
            int either = seed | 0x6d;
            int shifted = either << 1;
            int inverse = -(~(seed & 0x6d) & either);
            flowMask = ((shifted ^ inverse) + ((inverse & shifted) << 1)) % 128;
            int latest = flowSeed;
            flowMask = ((latest & ~0x57 | ~latest & 0x57) + ((latest & 0x57) << 1)) % 128;
            return key;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** 生成 16 字节随机数据，加密后写入文件：标记字节、12 字节 IV、密文 */
    boolean writeRandomBytes(SecretKey key) throws AuthCallbackException {
        // Creates a new secret and stores it in keyFile, encrypted with key. It returns the
        // Boolean from the reflective check on keyFile after the write. Crypto, random-generation
        // and I/O failures become AuthCallbackException with code -103.
        try {
            GeneralSecurityException securityError;
            securityFailed: {
                AuthException randomError;
                randomFailed: {
                    Throwable writeError;
                    writeFailed: {
                        byte[] data;
                        int offset;
                        written: {
                            try {
                                // A new RandomGenerator is made for each call, and the secret
                                // bytes stay local to this method.
                                byte[] secret = new RandomGenerator().nextBytes(16);
                                String text = decodeMixed("",
                                        ViewConfiguration.getMinimumFlingVelocity() >> 16).intern();
                                short index;
                                Object instance;
                                try {
                                    Object[] args = {text};
                                    index = (short) 163;
                                    data = stringData;
                                    instance = Class.forName(decode(index, (byte) data[12], (byte) data[14]))
                                            .getMethod(decode((short) data[76], (byte) data[55],
                                            (byte) data[101]), String.class).invoke(null, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = key;
                                    // Arguments are the mode 1 and the key, with no parameter
                                    // spec. The instance then picks its own IV, which the next
                                    // calls read back.
                                    args[0] = 1;
                                    Class<?> type = Class.forName(decode(index, (byte) data[12], (byte) data[14]));
                                    offset = keyOffset;
                                    type.getMethod(decode((short) (offset | 0x60), (byte) (data[96] + 1),
                                            (byte) data[26]), int.class, Key.class).invoke(instance, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                byte[] processed;
                                try {
                                    Object[] args = {secret};
                                    processed = (byte[]) Class.forName(decode(index, (byte) data[12], (byte) data[14]))
                                            .getMethod(decode((short) 126, (byte) data[76], (byte) data[78]),
                                            byte[].class).invoke(instance, args);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                byte[] iv;
                                try {
                                    // A no-argument call returns the IV the instance chose during
                                    // init. It is written to the file so that readStoredBytes can
                                    // rebuild the parameter spec.
                                    iv = (byte[]) Class.forName(decode(index, (byte) data[12], (byte) data[14]))
                                            .getMethod(decode((short) 80, (byte) data[96], (byte) data[101]),
                                            null).invoke(instance, null);
                                } catch (Throwable t) {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                }
                                // The IV must be exactly 12 bytes, because readStoredBytes reads a
                                // fixed 12 bytes after the marker. Any other length would shift
                                // the ciphertext boundary.
                                if (iv.length != 12) {
                                    String message = decodeMixed("",
                                            ExpandableListView.getPackedPositionGroup(0L)).intern();
                                    throw new AuthCallbackException(message);
                                }
                                boolean dataWritten = false;
                                try {
                                    try {
                                        File file = keyFile;
                                        // FileOutputStream opened this way truncates an existing
                                        // file, so an older secret is replaced and not appended
                                        // to.
                                        FileOutputStream stream = new FileOutputStream(file);
                                        try {
                                            // The marker byte 1 comes first and readStoredBytes
                                            // skips it. It is followed by the IV and then the
                                            // ciphertext.
                                            stream.write(new byte[]{1});
                                            stream.write(iv);
                                            stream.write(processed);
                                        } catch (Throwable e) {
                                            try {
                                                stream.close();
                                            } catch (Throwable closeError) {
                                                try {
                                                    Object[] args = {closeError};
                                                    String name = decode((short) 95, (byte) stringData[72],
                                                            (byte) stringData[7]);
                                                    Class[] types = {Throwable.class};
                                                    Throwable.class.getMethod(name, types).invoke(e, args);
                                                } catch (Throwable t) {
                                                    Throwable cause = t.getCause();
                                                    if (cause != null) {
                                                        throw cause;
                                                    }
                                                    throw t;
                                                }
                                            }
                                            throw e;
                                        }
                                        // Set before close, so that a close failure after a
                                        // complete write does not trigger the file cleanup below.
                                        dataWritten = true;
                                        stream.close();
                                        break written;
                                    } catch (IOException e) {
                                        String message;
                                        try {
                                            Class type = IOException.class;
                                            byte[] strings = stringData;
                                            message = (String) type.getMethod(decode((short) 198, (byte) strings[19],
                                                    (byte) strings[101]), null).invoke(e, null);
                                        } catch (Throwable t) {
                                            Throwable cause = t.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw t;
                                        }
                                        throw new AuthCallbackException(-103, e, message);
                                    }
                                } catch (Throwable e) {
                                    writeError = e;
                                    // A complete write that failed only on close skips cleanup and
                                    // goes straight to classifying the error.
                                    if (dataWritten) {
                                        break writeFailed;
                                    }
                                    // 写入未完成时删除文件
                                    File file = keyFile;
                                    // The same no-argument method from decode(168, ...) that
                                    // prepare uses runs on keyFile here, and its Boolean result is
                                    // ignored. Afterwards the original writeError is still thrown.
                                    try {
                                        short fileIndex = (short) (keyOffset - 4);
                                        byte[] strings = stringData;
                                        ((Boolean) Class.forName(decode(fileIndex, (byte) strings[24], (byte) strings[14]))
                                                .getMethod(decode((short) 168, (byte) strings[288],
                                                (byte) strings[78]), null).invoke(file, null)).booleanValue();
                                    } catch (Throwable t) {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    }
                                }
                            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                                securityError = e;
                                break securityFailed;
                            } catch (AuthException e) {
                                randomError = e;
                                break randomFailed;
                            }
                            // Reached only after the incomplete-write cleanup. It leads on to
                            // rethrowing writeError.
                            flowMask = (-2 - ~(flowSeed + 94)) % 128;
                            break writeFailed;
                        }
                        int seed = flowSeed;
                        flowMask = ((seed & 0x63) + (seed | 0x63)) % 128;
                        boolean exists;
                        try {
                            File file = keyFile;
                            offset -= 4;
                            short index = (short) offset;
                            try {
                                // After a successful write, the method's return value is this
                                // Boolean check on keyFile, named by decode(76, ...).
                                exists = (Boolean) Class.forName(decode(index, (byte) data[24],
                                        (byte) data[14]))
                                        .getMethod(decode((short) 76, (byte) data[288], (byte) data[103]), null)
                                        .invoke(file, null);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                            securityError = e;
                            break securityFailed;
                        } catch (AuthException e) {
                            randomError = e;
                            break randomFailed;
                        }
                        int mask = flowMask;
                        int both = mask & 0x37;
                        int lifted = (mask ^ 0x37 | both) << 1;
                        int lowered = -((mask | 0x37) & ~both);
                        flowSeed = (((lifted | lowered) << 1) - (lowered ^ lifted)) % 128;
                        return exists;
                    }
                    try {
                        // Sorts writeError by type: crypto exceptions and AuthException each
                        // become code -103. Any other type, such as the AuthCallbackException
                        // built for an IOException, propagates as thrown.
                        throw writeError;
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                        securityError = e;
                        break securityFailed;
                    } catch (AuthException e) {
                        randomError = e;
                    }
                }
                String message;
                try {
                    Class type = AuthException.class;
                    byte[] data = stringData;
                    message = (String) type.getMethod(decode((short) 198, (byte) data[19], (byte) data[101]), null)
                            .invoke(randomError, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new AuthCallbackException(-103, randomError, message);
            }
            String message;
            try {
                Class type = GeneralSecurityException.class;
                byte[] data = stringData;
                message = (String) type.getMethod(decode((short) 198, (byte) data[19], (byte) data[101]), null)
                        .invoke(securityError, null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            throw new AuthCallbackException(-103, securityError, message);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Creates a 128-bit keystore secret key under an alias built by decodeXor. Block mode,
     * padding, algorithm and provider names come from the decoders. Purpose 3 is PURPOSE_ENCRYPT
     * (1) combined with PURPOSE_DECRYPT (2). Generator failures become -101.
     */
    @TargetApi(23)
    SecretKey generateKey(boolean strongBox) throws AuthCallbackException {
        try {
            String name = decodeXor("",
                    View.resolveSizeAndState(0, 0, 0) + 52981).intern();
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(name, 3)
                    .setBlockModes(decodeMixed("", Drawable.resolveOpacity(0, 0))
                    .intern())
                    .setEncryptionPaddings(decodeXor("",
                    13901 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern()).setKeySize(128);
            // From API 28, the StrongBox request is applied only when a reflective Boolean feature
            // check passes. If the check fails, generateKey(true) builds the same spec as
            // generateKey(false).
            if (Build.VERSION.SDK_INT >= 28) {
                int mask = flowMask;
                flowSeed = ((mask ^ 0x35) + ((mask & 0x35) << 1)) % 128;
                Context context = this.context;
                short index = (short) 267;
                byte[] data;
                Object service;
                try {
                    data = stringData;
                    // The object for the feature check comes from a no-argument method on the
                    // context. Both the class and the method names come from decode.
                    service = Class.forName(decode(index, (byte) data[50], (byte) data[7]))
                            .getMethod(decode((short) -data[112], (byte) data[6], (byte) data[101]), null)
                            .invoke(context, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                String feature = decodeMixed("",
                        View.resolveSize(0, 0)).intern();
                boolean supported;
                try {
                    Object[] args = {feature};
                    supported = (Boolean) Class.forName(decode((short) 242, (byte) data[53], (byte) data[7]))
                            .getMethod(decode((short) (data[11] - 1), (byte) data[74], (byte) data[0]),
                            String.class).invoke(service, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (supported) {
                    int current = flowMask;
                    int both = current & 0x67;
                    int either = -(-(current ^ 0x67 | both));
                    flowSeed = ((both ^ either) + ((either & both) << 1)) % 128;
                    builder.setIsStrongBoxBacked(strongBox);
                    int latest = flowMask;
                    flowSeed = ((latest & 0x48) + (latest | 0x48) - 1) % 128;
                }
            }
            SecretKey key;
            try {
                // The KeyGenerator is created for the decoded algorithm and provider and
                // initialized with the built spec. generateKey creates the key inside the
                // provider. StrongBoxUnavailableException from here passes through rethrow
                // unchanged, so prepare can catch it.
                KeyGenerator generator = KeyGenerator.getInstance(decodeMixed("",
                        ViewConfiguration.getTapTimeout() >> 16).intern(),
                        decodeXor("",
                        KeyEvent.normalizeMetaState(0) + 39251).intern());
                generator.init(builder.build());
                key = generator.generateKey();
            } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
                String message;
                try {
                    Class type = GeneralSecurityException.class;
                    byte[] data = stringData;
                    message = (String) type.getMethod(decode((short) 198, (byte) data[19], (byte) data[101]), null)
                            .invoke(e, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                throw new AuthCallbackException(-101, e, message);
            }
            // sum is seed + 37 and total is seed + 21. Both come from the same seed and differ by
            // 16, so the two parity checks always agree.
            int seed = flowSeed;
            int both = seed & 0x25;
            int lifted = (seed ^ 0x25 | both) << 1;
            int lowered = -(~both & (seed | 0x25));
            int sum = ((lifted | lowered) << 1) - (lifted ^ lowered);
            flowMask = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            int overlap = seed & 0x15;
            int merged = -(-(seed ^ 0x15 | overlap));
            int total = (overlap ^ merged) + ((merged & overlap) << 1);
            flowMask = total % 128;
            if (total % 2 == 0) {
                throw null;
            }
            return key;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Turns text into a string using AuthCrypto.expand and mixKey. Characters from position 4
     * onward are XORed with one of the first four expanded chars and with (position - 4) * mixKey.
     * The first four chars are not returned. AuthCrypto.index and AuthCrypto.offset are shared
     * static fields, so the loop holds AuthCrypto.lock.
     */
    private static String decodeMixed(String text, int seed) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (AuthCrypto.lock) {
            char[] expanded = AuthCrypto.expand(mixKey, chars, seed);
            AuthCrypto.index = 4;
            while (true) {
                int index = AuthCrypto.index;
                if (index >= expanded.length) {
                    return new String(expanded, 4, expanded.length - 4);
                }
                index -= 4;
                AuthCrypto.offset = index;
                int position = AuthCrypto.index;
                // Multiplication binds tighter than XOR, and the long result is cut to 16 bits by
                // the char cast. Example: position 6 uses offset 2, expanded[2] and 2 * mixKey.
                expanded[position] = (char) (expanded[position] ^ expanded[position % 4] ^ AuthCrypto.offset * mixKey);
                AuthCrypto.index++;
            }
        }
    }

    /**
     * XORs each character with seed * index and with charKey. CryptoState.factor and
     * CryptoState.index are shared static fields, so the work holds CryptoState.lock. At index 0
     * the seed term is zero, so the first character depends only on charKey.
     */
    private static String decodeXor(String text, int seed) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (CryptoState.lock) {
            CryptoState.factor = seed;
            char[] result = new char[chars.length];
            CryptoState.index = 0;
            while (true) {
                int index = CryptoState.index;
                if (index >= chars.length) {
                    return new String(result);
                }
                // factor * index is an int that is widened to long for the XOR with charKey. The
                // char cast keeps the low 16 bits. Example: index 2 with seed 52981 XORs in
                // 105962.
                result[index] = (char) (chars[index] ^ CryptoState.factor * index ^ charKey);
                CryptoState.index++;
            }
        }
    }

    /**
     * Sets the two constants used by decodeMixed and decodeXor. The static block calls it before
     * any decoding happens.
     */
    static void initKeys() {
        charKey = 2543528702566436989L;
        mixKey = 4178490177215792016L;
    }

    /**
     * Picks keyOffset by the parity of stepCount + 43. During class loading stepCount is 0, so 43
     * is odd and keyOffset becomes 149. Afterwards stepSeed = (0 + 17) % 128 = 17.
     */
    static void initStringData() {
        int step = stepCount;
        int next = step + 43;
        stepSeed = next % 128;
        int offset;
        if (next % 2 == 0) {
            stringData = new byte[]{};
            offset = 31508;
        } else {
            stringData = new byte[]{};
            offset = 149;
        }
        keyOffset = offset;
        step += 17;
        stepSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 59 / 0;
        }
    }

    /**
     * Builds the file name as a decodeMixed prefix plus the Base64 text of ByteCodec.compute. Its
     * input is a string from a context method, then Build.MODEL, then a decodeMixed suffix. None
     * of these inputs is random, so each instance on the same device and app computes its name
     * from the same data.
     */
    private String buildFileName() {
        try {
            stepSeed = (stepCount + 45) % 128;
            StringBuilder builder = new StringBuilder();
            Context context = this.context;
            short index = (short) 267;
            byte[] encoded = null;
            String prefix;
            try {
                byte[] data = stringData;
                Class<?> type = Class.forName(decode(index, (byte) data[50], (byte) data[7]));
                String name = decode((short) data[164], (byte) data[48], (byte) data[101]);
                prefix = (String) type.getMethod(name, null).invoke(context, null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            String source = builder.append(prefix).append(Build.MODEL)
                    .append(decodeMixed("",
                    ViewConfiguration.getMinimumFlingVelocity() >> 16).intern()).toString();
            encoding: {
                try {
                    // The charset name comes from decodeMixed. On UnsupportedEncodingException,
                    // encoded stays null and is still passed to Base64Encoder.encode below.
                    byte[] bytes = source.getBytes(decodeMixed("",
                            TextUtils.getCapsMode("", 0, 0)).intern());
                    encoded = ByteCodec.compute(decodeXor("",
                            54517 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), bytes, 0, bytes.length);
                } catch (UnsupportedEncodingException e) {
                    break encoding;
                }
                int step = stepCount + 49;
                stepSeed = step % 128;
                if (step % 2 == 0) {
                    int low = flowSeed & 0x13;
                    flowMask = low * low % 12184;
                } else {
                    int seed = flowSeed;
                    flowMask = ((seed & 0x79) + (seed | 0x79)) % 128;
                }
            }
            String fileName = decodeMixed("", TextUtils.indexOf("", "", 0, 0)).intern()
                    + Base64Encoder.encode(encoded);
            int seed = flowSeed;
            flowMask = ((seed & 0x7d) + (seed | 0x7d)) % 128;
            return fileName;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Public entry point that runs prepare and returns its result. Any throwable from prepare
     * turns into false, so callers never see AuthCallbackException from here. The counter sum is
     * mask + 85, because 2(mask | 0x55) - (mask ^ 0x55) = mask + 0x55.
     */
    @MethodMarker
    public boolean isAvailable() {
        int step = ((stepSeed = (stepCount + 55) % 128) + 31) % 128;
        stepCount = step;
        int mask = flowMask;
        int mixed = mask ^ 0x55;
        int sum = ((mask & 0x55 | mixed) << 1) - mixed;
        flowSeed = sum % 128;
        if (sum % 2 != 0) {
            step += 81;
            stepSeed = step % 128;
        }
        boolean available = false;
        try {
            available = prepare();
        } catch (Throwable e) {
            flowSeed = (flowMask + 103) % 128;
            return available;
        }
        int next = stepSeed + 115;
        stepCount = next % 128;
        if (next % 2 != 0) {
            int seed = flowSeed;
            flowMask = (seed ^ 0x3b) / ((seed & 0x3b) % 0) << 7975;
        } else {
            int seed = flowSeed;
            flowMask = ((seed ^ 0x51) + ((seed & 0x51) << 1)) % 128;
        }
        flowSeed = (flowMask + 103) % 128;
        return available;
    }

    /**
     * Opens the keystore through a reflective static factory, with a provider name built by
     * decodeXor. It then calls a load method with a null LoadStoreParameter, which Android
     * Keystore needs before use. The counter sum is mask + 21.
     */
    KeyStore openKeyStore() throws AuthCallbackException {
        try {
            int mask = flowMask;
            int both = mask & 0x15;
            int mixed = (mask | 0x15) & ~both;
            int carry = -(-(both << 1));
            int sum = (mixed & carry) + (mixed | carry);
            flowSeed = sum % 128;
            int parity = sum % 2;
            KeyStore store = null;
            loadFailed: {
                Exception error;
                failed: {
                    opened: {
                        if (parity != 0) {
                            String name = decodeXor("",
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 39251).intern();
                            int offset;
                            byte[] data;
                            try {
                                Object[] args = {name};
                                offset = keyOffset;
                                data = stringData;
                                store = (KeyStore) Class.forName(decode((short) (offset | 0x28), (byte) data[16],
                                        (byte) data[14]))
                                        .getMethod(decode((short) data[76], (byte) data[55],
                                        (byte) data[101]), String.class).invoke(null, args);
                            } catch (Throwable t) {
                                try {
                                    try {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    } catch (KeyStoreException e) {
                                        // A KeyStoreException from the factory returns a null
                                        // store instead of throwing.
                                        break opened;
                                    }
                                } catch (CertificateException | IOException | NoSuchAlgorithmException e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            try {
                                Object[] args = {null};
                                Class.forName(decode((short) (offset | 0x28), (byte) data[16], (byte) data[14]))
                                        .getMethod(decode((short) 83, (byte) (data[96] + 1), (byte) data[50]),
                                        KeyStore.LoadStoreParameter.class).invoke(store, args);
                            } catch (Throwable t) {
                                try {
                                    try {
                                        Throwable cause = t.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw t;
                                    } catch (KeyStoreException e) {
                                        // A KeyStoreException during load returns the store
                                        // without it being loaded.
                                        break loadFailed;
                                    }
                                } catch (CertificateException | IOException | NoSuchAlgorithmException e) {
                                    error = e;
                                    break failed;
                                }
                            }
                            throw null;
                        }
                        String name = decodeXor("",
                                View.MeasureSpec.getMode(0) + 39251).intern();
                        int offset;
                        byte[] data;
                        try {
                            Object[] args = {name};
                            offset = keyOffset;
                            data = stringData;
                            store = (KeyStore) Class.forName(decode((short) (offset | 0x28), (byte) data[16],
                                    (byte) data[14]))
                                    .getMethod(decode((short) data[76], (byte) data[55], (byte) data[101]),
                                    String.class).invoke(null, args);
                        } catch (Throwable t) {
                            try {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (KeyStoreException e) {
                                    break opened;
                                }
                            } catch (CertificateException | IOException | NoSuchAlgorithmException e) {
                                error = e;
                                break failed;
                            }
                        }
                        try {
                            Object[] args = {null};
                            Class.forName(decode((short) (offset | 0x28), (byte) data[16], (byte) data[14]))
                                    .getMethod(decode((short) 83, (byte) (data[96] + 1), (byte) data[50]),
                                    KeyStore.LoadStoreParameter.class).invoke(store, args);
                        } catch (Throwable t) {
                            try {
                                try {
                                    Throwable cause = t.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw t;
                                } catch (KeyStoreException e) {
                                    // 加载失败时仍返回该 KeyStore
                                }
                            } catch (CertificateException | IOException | NoSuchAlgorithmException e) {
                                error = e;
                                break failed;
                            }
                        }
                    }
                    int seed = flowSeed;
                    int mixedSeed = seed ^ 0x3b;
                    flowMask = (((seed & 0x3b | mixedSeed) << 1) - ~-mixedSeed - 1) % 128;
                    return store;
                }
                Class type = Exception.class;
                short index = (short) 198;
                String message;
                try {
                    byte[] data = stringData;
                    message = (String) type.getMethod(decode(index, (byte) data[19], (byte) data[101]), null)
                            .invoke(error, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // CertificateException, IOException or NoSuchAlgorithmException from either step
                // becomes AuthCallbackException with code -100.
                throw new AuthCallbackException(-100, error, message);
            }
            int seed = flowSeed;
            int mixedSeed = seed ^ 0x3b;
            flowMask = (((seed & 0x3b | mixedSeed) << 1) - ~-mixedSeed - 1) % 128;
            return store;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Builds the per-instance key file as a child of a directory object returned by a no-argument
     * context method. It runs from the keyFile field initializer, so any exception here escapes
     * the constructor. The counter sum is mask + 27, because (mask & 0x1b) + (mask | 0x1b) = mask
     * + 0x1b.
     */
    File createKeyFile() {
        try {
            Context context = this.context;
            stepCount = (stepSeed + 91) % 128;
            short index = (short) 267;
            byte[] data;
            Object directory;
            try {
                data = stringData;
                directory = Class.forName(decode(index, (byte) data[50], (byte) data[7]))
                        .getMethod(decode((short) data[6], (byte) data[55], (byte) data[101]), null)
                        .invoke(context, null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            String fileName = buildFileName();
            stepCount = (stepSeed + 99) % 128;
            File file;
            try {
                Object[] args = new Object[2];
                args[1] = fileName;
                args[0] = directory;
                int offset = keyOffset;
                // The constructor takes the decoded class itself and a String, so the directory
                // object is passed as the parent and fileName as the child name.
                file = (File) Class.forName(decode((short) (offset - 4), (byte) data[24], (byte) data[14]))
                        .getDeclaredConstructor(Class.forName(decode((short) (offset - 4), (byte) data[24],
                        (byte) data[14])), String.class).newInstance(args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            int step = (stepSeed + 97) % 128;
            stepCount = step;
            int mask = flowMask;
            int both = mask & 0x1b;
            int either = -(-(mask | 0x1b));
            int sum = (both ^ either) + ((either & both) << 1);
            flowSeed = sum % 128;
            if (sum % 2 == 0) {
                step += 73;
                stepSeed = step % 128;
                if (step % 2 != 0) {
                    return file;
                }
            } else {
                step += 61;
                stepSeed = step % 128;
            }
            throw null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** 不经声明抛出任意异常 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so the throwable leaves
        // with its real type. Declaring a RuntimeException return lets callers write throw
        // rethrow(t) without the compiler asking for throws clauses.
        throw (T) thrown;
    }
}
