/*
 * Maps each notification action to a redirect path template whose %s placeholders are filled in by
 * the caller. Three actions carry an empty template, and the other templates take between one and
 * four values.
 */
package com.dratarel.mobile.model.notification;

public enum NotificationAction {

    /**
     * The %s slots are meant for String.format, so SIGN needs one value and SIGN_MULTIBANK needs
     * two; a missing argument throws MissingFormatArgumentException.
     */
    SIGN("packets/forauthorization/viewFromNotification/%s"),
    SIGN_MULTIBANK("forauthorization/viewFromNotification/%s/%s"),
    ACCOUNT_INFLOW("accounts/transaction/details/viewFromNotification/%s/%s/%s/%s"),
    CARD_PAYMENT("accounts/transaction/details/viewFromNotification/%s/%s/%s/%s"),
    /**
     * Unlike the others, this template ends with a trailing slash after three values.
     */
    MESSAGE_THREAD("communicationcenter/thread/viewFromNotification/%s/%s/%s/"),
    OPEN_EINVOICE("einvoices/details/viewFromNotification/%s/%s"),
    AUTHORIZE_CARD_PAYMENT("mobile/payments/verify/viewFromNotification/%s/%s"),
    /**
     * This is the only template with a leading slash and a query string, so its values arrive as
     * query parameters.
     */
    FLIK_PAYMENT_REQUEST("/flik/payment/request?docId=%s&requestId=%s"),
    DJP_MESSAGE_TO_USER_CAMPAIGN(""),
    DJP_MESSAGE_TO_USER_FLOWBOT(""),
    FLIK_PAYMENT_REQUEST_REJECTION("");

    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    NotificationAction(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
