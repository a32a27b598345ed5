package com.dratarel.ipqr.mobile.sdk;

import com.dratarel.ipqr.mobile.sdk.config.DataHolder;

import util.halcomone.IHalcomOneResultHandler;

/**
 * Receives DratarelOne results for the same-device flow and forwards them to the app's progress
 * handler.
 */
class DratarelOneResultHandler implements IHalcomOneResultHandler {

    final DratarelOneIPQRMobile mobile;
    final DataHolder holder;
    final IDratarelOneProgressHandler progressHandler;

    DratarelOneResultHandler(DratarelOneIPQRMobile mobile, DataHolder dataHolder, IDratarelOneProgressHandler progressHandler) {
        this.mobile = mobile;
        this.holder = dataHolder;
        this.progressHandler = progressHandler;
    }

    @Override
    public void handleCanceled() {
        progressHandler.onHOFinish();
        progressHandler.handleCanceled();
    }

    @Override
    public void handleConfirmed() {
        progressHandler.onHOFinish();
        progressHandler.handleConfirmed();
        // Confirmation blocks for network polling, so it runs off the calling thread.
        new Thread(new ConfirmedConfirmRunnable(this)).start();
    }

    @Override
    public void handleError() {
        progressHandler.onHOFinish();
        progressHandler.handleError();
    }

    @Override
    public void handleExpired() {
        progressHandler.onHOFinish();
        progressHandler.handleExpired();
    }

    /**
     * Pending does not finish the DratarelOne step; it starts polling in the background, and the
     * poll reports the final outcome itself.
     */
    @Override
    public void handlePending() {
        new Thread(new PendingConfirmRunnable(this)).start();
    }

    @Override
    public void handleRejected() {
        progressHandler.onHOFinish();
        progressHandler.handleRejected();
    }

}
