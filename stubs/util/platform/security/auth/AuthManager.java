// Stand-in for the token SDK's property-storage manager singleton (util.platform.security.auth.AuthManager): the members util.storage.StorageAccess calls.
package util.platform.security.auth;

import util.callback.AuthListener;
import util.storage.ConfigException;
import util.storage.PropertyStorageManager;

public abstract class AuthManager implements PropertyStorageManager {
    public static AuthManager getInstance() { return null; }

    public abstract boolean checkAuthMode(String name) throws ConfigException;

    public abstract void applyAuthMode(String name, AuthListener listener) throws ConfigException;
}
