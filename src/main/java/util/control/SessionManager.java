/*
 * Declares the central session object. It holds the current heartbeat session, starts and stops
 * data collection, and exposes its collaborators, from the component bundle and repository to the
 * Android context, client runner and input-event dispatcher. Lifecycle calls init, refresh,
 * release and clear sit beside the status queries isRunning, isCollecting and getStatusCode.
 */
package util.control;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import util.bridge.BridgeHolder;
import util.cookie.ApiRequestFactory;
import util.cookie.ConnectionFactoryProvider;
import util.cookie.Cookies;
import util.listener.DataCollectionListener;
import util.network.Collector;
import util.network.DebugSink;
import util.network.EnvironmentInfo;
import util.network.SettingsProvider;
import util.protocol.HeartbeatMessage;
import util.repository.Repository;

public interface SessionManager extends SessionAware, DataCollectionListener {
    void clear();

    @NonNull
    SdkComponents getComponents();

    @NonNull
    ApiRequestFactory getProfile();

    @NonNull
    BridgeHolder getConfig();

    @NonNull
    ConnectionFactoryProvider getDeviceInfo();

    @NonNull
    Collector getDispatcher();

    @NonNull
    EnvironmentInfo getEnvironment();

    @NonNull
    DebugSink getMetricsCollector();

    @NonNull
    SettingsProvider getSettings();

    @NonNull
    Collector getScheduler();

    int getStatusCode();

    @NonNull
    Repository getRepository();

    boolean isRunning();

    void setCookies(@NonNull Cookies cookies);

    @NonNull
    EventDispatcher getState();

    @NonNull
    Context getContext();

    @NonNull
    BelteTraClient getRunner();

    @NonNull
    InputEventDispatcher getCallbackHandler();

    /**
     * Returns the flag object itself rather than a snapshot, so callers share its state.
     */
    @NonNull
    AtomicBoolean getStartedFlag();

    void init();

    void refresh();

    void release();

    /**
     * Null is accepted, in line with SessionAware.
     */
    @Override
    void setSession(@Nullable HeartbeatMessage heartbeatMessage);

    @Override
    void start();

    @Override
    void stop();

    boolean isCollecting();

    @Override
    @Nullable
    HeartbeatMessage getSession();
}
