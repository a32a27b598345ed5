package com.dratarel.mobile.hybrid.instantpayment;

public interface IDratarelOneProgressCallback {

    void onInitStart();

    void onInitEnd();

    void onPaymentStart();

    void onPaymentEnd();

    void onProgressError();

    /**
     * Called after onHOStart to mark the end of the same step, so the two should stay paired.
     */
    void onHOFinish();

    void onHOStart();

    void onProgressFinish();
}
