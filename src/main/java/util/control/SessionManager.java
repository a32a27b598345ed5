package util.control;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import util.annotation.NonNull2;
import util.annotation.Nullable2;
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

/**
 * Session-scoped access to SDK parts plus the start, stop and release lifecycle.
 */
public interface SessionManager extends SessionAware, DataCollectionListener {
    void clear();

    @NonNull2
    SdkComponents getComponents();

    @NonNull2
    ApiRequestFactory getProfile();

    @NonNull2
    BridgeHolder getConfig();

    @NonNull2
    ConnectionFactoryProvider getDeviceInfo();

    @NonNull2
    Collector getDispatcher();

    @NonNull2
    EnvironmentInfo getEnvironment();

    @NonNull2
    DebugSink getMetricsCollector();

    @NonNull2
    SettingsProvider getSettings();

    @NonNull2
    Collector getScheduler();

    int getStatusCode();

    @NonNull2
    Repository getRepository();

    boolean isRunning();

    void setCookies(@NonNull2 Cookies cookies);

    @NonNull2
    EventDispatcher getState();

    @NonNull2
    Context getContext();

    @NonNull2
    BelteTraClient getRunner();

    @NonNull2
    InputEventDispatcher getCallbackHandler();

    /**
     * Shared flag, atomic so start state can be checked and set across threads.
     */
    @NonNull2
    AtomicBoolean getStartedFlag();

    void init();

    void refresh();

    void release();

    @Override
    void setSession(@Nullable2 HeartbeatMessage heartbeatMessage);

    @Override
    void start();

    @Override
    void stop();

    boolean isCollecting();

    @Override
    @Nullable2
    HeartbeatMessage getSession();
}
