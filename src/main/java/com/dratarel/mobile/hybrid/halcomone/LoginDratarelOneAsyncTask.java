/*
 * Looks up the stored DratarelOne auth id in doInBackground, then in onPostExecute sends a login
 * request through the main web view with a WebLoadListener that reacts to the reply. With
 * useStoredAuth true, the stored id is sent and progress is suppressed. With useStoredAuth false,
 * an empty id is sent under a visible progress indicator, and a successful reply leads home only
 * when the session is active. In both modes an error reply returns to the prelogin screen, shows
 * an invalid-username warning and clears the auth id. The app field is set only in doInBackground,
 * so clearAuthId and the listener depend on the task having run.
 */
package com.dratarel.mobile.hybrid.halcomone;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;
import com.dratarel.mobile.hybrid.otp.AuthToken;
import com.dratarel.mobile.hybrid.web.WebLoadListener;
import com.dratarel.mobile.hybrid.web.api.DoLoginDratarelOne;
import com.dratarel.mobile.hybrid.activity.AppNavigator;

import java.lang.ref.WeakReference;

/**
 * Reads the stored DratarelOne auth id off the main thread, then on the UI thread sends the login
 * request through the main web view and handles its result.
 */
public class LoginDratarelOneAsyncTask extends AsyncTask<String, CharSequence, Boolean> {
    /**
     * Held weakly so a pending task does not keep the activity alive; every get() below assumes
     * the activity still exists.
     */
    private final WeakReference<MainActivity> activityRef;
    private HalApplication app;
    protected String authId;
    private AuthToken authToken;
    /**
     * Chooses both the payload's auth id and whether a successful reply triggers navigation in the
     * listener.
     */
    private final Boolean useStoredAuth;

    public LoginDratarelOneAsyncTask(MainActivity activity, Boolean useStoredAuth) {
        this.activityRef = new WeakReference<>(activity);
        this.useStoredAuth = useStoredAuth;
    }

    /**
     * Any exception, including one from app still being null before doInBackground has run, is
     * printed and swallowed, so callers never see a failure.
     */
    public void clearAuthId() {
        try {
            this.app.getAuthToken().setAuthId("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns TRUE, so onPostExecute always takes the request-sending branch.
     */
    protected Boolean doInBackground(String... params) {
        this.app = this.activityRef.get().getApp();
        this.authToken = this.app.getAuthToken();
        this.authId = this.authToken.getAuthId();
        return Boolean.TRUE;
    }

    protected void onPostExecute(Boolean result) {
        if (result) {
            final WebLoadListener listener = new WebLoadListener() {
                @Override
                public synchronized void onLoaded(String errorJson) {
                    String error = errorJson;
                    // Any non-null errorJson counts as failure; its content is not inspected, and
                    // the same invalid-username warning is shown whatever it holds.
                    if (error != null) {
                        DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        DialogElementsWrapper data = new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
                            @Override
                            public void onClick() {
                            }
                        });
                        LoginDratarelOneAsyncTask.this.activityRef.get().dismissModals();
                        LoginDratarelOneAsyncTask.this.activityRef.get().getNavigator().openScreen(PreloginFragment.class);
                        // The dialog has a single OK button that only dismisses it; the
                        // OneButtonClickListener passed in data does nothing.
                        LoginDratarelOneAsyncTask.this.activityRef.get().showConfirmDialog(LoginDratarelOneAsyncTask.this.activityRef.get().getString(R.string.common_label_warning), LoginDratarelOneAsyncTask.this.activityRef.get().getString(R.string.common_label_dratarel_one_login_username_invalid), LoginDratarelOneAsyncTask.this.activityRef.get().getString(R.string.common_button_ok), positiveButtonListener, null, null, data);
                        LoginDratarelOneAsyncTask.this.clearAuthId();
                        return;
                    }
                    // With useStoredAuth true, a successful reply changes nothing here; navigation
                    // only follows a request that sent an empty auth id.
                    if (!LoginDratarelOneAsyncTask.this.useStoredAuth) {
                        if (LoginDratarelOneAsyncTask.this.app.isSessionActive()) {
                            // When the activity is in the background, the redirect is recorded as
                            // pending instead of loading the home page immediately.
                            if (LoginDratarelOneAsyncTask.this.activityRef.get().inBackground) {
                                LoginDratarelOneAsyncTask.this.activityRef.get().setLoginRedirectPending(true);
                            } else {
                                LoginDratarelOneAsyncTask.this.activityRef.get().getNavigator().openPage(HalApplication.homePath, AppNavigator.OpenAction.WebLoadUrl);
                            }
                            LoginDratarelOneAsyncTask.this.activityRef.get().setActionBarState(MainActivity.ActionBarState.Menu);
                        } else {
                            LoginDratarelOneAsyncTask.this.activityRef.get().setLoginRedirectPending(false);
                            LoginDratarelOneAsyncTask.this.clearAuthId();
                        }
                    }
                }
            };
            boolean dratarelOneInstalledOnDevice = this.app.getAuthToken().isDratarelOneInstalledOnDevice();
            // Stored-auth mode suppresses progress rather than showing it and leaves open modals
            // in place.
            if (this.useStoredAuth) {
                this.activityRef.get().progressSuppressed = true;
                new DoLoginDratarelOne(this.activityRef.get()).executeOnMainWebView(DoLoginDratarelOne.buildLoginPayloadWithAuth(this.authId, this.app.getBaseVersion(), dratarelOneInstalledOnDevice, "cloudcertificate"), listener);
                return;
            }
            this.activityRef.get().dismissModals();
            this.activityRef.get().showProgress();
            // Same request as above, except that the auth id in the payload is empty instead of
            // the stored one.
            new DoLoginDratarelOne(this.activityRef.get()).executeOnMainWebView(DoLoginDratarelOne.buildLoginPayloadWithAuth("", this.app.getBaseVersion(), dratarelOneInstalledOnDevice, "cloudcertificate"), listener);
            return;
        }
        this.activityRef.get().hideProgress(false);
    }
}
