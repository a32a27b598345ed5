package com.dratarel.ipqr.mobile.sdk;

/**
 * App callbacks for the DratarelOne step; onHOFinish precedes or follows each outcome,
 * onProgressFinish ends the whole payment.
 */
public interface IDratarelOneProgressHandler {

	void onHOStart();

	void handleCanceled();

	void handleConfirmed();

	void handleError();

	void handleExpired();

	void handlePending();

	void handleRejected();

	void onHOFinish();

	void onProgressFinish();

}
