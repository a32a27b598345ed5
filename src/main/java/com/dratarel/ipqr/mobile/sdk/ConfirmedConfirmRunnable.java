package com.dratarel.ipqr.mobile.sdk;

/**
 * Background task that runs confirmation after DratarelOne reports the payment as confirmed.
 */
class ConfirmedConfirmRunnable implements Runnable {

    final DratarelOneResultHandler resultHandler;

    ConfirmedConfirmRunnable(DratarelOneResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        resultHandler.mobile.confirmPaymentHO(resultHandler.holder.getCloudReferenceId(), resultHandler.holder.getPaymentId(), resultHandler.holder.getSendPaymentCallback());
    }

}
