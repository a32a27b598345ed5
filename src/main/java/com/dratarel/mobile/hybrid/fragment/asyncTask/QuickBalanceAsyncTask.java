/*
 * Fetches quick-balance data and shows it in a QuickBalanceFragment. The constructor makes the
 * progress bar visible and takes the activity-scoped state view model. doInBackground first checks
 * version support. Unless the answer is "false", it reads a stored JWT id, fetches the summary and
 * parses it into fragment.data. onPostExecute shows a timeout dialog, a status-specific error, an
 * upgrade message, or adds the fragment with a layout chosen by status. Whenever the activity
 * still exists, it then hides the progress bar and marks the state not visible after 500 ms.
 */
package com.dratarel.mobile.hybrid.fragment.asyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.quickbalance.QuickBalanceFragment;
import com.dratarel.mobile.hybrid.quickbalance.QuickBalanceStateViewModel;
import com.dratarel.mobile.hybrid.web.api.OnSetJwtToken;
import com.dratarel.mobile.model.QuickBalance.QuickBalanceData;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.net.URL;

public class QuickBalanceAsyncTask extends AsyncTask<String, Void, Exception> {
    private WeakReference<MainActivity> activityRef;
    private QuickBalanceFragment fragment;
    /**
     * Starts true, so only a body equal to "false" (ignoring case) marks the version unsupported.
     * Failures leave it true.
     */
    private Boolean versionSupported = true;
    private QuickBalanceStateViewModel stateViewModel;
    /**
     * Set only for SocketTimeoutException, which is caught before the general handler and so is
     * never returned as an exception.
     */
    private boolean timedOut = false;

    public QuickBalanceAsyncTask(MainActivity activity, QuickBalanceFragment fragment) {
        this.fragment = fragment;
        this.activityRef = new WeakReference<>(activity);

        ProgressBar progressBar = activity.findViewById(R.id.quick_balance_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        // The view model is scoped to the activity, so this task shares one instance with anything
        // else that asks that activity for it.
        this.stateViewModel = ViewModelProviders.of(activityRef.get()).get(QuickBalanceStateViewModel.class);

    }

    @Override
    protected Exception doInBackground(String[] params) {

        try {
            AppHttpConnection appHttpConnection = new AppHttpConnection(activityRef.get());
            String urlString = activityRef.get().getNavigator().buildUrl(HalApplication.versionSupportedPath);
            URL url = new URL(urlString);
            String result = appHttpConnection.fetchGet(url);

            // Any other body, including "true" or an empty string, goes on to the summary request.
            if (Boolean.FALSE.toString().equalsIgnoreCase(result)) {
                this.versionSupported = false;
            } else {
                // If no JWT id is stored, getString returns null and the concatenation below
                // produces "?jwtId=null".
                String jwtId = activityRef.get().getApp().getSharedPreferences(OnSetJwtToken.jwtPreferencesName, Context.MODE_PRIVATE).getString(OnSetJwtToken.jwtTokenKey, null);

                AppHttpConnection appHttpConnection2 = new AppHttpConnection(activityRef.get(), 10000);
                String urlString2 = activityRef.get().getNavigator().buildUrl(HalApplication.quickBalanceSummaryPath).concat("?jwtId=" + jwtId);
                URL url2 = new URL(urlString2);
                String result2 = appHttpConnection2.fetchGet(url2);

                Gson gson = new Gson();
                // Written on the background thread and read in onPostExecute. An empty body parses
                // to null, which is then handled like a timeout.
                fragment.data = gson.fromJson(result2, QuickBalanceData.class);
            }

        } catch (SocketTimeoutException e) {
            this.timedOut = true;  // Set the flag if a timeout occurs
        } catch (Exception exception) {
            return exception;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (activityRef.get() != null) {
            // This branch also catches a supported version with no data. So an exception thrown
            // before parsing, with the version check still true, shows the timeout dialog rather
            // than reaching the error handler.
            if (timedOut || (this.versionSupported && fragment.data == null)) {
                activityRef.get().showWrappedDialog(R.string.common_label_error, R.string.prelogin_quickbalance_modal_request_timout, new DialogElementsWrapper(DialogType.Error));
            } else {
                if (exception == null) {
                    if (this.versionSupported) {
                        // SHOW_INSTRUCTIONS adds the fragment with the empty-state layout and
                        // auto-show off. PERMISSION_ERROR and JWT_EXPIRED show error dialogs
                        // without adding the fragment. Any other status adds it with the full
                        // layout and auto-show on. layoutId is set before the fragment is added.
                        if (this.fragment.data.getStatus().equals(QuickBalanceData.Status.SHOW_INSTRUCTIONS)) {
                            fragment.setAutoShow(false);
                            fragment.layoutId = R.layout.fragment_quick_balance_empty_state;
                            showQuickBalanceFragment();
                        } else if (this.fragment.data.getStatus().equals(QuickBalanceData.Status.PERMISSION_ERROR)) {
                            activityRef.get().showWrappedDialog(R.string.common_label_error, R.string.prelogin_quickbalance_modal_permission_error, new DialogElementsWrapper(DialogType.Error));
                        } else if (this.fragment.data.getStatus().equals(QuickBalanceData.Status.JWT_EXPIRED)) {
                            activityRef.get().showWrappedDialog(R.string.common_label_error, R.string.prelogin_quickbalance_modal_jwt_expired, new DialogElementsWrapper(DialogType.Error));
                        } else {
                            fragment.setAutoShow(true);
                            fragment.layoutId = R.layout.fragment_quick_balance;
                            showQuickBalanceFragment();
                        }

                    } else {
                        activityRef.get().showWrappedDialog(R.string.common_title_version_upgrade, R.string.common_label_version_message, new DialogElementsWrapper(DialogType.Error));
                    }
                } else {
                    activityRef.get().getErrorHandler().handleException(exception);
                }
            }

            // Runs after whichever branch above ran, keeping the bar visible for another 500 ms
            // before hiding it and marking the quick-balance state not visible.
            ProgressBar progressBar = activityRef.get().findViewById(R.id.quick_balance_progressbar);
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);

                    stateViewModel.setVisible(false);
                }
            }, 500);

        }
    }

    /**
     * Adds the fragment into the quick_balance_dialog container rather than replacing its content.
     * commit schedules the transaction instead of running it at once.
     */
    private void showQuickBalanceFragment() {
        FragmentManager fragmentManager = activityRef.get().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.quick_balance_dialog, this.fragment);
        fragmentTransaction.commit();
    }
}
