/*
 * handleStatus, handleStatusWithFlag and handleStatusForType all feed handleResponse, which
 * converts the status string, records in preferences that a response was processed, and dispatches
 * on the request type. PENDING schedules a poll task after the given delay. The poll's reply can
 * then bring a new status back here. CONFIRMED starts the login task or the signed-payment steps.
 * Other statuses show a result message and reset the stored request. The handler shares state with
 * the tasks through the preference keys for request type, doc id, document type and response id,
 * and through the activity's progressSuppressed flag.
 */
package com.dratarel.mobile.hybrid.halcomone;

import android.os.Handler;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;
import com.dratarel.mobile.hybrid.utils.DratarelOneConstants;

/**
 * Maps a DratarelOne request status string to the next action, either login or payment
 * authorization, using the request type stored in preferences.
 */
public class SignRequestStatusHandler {
    MainActivity activity;

    /**
     * showResultMessage converts names back with Status.valueOf, so the constant names must match
     * what handleLoginStatus and handlePaymentStatus pass in.
     */
    public enum Status {
        PENDING,
        CONFIRMED,
        REJECTED,
        EXPIRED,
        ERROR,
        CANCELLED,
        TIMEOUT,
        UNKNOWN;

        private String value() {
            return name();
        }
    }

    public SignRequestStatusHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * All four request keys are set to "", so a later status that relies on the stored request
     * type finds "" and handleResponse sends the user to the prelogin screen.
     */
    private void clearRequestState(boolean clearAuth) {
        if (clearAuth) {
            clearAuthId();
        }
        this.activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.DRATAREL_ONE_REQUEST_TYPE, "");
        this.activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOC_ID, "");
        this.activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOCUMENT_TYPE, "");
        this.activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOCUMENT_RESPONSE_ID, "");
    }

    /**
     * Maps the DratarelOneRequestStatus names to Status; OK becomes CONFIRMED and REJECT becomes
     * REJECTED. Any other string gives null, and a null status throws.
     */
    private Status toStatus(String status) {
        if (status.equals(DratarelOneConstants.DratarelOneRequestStatus.OK.name())) {
            return Status.CONFIRMED;
        }
        if (status.equals(DratarelOneConstants.DratarelOneRequestStatus.PENDING.name())) {
            return Status.PENDING;
        }
        if (status.equals(DratarelOneConstants.DratarelOneRequestStatus.REJECT.name())) {
            return Status.REJECTED;
        }
        if (status.equals(DratarelOneConstants.DratarelOneRequestStatus.EXPIRED.name())) {
            return Status.EXPIRED;
        }
        if (status.equals(DratarelOneConstants.DratarelOneRequestStatus.ERROR.name())) {
            return Status.ERROR;
        }
        if (status.equals(DratarelOneConstants.DratarelOneRequestStatus.CANCELLED.name())) {
            return Status.CANCELLED;
        }
        if (status.equals(DratarelOneConstants.DratarelOneRequestStatus.TIMEOUT.name())) {
            return Status.TIMEOUT;
        }
        if (status.equals(DratarelOneConstants.DratarelOneRequestStatus.UNKNOWN.name())) {
            return Status.UNKNOWN;
        }
        return null;
    }

    private void resetAndHideProgress() {
        // Modals are dismissed only when DratarelOne is not installed on the device.
        if (!this.activity.getApp().getAuthToken().isDratarelOneInstalledOnDevice()) {
            this.activity.dismissModals();
        }
        // Cleared after the tasks may have set it to true, before progress is hidden.
        this.activity.progressSuppressed = false;
        this.activity.hideProgress(false);
    }

    private void resetAndShowProgress() {
        if (!this.activity.getApp().getAuthToken().isDratarelOneInstalledOnDevice()) {
            this.activity.dismissModals();
        }
        this.activity.progressSuppressed = false;
        this.activity.showProgress();
    }

    /**
     * delay is in milliseconds and only affects the PENDING case; handleStatus and
     * handleStatusWithFlag pass 0.
     */
    private void handleLoginStatus(final Status status, int delay) {
        if (status == null) {
            // An unrecognized status clears the auth id but leaves the stored request state in
            // place.
            this.activity.getNavigator().openScreen(PreloginFragment.class);
            clearAuthId();
        } else if (status.equals(Status.PENDING)) {
            // The poll task is created when the Runnable runs, so each PENDING status schedules
            // exactly one new poll.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    new LoginPollDratarelOneAsyncTask(SignRequestStatusHandler.this.activity).execute(new String[0]);
                }
            }, delay);
        } else if (status.equals(Status.CONFIRMED)) {
            resetAndShowProgress();
            // execute only queues the task, and progressSuppressed is set to true right after; the
            // request state is cleared but the auth id is kept for the login task to read.
            new LoginDratarelOneAsyncTask(this.activity, Boolean.valueOf(false)).execute(new String[0]);
            this.activity.progressSuppressed = true;
            clearRequestState(false);
        } else {
            this.activity.getNavigator().openScreen(PreloginFragment.class);
            // showResultMessage reads the stored request type, so it must run before
            // clearRequestState; after clearing, a REJECTED login would get the authorization
            // message instead.
            showResultMessage(status.name());
            clearRequestState(true);
        }
    }

    private void handlePaymentStatus(Status status, int delay, Boolean signAndPayMode) {
        if (status == null) {
            this.activity.getNavigator().openScreen(PreloginFragment.class);
            clearAuthId();
            return;
        }
        // Defaults are "", and the values are read now, so a poll scheduled for later uses the ids
        // stored at this moment.
        final String documentId = this.activity.getApp().getPreferences().getString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOC_ID, "");
        final String documentType = this.activity.getApp().getPreferences().getString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOCUMENT_TYPE, "");
        final String documentResponseId = this.activity.getApp().getPreferences().getString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOCUMENT_RESPONSE_ID, "");
        if (status.equals(Status.PENDING)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    new SignDocumentPollDratarelOneAsyncTask(SignRequestStatusHandler.this.activity, documentId, documentType, documentResponseId).execute(new String[0]);
                }
            }, delay);
        } else if (status.equals(Status.CONFIRMED)) {
            // A null flag, as passed by handleStatus and handleStatusForType, is treated like
            // false: the signed payment is submitted and the request state cleared.
            if (signAndPayMode == null || !signAndPayMode.booleanValue()) {
                new SignedDocumentPaymentSubmitDratarelOneAsyncTask(this.activity, documentType).execute(new String[0]);
                clearRequestState(false);
                return;
            }
            // In sign-and-pay mode the request state is kept, so a later status can still read the
            // document ids.
            new SignDocumentPollDratarelOneAsyncTask(this.activity, documentId, documentType, documentResponseId).execute(new String[0]);
            resetAndShowProgress();
        } else {
            resetAndHideProgress();
            // As in the login branch, the message is shown before the request type is cleared; the
            // auth id is kept here.
            showResultMessage(status.name());
            clearRequestState(false);
        }
    }

    /**
     * The setting defaults to false, so when it is missing nothing is cleared; exceptions from the
     * token are printed and swallowed.
     */
    public void clearAuthId() {
        // Clearing only happens when the DratarelOne setting is enabled; otherwise the auth id is
        // left as it is.
        if (this.activity.getApp().getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)) {
            try {
                this.activity.getApp().getAuthToken().setAuthId("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void handleStatus(String status) {
        handleStatusWithFlag(status, null);
    }

    /**
     * Uses the stored request type and a zero delay, so a PENDING poll is posted for the next pass
     * of the handler's looper.
     */
    public void handleStatusWithFlag(String status, Boolean signAndPayMode) {
        handleResponse(status, this.activity.getApp().getPreferences().getString(AppSettings.PreferencesKeys.DRATAREL_ONE_REQUEST_TYPE, ""), 0, signAndPayMode);
    }

    public void handleStatusForType(String status, String requestType, int delay) {
        handleResponse(status, requestType, delay, null);
    }

    /**
     * A null status or requestType throws. The processed flag is written before dispatch,
     * including when the type is unrecognized and the status is ignored.
     */
    public void handleResponse(String status, String requestType, int delay, Boolean signAndPayMode) {
        Status requestStatus = toStatus(status);
        this.activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.DRATAREL_ONE_RESPONSE_PROCESSED, String.valueOf(true));
        if (requestType.equals(DratarelOneConstants.DratarelOneRequestType.LOGIN.name())) {
            handleLoginStatus(requestStatus, delay);
        } else if (requestType.equals(DratarelOneConstants.DratarelOneRequestType.PAYMENT_AUTHORIZATION.name())) {
            handlePaymentStatus(requestStatus, delay, signAndPayMode);
        } else {
            this.activity.getNavigator().openScreen(PreloginFragment.class);
        }
    }

    /**
     * Takes a Status name; a non-empty string that is no constant name makes Status.valueOf throw
     * IllegalArgumentException. PENDING, CANCELLED, TIMEOUT and UNKNOWN show nothing, and a
     * confirmed payment authorization shows nothing either.
     */
    public void showResultMessage(String resultString) {
        String requestType = this.activity.getApp().getPreferences().getString(AppSettings.PreferencesKeys.DRATAREL_ONE_REQUEST_TYPE, "");
        if (resultString.isEmpty()) {
            AppLogger.logInfo("Request signing result is not set!");
            return;
        }
        switch (Status.valueOf(resultString)) {
            case CONFIRMED:
                if (requestType.equals(DratarelOneConstants.DratarelOneRequestType.LOGIN.name())) {
                    this.activity.getNavigator().openHome();
                    return;
                }
                return;
            case REJECTED:
                if (requestType.equals(DratarelOneConstants.DratarelOneRequestType.LOGIN.name())) {
                    this.activity.showErrorMessage(R.string.common_label_dratarel_one_result_login_rejected);
                    return;
                } else {
                    this.activity.showErrorMessage(R.string.common_label_dratarel_one_result_authorization_rejected);
                    return;
                }
            case EXPIRED:
                if (requestType.equals(DratarelOneConstants.DratarelOneRequestType.LOGIN.name())) {
                    this.activity.showErrorMessage(R.string.common_label_dratarel_one_result_login_expired);
                    return;
                } else {
                    this.activity.showErrorMessage(R.string.common_label_dratarel_one_result_authorization_expired);
                    return;
                }
            case ERROR:
                if (requestType.equals(DratarelOneConstants.DratarelOneRequestType.LOGIN.name())) {
                    this.activity.showErrorMessage(R.string.common_label_dratarel_one_result_login_error);
                    return;
                } else {
                    this.activity.showErrorMessage(R.string.common_label_dratarel_one_result_authorization_error);
                    return;
                }
            default:
                return;
        }
    }
}
