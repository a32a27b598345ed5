package util.auth.core.session;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import util.cipher.AuthUtils;
import util.cipher.ByteStreamPayload;
import util.auth.core.cipher.NativeStatus;
import util.crypto.CbcCipher;
import util.auth.core.crypto.KeyDerivation;
import util.auth.core.digest.HashAlgorithm;
import util.auth.core.encoding.ByteEncoder;
import util.auth.result.AuthException;
import util.auth.channel.AuthHandle;
import util.auth.core.operation.OperationException;
import util.random.RandomGenerator;
import util.list.MethodMarker;
import util.codec.CodecState;
import util.auth.support.keys.types.CipherTypes;
import util.callback.AuthCallback;
import util.callback.AuthError;
import util.data.ByteSequence;
import util.auth8.AuthStateListener;
import util.auth11.AuthProtocolException;
import util.runtime.AppContextProvider;
import util.errors.AuthDenied;
import util.error3.AuthFailure;

public final class AuthSession implements AuthCallback, AuthStateListener, AuthHandle {
    public static byte[] keyMaterial = null;
    private static char modulus;
    // The four counters below only feed the parity checks spread through this class.
    private static int stepCounter = 1;
    private static char[] alphabet;
    public static int seed;
    private static int branchCounter;
    private static int branchSeed;
    // Session data per domain, shared by all instances.
    private static Map<String, byte[]> sessionData;
    private static int stepSeed;
    private CryptoSession cryptoSession;
    private KeyRecord keyRecord;
    private String domain;
    private Pointer handle;

    static {
        seed = 0;
        initAlphabet();
        initKeyMaterial();
        branchCounter = 0;
        branchSeed = 1;
        sessionData = new Hashtable<>();
        int seedValue = branchSeed;
        int i = seedValue & 9;
        int i1 = i + (seedValue ^ 9 | i);
        branchCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        int step = stepCounter;
        stepSeed = (step + 75) % 128;
        stepSeed = (step + 63) % 128;
    }

    static void initKeyMaterial() {
        int stepValue = stepSeed;
        keyMaterial = new byte[]{};
        seed = 200;
        int i = stepValue + 117;
        stepCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    // Decodes a short name used for reflective lookups from keyMaterial.
    private static String decodeString(int byteCount, int length, byte checkSum) {
        stepCounter = (stepSeed + 65) % 128;
        byte[] stringNodes = keyMaterial;
        int doubledLength = length * 2;
        int accumulated = byteCount * 3 + 103;
        int nodeIndex = checkSum + 4;
        byte[] decodeOutput = new byte[10 - doubledLength];
        int limit = 9 - doubledLength;
        int i = 0;

        if (stringNodes == null) {
            accumulated = accumulated + nodeIndex - 9;
        }

        while (true) {
            decodeOutput[i] = (byte) accumulated;
            if (i == limit) {
                return new String(decodeOutput, 0);
            }
            nodeIndex++;
            i++;
            byte node = stringNodes[nodeIndex];
            stepSeed = (stepCounter + 87) % 128;
            accumulated = accumulated + node - 9;
        }
    }

    public void storeSessionData(byte[] sessionDataBytes) {
        stepSeed = (stepCounter + 123) % 128;
        branchCounter = (branchSeed + 115) % 128;
        if (sessionData.containsKey(domain)) {
            int seedValue = branchSeed;
            branchCounter = ((seedValue & 7) + (seedValue | 7)) % 128;
            AuthUtils.clearAll(sessionData.get(domain));
            sessionData.remove(domain);
            stepCounter = (stepSeed + 17) % 128;
            branchSeed = (branchCounter + 75) % 128;
        }

        sessionData.put(domain, sessionDataBytes);
        int i = -2 - ~(branchSeed + 34);
        branchCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 5 / 0;
        }
    }

    @Override
    public Pointer getHandle() {
        int counter = branchCounter;
        int i = (counter & 0xf) + (counter | 0xf);
        branchSeed = i % 128;
        if (i % 2 == 0) {
            stepCounter = (stepSeed + 39) % 128;
        }

        Pointer pointer = this.handle;

        counter++;
        branchSeed = counter % 128;
        if (counter % 2 == 0) {
            stepCounter = (stepSeed + 45) % 128;
            throw null;
        }
        stepCounter = (stepSeed + 5) % 128;
        return pointer;
    }

    public void execute(String key, ByteSequence data) throws AuthProtocolException, AuthException {
        try {
            RandomGenerator generator = new RandomGenerator();
            AuthUtils.clearStrings(new String[]{});
            AuthUtils.touch(new Object[]{});
            byte[] wrappedKey = null;
            byte[] salt = null;
            byte[] secret = null;
            byte[] constant = null;
            byte[] password = null;
            byte[] keyData = null;
            byte[] sealedSecret = null;
            byte[] iv = null;
            byte[] derivedKey = null;
            byte[] ciphertext = null;
            String alias = null;
            try {
                AuthUtils.touch(new Object[]{});
                boolean ready = cryptoSession.hasKey(transformString(
                        (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 10), "",
                        View.resolveSizeAndState(0, 0, 0) + 6).intern());
                if (!ready) {
                    int counter = branchCounter;
                    int i = counter & 0x4f;
                    int i1 = i + (counter ^ 0x4f | i);
                    branchSeed = i1 % 128;
                    if (i1 % 2 == 0) {
                        cryptoSession.reset();
                        int i2 = 73 / 0;
                    } else {
                        cryptoSession.reset();
                    }
                    int counter1 = branchCounter;
                    branchSeed = (((counter1 ^ 0x71 | counter1 & 0x71) << 1)
                            - (~counter1 & 0x71 | counter1 & ~0x71)) % 128;
                }

                secret = generator.nextBytes(16);
                alias = KeyAliases.newAlias();
                AuthUtils.clearStrings(new String[]{});
                cryptoSession.register(alias);
                keyData = cryptoSession.prepareKey(AppContextProvider.current(), 1, alias, null);
                AuthUtils.touch(new Object[]{});
                sealedSecret = cryptoSession.seal(secret, CipherTypes.CTYPE_S);
                AuthUtils.touch(new Object[]{});
                cryptoSession.authenticate(AppContextProvider.current(), 1);
                wrappedKey = cryptoSession.seal(sealedSecret, CipherTypes.CTYPE_A);
                AuthUtils.touch(new Object[]{});
                salt = generator.nextBytes(32);
                AuthUtils.touch(new Object[]{});
                iv = generator.nextBytes(16);
                AuthUtils.touch(new Object[]{});
                constant = ByteEncoder.encodeString(transformString(
                        (byte) (ExpandableListView.getPackedPositionGroup(0L) + 43), "",
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 32).intern());
                password = AuthUtils.xor(secret, constant);
                AuthUtils.touch(new Object[]{});
                HashAlgorithm algorithm = HashAlgorithm.DEFAULT;
                derivedKey = KeyDerivation.derive(algorithm, password, salt, 1, 32);
                ciphertext = CbcCipher.encrypt(data.toByteArray(), derivedKey, iv);

                Map entries = new HashMap<>();
                entries.put(SessionStore.SessionKey.STATUS.key(), ByteEncoder.encodeInt(1));
                entries.put(SessionStore.SessionKey.KEY.key(), ciphertext);
                entries.put(SessionStore.SessionKey.IV.key(), salt);
                entries.put(SessionStore.SessionKey.DATA.key(), iv);
                entries.put(SessionStore.SessionKey.NAME.key(), wrappedKey);
                entries.put(SessionStore.SessionKey.FLAGS.key(), alias.getBytes());
                entries.put(SessionStore.SessionKey.CHECKSUM.key(), keyData);
                SessionRegistry.getInstance().store(key, entries);
            } catch (AuthDenied denied) {
                cryptoSession.clear(alias);
                wipe();
                int code = denied.getCode();
                Throwable cause;
                try {
                    cause = (Throwable) AuthDenied.class
                            .getMethod(decodeString(0, 1, (byte) (seed & 0x3e)), (Class<?>[]) null)
                            .invoke(denied, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                String message;
                try {
                    message = (String) AuthDenied.class.getMethod(decodeString(0, 0, (byte) -1), (Class<?>[]) null)
                            .invoke(denied, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                throw new AuthProtocolException(code, cause, message, new Object[]{denied});
            } catch (BadPaddingException e) {
                int hashCode = e.hashCode();
                Throwable cause;
                try {
                    cause = (Throwable) BadPaddingException.class
                            .getMethod(decodeString(0, 1, (byte) (seed & 0x3e)), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                String message;
                try {
                    message = (String) BadPaddingException.class
                            .getMethod(decodeString(0, 0, (byte) -1), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                throw new AuthProtocolException(hashCode, cause, message, new Object[]{e});
            } catch (IllegalBlockSizeException e) {
                int code = 6216;
                try {
                    new KeyRecord().getSecret();
                    CryptoSession.current().reset();
                } catch (Exception resetError) {
                    code = 6217;
                }
                Throwable cause;
                try {
                    cause = (Throwable) IllegalBlockSizeException.class
                            .getMethod(decodeString(0, 1, (byte) (seed & 0x3e)), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                String message;
                try {
                    message = (String) IllegalBlockSizeException.class
                            .getMethod(decodeString(0, 0, (byte) -1), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                throw new AuthProtocolException(code, cause, message, new Object[]{e});
            } catch (OperationException e) {
                int hashCode = e.hashCode();
                Throwable cause;
                try {
                    cause = (Throwable) OperationException.class
                            .getMethod(decodeString(0, 1, (byte) (seed & 0x3e)), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                String message;
                try {
                    message = (String) OperationException.class
                            .getMethod(decodeString(0, 0, (byte) -1), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                throw new AuthProtocolException(hashCode, cause, message, new Object[]{e});
            } finally {
                AuthUtils.clearAll(derivedKey, salt, secret, iv, sealedSecret, wrappedKey, ciphertext, constant,
                        password, keyData);
            }
            int counter = branchCounter;
            int i = (counter ^ 0x2d | counter & 0x2d) << 1;
            int i1 = -(~counter & 0x2d | counter & ~0x2d);
            branchSeed = (((i | i1) << 1) - (i1 ^ i)) % 128;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public ByteSequence lookup(String key) throws AuthProtocolException, AuthException {
        try {
            int counter = branchCounter;
            int i = counter ^ 0xb;
            int i1 = -(-((counter & 0xb) << 1));
            branchSeed = ((i ^ i1) + ((i1 & i) << 1)) % 128;
            AuthUtils.clearStrings(new String[]{});
            byte[] salt = null;
            byte[] iv = null;
            byte[] ciphertext = null;
            byte[] secret = null;
            byte[] constant = null;
            byte[] password = null;
            byte[] plaintext = null;
            byte[] aliasBytes = null;
            byte[] derivedKey = null;
            byte[] keyData = null;
            ByteStreamPayload payload;
            try {
                SessionStore store = SessionRegistry.getInstance();
                if (!store.contains(key)) {
                    String message = transformString((byte) (1 - (ViewConfiguration.getJumpTapTimeout() >> 16)), "",
                            11 - Color.green(0)).intern();
                    throw new AuthError(4000, 6213, message);
                }
                Map entries = store.lookup(key);
                salt = (byte[]) entries.get(SessionStore.SessionKey.IV.key());
                iv = (byte[]) entries.get(SessionStore.SessionKey.DATA.key());
                ciphertext = (byte[]) entries.get(SessionStore.SessionKey.KEY.key());
                aliasBytes = (byte[]) entries.get(SessionStore.SessionKey.FLAGS.key());
                keyData = (byte[]) entries.get(SessionStore.SessionKey.CHECKSUM.key());
                AuthUtils.touch(new Object[]{});
                AuthUtils.touch(new Object[]{});
                AuthUtils.touch(new Object[]{});
                AuthUtils.touch(new Object[]{});
                AuthUtils.touch(new Object[]{});
                AuthUtils.touch(new Object[]{});
                String alias = new String(aliasBytes);
                AuthUtils.touch(new Object[]{});
                cryptoSession.prepareKey(AppContextProvider.current(), 2, alias, keyData);
                if (true == isSessionDataMissing()) {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    String message = transformString((byte) (77 - (elapsedCpuTime < 0L
                            ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            "",
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 18).intern();
                    throw new AuthError(4000, 6215, message);
                }
                secret = cryptoSession.unseal(sessionData.get(domain), CipherTypes.CTYPE_S);
                AuthUtils.touch(new Object[]{});
                constant = ByteEncoder.encodeString(transformString((byte) (43 - (KeyEvent.getMaxKeyCode() >> 16)), "",
                        View.MeasureSpec.getSize(0) + 32).intern());
                AuthUtils.touch(new Object[]{});
                password = AuthUtils.xor(secret, constant);
                derivedKey = KeyDerivation.derive(HashAlgorithm.DEFAULT, password, salt, 1, 32);
                plaintext = CbcCipher.decrypt(ciphertext, derivedKey, iv);
                payload = new ByteStreamPayload(plaintext, true);
            } catch (AuthDenied denied) {
                int code = denied.getCode();
                Throwable cause;
                try {
                    cause = (Throwable) AuthDenied.class
                            .getMethod(decodeString(0, 1, (byte) (seed & 0x3e)), (Class<?>[]) null)
                            .invoke(denied, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                String message;
                try {
                    message = (String) AuthDenied.class.getMethod(decodeString(0, 0, (byte) -1), (Class<?>[]) null)
                            .invoke(denied, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                throw new AuthProtocolException(code, cause, message, new Object[]{denied});
            } catch (OperationException e) {
                int hashCode = e.hashCode();
                Throwable cause;
                try {
                    cause = (Throwable) OperationException.class
                            .getMethod(decodeString(0, 1, (byte) (seed & 0x3e)), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                String message;
                try {
                    message = (String) OperationException.class
                            .getMethod(decodeString(0, 0, (byte) -1), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                throw new AuthProtocolException(hashCode, cause, message, new Object[]{e});
            } catch (BadPaddingException e) {
                int hashCode = e.hashCode();
                Throwable cause;
                try {
                    cause = (Throwable) BadPaddingException.class
                            .getMethod(decodeString(0, 1, (byte) (seed & 0x3e)), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                String message;
                try {
                    message = (String) BadPaddingException.class
                            .getMethod(decodeString(0, 0, (byte) -1), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                throw new AuthProtocolException(hashCode, cause, message, new Object[]{e});
            } catch (IllegalBlockSizeException e) {
                int code = 6216;
                try {
                    new KeyRecord().getSecret();
                    CryptoSession.current().reset();
                } catch (Exception resetError) {
                    code = 6217;
                }
                Throwable cause;
                try {
                    cause = (Throwable) IllegalBlockSizeException.class
                            .getMethod(decodeString(0, 1, (byte) (seed & 0x3e)), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                String message;
                try {
                    message = (String) IllegalBlockSizeException.class
                            .getMethod(decodeString(0, 0, (byte) -1), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                throw new AuthProtocolException(code, cause, message, new Object[]{e});
            } finally {
                AuthUtils.clearAll(constant, password, aliasBytes, salt, iv, null, plaintext, derivedKey, secret,
                        ciphertext, keyData);
            }
            int counter1 = branchCounter;
            int i2 = (((counter1 | 0x6d) << 1) - (counter1 ^ 0x6d)) % 128;
            branchSeed = i2;
            int i3 = i2 & 0x4f;
            int i4 = i3 - ~(i2 ^ 0x4f | i3) - 1;
            int i5 = i4 % 128;
            branchCounter = i5;
            if (i4 % 2 != 0) {
                int i6 = 95 / 0;
            }
            i5 += 69;
            branchSeed = i5 % 128;
            if (i5 % 2 == 0) {
                throw null;
            }
            return payload;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an encoded string literal through the bigram table in alphabet.
    private static String transformString(byte checkSum, String input, int length) {
        char[] chars = input != null ? input.toCharArray() : null;
        String decoded;
        synchronized (CodecState.lock) {
            char[] localAlphabet = alphabet;
            char localModulus = modulus;
            char[] result = new char[length];
            int pairLimit;
            if (length % 2 != 0) {
                pairLimit = length - 1;
                result[pairLimit] = (char) (chars[pairLimit] - checkSum);
            } else {
                pairLimit = length;
            }
            int i = 0;
            if (pairLimit > 1) {
                CodecState.index = 0;
                while (true) {
                    int position = CodecState.index;
                    if (position >= pairLimit) {
                        break;
                    }
                    CodecState.first = chars[position];
                    CodecState.second = chars[CodecState.index + 1];
                    if (CodecState.first == CodecState.second) {
                        result[CodecState.index] = (char) (CodecState.first - checkSum);
                        result[CodecState.index + 1] = (char) (CodecState.second - checkSum);
                    } else {
                        CodecState.firstRow = CodecState.first / localModulus;
                        CodecState.firstColumn = CodecState.first % localModulus;
                        CodecState.secondRow = CodecState.second / localModulus;
                        CodecState.secondColumn = CodecState.second % localModulus;
                        if (CodecState.firstColumn == CodecState.secondColumn) {
                            CodecState.firstRow = (CodecState.firstRow + localModulus - 1) % localModulus;
                            CodecState.secondRow = (CodecState.secondRow + localModulus - 1) % localModulus;
                            int firstIndex = CodecState.firstRow * localModulus + CodecState.firstColumn;
                            int secondIndex = CodecState.secondRow * localModulus + CodecState.secondColumn;
                            int target = CodecState.index;
                            result[target] = localAlphabet[firstIndex];
                            result[target + 1] = localAlphabet[secondIndex];
                        } else if (CodecState.firstRow == CodecState.secondRow) {
                            CodecState.firstColumn = (CodecState.firstColumn + localModulus - 1) % localModulus;
                            CodecState.secondColumn = (CodecState.secondColumn + localModulus - 1) % localModulus;
                            int firstIndex = CodecState.firstRow * localModulus + CodecState.firstColumn;
                            int secondIndex = CodecState.secondRow * localModulus + CodecState.secondColumn;
                            int target = CodecState.index;
                            result[target] = localAlphabet[firstIndex];
                            result[target + 1] = localAlphabet[secondIndex];
                        } else {
                            int firstIndex = CodecState.firstRow * localModulus + CodecState.secondColumn;
                            int secondIndex = CodecState.secondRow * localModulus + CodecState.firstColumn;
                            int target = CodecState.index;
                            result[target] = localAlphabet[firstIndex];
                            result[target + 1] = localAlphabet[secondIndex];
                        }
                    }
                    CodecState.index += 2;
                }
            }
            for (; i < length; i++) {
                result[i] ^= 0x359a;
            }
            decoded = new String(result);
        }
        return decoded;
    }

    public AuthSession(String domain) {
        try {
            AuthUtils.clearStrings(new String[]{});
            keyRecord = new KeyRecord();
            cryptoSession = CryptoSession.current();
            this.domain = domain;
            try {
                PointerByReference reference = new PointerByReference();
                NativeStatus.check(NativeAuthLibrary.INSTANCE.createContext(reference));
                handle = reference.getValue();
                return;
            } catch (AuthFailure failure) {
                String message;
                try {
                    message = (String) AuthFailure.class.getMethod(decodeString(0, 0, (byte) -1), (Class<?>[]) null)
                            .invoke(failure, (Object[]) null);
                } catch (Throwable error) {
                    Throwable inner = error.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw error;
                }
                throw new IllegalStateException(message);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // True when no session data, or only an empty array, is kept for this domain.
    private boolean isSessionDataMissing() {
        int counter = branchCounter;
        int i = ((counter | 0x23) << 1) - (counter ^ 0x23);
        branchSeed = i % 128;
        int i1 = i % 2;
        boolean z = false;
        int i2;
        if (i1 == 0) {
            boolean containsKey = sessionData.containsKey(domain);
            int i3 = 71 / 0;
            if (!containsKey) {
                i2 = stepSeed + 13;
                stepCounter = i2 % 128;
                branchCounter = i2 % 2 == 0 ? branchSeed / 89 << 9241 : (branchSeed + 87) % 128;
                return true;
            }
        } else {
            stepSeed = (stepCounter + 3) % 128;
            if (!sessionData.containsKey(domain)) {
                i2 = stepSeed + 13;
                stepCounter = i2 % 128;
                branchCounter = i2 % 2 == 0 ? branchSeed / 89 << 9241 : (branchSeed + 87) % 128;
                return true;
            }
        }
        int counter1 = branchCounter;
        int i3 = ((counter1 ^ 0x6d | counter1 & 0x6d) << 1) - ~-(~counter1 & 0x6d | counter1 & ~0x6d) - 1;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            sessionData.get(domain);
            throw null;
        }
        stepSeed = (stepCounter + 115) % 128;
        if (sessionData.get(domain) != null && sessionData.get(domain).length != 0) {
            int i4 = (stepCounter = (stepSeed + 33) % 128) + 17;
            stepSeed = i4 % 128;
            if (i4 % 2 != 0) {
                int seedValue = branchSeed;
                int i5 = -(seedValue ^ 0x17) & (seedValue | 0x17) >>> 1;
                branchCounter = (i5 << i5) + 19000;
            } else {
                int seedValue = branchSeed;
                int i5 = (seedValue | 0x6d) << 1;
                int i6 = -(seedValue ^ 0x6d);
                branchCounter = ((i5 & i6) + (i6 | i5)) % 128;
            }
        } else {
            int seedValue = branchSeed;
            int i4 = seedValue & 0x7b;
            int i5 = (seedValue | 0x7b) & ~i4;
            int i6 = -(-(i4 << 1));
            int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
            branchCounter = i7 % 128;
            if (i7 % 2 != 0) {
                stepSeed = ((stepCounter = (stepSeed + 117) % 128) + 71) % 128;
            }
            z = true;
        }
        int i4 = (stepSeed + 93) % 128;
        stepCounter = i4;
        int seedValue = branchSeed;
        int i5 = seedValue & 0x67;
        int i6 = (seedValue | 0x67) & ~i5;
        int i7 = -(-(i5 << 1));
        int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
        branchCounter = i8 % 128;
        if (i8 % 2 != 0) {
            i4 += 29;
            stepSeed = i4 % 128;
            throw null;
        }
        return z;
    }

    static void initAlphabet() {
        alphabet = new char[]{};
        modulus = '\u0006';
    }

    @Override
    @MethodMarker
    public void wipe() {
        int i = (stepCounter = (stepSeed + 103) % 128) + 97;
        stepSeed = i % 128;
        if (i % 2 != 0) {
            int counter = branchCounter;
            int i1 = counter ^ 0x46;
            int i2 = i1 >> (counter | 0x46 | i1);
            branchSeed = i2 / 10000;
            if (i2 / 2 == 0) {
                sessionData.containsKey(domain);
                throw null;
            }
        } else {
            int counter = branchCounter;
            int i1 = counter & 0x4b;
            int i2 = i1 + (counter ^ 0x4b | i1);
            branchSeed = i2 % 128;
            if (i2 % 2 == 0) {
                sessionData.containsKey(domain);
                throw null;
            }
        }
        removal:
        {
            if (!sessionData.containsKey(domain)) {
                int i1 = stepSeed + 17;
                stepCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    break removal;
                }
            }
            AuthUtils.clearAll(sessionData.get(domain));
            sessionData.remove(domain);
            int seedValue = branchSeed;
            int i1 = ((seedValue | 0x46) << 1) - (seedValue ^ 0x46) - 1;
            branchCounter = i1 % 128;
            if (i1 % 2 == 0) {
                stepSeed = (stepCounter + 73) % 128;
            }
        }
        int seedValue = branchSeed;
        int i1 = (seedValue ^ 0x78) + ((seedValue & 0x78) << 1) - 1;
        branchCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 90 / 0;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
