// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.core;

import util.otpmodule.OtpConfiguration;
import util.passwordmanager.PasswordManager;
import util.rootdetection.RootDetector;
import util.securecontainer.SecureContainerFactory;

/** Entry point of the SDK: holds the configuration and the shared services. */
public final class IdpCore {
    private static IdpCore instance;

    private final OtpConfiguration otpConfiguration;
    private final RootDetector rootDetector = new RootDetector();
    private final PasswordManager passwordManager = new PasswordManager();
    private final SecureContainerFactory secureContainerFactory = new SecureContainerFactory();

    private IdpCore(OtpConfiguration otpConfiguration) {
        this.otpConfiguration = otpConfiguration;
    }

    /** The flag (false in the app) is kept but has no effect in this stand-in. */
    public static IdpCore configure(boolean flag, IdpConfiguration[] configurations) {
        OtpConfiguration otp = null;
        for (IdpConfiguration c : configurations) {
            if (c instanceof OtpConfiguration) otp = (OtpConfiguration) c;
        }
        if (otp == null) otp = new OtpConfiguration.Builder().build();
        instance = new IdpCore(otp);
        return instance;
    }

    /** The SDK's secure log is not kept by this stand-in; a null configuration switches it off. */
    public static void configureSecureLog(Object secureLogConfiguration) {
    }

    public static IdpCore getInstance() {
        if (instance == null) throw new IllegalStateException("IdpCore.configure() not called");
        return instance;
    }

    public OtpConfiguration getOtpConfiguration() {
        return otpConfiguration;
    }

    public RootDetector getRootDetector() {
        return rootDetector;
    }

    public PasswordManager getPasswordManager() {
        return passwordManager;
    }

    public SecureContainerFactory getSecureContainerFactory() {
        return secureContainerFactory;
    }
}
