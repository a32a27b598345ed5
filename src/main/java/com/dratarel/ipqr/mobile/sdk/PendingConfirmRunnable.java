/*
 * Runs confirmPaymentHO on its own thread for a pending DratarelOne result, using the cloud
 * reference id, payment id and callback stored in DataHolder.
 */
package com.dratarel.ipqr.mobile.sdk;

class PendingConfirmRunnable implements Runnable {

    final DratarelOneResultHandler resultHandler;

    PendingConfirmRunnable(DratarelOneResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        resultHandler.mobile.confirmPaymentHO(resultHandler.holder.getCloudReferenceId(), resultHandler.holder.getPaymentId(), resultHandler.holder.getSendPaymentCallback());
    }

}
