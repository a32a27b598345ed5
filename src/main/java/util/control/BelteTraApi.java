/*
 * Declares the operations of a client library. These cover one-time setup with an endpoint, a
 * bandwidth limit, basic-auth credentials, a key file, a logging switch and a TLS trust manager.
 * Setup also takes a callback that receives a string map. Other calls forward input events, set
 * the API key, switch tracking per name, start and stop the client, and submit transactions.
 */
package util.control;

import android.content.Context;
import android.view.InputEvent;

import com.beltetra.mobile.android.api.domain.HttpBasicAuthCredentials;
import com.beltetra.mobile.android.api.domain.InputEventListener;
import com.beltetra.mobile.android.api.domain.TransactionParameters;

import java.util.Map;

import javax.net.ssl.TrustManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.annotation.NonNull;

/**
 * Operations of the BelteTra client, all taking non-null arguments as annotated.
 */
public interface BelteTraApi {
    void initialize(@NonNull Context context, @NonNull String initEndpoint, int maxKbps, @NonNull HttpBasicAuthCredentials credentials, @NonNull String keyFilename, boolean loggingEnabled, @NonNull TrustManager trustManager, @NonNull Function1<? super Map<String, String>, Unit> callback);

    void onInputEvent(@NonNull InputEvent inputEvent);

    void setApiKey(@NonNull String apiKey);

    void setTrackingEnabled(@NonNull String name, boolean enabled);

    void start3();

    void stop2();

    @NonNull
    InputEventListener getEventListener();

    void submitTransaction(@NonNull TransactionParameters transactionParameters);
}
