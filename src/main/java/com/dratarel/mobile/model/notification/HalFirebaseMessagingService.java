/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification.
 * onMessageReceived logs the payload and calls sendNotification. sendNotification takes the title
 * and body from the notification part, or from the "title" and "body" data keys when there is no
 * notification part, and falls back to the app label for an empty title. It then builds the
 * notification with the compat or the platform builder, depending on the SDK level. The tap intent
 * opens MainActivityGIBARS22 and carries every data entry as an extra. createNotificationChannel
 * registers one channel per HalNotificationChannel constant, and both builders post to the
 * Notifications channel id.
 */
package com.dratarel.mobile.model.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;

import java.util.Map;

public class HalFirebaseMessagingService extends FirebaseMessagingService {

    private static String LOG_TAG ="HAL M-Bank";
    /**
     * Public string keys exposed to other code; this class does not read them itself.
     */
    public static final String HAL_MBANK_FCM_MESSAGE ="com.dratarel.mobile.notification.MESASGE";
    public static final String HAL_MBANK_FCM_ACTIVITY ="com.dratarel.mobile.notification.ACTIVITY";

    public HalFirebaseMessagingService() {}

    /**
     * Runs for each incoming message. Every exception is caught and logged, so a bad payload drops
     * only that one notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try
        {
            if (remoteMessage.getData().size() > 0) {
               AppLogger.logTaggedInfo(LOG_TAG,"Message data payload: " + remoteMessage.getData());
            }

            if (remoteMessage.getNotification() != null) {
                AppLogger.logTaggedInfo(LOG_TAG,"Message Notification Body: " + remoteMessage.getNotification().getBody());
            }

            sendNotification(remoteMessage);
        }
        catch (Exception ex)
        {
           AppLogger.logTaggedError(LOG_TAG,"Error onMessageReceived. Exception: ",ex);
        }
    }

    /**
     * Copies every data key and value onto the launch intent as string extras, so the activity can
     * read the push payload when the notification is tapped.
     */
    protected PendingIntent buildNotificationIntent(RemoteMessage remoteMessage) {
        Intent intent = createNewIntent();

        // pass the message data on as intent extras
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }

        // SINGLE_TOP reuses the activity if it is already on top of the task, so the extras reach
        // it through its new-intent path rather than a fresh instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Android 12 and higher require an explicit mutability flag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is the current time cut to an int, so each notification gets its
            // own PendingIntent instead of sharing one. FLAG_ONE_SHOT makes the intent usable only
            // once, and FLAG_CANCEL_CURRENT replaces any match with the new extras.
            return PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        else
        {
            return PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
        }
    }

    /**
     * Returns the application's label, or "" if loading it throws for any reason.
     */
    public String getTitle() {
        String title="";
        try {
            title = getApplication().getApplicationInfo().loadLabel(getApplication().getPackageManager()).toString();
        } catch (Exception e) {
        }

        return title;
    }

    /**
     * Returns this app's package name, which the builders use as the group key, or "" if the
     * package lookup fails.
     */
    public String getGroupId() {
        String groupID="";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            groupID = pInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return groupID;
    }

    public Intent createNewIntent()
    {
        return new Intent(this, MainActivityGIBARS22.class);
    }

    /**
     * Creates one high-importance channel per enum constant, using its id, name and description.
     */
    public static void createNotificationChannel(Context context) {

        HalNotificationChannel[] channels = HalNotificationChannel.values();
        for (HalNotificationChannel channel : channels) {
            String id = channel.getId();
            String name = channel.name();
            String description = channel.getDescription();

            NotificationChannel notificationChannel;

            notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @android.annotation.TargetApi(26)
    private void sendNotification(RemoteMessage remoteMessage) throws Exception {

        String messageTitle = "";
        String messageBody = "";


        // Pushes that carry only data have no notification part, so title and body are read from
        // the data map. Either value can be null when a key is missing.
        if(remoteMessage.getNotification()==null)
        {
            messageTitle =remoteMessage.getData().get("title");
            messageBody=remoteMessage.getData().get("body");
        }
        else
        {
            messageTitle = remoteMessage.getNotification().getTitle();
            messageBody=remoteMessage.getNotification().getBody();
        }

        // Covers both null and "": the app label is shown instead.
        if (TextUtils.isEmpty(messageTitle)) {
            messageTitle = getTitle();
        }

        final NotificationManager config = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // The id comes from this message object's hash, so separate messages usually get separate
        // notifications rather than replacing one another.
        int notificationId =remoteMessage.hashCode();

        //using the compat builder up to Android 8.0
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O)
        {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, HalNotificationChannel.Notifications.getId());
            builder.setGroup(getGroupId());

            setNotificationIcon(builder);
            setIconBackgroundColor(builder);

            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
            builder.setContentTitle(messageTitle);
            builder.setContentText(messageBody);
            // The pattern waits 100 ms and then vibrates for 250 ms.
            builder.setVibrate(new long[]{100, 250});
            // PRIORITY_MAX applies to pre-channel Android versions; on newer ones the channel's
            // IMPORTANCE_HIGH decides instead.
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setDefaults(android.app.Notification.DEFAULT_SOUND);
            builder.setContentIntent(buildNotificationIntent(remoteMessage));

            builder.setAutoCancel(true);

            config.notify(notificationId, builder.build());
        }
        else {
            // The platform builder needs a channel id. Channels must already exist from
            // createNotificationChannel, or nothing is shown on these versions.
            android.app.Notification.Builder builder = new android.app.Notification.Builder(this, HalNotificationChannel.Notifications.getId());

            builder.setGroup(getGroupId());

            builder.setSmallIcon(R.drawable.ic_notification_logo);
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorNotification));
            builder.setStyle(new android.app.Notification.BigTextStyle().bigText(messageBody));
            builder.setContentTitle(messageTitle);
            builder.setContentText(messageBody);

            builder.setVibrate(new long[]{100, 250});

            builder.setDefaults(android.app.Notification.DEFAULT_SOUND);

            builder.setContentIntent(buildNotificationIntent(remoteMessage));

            builder.setAutoCancel(true);

            config.notify(notificationId, builder.build());
        }
    }

    private void sendNotificationOld(RemoteMessage remoteMessage) throws Exception {
        String messageTitle = "";
        String messageBody = "";

        if(remoteMessage.getNotification()==null)
        {
            messageTitle =remoteMessage.getData().get("title");
            messageBody=remoteMessage.getData().get("body");
        }
        else
        {
            messageTitle = remoteMessage.getNotification().getTitle();
            messageBody=remoteMessage.getNotification().getBody();
        }
    }

    /**
     * Any failure to resolve the color resource is swallowed, so the notification is posted
     * without an accent color.
     */
    protected void setIconBackgroundColor(NotificationCompat.Builder builder) {
        try {
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorNotification));
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * A protected hook like setIconBackgroundColor; a subclass can change the compat path's icon
     * by overriding it.
     */
    protected void setNotificationIcon(NotificationCompat.Builder builder) {
        builder.setSmallIcon(R.drawable.ic_notification_logo);
    }

    /**
     * Only logs the refresh; the new token is not stored or sent anywhere here.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppLogger.logTaggedInfo("LOG","Refreshed token");
    }

    /**
     * Each constant defines one channel: its name() becomes the visible channel name, while the id
     * and description come from the constructor.
     */
    private enum HalNotificationChannel {

        // Create enum elements for all notification channels
        Notifications("HalNotifications", "Application notifications");

        private String id;
        private String description;

        HalNotificationChannel(String id, String description) {
            this.id = id;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }
    }
}
