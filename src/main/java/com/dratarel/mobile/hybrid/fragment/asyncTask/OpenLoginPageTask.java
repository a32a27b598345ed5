/*
 * Checks before login whether the installed app version is supported, then either opens the login
 * page or asks the user to upgrade. doInBackground fetches from one of two paths chosen by a
 * setting. A bare "true"/"false" body is wrapped into a PreloginInformation with localized upgrade
 * texts; any other body is parsed as JSON. onPostExecute reads that result on the UI thread. A
 * supported version shows the first notice message, whose dismissal opens login, or opens login
 * directly when there is none. An unsupported version gets an update dialog or an error message.
 * With no result, the caught exception or a SocketTimeoutException goes to the error handler.
 */
package com.dratarel.mobile.hybrid.fragment.asyncTask;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.AppNavigator;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.dialog.interfaces.TwoButtonClickListener;
import com.dratarel.mobile.model.NativeMessage;
import com.dratarel.mobile.model.PreloginInformation;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.URL;

public class OpenLoginPageTask extends AsyncTask<String, Void, Exception> {

    /**
     * The weak reference lets the activity be collected while the request runs. onPostExecute
     * returns early when the activity is gone.
     */
    private final WeakReference<MainActivity> activityRef;
    private String pendingUrl;
    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask makes the background write
     * visible to the UI-thread callback.
     */
    private PreloginInformation preloginInfo;

    public OpenLoginPageTask(MainActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        // Progress is shown only while the boolean setting read here is false, and it defaults to
        // false. The two-argument constructor never shows progress.
        if(!activityRef.get().getApp().getSettings().getBoolean(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)){
            activity.showProgress();
        }
    }

    public OpenLoginPageTask(MainActivity activity, String pendingUrl){
        this.activityRef = new WeakReference<>(activity);
        this.pendingUrl = pendingUrl;
    }

    @Override
    protected Exception doInBackground(String[] params) {
        Exception exception = null;
        try {
            AppHttpConnection ahc = new AppHttpConnection(activityRef.get());
            // The "mobile.use.new.version.check" setting picks the prelogin information path over
            // the version supported path. Both responses are handled the same way below.
            String url = activityRef.get().getApp().getSettings().getBoolean("mobile.use.new.version.check", false)
            ? activityRef.get().getNavigator().buildUrl(HalApplication.preloginInformationPath)
            : activityRef.get().getNavigator().buildUrl(HalApplication.versionSupportedPath);
            URL versionUrl = new URL(url);
            String result = ahc.fetchGet(versionUrl);
            // The match ignores case, and so does Boolean.valueOf, so a body of "False" yields a
            // not-supported result. Title and body come from resources because a bare boolean
            // carries no text.
            if (Boolean.FALSE.toString().equalsIgnoreCase(result) || Boolean.TRUE.toString().equalsIgnoreCase(result)) {
                this.preloginInfo = new PreloginInformation();
                preloginInfo.setIsVersionSupported(Boolean.valueOf(result));
                preloginInfo.setMessageTitle(activityRef.get().getString(R.string.common_title_version_upgrade));
                preloginInfo.setMessageBody(activityRef.get().getString(R.string.common_label_version_message));
            } else {
                Gson gson = new Gson();
                // Gson returns null for a null or empty body. That leaves preloginInfo null with
                // no exception, which onPostExecute reports as a timeout.
                this.preloginInfo = gson.fromJson(result, PreloginInformation.class);
            }
        } catch (Exception e) {
            // If the failure happens after preloginInfo was assigned, onPostExecute still uses
            // that info and does not report this exception.
            exception = e;
        }
        return exception;
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (activityRef.get() == null) {
            return;
        }
        if (this.preloginInfo != null) {
            if (this.preloginInfo.getIsVersionSupported()) {
                if (!showNoticeMessage()) {
                    activityRef.get().getNavigator().openPage(HalApplication.loginPath, AppNavigator.OpenAction.WebLoadUrl);
                }
            } else {
                // The listener pair and the wrapper's positive click both open the app store URL,
                // but only if some activity resolves the VIEW intent.
                DialogInterface.OnClickListener listenerYes = (dialog, which) -> {
                    openAppStore(dialog, which);
                };

                DialogInterface.OnClickListener listenerLater = (dialog, which) -> {
                    dismissDialog(dialog, which);
                };

                DialogElementsWrapper dialog2 = new DialogElementsWrapper(DialogType.Info, new TwoButtonClickListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(preloginInfo.getAppStoreUrl()));
                        if (intent.resolveActivity(activityRef.get().getPackageManager()) != null) {
                            activityRef.get().startActivity(intent);
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });

                // Clearing loginInProgress and hiding progress before showing the dialog leaves
                // the activity idle while the user chooses.
                activityRef.get().loginInProgress = false;
                activityRef.get().hideProgress(false);
                // A null or empty app store URL falls back to a single error message with no
                // update button.
                if ((this.preloginInfo.getAppStoreUrl() != null) && (!this.preloginInfo.getAppStoreUrl().isEmpty())) {
                    activityRef.get().showConfirmDialog(this.preloginInfo.getMessageTitle(), this.preloginInfo.getMessageBody(),
                            activityRef.get().getString(R.string.common_button_update), listenerYes,
                            activityRef.get().getString(R.string.common_button_later), listenerLater, dialog2);
                } else {
                    activityRef.get().showWrappedMessage(this.preloginInfo.getMessageTitle(), this.preloginInfo.getMessageBody(), new DialogElementsWrapper(DialogType.Error));
                }
            }
        } else {
            if (exception != null) {
                activityRef.get().getErrorHandler().handleException(exception);
            } else {
                // A null result without an exception, for example an empty body, is reported as a
                // socket timeout.
                activityRef.get().getErrorHandler().handleException(new SocketTimeoutException());
            }
        }
    }

    private void openAppStore(DialogInterface dialog, int which) {
        // Checking resolveActivity first means a URL no app can open is skipped instead of
        // failing. The dialog is dismissed either way.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.preloginInfo.getAppStoreUrl()));
        if (intent.resolveActivity(activityRef.get().getPackageManager()) != null) {
            activityRef.get().startActivity(intent);
        }
        dialog.dismiss(); // Close the alert dialog
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private boolean showNoticeMessage() {
        // Only the first notice message is shown. Its type maps case-insensitively: "error" gives
        // Error, "warn" gives Warning, and anything else gives Success, so the Info default is
        // always replaced. Both the dialog listener and the one-button wrapper open the login
        // page. Returning true tells the caller that the login page will be opened from the modal
        // instead.
        if (this.preloginInfo.getNoticeMessages() != null && !this.preloginInfo.getNoticeMessages().isEmpty()) {

            NativeMessage message = this.preloginInfo.getNoticeMessages().get(0);
            DialogType modalType = DialogType.Info;
            if (message.getType().equalsIgnoreCase("error")) {
                modalType = DialogType.Error;
            } else if (message.getType().equalsIgnoreCase("warn")) {
                modalType = DialogType.Warning;
            } else {
                modalType = DialogType.Success;
            }

            activityRef.get().showModal(message.getTitle(), message.getBody(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    activityRef.get().getNavigator().openPage(HalApplication.loginPath, AppNavigator.OpenAction.WebLoadUrl);
                }
            }, new DialogElementsWrapper(modalType, new OneButtonClickListener() {
                @Override
                public void onClick() {
                    activityRef.get().getNavigator().openPage(HalApplication.loginPath, AppNavigator.OpenAction.WebLoadUrl);
                }
            }));
            return true;
        }
        return false;
    }
}
