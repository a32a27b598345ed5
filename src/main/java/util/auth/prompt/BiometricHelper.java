/*
 * Drives biometric authentication through delegates whose classes come from ClassLoaderProvider
 * and are reached only by reflection, turning their callbacks and failures into AuthCallback calls
 * or coded exceptions. A single lazily built instance creates the prompt delegate in its
 * constructor; authenticateWithPrompt wires a PromptCallbackAdapter and a CancelClickListener into
 * it, and both route their work back through runOnMainThread. authenticate and seedRandom call a
 * second delegate and map each checked failure to AuthProtocolException, AuthResultException or
 * AuthException. The reporting tag and reflected method names are rebuilt at run time from static
 * tables set up in the static initializer.
 */
package util.auth.prompt;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.Looper;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;

import util.cipher.AuthUtils;
import util.auth.KeyRecord;
import util.auth.result.AuthException;
import util.auth.result.ErrorReporter;
import util.auth.result.ServiceException;
import util.codec.CipherState;
import util.auth.runtime.loader.ClassLoaderProvider;
import util.auth8.AuthCallback;
import util.auth8.AuthResultException;
import util.auth8.FingerprintAuthManager;
import util.compat.PromptTypes;
import util.platform.AppContextProvider;
import util.auth11.AuthCallbackWrapper;
import util.auth11.AuthProtocolException;

public class BiometricHelper {

    /**
     * Shared instance, created on the first getInstance call; it stays null if the constructor
     * throws, so the next call tries again.
     */
    private static BiometricHelper instance = null;
    /**
     * Prompt delegate obtained in the constructor; it is the receiver of the reflected call in
     * authenticateWithPrompt.
     */
    private Object delegate;

    /**
     * Table read by decodeName; set by initIndex during class initialization.
     */
    public static byte[] tableBytes = null;
    public static int index = 0;


    static {
        // The table fields declared further down carry no initializers, so the values written by
        // these two calls are not overwritten when class initialization reaches those
        // declarations.
        initIndex();
        initTables();
    }


    /**
     * Synchronized so that concurrent first callers construct only one instance.
     */
    public static synchronized BiometricHelper getInstance() {
        if (instance == null) {
            instance = new BiometricHelper();
        }

        return instance;
    }

    /**
     * Gets a delegate from the static no-argument values method of the class loaded by
     * ClassLoaderProvider.loadClass(13, 13, ...) and returns what its AuthInput(Context, int)
     * returns. Each checked failure is turned into a coded exception, reported to ErrorReporter
     * under the decoded tag, then thrown.
     */
    @TargetApi(23)
    public boolean authenticate(Context context, int mode) throws AuthProtocolException, AuthException  {
        try {
            // Tag passed to ErrorReporter.report with every exception this method builds; intern
            // makes repeated calls share one String instance.
            final String UUID = decodeChars(-2000821807, -985801528, (byte) 0, (short) 98, -122).intern();

            try {
                Object delegate;
                try {
                    Class<?> clazz = (Class<?>) ClassLoaderProvider.loadClass(13, 13, (char) 56161);
                    // Invoked with a null receiver, so values must be static on the loaded class.
                    delegate = clazz.getMethod("values", new Class[]{ }).invoke(null, new Object[]{ });
                }
                catch (Throwable e) {
                    // Reflection wraps the target's own exception in InvocationTargetException;
                    // unwrapping the cause lets the typed catch clauses below match the original
                    // exception rather than the wrapper.
                    Throwable t = e.getCause();
                    if (t != null) {
                        throw t;
                    }
                    throw e;
                }

                try {
                    Class<?> clazz = (Class<?>) ClassLoaderProvider.loadClass(13, 13, (char) 56161);
                    Method method = clazz.getMethod("AuthInput", new Class[]{Context.class, int.class});
                    return (Boolean) method.invoke(delegate, new Object[]{context, mode});
                }
                catch (Throwable e) {
                    Throwable t = e.getCause();
                    if (t != null) {
                        throw t;
                    }
                    throw e;
                }
            }

            catch (UnrecoverableKeyException | KeyStoreException | KeyPermanentlyInvalidatedException t) {
                // Key store failures reset the stored key record and reseed the random source, yet
                // the call still ends in AuthProtocolException: code 6216 when the reset succeeds,
                // 6217 when it fails. This clause must precede the one naming InvalidKeyException,
                // since KeyPermanentlyInvalidatedException is its subclass and Java rejects
                // catching a subclass after its superclass.
                try {
                    new KeyRecord().reset();
                    seedRandom();
                }
                catch (Exception resetError) {
                    Throwable rootCause;
                    try {
                        // The cause and message come from two no-argument GeneralSecurityException
                        // methods whose names decodeName builds; the first result is cast to
                        // Throwable, the second to String.
                        rootCause = (Throwable) GeneralSecurityException.class.getMethod(decodeName((byte) 0, (short) 0, (short) 0), new Class[]{ })
                                .invoke(t, new Object[]{ });
                    }
                    catch (Throwable reflectError) {
                        Throwable cause = reflectError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectError;
                    }

                    String message;
                    try {
                        message = (String) GeneralSecurityException.class.getMethod(decodeName((byte) 0, (short) 1, (short) 1), new Class[]{ })
                                .invoke(t, new Object[]{ });
                    }
                    catch (Throwable reflectError) {
                        Throwable cause = reflectError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectError;
                    }

                    // The original exception travels in the trailing argument array, next to its
                    // extracted cause and message.
                    AuthProtocolException e = new AuthProtocolException(6217, rootCause, message, new Object[]{ t });
                    ErrorReporter.report(UUID, e);
                    throw e;
                }

                // Reached only after a successful reset and reseed; the thrown exception still
                // describes the original key store failure.
                Throwable rootCause;
                try {
                    rootCause = (Throwable) GeneralSecurityException.class.getMethod(decodeName((byte) 0, (short) 0, (short) 0), new Class[]{ })
                            .invoke(t, new Object[]{ });
                }
                catch (Throwable reflectError) {
                    Throwable cause = reflectError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectError;
                }

                String message;
                try {
                    message = (String) GeneralSecurityException.class.getMethod(decodeName((byte) 0, (short) 1, (short) 1), new Class[]{ })
                            .invoke(t, new Object[]{ });
                }
                catch (Throwable reflectError) {
                    Throwable cause = reflectError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectError;
                }

                AuthProtocolException e = new AuthProtocolException(6216, rootCause, message, new Object[]{ t });
                ErrorReporter.report(UUID, e);
                throw e;
            }

            catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException t) {
                // Crypto and I/O setup failures all become AuthResultException with category 4000
                // and detail 6219; only the message is kept, not the exception object.
                String message;
                try {
                    message = (String) Exception.class.getMethod(decodeName((byte) 0, (short) 1, (short) 1), new Class[]{ })
                            .invoke(t, new Object[]{ });
                }
                catch (Throwable reflectError) {
                    Throwable cause = reflectError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectError;
                }

                AuthResultException e = new AuthResultException(4000, 6219, message);
                ErrorReporter.report(UUID, e);
                throw e;
            }

            catch (InvalidKeySpecException e) {
                // Same mapping as above, with detail 6205.
                String message;
                try {
                    message = (String) InvalidKeySpecException.class.getMethod(decodeName((byte) 0, (short) 1, (short) 1), new Class[]{ })
                            .invoke(e, new Object[]{ });
                }
                catch (Throwable reflectError) {
                    Throwable cause = reflectError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectError;
                }

                AuthResultException t = new AuthResultException(4000, 6205, message);
                ErrorReporter.report(UUID, t);
                throw t;
            }

            catch (InvalidAlgorithmParameterException e) {
                // Same mapping as above, with detail 6206.
                String message;
                try {
                    message = (String) InvalidAlgorithmParameterException.class.getMethod(decodeName((byte) 0, (short) 1, (short) 1), new Class[]{ })
                            .invoke(e, new Object[]{ });
                }
                catch (Throwable reflectError) {
                    Throwable cause = reflectError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectError;
                }

                AuthResultException t = new AuthResultException(4000, 6206, message);
                ErrorReporter.report(UUID, t);
                throw t;
            }

            catch (ServiceException e) {
                // The service's own code is carried over, so the caller sees it unchanged inside
                // AuthException.
                int code = e.getCode();
                String message;
                try {
                    message = (String) ServiceException.class.getMethod(decodeName((byte) 0, (short) 1, (short) 1), new Class[]{ })
                            .invoke(e, new Object[]{ });
                }
                catch (Throwable reflectError) {
                    Throwable cause = reflectError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectError;
                }

                AuthException t = new AuthException(code, message);
                ErrorReporter.report(UUID, t);
                throw t;
            }
        }
        catch (Throwable undeclared) {
            // rethrow lets checked exceptions raised by reflection or the unwrapping above leave a
            // method that does not declare them; they reach the caller unchanged.
            throw rethrow(undeclared);
        }
    }


    /**
     * Shows the prompt by calling AuthResultCode on the constructor's delegate with the four
     * texts, the cancellation signal, a PromptCallbackAdapter for results and a
     * CancelClickListener for the cancel button. Outcomes reach callback later through those two
     * objects, not through a return value.
     */
    @TargetApi(28)
    public void authenticateWithPrompt(AuthCallbackWrapper wrapper, FingerprintAuthManager manager, String title,
                                       String subtitle, String description, String cancelButton,
                                       CancellationSignal cancelSignal, AuthCallback callback)
    {
        try {
            AuthUtils.process(new Object[]{ });
            AuthUtils.process(new Object[]{ });
            AuthUtils.process(new Object[]{ });

            // The adapter keeps this helper so every prompt event goes through runOnMainThread,
            // and keeps wrapper for the UUID used to load the key on success.
            BiometricPrompt.AuthenticationCallback callback2 = new PromptCallbackAdapter(this, callback, wrapper);
            Object prompt = this.delegate;
            DialogInterface.OnClickListener onClickListener = new CancelClickListener(this, cancelSignal, callback);

            try {
                Class<?> clazz = (Class<?>) ClassLoaderProvider.loadClass(26, 12, (char) 57713);

                // The lookup succeeds only if the delegate's class declares exactly these seven
                // parameter types, the sixth being the class returned by
                // PromptTypes.authenticationCallbackClass().
                Method method = clazz.getMethod("AuthResultCode", new Class[]{
                        String.class, String.class, String.class, String.class,
                        CancellationSignal.class, PromptTypes.authenticationCallbackClass(),
                        DialogInterface.OnClickListener.class
                });
                method.invoke(prompt, new Object[]{
                        title, subtitle, description, cancelButton, cancelSignal, callback2, onClickListener
                });
            }
            catch (Throwable e) {
                Throwable t = e.getCause();
                if (t != null) {
                    throw t;
                }
                throw e;
            }
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs the task at once when already on the main thread, otherwise posts it to a Handler on
     * the main looper; either way, tasks handed over one after another run in that order, which
     * keeps PromptCallbackAdapter's event order.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        }
        else {
            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
    }


    /**
     * Passes the delegate from values a SecureRandom filled by AuthUtils.fillRandom, through the
     * delegate's valueOf(SecureRandom) method; authenticate calls it after resetting the key
     * record. A ServiceException becomes AuthException with the same code, without the
     * ErrorReporter report that authenticate makes.
     */
    public void seedRandom() throws AuthException {
        try {
            try {
                Object delegate;
                try {
                    Class<?> clazz = (Class<?>) ClassLoaderProvider.loadClass(13, 13, (char) 56161);
                    delegate = clazz.getMethod("values", new Class[]{ }).invoke(null, new Object[]{ });
                }
                catch (Throwable e) {
                    Throwable t = e.getCause();
                    if (t != null) {
                        throw t;
                    }
                    throw e;
                }

                // Only nextBytes is overridden; every other SecureRandom method keeps its
                // inherited behaviour.
                SecureRandom random = new SecureRandom() { @Override public synchronized void nextBytes(byte[] bytes) {
                    AuthUtils.fillRandom(bytes);
                }};

                try {
                    Class<?> clazz = (Class<?>) ClassLoaderProvider.loadClass(13, 13, (char) 56161);
                    Method method = clazz.getMethod("valueOf", new Class[]{ SecureRandom.class });
                    method.invoke(delegate, new Object[]{ random });
                }
                catch (Throwable e) {
                    Throwable t = e.getCause();
                    if (t != null) {
                        throw t;
                    }
                    throw e;
                }
            }

            catch (ServiceException e) {
                int code = e.getCode();
                String message;
                try {
                    message = (String) ServiceException.class.getMethod(decodeName((byte) 0, (short) 1, (short) 1), new Class[]{ })
                            .invoke(e, new Object[]{ });
                }
                catch (Throwable reflectError) {
                    Throwable cause = reflectError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectError;
                }

                AuthException t = new AuthException(code, message);
                throw t;
            }
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * Fetches the application context and creates the prompt delegate through the static
     * values(Context) method of the class loaded by loadClass(26, 12, ...); any failure is
     * rethrown unchanged, so getInstance throws and leaves instance null.
     */
    private BiometricHelper() {
        try {
            Context context = AppContextProvider.getContext();

            Object delegate;
            try {
                Class<?> clazz = (Class<?>) ClassLoaderProvider.loadClass(26, 12, (char) 57713);
                delegate = clazz.getMethod("values", new Class[]{ Context.class }).invoke(null,
                        new Object[]{ context });
            }
            catch (Throwable e) {
                Throwable t = e.getCause();
                if (t != null) {
                    throw t;
                }
                throw e;
            }

            this.delegate = delegate;
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }

    }



    private static int indexBase;
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int tableOffset;
    private static int charBase;

    static void initIndex() {
        index = 26;
        tableBytes = new byte[0];
    }

    static void initTables() {
        indexBase = 985801528;
        byteTable = new byte[0];
        tableOffset = 121;
        charBase = 2000821905;
    }


    // Decodes a string from the static tables, using the shared cipher state.
    private static String decodeChars(int cA, int indexHigh, byte cB, short cC, int length) {
        // CipherState's position, current, previous and count are shared static fields used as
        // loop state, so the lock keeps concurrent decodes from overwriting one another's
        // progress.
        synchronized (CipherState.lock) {
            StringBuilder sb = new StringBuilder();
            // A total of -1 means the length is read from the table: authenticate passes -122, and
            // 121 + (-122) gives -1, selecting the lookup below.
            int offset = length + tableOffset;

            boolean lengthSm1 = (offset == -1);
            // When byteTable is null the same lookup reads shortTable; either way the entry is
            // shifted by tableOffset to give the length.
            if (lengthSm1) offset = (byteTable != null) ? (byte) (byteTable[indexBase + indexHigh] + tableOffset) : (short) (shortTable[indexBase + indexHigh] + tableOffset);

            if(offset > 0) {
                // position starts at the last table entry for this string, and the loop walks
                // backwards through position--.
                CipherState.position = indexHigh + offset - 2 + indexBase + (lengthSm1 ? 1 : 0);
                // The first char is charBase + cA; each later one adds ((entry + cC) ^ cB) to the
                // previous char, so every char depends on all the chars before it.
                CipherState.current = (char) (charBase + cA);
                sb.append(CipherState.current);
                CipherState.previous = CipherState.current;

                for (CipherState.count = 1; CipherState.count < offset; CipherState.count += 1) {
                    CipherState.current = (char)
                            (CipherState.previous + (((byteTable != null) ? (byte) (byteTable[CipherState.position--] + cC) :
                                    (short) (shortTable[CipherState.position--] + cC)) ^ cB) );

                    sb.append(CipherState.current);
                    CipherState.previous = CipherState.current;
                }
            }

            // A length of 0 or less skips the loop body and yields an empty string.
            return sb.toString();
        }
    }

    // Decodes a method name from the public byte table.
    private static String decodeName(byte bA, short bB, short nameLength) {
        // The first byte is bA * 3 + 103, cut to a byte.
        byte tmp = (byte) (bA * 3 + 103);
        // Table reads start at 13 - 9 * bB: entry 13 for bB 0, entry 4 for bB 1.
        short tmpShort = (short) (13 - bB * 9);

        // The name has 8 + 2 * nameLength bytes, so 8 for nameLength 0 and 10 for nameLength 1;
        // last is the index of the final byte.
        byte[] name = new byte[8 + nameLength * 2];
        int last = nameLength * 2 + 7;
        byte[] table = tableBytes;

        if(table == null) {
            tmp = (byte) (last + tmpShort - 9);
            tmpShort++;
        }

        for(int i = 0; ; i += 1) {
            name[i] = (byte) tmp;
            if(i == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char with the same low 8 bits, so negative bytes become chars 128 to 255.
                return new String(name, 0);
            }
            // Each byte after the first is the previous byte plus the next table entry minus 9, in
            // byte arithmetic, so overflow wraps.
            tmp = (byte) (tmp + table[tmpShort++] - 9);
        }
    }

    // Rethrows any throwable unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the compiler accepts the throw
        // without a throws clause; callers write throw rethrow(...) so the compiler also sees that
        // path end.
        throw (T) thrown;
    }

}
