/*
 * Checks in the background whether the device clock agrees with the server, and offers a dialog
 * for the case where it does not. checkServerTime posts the current device time to the pre-login
 * check service and parses the JSON reply. It then passes the reply's time flag to
 * MainActivity.setServerTimeOk. showTimeOutOfSyncDialog lets the user reset the session or open
 * the date settings. Both dialog choices end in resetSessionAndGoHome.
 */
package com.dratarel.mobile.hybrid.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.DeviceDataRequest;
import com.dratarel.mobile.model.DeviceDataResponse;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Date;
import java.util.List;

public final class ServerTimeChecker {

    /**
     * This path segment is passed to the app's buildServiceUri to form the endpoint.
     */
    private static final String PRE_LOGIN_CHECK_PATH = "preLoginCheck";

    /**
     * The call is fire-and-forget. The result reaches the activity only through setServerTimeOk,
     * and any failure leaves that state untouched.
     */
    public static void checkServerTime(MainActivity mainActivity) {
        final CheckTimeAsyncTask checkTimeAsyncTask = new CheckTimeAsyncTask(mainActivity);
        checkTimeAsyncTask.execute();
    }

    private static class CheckTimeAsyncTask extends AsyncTask<Void, Void, String> {
        /**
         * Holding the activity weakly keeps the task from keeping it alive while the request runs,
         * so it is looked up again before and after the network call.
         */
        WeakReference<MainActivity> activityRef;

        private CheckTimeAsyncTask(MainActivity mainActivity) {
            super();
            this.activityRef = new WeakReference<>(mainActivity);
        }

        private boolean isActivityUnavailable(MainActivity activity) {
            return (activity == null || activity.isFinishing() || activity.isDestroyed());
        }

        @Override
        protected String doInBackground(Void... params) {

            MainActivity mainActivity = activityRef.get();
            // If the activity is gone before the request starts, no request is made.
            if (isActivityUnavailable(mainActivity)) {
                return null;
            }

            // The connection is created before the try so that finally can close it on success and
            // on failure alike.
            final AppHttpConnection httpConnection = new AppHttpConnection(mainActivity);
            try {
                final String requestURI = mainActivity.getApp().buildServiceUri(PRE_LOGIN_CHECK_PATH).build().toString();
                final URL url = new URL(requestURI);

                final DeviceDataRequest deviceDataRequest = new DeviceDataRequest();
                // The device time is sent as epoch milliseconds, and the reply's isTimeOk carries
                // the verdict.
                final long currentTimeMillis = new Date().getTime();
                deviceDataRequest.setTime(currentTimeMillis);
                final String json = new Gson().toJson(deviceDataRequest);
                return httpConnection.fetchPost(url, json);

            } catch (Exception e) {
                // Any failure, from a malformed URL to an I/O error, is logged and ends with a
                // null result.
                AppLogger.logException(e);
            } finally {
                httpConnection.closeConnection();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result covers both a missing activity and a failed request.
            if (result == null) {
                return;
            }

            final DeviceDataResponse deviceDataResponse;
            try {
                deviceDataResponse = new Gson().fromJson(result, DeviceDataResponse.class);
            } catch (JsonSyntaxException e) {
                AppLogger.logException(e);
                return;
            }
            // Gson returns null rather than throwing for empty input, so this check is needed.
            if (deviceDataResponse == null) {
                return;
            }

            MainActivity mainActivity = activityRef.get();
            // The activity may have finished while the request was running.
            if (isActivityUnavailable(mainActivity)) {
                return;
            }

            mainActivity.setServerTimeOk(deviceDataResponse.isTimeOk());
        }
    }

    /**
     * Shows the dialog, so this must run on the UI thread with a live activity.
     * setCancelable(false) leaves the two buttons as the only way out.
     */
    public static void showTimeOutOfSyncDialog(MainActivity mainActivity) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mainActivity)
                .setTitle(R.string.common_label_warning)
                .setMessage(mainActivity.getResources().getString(R.string.common_label_error_device_time_out_of_sync))
                .setPositiveButton(R.string.common_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mainActivity.resetSessionAndGoHome();
                    }
                })
                .setNegativeButton(R.string.common_title_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final Intent dateSettingIntent = new Intent(Settings.ACTION_DATE_SETTINGS, null);
                        PackageManager packageManager = mainActivity.getPackageManager();
                        List<ResolveInfo> infos = packageManager.queryIntentActivities(dateSettingIntent, 0);
                        // If no app handles the date settings action, the general settings screen
                        // is opened instead.
                        String resolvedAction = (infos.isEmpty() ? Settings.ACTION_SETTINGS : Settings.ACTION_DATE_SETTINGS);

                        final Intent intent = new Intent(resolvedAction);
                        // A negative request code makes startActivityForResult act like
                        // startActivity, so no result comes back.
                        final int requestCode = -1;
                        mainActivity.startActivityForResult(intent, requestCode);
                        mainActivity.resetSessionAndGoHome();
                    }
                })
                .setCancelable(false)
                .show();

        // The dialog's buttons exist only after show(), so they are recoloured here.
        final Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(mainActivity.getResources().getColor(R.color.colorModalButtonTimeCheck));
        final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(mainActivity.getResources().getColor(R.color.colorModalButtonTimeCheck));
    }
}
