/*
 * Bridges calls from the web page's JavaScript to native handlers, with every call routed through
 * the hosting MainActivity. nativeCall looks up the page's function name in JavaScriptFunctions
 * and builds the mapped AbstractOnWebEvent subclass by reflection. It uses a variant class named
 * after the app id when one exists. It then either runs the handler at once or parks it on the
 * activity until missing permissions are granted. The two error entry points differ in when they
 * report. Script exceptions raise the JavaScript error screen only during an active session, while
 * pageError always raises it.
 */
package com.dratarel.mobile.hybrid.web.js;

import android.webkit.JavascriptInterface;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.ErrorFragment;
import com.dratarel.mobile.hybrid.web.api.AbstractOnWebEvent;
import com.dratarel.mobile.hybrid.web.api.DoNativeFragmentLoad;
import com.dratarel.mobile.hybrid.web.api.DoNativeLogout;
import com.dratarel.mobile.hybrid.web.api.DoNativeOnBack;
import com.dratarel.mobile.hybrid.web.api.GetUsernameForLogin;
import com.dratarel.mobile.hybrid.web.api.OnAjaxComplete;
import com.dratarel.mobile.hybrid.web.api.OnAjaxError;
import com.dratarel.mobile.hybrid.web.api.OnAjaxStart;
import com.dratarel.mobile.hybrid.web.api.OnFileDownload;
import com.dratarel.mobile.hybrid.web.api.OnFlikRejectRequest;
import com.dratarel.mobile.hybrid.web.api.OnGetAccounts;
import com.dratarel.mobile.hybrid.web.api.OnDratarelOneLogin;
import com.dratarel.mobile.hybrid.web.api.OnDratarelOneSign;
import com.dratarel.mobile.hybrid.web.api.OnInputFocused;
import com.dratarel.mobile.hybrid.web.api.OnLoadActionBar;
import com.dratarel.mobile.hybrid.web.api.OnLoadFloatingButtonActions;
import com.dratarel.mobile.hybrid.web.api.OnLoadMenu;
import com.dratarel.mobile.hybrid.web.api.OnLoginPin;
import com.dratarel.mobile.hybrid.web.api.OnMailTo;
import com.dratarel.mobile.hybrid.web.api.OnMessageDialog;
import com.dratarel.mobile.hybrid.web.api.OnNavigationBarState;
import com.dratarel.mobile.hybrid.web.api.OnOpenAmountKeyboard;
import com.dratarel.mobile.hybrid.web.api.OnOpenContactPicker;
import com.dratarel.mobile.hybrid.web.api.OnOpenDatePicker;
import com.dratarel.mobile.hybrid.web.api.OnOpenModal;
import com.dratarel.mobile.hybrid.web.api.OnOpenWebpage;
import com.dratarel.mobile.hybrid.web.api.OnPageLoaded;
import com.dratarel.mobile.hybrid.web.api.OnPaymentStepChange;
import com.dratarel.mobile.hybrid.web.api.OnPhoneCall;
import com.dratarel.mobile.hybrid.web.api.OnPhotoPay;
import com.dratarel.mobile.hybrid.web.api.OnPollLoginResponse;
import com.dratarel.mobile.hybrid.web.api.OnPollSignResponse;
import com.dratarel.mobile.hybrid.web.api.OnPopupStateChange;
import com.dratarel.mobile.hybrid.web.api.OnRemoveHeaderBottomLine;
import com.dratarel.mobile.hybrid.web.api.OnSessionTerminationTimerReset;
import com.dratarel.mobile.hybrid.web.api.OnSetJwtToken;
import com.dratarel.mobile.hybrid.web.api.OnSetTitle;
import com.dratarel.mobile.hybrid.web.api.OnShareQR;
import com.dratarel.mobile.hybrid.web.api.OnSignDocument;
import com.dratarel.mobile.hybrid.web.api.OnURLCall;
import com.dratarel.mobile.hybrid.web.api.OnUpdateFlikActivationState;
import com.dratarel.mobile.hybrid.web.api.skb.OnGetPassword;
import com.dratarel.mobile.hybrid.web.api.skb.OnGetSignature;

public class NativeJavaScriptAPI implements NativeJavaScriptInterface {

    /**
     * Shared with every handler built in nativeCall, which receives it through its constructor, so
     * all native effects go through this one activity.
     */
    MainActivity activity;

    public NativeJavaScriptAPI(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @JavascriptInterface
    public void javascriptException(String exceptionMessage, String callerApi) {
        // Before login, script errors are only logged, so the user sees no error screen for
        // failures on pre-session pages.
        if (activity.getApp().isSessionActive()) {
            AppLogger.logInfo("Javascript exception, user is logged-in, handle error: " + exceptionMessage + "\nException: " + callerApi);
            activity.hideProgress(true);
            activity.getErrorHandler().reportErrorCode(ErrorFragment.ERROR_JAVASCRIPT);
        } else {
            AppLogger.logInfo("Javascript exception, user not logged in, suppress error: " + exceptionMessage + "\nException: " + callerApi);
        }
    }

    @JavascriptInterface
    @Override
    public void nativeCall(String functionName, String params) {
        AppLogger.logInfo("WebAPI.nativeCall method: " + functionName + ", data:" + params);
        try {
            // Names are matched exactly and case-sensitively against the enum constants, so
            // "GetPassword" resolves but "getPassword" does not. An unknown name throws
            // IllegalArgumentException, and a null name throws NullPointerException. Both reach
            // the outer catch and are only logged, with nothing reported back to the page.
            JavaScriptFunctions f = JavaScriptFunctions.valueOf(functionName);
            Class cls = f.getHandlerClass();
            // The upper-cased app id becomes a class-name suffix. For example, base handler
            // com.x.OnFoo with app id "ab" makes the lookup below try com.x.OnFooAB.
            String session = activity.getApp().getAppId().toUpperCase();

            // Prefer a variant handler class named with the suffix, if one exists
            try {
                // The variant must sit in the same package as the base class, under the same
                // simple name plus the suffix. If no such class loads, the exception is swallowed
                // and cls keeps the base handler.
                cls = Class.forName(cls.getName() + session);
            } catch (Exception e) {
            }

            // The resolved class must extend AbstractOnWebEvent and have a public constructor
            // taking MainActivity. Otherwise the reflection or cast failure is caught below and
            // only logged.
            AbstractOnWebEvent event = (AbstractOnWebEvent) cls.getConstructor(MainActivity.class).newInstance(activity);
            String[] permissions = event.getMissingPermissions();

            // An empty array means nothing is missing, so the handler turns params into its script
            // immediately.
            if (permissions.length == 0) {
                event.buildScript(params);
            } else {
                // The event is kept as pending so it can be resumed with its params once the
                // permission result arrives.
                event.storePendingArg(MainActivity.WEB_EVENT_PERMISSION_REQUEST, permissions, params);
                activity.setPendingWebEvent(event);
            }
        } catch (Exception e) {
            // Any failure in lookup, construction or the handler's own call ends here. It is
            // logged, and no error screen is shown.
            AppLogger.logException(e);
        }
    }

    @Override
    @JavascriptInterface
    public void pageError() {
        // Unlike javascriptException, this reports the error whether or not a session is active.
        AppLogger.logInfo("Page not loaded properly!");
        activity.hideProgress(true);
        activity.getErrorHandler().reportErrorCode(ErrorFragment.ERROR_JAVASCRIPT);
    }

    /**
     * Each constant's name is the exact string the page passes as functionName, so renaming a
     * constant breaks that call from the page. Its argument is the handler class that nativeCall
     * instantiates.
     */
    enum JavaScriptFunctions {
        ajaxStart(OnAjaxStart.class),
        ajaxComplete(OnAjaxComplete.class),
        ajaxError(OnAjaxError.class),
        onPageLoaded(OnPageLoaded.class),
        onLoadActionBar(OnLoadActionBar.class),
        onLoadMenu(OnLoadMenu.class),
        loginPin(OnLoginPin.class),
        dratarelOneLogin(OnDratarelOneLogin.class),
        dratarelOneSign(OnDratarelOneSign.class),
        pollLoginResponse(OnPollLoginResponse.class),
        pollSignResponse(OnPollSignResponse.class),
        photoPay(OnPhotoPay.class),
        signDocument(OnSignDocument.class),
        fileDownload(OnFileDownload.class),
        mailTo(OnMailTo.class),
        removeHeaderBottomLine(OnRemoveHeaderBottomLine.class),
        webpageOpen(OnOpenWebpage.class),
        onMessageDialog(OnMessageDialog.class),
        onOpenDatePicker(OnOpenDatePicker.class),
        openModal(OnOpenModal.class),
        setTitle(OnSetTitle.class),
        onOpenAmountKeyboard(OnOpenAmountKeyboard.class),
        onPaymentStepChange(OnPaymentStepChange.class),
        onPopupStateChange(OnPopupStateChange.class),
        onLoadFloatingButtonActions(OnLoadFloatingButtonActions.class),
        onShareQR(OnShareQR.class),
        onLogout(DoNativeLogout.class),
        onLoadFragment(DoNativeFragmentLoad.class),
        onInputFocus(OnInputFocused.class),
        setJwtToken(OnSetJwtToken.class),
        getUsernameForLogin(GetUsernameForLogin.class),
        phoneCall(OnPhoneCall.class),
        getAccounts(OnGetAccounts.class),
        onSessionTerminationTimerReset(OnSessionTerminationTimerReset.class),
        onNavigationBarState(OnNavigationBarState.class),
        GetPassword(OnGetPassword.class),
        GetSignature(OnGetSignature.class),
        onOpenContactPicker(OnOpenContactPicker.class),
        callNativeBack(DoNativeOnBack.class),
        updateFlikActivationState(OnUpdateFlikActivationState.class),
        flikRejectRequest(OnFlikRejectRequest.class),
        onUrlCall(OnURLCall.class)
        ;

        private final Class clazz;

        JavaScriptFunctions(Class clazz) {
            this.clazz = clazz;
        }

        public Class getHandlerClass() {
            return clazz;
        }
    }
}
