/*
 * Declares accessors for six collaborators, each annotated non-null. The getter names do not match
 * the returned types, so go by the types when implementing it.
 */
package util.control;

import androidx.annotation.NonNull;
import util.cookie.CookieRepository;
import util.hashcache.PreferenceKeyRemover;
import util.manager.ManagerPair;
import util.network.NetworkStateMonitor;
import util.network.PermissionChecker;

public interface SdkComponents {
    @NonNull
    CookieRepository getConfigRepository();

    @NonNull
    PreferenceKeyRemover getAnalytics();

    @NonNull
    ManagerPair getRequestManager();

    @NonNull
    PermissionChecker getSessionStore();

    @NonNull
    ContextRepository getEventSender();

    @NonNull
    NetworkStateMonitor getErrorReporter();
}
