/*
 * Thin access point to the AuthManager singleton: getStorage exposes it as a
 * PropertyStorageManager, and the remaining methods forward auth-mode checks, auth-mode changes
 * and storage destruction to it.
 */
package util.storage;

import util.callback.AuthListener;
import util.platform.security.auth.AuthManager;
import util.security.SecurityPolicy;

public class StorageAccess
{
    /**
     * Private, so instances come only from create().
     */
    private StorageAccess() {}
    
    public static StorageAccess create() {
        return new StorageAccess();
    }
    
    private PropertyStorageManager resolveStorage() {
        return AuthManager.getInstance();
    }

    public PropertyStorageManager getStorage() {
        return this.resolveStorage();
    }

    // Only consults the storage when device binding is on or the listener is active for the service scope.
    public boolean isAuthEnabled(final String s, final AuthListener authListener) throws ConfigException {
        // Short-circuiting means authListener is not used when device binding is on; otherwise it
        // must be non-null.
        return (SecurityPolicy.isDeviceBinding() || authListener.isActive(AuthListener.Scope.SERVICE)) && AuthManager.getInstance().checkAuthMode(s);
    }
    
    public void setAuthMode(final String s, final AuthListener authListener) throws ConfigException {
        AuthManager.getInstance().applyAuthMode(s, authListener);
    }
    
    public boolean destroyStorage(final String s) throws ConfigException {
        // Returns true once destroyPropertyStorage completes; a failure arrives as ConfigException
        // rather than as false.
        AuthManager.getInstance().destroyPropertyStorage(s);
        return true;
    }
}
