package com.dratarel.ipqr.mobile.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.mobile.halcomone.communicator.IDratarelOneCommunicatorCallback;
import com.dratarel.mobile.halcomone.communicator.models.RequestInfo;

import util.halcomone.IHalcomOneResultHandler;

/**
 * Receives DratarelOne's answer to a same-device sign request (action
 * com.dratarel.ipqr.mobile.sdk.activity.result) and passes its status to the SDK's result handler.
 */
public class IPQRDratarelOneResultActivity extends Activity {

    private static final String TAG = "IPQR DratarelOne result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataHolder dataHolder = DataHolder.getInstance();
        IHalcomOneResultHandler handler = dataHolder.getDratarelOneResultHandler();
        // Without a handler or a communicator the response is dropped, but the activity still
        // finishes.
        if (handler != null && dataHolder.getDratarelOneCommunicator() != null) {
            try {
                // The communicator reads the intent and reports exactly one status. Each status is
                // passed to the matching handler method.
                dataHolder.getDratarelOneCommunicator().responseReceived(getIntent(), new IDratarelOneCommunicatorCallback() {
                    @Override
                    public void onPendingStatus(RequestInfo requestInfo) {
                        handler.handlePending();
                    }

                    @Override
                    public void onConfirmStatus(RequestInfo requestInfo) {
                        handler.handleConfirmed();
                    }

                    @Override
                    public void onRejectedStatus(RequestInfo requestInfo) {
                        handler.handleRejected();
                    }

                    @Override
                    public void onCancelledStatus(RequestInfo requestInfo) {
                        handler.handleCanceled();
                    }

                    @Override
                    public void onErrorStatus(RequestInfo requestInfo) {
                        handler.handleError();
                    }

                    @Override
                    public void onExpiredStatus(RequestInfo requestInfo) {
                        handler.handleExpired();
                    }
                });
            } catch (RuntimeException e) {
                // A response that cannot be read still ends as an error, so whoever waits on the
                // handler gets a final answer.
                Log.e(TAG, "Cannot read DratarelOne response: " + e.getMessage());
                handler.handleError();
            }
        }
        // This runs on every path. The activity has no screen of its own and only forwards the
        // result.
        finish();
    }
}
