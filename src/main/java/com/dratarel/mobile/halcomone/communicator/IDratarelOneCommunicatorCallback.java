package com.dratarel.mobile.halcomone.communicator;

import com.dratarel.mobile.halcomone.communicator.models.RequestInfo;

/**
 * Exactly one method runs per dispatch, chosen by the stored status. Calls happen synchronously on
 * the caller's thread, and the given RequestInfo always has a non-null status.
 */
public interface IDratarelOneCommunicatorCallback {

    /**
     * Called when the last known request is still pending in DratarelOne.
     *
     * @param requestInfo Basic request data.
     */
    void onPendingStatus(RequestInfo requestInfo);

    /**
     * Called when request was accepted by user in DratarelOne.
     *
     * @param requestInfo Basic request data.
     */
    void onConfirmStatus(RequestInfo requestInfo);

    /**
     * Called when request was rejected by user in DratarelOne.
     *
     * @param requestInfo Basic request data.
     */
    void onRejectedStatus(RequestInfo requestInfo);

    /**
     * Called when request was cancelled in DratarelOne.
     *
     * @param requestInfo Basic request data.
     */
    void onCancelledStatus(RequestInfo requestInfo);

    /**
     * Called when DratarelOne reports an error for the request.
     *
     * @param requestInfo Basic request data.
     */
    void onErrorStatus(RequestInfo requestInfo);

    /**
     * Called when request was expired.
     *
     * @param requestInfo Basic request data.
     */
    void onExpiredStatus(RequestInfo requestInfo);
}
