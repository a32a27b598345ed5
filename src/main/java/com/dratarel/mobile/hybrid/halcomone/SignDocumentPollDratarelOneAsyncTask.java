/*
 * Sends one DratarelOne signing poll for a single document through the main web view, using the
 * document id, type and response id given at construction. doInBackground does no work, and all
 * sending happens in onPostExecute on the UI thread. An error reply goes to the activity's error
 * handler. A reply without error only hides progress.
 */
package com.dratarel.mobile.hybrid.halcomone;

import android.os.AsyncTask;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.web.WebLoadListener;
import com.dratarel.mobile.hybrid.web.api.DoPollDratarelOneSign;

import java.lang.ref.WeakReference;

public class SignDocumentPollDratarelOneAsyncTask extends AsyncTask<String, CharSequence, Boolean> {
    private final WeakReference<MainActivity> activityRef;
    protected String authId;
    /**
     * This and the next two ids go unchanged into toSignPollJson; SignRequestStatusHandler
     * supplies them from preferences, where a missing value arrives as "".
     */
    private final String docId;
    private final String documentResponseId;
    private final String documentType;

    public SignDocumentPollDratarelOneAsyncTask(MainActivity activity, String docId, String documentType, String documentResponseId) {
        this.activityRef = new WeakReference<>(activity);
        this.docId = docId;
        this.documentType = documentType;
        this.documentResponseId = documentResponseId;
    }

    /**
     * Always TRUE, so the poll is always sent.
     */
    protected Boolean doInBackground(String... params) {
        return Boolean.TRUE;
    }

    protected void onPostExecute(Boolean result) {
        if (result.booleanValue()) {
            WebLoadListener listener = new WebLoadListener() {
                @Override
                public synchronized void onLoaded(String errorJson) {
                    // The error branch leaves progress as it is, and the handler decides what to
                    // show; only a clean reply hides progress here.
                    if (errorJson != null) {
                        SignDocumentPollDratarelOneAsyncTask.this.activityRef.get().getErrorHandler().handleErrorJson(errorJson);
                    } else {
                        SignDocumentPollDratarelOneAsyncTask.this.activityRef.get().hideProgress(false);
                    }
                }
            };
            new DoPollDratarelOneSign(this.activityRef.get()).executeOnMainWebView(DoPollDratarelOneSign.toSignPollJson(this.docId, this.documentType, this.documentResponseId), listener);
            return;
        }
    }
}
