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

import util.annotation.NonNull2;

/**
 * Operations of the BelteTra client, all taking non-null arguments as annotated.
 */
public interface BelteTraApi {
    /**
     * All object arguments are marked non-null; the callback receives a map of strings.
     */
    void initialize(@NonNull2 Context context, @NonNull2 String endpoint, int option, @NonNull2 HttpBasicAuthCredentials credentials, @NonNull2 String key, boolean flag, @NonNull2 TrustManager trustManager, @NonNull2 Function1<? super Map<String, String>, Unit> callback);

    void onInputEvent(@NonNull2 InputEvent inputEvent);

    void setApiKey(@NonNull2 String apiKey);

    void setTrackingEnabled(@NonNull2 String name, boolean enabled);

    void start3();

    void stop2();

    @NonNull2
    InputEventListener getEventListener();

    void submitTransaction(@NonNull2 TransactionParameters transactionParameters);
}
