/*
 * Submits a signed payment for one document type through the main web view, with a payload built
 * only from documentType. progressSuppressed is set before sending. The listener runs the same
 * cleanup after both success and failure: it passes any error JSON to the activity's error
 * handler, calls openPage with a null path and WebOpenOnly, clears progressSuppressed and hides
 * progress.
 */
package com.dratarel.mobile.hybrid.halcomone;

import android.os.AsyncTask;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.web.WebLoadListener;
import com.dratarel.mobile.hybrid.web.api.DoDratarelOneSignedPaymentSubmit;
import com.dratarel.mobile.hybrid.activity.AppNavigator;

import java.lang.ref.WeakReference;

import util.token.Credential;

public class SignedDocumentPaymentSubmitDratarelOneAsyncTask extends AsyncTask<String, CharSequence, Boolean> {
    private final WeakReference<MainActivity> activityRef;
    protected Credential helper;
    protected String documentType;

    /**
     * Called by SignRequestStatusHandler with the document type read from preferences, which may
     * be "".
     */
    public SignedDocumentPaymentSubmitDratarelOneAsyncTask(MainActivity activity, String documentType) {
        this.activityRef = new WeakReference<>(activity);
        this.documentType = documentType;
    }

    /**
     * Always TRUE, so the submit is always sent.
     */
    protected Boolean doInBackground(String... params) {
        return Boolean.TRUE;
    }

    protected void onPostExecute(Boolean result) {
        if (result.booleanValue()) {
            WebLoadListener listener = new WebLoadListener() {
                @Override
                public synchronized void onLoaded(String errorJson) {
                    // Error handling does not return early; navigation and the progress reset
                    // below still run after it.
                    if (errorJson != null) {
                        SignedDocumentPaymentSubmitDratarelOneAsyncTask.this.activityRef.get().getErrorHandler().handleErrorJson(errorJson);
                    }
                    SignedDocumentPaymentSubmitDratarelOneAsyncTask.this.activityRef.get().getNavigator().openPage(null, AppNavigator.OpenAction.WebOpenOnly);
                    SignedDocumentPaymentSubmitDratarelOneAsyncTask.this.activityRef.get().progressSuppressed = false;
                    SignedDocumentPaymentSubmitDratarelOneAsyncTask.this.activityRef.get().hideProgress(false);
                }
            };
            // Set before sending so it is already true while the request runs; the listener resets
            // it once the reply arrives.
            this.activityRef.get().progressSuppressed = true;
            new DoDratarelOneSignedPaymentSubmit(this.activityRef.get()).executeOnMainWebView(DoDratarelOneSignedPaymentSubmit.buildPayload(this.documentType), listener);
            return;
        }
        this.activityRef.get().hideProgress(false);
    }
}
