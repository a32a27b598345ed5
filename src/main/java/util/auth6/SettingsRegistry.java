package util.auth6;

import util.app.sdk.callback.CipherCallback;
import util.core.security.entropy.EntropySeeder;

public final class SettingsRegistry {
    /**
     * Returns the callback that was set, or the default one if none was set.
     */
    public static CipherCallback getCallback() {
        CipherCallback change = callback == null ? defaultCallback : callback;
        return change;
    }

    private static CipherCallback defaultCallback;

    public static void setCallback(CipherCallback callback) {
        SettingsRegistry.callback = callback;
    }

    static {
        defaultCallback = new EntropySeeder();
    }

    private static CipherCallback callback;
}
