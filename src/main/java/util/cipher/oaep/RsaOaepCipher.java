/*
 * Encrypts a byte array with a public key given as a string, choosing one of two paths by protocol
 * version. The encrypt method turns the key string into bytes; VERSION_1 passes them to
 * encryptDirect, which runs an mb engine inside util.a.y.eo.ma, and VERSION_2 passes them to
 * encryptReflective, which parses the key data, builds a parameter object reflectively from names
 * rebuilt by decodeString and decodeName, and runs mb with a SHA256Digest inside util.a.y.eo.a.
 * The counters stateCode, stateIndex, stateFlag and supportedCounter are static and rewritten by
 * most methods, so every instance and thread shares them. Only decodeName takes a lock.
 */
package util.cipher.oaep;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;

import org.bouncycastle.crypto.digests.SHA256Digest;

import util.codec.CipherState;
import util.a.y.ds.rd;
import util.a.y.ed.a;
import util.a.y.el.md;
import util.a.y.en.mb;
import util.a.y.ey.mj;
import util.a.y.ey.ra;
import util.handshake.CipherException;
import util.handshake.ProtocolVersion;

/**
 * Has no instance fields, so all instances share the same static state.
 */
public class RsaOaepCipher {
    /**
     * After class loading this holds 192: supportedCounter is still 0, so initFlags computes 85,
     * which is odd.
     */
    public static int MODE_CODE = 0;
    /**
     * Added to baseValue in decodeName to give the first character.
     */
    private static int resultDomain;
    private static short[] serviceTable;
    /**
     * Added to lengthCode in decodeName to get the character count, so lengthCode -34 gives 8
     * characters.
     */
    private static int authModeOffset;
    private static byte[] configTable;
    /**
     * The byte source read by decodeString, assigned by initFlags.
     */
    public static byte[] DATA_TABLE;
    /**
     * Added to tableIndex in decodeName; it cancels the 1031805086 base that callers pass, so
     * their table indexes start at 0.
     */
    private static int offset;

    // Control-flow counters updated throughout the class.
    private static int supportedCounter;
    private static int stateCode;
    private static int stateIndex;
    private static int stateFlag;

    static {
        stateFlag = 1;
        DATA_TABLE = null;
        // initTables sets the offsets used by decodeName, and initFlags assigns DATA_TABLE and
        // MODE_CODE.
        initTables();
        initFlags();
        stateCode = 0;
        stateIndex = 1;
        // supportedCounter is still 0 here, so counter is 67 and stateFlag becomes 67.
        int counter = supportedCounter + 67;
        stateFlag = counter % 128;
        if (counter % 2 == 0) {
            int trap = 26 / 0;
        }
    }

    // Encrypts with the public key parsed from the encoded key data; the cipher parameters are built reflectively.
    private byte[] encryptReflective(byte[] data, byte[] asymmetricKeyData) throws CipherException {
        try {
            byte[] encKey;
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(asymmetricKeyData);
                // Reads the key data through rd; paramProvider later supplies the two components
                // of the mj key.
                a paramProvider = a.AuthMode(util.a.y.eg.ma.AuthResultCode(new rd(bais).AuthMode()).valueOf());
                int baseValue = (KeyEvent.getMaxKeyCode() >> 16) + 1060303411;
                // Color.green(0) is 0, so tableIndex is 1031805086 and, after offset, the read
                // starts near the start of configTable.
                int tableIndex = Color.green(0) + 1031805086;
                byte xorByte = (byte) (-96 - (ViewConfiguration.getLongPressTimeout() >> 16));
                short shift = (short) (ViewConfiguration.getTapTimeout() >> 16);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The last argument is -33, -34 or -35 for a negative, zero or positive timeout,
                // giving 9, 8 or 7 characters once authModeOffset is added.
                String firstName = decodeName(baseValue, tableIndex, xorByte, shift,
                        -34 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern();
                // Each Android call here returns a fixed value for these arguments (-1 and 0 from
                // the indexOf calls, 0 from the others), so lengthCode is -38 and the name has 4
                // characters.
                String secondName = decodeName(1060303404 - TextUtils.indexOf("", '0', 0),
                        TextUtils.indexOf("", "", 0) + 1031805092, (byte) (75 - View.MeasureSpec.getSize(0)),
                        (short) View.resolveSizeAndState(0, 0, 0), -38 - Gravity.getAbsoluteGravity(0, 0)).intern();
                MGF1ParameterSpec mgfSpec = MGF1ParameterSpec.SHA256;
                byte authBytes = (byte) 38;
                byte[] table = DATA_TABLE;
                // The static field read with get(null) becomes the fourth constructor argument.
                Class<?> holderClass = Class.forName(decodeString(authBytes, (byte) -table[74], table[61]));
                byte fieldByte = table[19];
                Object authSpec = holderClass.getField(decodeString(fieldByte, fieldByte, fieldByte)).get(null);
                byte arg2;
                Object obj;
                try {
                    Object args[] = new Object[4];
                    args[0] = firstName;
                    args[1] = secondName;
                    args[2] = mgfSpec;
                    args[3] = authSpec;
                    byte nameSize = (byte) -table[39];
                    arg2 = (byte) 69;
                    Class<?> clz = Class.forName(decodeString(authBytes, nameSize, arg2));
                    Class<?> clz1 = Class.forName(decodeString(authBytes, (byte) (table[66] - 1), (byte) 109));
                    // Looks up a four-argument constructor whose last parameter type is another
                    // decoded class.
                    obj = clz.getDeclaredConstructor(String.class, String.class, AlgorithmParameterSpec.class, clz1)
                            .newInstance(args);
                } catch (Throwable e) {
                    // A reflective call wraps failures, so the underlying cause is rethrown when
                    // present; the caller sees the real exception, not the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                mj rsaKey = new mj(false, paramProvider.valueOf(), paramProvider.AuthInput());
                Object encodingField = util.a.y.eo.a.values;
                mb rsaEngine = new mb();
                SHA256Digest digest = new SHA256Digest();
                Object arbitrary;
                try {
                    // Calls a no-argument method on the built parameter object; a second
                    // no-argument call on its result then yields the byte array given to
                    // util.a.y.eo.a.
                    arbitrary = Class.forName(decodeString(authBytes, (byte) -table[39], arg2))
                            .getMethod(decodeString(table[61], table[113], (byte) 85), null)
                            .invoke(obj, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] bytes;
                try {
                    bytes = (byte[]) Class.forName(decodeString(authBytes, (byte) -table[74], table[61]))
                            .getMethod(decodeString(table[61], table[112], (byte) 76), null)
                            .invoke(arbitrary, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                util.a.y.el.b engWrapper = new util.a.y.eo.a(rsaEngine, digest, bytes);
                // The engine is set up with the flag true and rsaKey, then processes the whole of
                // data from offset 0.
                engWrapper.AuthResultCode(true, rsaKey);
                encKey = engWrapper.AuthInput(data, 0, data.length);
            } catch (IOException | md e) {
                throw new CipherException(CipherException.ErrorCode.ERROR_ENCRYPTION_FAILED);
            }
            int code = stateCode;
            // The XOR term plus twice the AND term equals code + 0x57, so stateIndex becomes
            // (stateCode + 87) % 128.
            int next = (code & ~0x57 | ~code & 0x57) + ((code & 0x57) << 1);
            stateIndex = next % 128;
            if (next % 2 == 0) {
                int trap = 46 / 0;
            }
            return encKey;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the values that decodeName reads; it must run before any call to decodeName.
     */
    static void initTables() {
        configTable = new byte[]{};
        authModeOffset = 42;
        resultDomain = -1060303328;
        offset = -1031805086;
    }

    // Decodes a class or member name from DATA_TABLE.
    private static String decodeString(byte initial, byte size, byte tableStart) {
        byte[] table = DATA_TABLE;
        // The first character is initial + 68, the length is size + 7, and bytes are read forward
        // from 113 - tableStart.
        int baseValue = initial + 68;
        int length = size + 7;
        int index = 113 - tableStart;
        byte[] resultBytes = new byte[length];
        int position;
        if (table == null) {
            stateFlag = (supportedCounter + 67) % 128;
            position = 0;
            index++;
            baseValue = length + baseValue - 2;
        } else {
            position = 0;
        }
        while (true) {
            // Each later character is the previous one plus the next table byte minus 2.
            resultBytes[position] = (byte) baseValue;
            if (++position == length) {
                // The high-byte constructor with 0 maps each byte to a char from 0 to 255.
                return new String(resultBytes, 0);
            }
            byte next = table[index];
            supportedCounter = (stateFlag + 19) % 128;
            index++;
            baseValue = baseValue + next - 2;
        }
    }

    /**
     * Encrypts with a key parsed from keyBytes by util.a.y.ew.a.AuthMode; any Exception during key
     * parsing or encryption becomes ERROR_ENCRYPTION_FAILED.
     */
    private byte[] encryptDirect(byte[] data, byte[] keyBytes) throws CipherException {
        supportedCounter = (stateFlag + 67) % 128;
        byte[] encKey;
        try {
            ra rsaKey = util.a.y.ew.a.AuthMode(keyBytes);
            util.a.y.el.b blockCipher = new util.a.y.eo.ma(new mb());
            blockCipher.AuthResultCode(true, rsaKey);
            encKey = blockCipher.AuthInput(data, 0, data.length);
        } catch (Exception e) {
            throw new CipherException(CipherException.ErrorCode.ERROR_ENCRYPTION_FAILED);
        }
        int flag = (supportedCounter + 67) % 128;
        stateFlag = flag;
        int code = stateCode;
        // Twice (code | 9) minus (code ^ 9) equals code + 9, so stateIndex becomes (stateCode + 9)
        // % 128.
        int next = ((code | 9) << 1) - (code ^ 9);
        stateIndex = next % 128;
        if (next % 2 == 0) {
            flag += 121;
            supportedCounter = flag % 128;
        }
        return encKey;
    }

    /**
     * Converts keyString to key bytes and encrypts data by the path chosen for protocolVersion.
     * The key string is converted before the version is checked.
     */
    public byte[] encrypt(byte[] data, String keyString, ProtocolVersion protocolVersion) throws CipherException {
        int counter = supportedCounter;
        stateFlag = (counter + 5) % 128;
        int index = stateIndex;
        // This sum equals stateIndex + 21; on the first call after loading, stateIndex is 1, so
        // next is 22, which is even and reaches the switch.
        int next = (index & 0x15) + (index | 0x15);
        stateCode = next % 128;
        if (next % 2 == 0) {
            byte[] keyBytes = util.a.y.dm.ra.AuthMode(keyString);
            // A null protocolVersion throws NullPointerException here, before any CipherException.
            switch (protocolVersion) {
                case VERSION_1: {
                    byte[] v1 = encryptDirect(data, keyBytes);
                    int flag = stateFlag;
                    int sum = flag + 85;
                    supportedCounter = sum % 128;
                    int trapFlag;
                    check: {
                        if (sum % 2 != 0) {
                            // OR with 0xffffffd7 makes code nonzero, so code % code is 0, mixed is
                            // always 0, and stateIndex becomes -9562.
                            int code = stateCode | 0xffffffd7;
                            int mixed = code % code >>> 1;
                            stateIndex = mixed - 9562;
                            if (mixed << 3 != 0) {
                                trapFlag = 0;
                                break check;
                            }
                        } else {
                            int code = stateCode;
                            // This equals stateCode + 16 - 1, so stateIndex becomes (stateCode +
                            // 15) % 128.
                            int mixed = (code ^ 0x10) + ((code & 0x10) << 1) - 1;
                            stateIndex = mixed % 128;
                            if (mixed % 2 != 0) {
                                trapFlag = 0;
                                break check;
                            }
                        }
                        flag += 87;
                        supportedCounter = flag % 128;
                        if (flag % 2 == 0) {
                            trapFlag = 1;
                        } else {
                            trapFlag = 0;
                        }
                    }
                    // v1 is returned unless the parity checks above set trapFlag to 1.
                    if (trapFlag != 1) {
                        return v1;
                    }
                    int trap = 78 / 0;
                    return v1;
                }
                case VERSION_2: {
                    byte[] v2 = encryptReflective(data, keyBytes);
                    int flag = (stateFlag + 35) % 128;
                    supportedCounter = flag;
                    int code = stateIndex;
                    // The expression equals stateIndex + 95 before the modulo.
                    int mixed = (code ^ 0x5f) + ((code & 0x5f) << 1);
                    stateCode = mixed % 128;
                    if (mixed % 2 != 0) {
                        flag += 63;
                        stateFlag = flag % 128;
                    }
                    return v2;
                }
                default:
                    // Any version other than the two handled is reported as invalid arguments.
                    throw new CipherException(CipherException.ErrorCode.ERROR_INVALID_ARGUMENTS);
            }
        }
        counter += 83;
        stateFlag = counter % 128;
        util.a.y.dm.ra.AuthMode(keyString);
        protocolVersion.ordinal();
        throw null;
    }

    // Decodes a string from configTable.
    private static String decodeName(int baseValue, int tableIndex, byte xorByte, short shift, int lengthCode) {
        String result;
        // Decoding works in the static fields of CipherState, so the lock stops concurrent calls
        // from mixing their index and characters.
        synchronized (CipherState.lock) {
            StringBuilder builder = new StringBuilder();
            int modeOffset = authModeOffset;
            int charCount = lengthCode + modeOffset;
            int extra = 0;
            // A count of -1 means the length is stored in the table at offset + tableIndex. The
            // extra 1 then moves the read start past that entry.
            if (charCount == -1) {
                extra = 1;
            }
            if (extra != 0) {
                byte[] table = configTable;
                if (table != null) {
                    charCount = (byte) (table[offset + tableIndex] + modeOffset);
                } else {
                    charCount = (short) (serviceTable[offset + tableIndex] + modeOffset);
                }
            }
            // A count of zero or less returns an empty string.
            if (charCount > 0) {
                // Reading starts at the last entry and goes backward, one entry for each character
                // after the first; with a table index of 0 and 8 characters it reads entries 6
                // down to 0.
                CipherState.index = tableIndex + charCount - 2 + offset + extra;
                builder.append(CipherState.current = (char) (baseValue + resultDomain));
                CipherState.previous = CipherState.current;
                CipherState.position = 1;
                while (CipherState.position < charCount) {
                    byte[] table = configTable;
                    if (table != null) {
                        byte value = table[CipherState.index--];
                        // Each character is the previous one plus the table value, shifted,
                        // narrowed to a byte and XORed with xorByte.
                        CipherState.current = (char) (CipherState.previous + ((byte) (value + shift) ^ xorByte));
                    } else {
                        short value = serviceTable[CipherState.index--];
                        CipherState.current = (char) (CipherState.previous + ((short) (value + shift) ^ xorByte));
                    }
                    builder.append(CipherState.current);
                    CipherState.previous = CipherState.current;
                    CipherState.position++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Assigns DATA_TABLE and MODE_CODE, choosing MODE_CODE by the parity of supportedCounter + 85.
     */
    static void initFlags() {
        int sum = supportedCounter + 85;
        stateFlag = sum % 128;
        int mode;
        if (sum % 2 == 0) {
            DATA_TABLE = new byte[]{};
            mode = 31230;
        } else {
            DATA_TABLE = new byte[]{};
            mode = 192;
        }
        MODE_CODE = mode;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site, so the cast is unchecked and the original throwable,
        // checked or not, leaves unchanged. The RuntimeException return type only lets callers
        // write throw sneakyThrow(thrown).
        throw (T) thrown;
    }
}
