/*
 * Callback through which the session termination timer reports expiry. The service shown here
 * passes false on its only call.
 */
package com.dratarel.mobile.hybrid.service;

public interface SessionTerminationTimerCallbacks {

    void onSessionExpired(boolean isExpired);
}
