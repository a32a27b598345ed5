/*
 * Shows four check icons for the alarm and bulk notification channels, sms and native, and uses
 * each icon's visibility as that channel's on or off state. When the view is created, it wires
 * four buttons and starts a background load that fetches settings JSON into the shared settings
 * field and then makes the matching icons visible. A tap either flips one icon, rebuilds settings
 * from all four icons and starts the save task, or, for native channels while system notifications
 * are off, asks whether to open the app's settings screen. The save task inherits the load task's
 * progress bar, status check and post-execute redraw.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.notification.NotificationSettings;

import java.io.IOException;
import java.net.URL;

public class NotificationsFragment extends BaseNativeFragment {
    public static String pageKey = "notifications";
    View notificationPage;
    /**
     * Each icon's visibility is the stored state: VISIBLE means the channel is on, INVISIBLE means
     * off.
     */
    ImageView alarmSmsCheck, alarmNativeCheck, bulkSmsCheck, bulkNativeCheck;

    /**
     * Shared by both tasks: the load task assigns it on the worker thread, toggleAndSave replaces
     * it on the UI thread, and the save task serializes it.
     */
    NotificationSettings settings;

    /**
     * On view created
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get page object
        notificationPage = view.findViewById(R.id.notification_page);

        alarmSmsCheck = view.findViewById(R.id.alarm_sms_check);
        alarmNativeCheck = view.findViewById(R.id.alarm_native_check);
        bulkSmsCheck = view.findViewById(R.id.bulk_sms_check);
        bulkNativeCheck = view.findViewById(R.id.bulk_native_check);

        // SMS buttons pass false for canPrompt, so they always toggle, even when system
        // notifications are disabled.
        view.findViewById(R.id.alarm_sms_button).setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) { toggleOrPromptSettings(alarmSmsCheck, false); }
        });

        view.findViewById(R.id.alarm_native_button).setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) { toggleOrPromptSettings(alarmNativeCheck, true); }
        });

        view.findViewById(R.id.bulk_sms_button).setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) { toggleOrPromptSettings(bulkSmsCheck, false); }
        });

        view.findViewById(R.id.bulk_native_button).setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) { toggleOrPromptSettings(bulkNativeCheck, true); }
        });

        // Runs after the four icon fields are assigned, because showSavedSettings uses them when
        // the load finishes.
        loadSettings();
    }

    @Override
    public String pageName() { return pageKey; }

    @Override
    public int useFragmentLayoutId() { return R.layout.fragment_notifications; }

    @Override
    public int useTitleId() { return R.string.common_title_notifications; }

    private void loadSettings() { new LoadNotificationSettingsTask().execute(); }

    private void toggleAndSave(View numField) {
        // Flips only the tapped icon; the visibility change itself records the new choice.
        if(numField.getVisibility() == View.VISIBLE) { numField.setVisibility(View.INVISIBLE); }
        else { numField.setVisibility(View.VISIBLE); }

        // check values to save
        settings = new NotificationSettings();

        if(alarmSmsCheck.getVisibility() == View.VISIBLE) { settings.getAlarm().add("sms"); }
        if(alarmNativeCheck.getVisibility() == View.VISIBLE) { settings.getAlarm().add("native"); }

        if(bulkSmsCheck.getVisibility() == View.VISIBLE) { settings.getBulk().add("sms"); }
        if(bulkNativeCheck.getVisibility() == View.VISIBLE) { settings.getBulk().add("native"); }

        // Every accepted tap sends the whole set to the server at once.
        new SaveNotificationSettingsTask().execute();
    }

    private void toggleOrPromptSettings(View numField, boolean canPrompt) {
        // The dialog appears only when notifications are disabled and the button allows prompting;
        // in that case the icon is not toggled and nothing is saved.
        if(!NotificationManagerCompat.from(getContext()).areNotificationsEnabled() && canPrompt) {
            // "Yes" dismisses the dialog and opens the system app-details screen for this package.
            DialogInterface.OnClickListener moveOnCorrect = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.dismiss();
                    startActivityForResult(
                        new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getHalApplication().getPackageName())
                        ),
                        0
                    );
                }
            };

            DialogInterface.OnClickListener moveOnNo = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.dismiss();
                }
            };

            // Opens the same settings screen without dismissing a dialog; it reaches the dialog
            // through the DialogElementsWrapper built with DialogType.Native.
            OneButtonClickListener openSettingsListener = new OneButtonClickListener() {
                @Override
                public void onClick() {
                    startActivityForResult(
                            new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getHalApplication().getPackageName())
                            ),
                            0
                    );
                }
            };

            activity.showTwoButtonDialog(this.getString(R.string.common_label_info), this.getString(R.string.notifications_details_modal_open_settings_body),
                    this.getString(R.string.common_button_yes), moveOnCorrect, this.getString(R.string.common_button_no), moveOnNo,
                    new DialogElementsWrapper(DialogType.Native, openSettingsListener));
        }
        else {
            toggleAndSave(numField);
        }
    }

    /**
     * Only ever sets icons to VISIBLE, so icons for channels missing from the lists keep their
     * current visibility, and names other than "sms" or "native" are ignored.
     */
    private void showSavedSettings(NotificationSettings settings) {

        if(settings == null) {
            // A null argument is treated as empty alarm and bulk lists, which leaves every icon
            // untouched.
            settings = new NotificationSettings();
        }

        for(String serviceName : settings.getAlarm()) {
            switch (serviceName) {
                case "sms": {
                    alarmSmsCheck.setVisibility(View.VISIBLE);
                } break;

                case "native": {
                    alarmNativeCheck.setVisibility(View.VISIBLE);
                } break;
            }
        }

        for(String serviceName : settings.getBulk()) {
            switch (serviceName) {
                case "sms": {
                    bulkSmsCheck.setVisibility(View.VISIBLE);
                } break;

                case "native": {
                    bulkNativeCheck.setVisibility(View.VISIBLE);
                } break;
            }
        }
    }

    /**
     * Returns null for success or the caught exception. The constructor shows the progress bar, so
     * the task must be created on the UI thread.
     */
    protected class LoadNotificationSettingsTask extends AsyncTask<String, Void, Exception> {
        /** Constructor */
        public LoadNotificationSettingsTask() {
            // Show progress bar
            activity.showProgressBar();
        }

        /** Method which is call in background */
        @Override
        protected Exception doInBackground(String ... params) {
            try {
                AppHttpConnection con = new AppHttpConnection(activity);

                // The address comes from the navigator, unlike the save task, which builds its
                // address through the application.
                String fetchURI = activity.getNavigator().buildUrl(HalApplication.notificationSettingsPath);
                String response = con.fetchGet(new URL(fetchURI));

                // parse response
                this.parseResponse(con, response);
            } catch (Exception e) { return e; }

            // If everything is ok
            return null;
        }

        /**
         * Reads the status after the request has run. A 200 with a non-null body overwrites
         * settings; any other status is reported with its code, but no exception is thrown, so
         * onPostExecute still runs its success branch and redraws from the current settings.
         */
        protected void parseResponse(AppHttpConnection con, String responseData) throws IOException {
            // process response
            int responseStatus = con.getConnection().getResponseCode();

            if(responseStatus == 200) { // OK
                if(responseData != null) {
                    settings = new Gson().fromJson(responseData, NotificationSettings.class);
                }
            }
            else {
                activity.getErrorHandler().reportErrorCode(responseStatus);
            }
        }

        /** Method which is called on post execute */
        @Override
        protected void onPostExecute(Exception error) { // method call after execute method
            // check error and call event handlers
            if(error == null) { // SUCCESS EVENT
                showSavedSettings(settings);
            }
            else { // ERROR EVENT
                // Any exception, whether network, URL or JSON parsing, is reported as the same
                // generic code 500.
                activity.getErrorHandler().reportErrorCode(500);
            }

            // Hide progress bar
            activity.setProgressBarVisible(false);
        }
    }

    /**
     * Reuses the inherited constructor and onPostExecute, so a save also shows and hides the
     * progress bar and redraws the icons from settings afterwards.
     */
    protected class SaveNotificationSettingsTask extends LoadNotificationSettingsTask {
        @Override
        protected Exception doInBackground(String ... params) {
             try {
                // serialize settings and build service uri
                String serviceTypeJSON = new Gson().toJson(settings);
                Uri.Builder uriBuilder = getHalApplication().buildServiceUri(HalApplication.modifyNotificationSettingsPath);
                // The whole settings object goes in as a JSON string in one query parameter;
                // Uri.Builder percent-encodes it.
                uriBuilder.appendQueryParameter("serviceType", serviceTypeJSON);

                // build request url
                String fetchURI = uriBuilder.build().toString();

                // request remote data
                AppHttpConnection con = new AppHttpConnection(activity);
                con.fetchGet(new URL(fetchURI));
                // The body passed in is null, so only the status code is checked and settings is
                // not overwritten by the response.
                this.parseResponse(con, null);
            } catch (Exception e) { return e; }

            // If everything is ok
            return null;
        }
    }
}
