/*
 * Reads the current auth id off the main thread, then in onPostExecute sends a single DratarelOne
 * login poll through the main web view. Its payload comes from toEmptyJson, and its listener
 * reacts to nothing.
 */
package com.dratarel.mobile.hybrid.halcomone;

import android.os.AsyncTask;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.web.WebLoadListener;
import com.dratarel.mobile.hybrid.web.api.DoPollDratarelOneLogin;

import java.lang.ref.WeakReference;

/**
 * Sends one DratarelOne login poll through the main web view; the poll's outcome is not handled in
 * this class.
 */
public class LoginPollDratarelOneAsyncTask extends AsyncTask<String, CharSequence, Boolean> {
    /**
     * Weak so that the task does not keep the activity alive; each get() assumes it still exists.
     */
    private final WeakReference<MainActivity> activityRef;
    protected String authId;
    private HalApplication app;
    protected String extraAuthId;

    public LoginPollDratarelOneAsyncTask(MainActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Always returns TRUE, so the poll is always sent.
     */
    protected Boolean doInBackground(String... params) {
        this.app = this.activityRef.get().getApp();
        this.authId = this.app.getAuthToken().getAuthId();
        return Boolean.TRUE;
    }

    protected void onPostExecute(Boolean result) {
        if (result) {
            WebLoadListener listener = new WebLoadListener() {
                @Override
                public synchronized void onLoaded(String errorJson) {
                }
            };
            // The listener ignores errorJson, so neither a failed nor a successful poll changes
            // the UI from this task.
            new DoPollDratarelOneLogin(this.activityRef.get()).executeOnMainWebView(DoPollDratarelOneLogin.toEmptyJson(), listener);
            return;
        }
        this.activityRef.get().hideProgress(false);
    }
}
