/*
 * Lets the djp module extend the user session by delegating to MainActivity.performExtendSession
 * with true.
 */
package com.dratarel.mobile.hybrid.djp;

import com.dratarel.djp.interfaces.ISessionInterface;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class SessionImpl implements ISessionInterface {
    private MainActivity activity;

    public SessionImpl(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void extendSession() {
        activity.performExtendSession(true);
    }
}
