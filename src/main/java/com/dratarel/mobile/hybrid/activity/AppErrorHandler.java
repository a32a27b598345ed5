/*
 * Turns failures from network calls, exceptions and web-reported JSON into either an error dialog
 * or a full error screen for MainActivity. Entry points fill errorCode, requestId and message,
 * then post showErrorFragment to the UI thread, which reads and clears that state before launching
 * ErrorFragment; dialog paths skip the state and go through showConfirmDialog. Network errors are
 * routed by what they carry: an exception first, then a message body, then the bare HTTP status.
 */
package com.dratarel.mobile.hybrid.activity;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.fragment.ErrorFragment;
import com.dratarel.mobile.hybrid.model.common.ErrorDomain;
import com.dratarel.mobile.hybrid.model.common.Message;
import com.dratarel.mobile.model.JsonData;

import java.io.EOFException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.SignatureException;

import javax.net.ssl.SSLHandshakeException;

import kotlin.NotImplementedError;

import org.apache.http.conn.ConnectTimeoutException;

public class AppErrorHandler {
    MainActivity activity;
    HalApplication app;

    /**
     * Shared between the setters and the posted showErrorFragment. If two codes are set before the
     * posted task runs, the first run shows the later code and clears it, and the second run finds
     * null and does nothing.
     */
    private String errorCode;
    private String requestId;
    private String message;

    public AppErrorHandler(MainActivity activity) {
        this.activity = activity;
        this.app = activity.getApp();
    }

    private void showErrorFragment() {
        AppLogger.logInfo("AppErrorHandler error: " + errorCode);
        JsonData errorDetails = new JsonData();

        if (errorCode == null) {
            return;
        }

        activity.getPrimaryWebView().setVisibility(WebView.INVISIBLE);

        // An unknown server error ends the session, resets the status bar and refreshes the menu;
        // a 401 also clears the session and passes the server message on to the error screen.
        if(String.valueOf(ErrorFragment.ERROR_SERVER_UNKNOWN).equals(errorCode)) {
            activity.app.setSessionActive(false);
            activity.setStatusBarColorDefault();
            activity.refreshMenu();
        } else if (String.valueOf(401).equals(errorCode)) {
            activity.app.setSessionActive(false);
            activity.clearSession(false);
            errorDetails.setErrorMessage(message);
        }

        // Runs after the session checks, so with no network the screen shows the
        // network-unavailable code, while any 401 or unknown-error session reset has already
        // happened.
        if (!app.isNetworkAvailable()) {
            errorCode = String.valueOf(ErrorFragment.ERROR_NETWORK_UNAVAILABLE);
        }

        boolean hasInstance = activity.getNavigator().getCurrentFragment() instanceof ErrorFragment;

        errorDetails.setErrorCode(errorCode);
        // Tells ErrorFragment, as "true" or "false", whether an error screen is already the
        // current fragment.
        errorDetails.setString("status", String.valueOf(hasInstance));

        if(requestId != null)
            errorDetails.setString("requestId", requestId);

        // message is not reset here and keeps its value until the next handleErrorJson.
        clearError();
        activity.dismissModals();
        activity.getNavigator().launchScreen(ErrorFragment.class, errorDetails, null);
    }

    private void clearError() {
        errorCode = null;
        requestId = null;
    }

    private void showErrorDialog(String message, boolean navigateBack) {
        activity.showConfirmDialog(
                activity.getString(R.string.common_label_error),
                message,
                activity.getString(R.string.common_button_ok),
                (dialog, which) -> onDialogOkClicked(navigateBack, dialog, which), null, null, null
        );
    }

    private void onDialogOkClicked(boolean navigateBack, DialogInterface dialog, int which) {
        if (navigateBack) {
            // Back navigation is skipped on the page named "home", so pressing OK there only
            // closes the dialog.
            boolean currentPageIsHome = "home".equals(activity.getCurrentPage());
            if (!currentPageIsHome)
                activity.navigator.handleBackPress();
        }
    }

    public void reportErrorCode(int code) {
        setErrorCodeAndShow(String.valueOf(code));
    }

    public void handleError(com.dratarel.mobile.hybrid.model.common.Error error) {
        handleErrorWithDisplay(error, true);
    }

    public void handleErrorWithDisplay(com.dratarel.mobile.hybrid.model.common.Error error, boolean showDialog) {
        if(error instanceof com.dratarel.mobile.hybrid.model.common.Error.NetworkError) {
            handleNetworkError((com.dratarel.mobile.hybrid.model.common.Error.NetworkError)error, showDialog);
            return;
        }

        // Only NetworkError is handled; any other Error subtype throws at runtime.
        throw new NotImplementedError("Error handling logic for " + error.getClass() + " not defined.");
    }

    private void handleNetworkError(com.dratarel.mobile.hybrid.model.common.Error.NetworkError error, boolean showDialog) {
        if (error.getException() != null) {
            handleException(error.getException());
        } else if (error.getBody() != null && !error.getBody().isEmpty()) {
            // A 401 that carries a body goes to the full error screen, which ends the session,
            // instead of showing the body's messages.
            if (error.getCode() == 401) {
                reportErrorCode(401);
            } else {
                handleNetworkErrorBody(error, showDialog);
            }
        } else {
            handleHttpStatus(error);
        }
    }

    private void handleHttpStatus(com.dratarel.mobile.hybrid.model.common.Error.NetworkError error) {
        if (error.getCode() == 403) {
            showErrorDialog(activity.getString(R.string.flik_dialog_warning_message), false);
        } else if (error.getCode() >= 400 && error.getCode() <= 505) {
            showErrorDialog(activity.getString(R.string.common_label_error_on_server), false);
        } else {
            reportErrorCode(error.getCode());
        }
    }

    private void handleNetworkErrorBody(com.dratarel.mobile.hybrid.model.common.Error.NetworkError error, boolean showDialog) {
        if (error.getBody() == null) {
            handleHttpStatus(error);
        } else {
            Message msg = error.getBody().get(0);

            // Pick the message whose domain has the lowest ordinal
            for (Message m : error.getBody()) {
                if (msg.getDomain() != null && m.getDomain() != null && m.getDomain().ordinal() < msg.getDomain().ordinal()) {
                    msg = m;
                }
            }

            // showDialog is passed on as navigateBack, so it decides whether pressing OK also goes
            // back, not whether a dialog appears.
            if (msg.getDomain() == ErrorDomain.PERMISSION) {
                showErrorDialog(activity.getString(R.string.common_label_error_missing_permissions), showDialog);
            } else if (msg.getDescription() != null) {
                showErrorDialog(msg.getDescription(), showDialog);
            } else {
                showErrorDialog(activity.getString(R.string.common_label_error_on_server), showDialog);
            }
        }
    }


    public void handleException(Exception e) {
        AppLogger.logException(e);

        // When an exception matches more than one type, the order of these checks decides the
        // code. A SignatureException, as thrown by OkHttpConnection.fetchResource, shows the same
        // SSL handshake screen. Anything unmatched becomes the unknown-server code, which also
        // ends the session.
        if(e instanceof SSLHandshakeException) {
            reportErrorCode(ErrorFragment.ERROR_SSL_HANDSHAKE);

        } else if(e instanceof SocketException) {
            reportErrorCode(ErrorFragment.ERROR_COMMUNICATION);

        } else if(e instanceof ConnectTimeoutException) {
            reportErrorCode(ErrorFragment.ERROR_CONNECT_TIMEOUT);

        } else if(e instanceof SocketTimeoutException) {
            reportErrorCode(ErrorFragment.ERROR_SOCKET_TIMEOUT);

        } else if(e instanceof SecurityException) {
            reportErrorCode(ErrorFragment.ERROR_APP_SECURITY);

        } else if(e instanceof java.security.SignatureException) {
            reportErrorCode(ErrorFragment.ERROR_SSL_HANDSHAKE);

        } else if(e instanceof java.io.EOFException) {
            reportErrorCode(ErrorFragment.ERROR_END_OF_STREAM);

        } else {
            reportErrorCode(ErrorFragment.ERROR_SERVER_UNKNOWN);
        }
    }

    public void setErrorCodeAndShow(String errorCode) {
        this.errorCode = errorCode;
        activity.runOnUiThread(this::showErrorFragment);
    }

    public void handleErrorJson(String json) {
        JsonData error = JsonData.fromJson(json);

        // If status comes back null, the posted task returns without showing anything; requestId
        // and message are overwritten either way.
        errorCode = error.getString("status");
        requestId = error.getString("requestId");
        message = error.getString("message");

        activity.runOnUiThread(this::showErrorFragment);
    }
}
