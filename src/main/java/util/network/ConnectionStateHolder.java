/*
 * Contract for receiving connectivity change intents and exposing the connected flag as an
 * AtomicBoolean.
 */
package util.network;

import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

public interface ConnectionStateHolder {
    void onConnectivityChanged(@androidx.annotation.NonNull Intent intent);

    @androidx.annotation.NonNull
    AtomicBoolean getConnectedState();
}
