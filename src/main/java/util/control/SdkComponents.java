package util.control;

import util.annotation.NonNull2;
import util.cookie.CookieRepository;
import util.hashcache.PreferenceKeyRemover;
import util.manager.ManagerPair;
import util.network.NetworkStateMonitor;
import util.network.PermissionChecker;

/**
 * Accessors for shared SDK components; none returns null.
 */
public interface SdkComponents {
    @NonNull2
    CookieRepository getConfigRepository();

    @NonNull2
    PreferenceKeyRemover getAnalytics();

    @NonNull2
    ManagerPair getRequestManager();

    @NonNull2
    PermissionChecker getSessionStore();

    @NonNull2
    ContextRepository getEventSender();

    @NonNull2
    NetworkStateMonitor getErrorReporter();
}
