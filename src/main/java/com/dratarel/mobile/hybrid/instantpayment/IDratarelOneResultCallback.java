/*
 * Callback contract with five no-argument outcomes: success, error, timeout, cancel and retry.
 */
package com.dratarel.mobile.hybrid.instantpayment;

public interface IDratarelOneResultCallback {

    void onSuccess();

    void onError();

    void onTimeout();

    void onCancel();

    void onRetry();
}
