/*
 * Shows the error screen. On view creation it ends the session state, resets the primary web view,
 * restores the default status bar and stops the session timer. It then shows the message from the
 * page's JSON data, or, when there is none, a localized text chosen from the numeric error code.
 * The code is also shown in a label; when the environment setting is on, repeated taps open the
 * debug page. An optional login button refreshes the menu and goes home. Finally the activity's
 * login and progress flags are cleared and progress is hidden.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;

import java.net.HttpURLConnection;

public class ErrorFragment extends BaseNativeFragment {

    /**
     * Public and not final; pageName returns whatever value it holds at call time.
     */
    public static String errorPage = "error";

    // Error codes
    public static final int ERROR_UNAUTHORIZED = HttpURLConnection.HTTP_UNAUTHORIZED;
    public static final int ERROR_NOT_FOUND = HttpURLConnection.HTTP_NOT_FOUND;
    public static final int ERROR_TIMEOUT = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
    public static final int ERROR_SERVER = HttpURLConnection.HTTP_INTERNAL_ERROR;
    /**
     * Negative values are app-specific codes, kept apart from the positive HTTP statuses above.
     */
    public static final int ERROR_UNKNOWN = -999;
    public static final int ERROR_APP_NOT_RESPONDING = -998;
    public static final int ERROR_SSL_HANDSHAKE = -997;
    public static final int ERROR_COMMUNICATION = -996;
    public static final int ERROR_CONNECT_TIMEOUT = -995;
    public static final int ERROR_SOCKET_TIMEOUT = -994;
    public static final int ERROR_MISSING_PERMISSIONS = -911;
    public static final int ERROR_APP_SECURITY = -910;
    public static final int ERROR_END_OF_STREAM = -909;
    public static final int ERROR_SERVER_UNKNOWN = -900;
    public static final int ERROR_JAVASCRIPT = -700;
    public static final int ERROR_OTP_TOKEN = -600;
    public static final int ERROR_COMMUNICATION_TIMEOUT = -8;
    public static final int ERROR_SERVER_UNREACHABLE = -2;
    public static final int ERROR_NETWORK_UNAVAILABLE = -100;
    public static final int ERROR_NONE = 0;


    /**
     * Neither code has a case in getErrorText, so both fall through to the server-error default
     * text.
     */
    public static final int ERROR_CODE_NEG895 = -895;
    public static final int ERROR_CODE_NEG800 = -800;

    /**
     * Belongs to this fragment instance and is never reset, so every tap after the fifth opens the
     * debug page again.
     */
    protected int tapCount = 0;

    View loginButton;

    /**
     * A null code gives an empty string. Non-numeric text makes the Integer constructor throw; the
     * exception is logged and ERROR_UNKNOWN is kept. That code has no case, so the default
     * applies. Examples: "abc" gives the server-error text, "0" gives the network-unavailable
     * text, and "408" gives the timeout text.
     */
    protected  String getErrorText(String errorCode) {
        if(errorCode == null) return "";

        String errorMessage = "";
        int errorCodeIndex = ERROR_UNKNOWN;
        try {
            errorCodeIndex = new Integer(errorCode);
        } catch (Exception e){
            AppLogger.logException(e);
        }

        switch (errorCodeIndex) {
            case ERROR_APP_SECURITY:
                return activity.getString(R.string.common_label_error_app_security);
            case ERROR_MISSING_PERMISSIONS:
                return activity.getString(R.string.common_label_error_missing_permissions);
            case ERROR_SERVER_UNKNOWN:
                return activity.getString(R.string.common_label_error_server_unknown);
            case ERROR_NETWORK_UNAVAILABLE:
            case ERROR_NONE:
                return activity.getString(R.string.common_label_error_network_not_available);
            case ERROR_SERVER_UNREACHABLE:
                return activity.getString(R.string.common_label_error_server_not_reachable);
            case ERROR_TIMEOUT:
            case ERROR_COMMUNICATION_TIMEOUT:
            case ERROR_SOCKET_TIMEOUT:
            case ERROR_CONNECT_TIMEOUT:
                return activity.getString(R.string.common_label_error_communication_timeout);
            case ERROR_APP_NOT_RESPONDING:
                return activity.getString(R.string.common_label_error_app_not_responding);
            case ERROR_SSL_HANDSHAKE:
                return activity.getString(R.string.common_label_error_ssl_handshake);
            case ERROR_COMMUNICATION:
                return activity.getString(R.string.common_label_error_communication);
            case ERROR_OTP_TOKEN:
                return activity.getString(R.string.common_label_error_otp_token_exception);
            case ERROR_JAVASCRIPT:
                return activity.getString(R.string.common_label_error_javascript_exception);
            // Also catches HTTP 401, 404 and 500, which have no case of their own.
            default:
                errorMessage = activity.getString(R.string.common_label_error_on_server);
        }
        return errorMessage;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Marks the session inactive and tears down web, status bar and timer state before any
        // error content is shown.
        getHalApplication().setSessionActive(false);
        activity.getPrimaryWebView().reset();
        activity.setStatusBarColorDefault();
        activity.stopSessionTimer();

        final String errorCode = getJsonData().getErrorCode();

        final TextView errorText = view.findViewById(R.id.app_error_fragment_text);
        // A message sent with the data takes precedence over the text derived from the code.
        if(getJsonData().getErrorMessage() != null) {
            errorText.setText(getJsonData().getErrorMessage());
        }
        else {
            errorText.setText(getErrorText(errorCode));
        }

        final TextView codeLabel = view.findViewById(R.id.app_error_fragment_code);
        final String codeText = String.format(getString(R.string.common_label_error_code), errorCode);
        codeLabel.setText(codeText);

        // The property defaults to true, so tapping is enabled unless the setting turns it off.
        if(getHalApplication().getSettings().getBooleanProperty(AppSettings.PropertiesKeys.ENVIRONMENT_ENABLED, true)) {
            // Tapping the error code more than five times opens the debug page
            codeLabel.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    tapCount++;
                    if(tapCount > 5) {
                        activity.getNavigator().openScreen(DebugPageFragment.class);
                    }
                }
            });
        }

        // The layout may not contain this button, hence the null check.
        loginButton = view.findViewById(R.id.dash_login_button);
        if(loginButton != null) {
            loginButton.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    activity.refreshMenu();
                    activity.getNavigator().openHome();
                }
            });
        }

        // Clears the login and progress-suppression flags and hides progress, so the error screen
        // is not left under a running progress state.
        activity.loginInProgress = false;
        activity.progressSuppressed = false;
        activity.hideProgress(false);

    }


    @Override
    public String pageName() {
        return errorPage;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String url) {
        // Returns null for every URL, so no other fragment class replaces this one.
        return null;
    }

    @Override
    public int useTitleId() {
        // Zero gives no title; ErrorFragmentGIBARS22 supplies one.
        return 0;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_error;
    }
}
