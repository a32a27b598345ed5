/*
 * Callback contract of eight no-argument notifications, from onRejected and onConfirmed through
 * onHOStart, onHOFinish and onProgressFinish.
 */
package com.dratarel.mobile.hybrid.instantpayment;

public interface IDratarelOneProgressCallback {

    void onRejected();

    void onConfirmed();

    void onExpired();

    void onError();

    void onCanceled();

    void onHOFinish();

    void onHOStart();

    void onProgressFinish();
}
