// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.passwordmanager;

import util.securecontainer.SecureContainer;

/** Opens the SDK's storage for the app; token operations need a login first. */
public class PasswordManager {
    private boolean loggedIn;

    public void login() throws PasswordManagerException {
        loggedIn = true;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** This stand-in never held storage of the older SDK, so nothing is to be migrated. */
    public boolean isMigrationFromSDK2xNeeded() throws PasswordManagerException {
        return false;
    }

    public void migrateTokenPasswordFromSDK2x(SecureContainer oldPassword, SecureContainer newPassword)
            throws PasswordManagerException {
        throw new PasswordManagerException("No SDK 2.x storage to migrate");
    }
}
