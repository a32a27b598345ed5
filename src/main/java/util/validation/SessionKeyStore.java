/*
 * Extends BaseKeyStore with setters for a session key and slot, accessors for session data and a
 * public/private key pair, and a configure call taking three strings and a LogLevel.
 */
package util.validation;

import androidx.annotation.NonNull;

import util.core.BaseKeyStore;
import util.core.LogLevel;

public interface SessionKeyStore extends BaseKeyStore {
    void setSessionKey(@NonNull String linkPassUntilDate);

    void setSessionSlot(int lastActionRating, @NonNull String preferencesTheme);

    Object getSessionData();

    byte[] getPublicKey();

    byte[] getPrivateKey();

    void configure(@NonNull String appNameProvider, @NonNull LogLevel logLevel, @NonNull String identificationKey, @NonNull String cloudFlareUrl);
}
