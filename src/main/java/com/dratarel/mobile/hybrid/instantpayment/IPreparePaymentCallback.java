package com.dratarel.mobile.hybrid.instantpayment;

/**
 * Result callback for preparing a payment; exactly one method is expected per attempt.
 */
public interface IPreparePaymentCallback {

    /*
    * Preparing the payment failed; 'code' identifies the error.
     */
    void onError(int code);

    /*
    * The operation completed successfully.
     */
    void onSuccess();

    /*
     * The requested payment has timed out.
     */
    void onTimeout();
}
