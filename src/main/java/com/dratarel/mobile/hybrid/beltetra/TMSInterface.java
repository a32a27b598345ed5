/*
 * Declares a collection service that is started with a server URL and key file name, is fed
 * cookies, a session id and boolean options, and can be switched on, off or stopped.
 */
package com.dratarel.mobile.hybrid.beltetra;

import java.util.Map;

import androidx.annotation.NonNull;

public interface TMSInterface {

    void start(@NonNull String serverUrl, @NonNull String keyFilename);

    void saveCookies(@NonNull Map<String, String> cookies);

    void setSessionId(@NonNull String sessionId);

    void setOption(@NonNull String option, boolean value);

    boolean enableCollection(boolean enable);

    void stop();
}
