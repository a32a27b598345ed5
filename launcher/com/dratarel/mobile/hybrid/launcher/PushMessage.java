package com.dratarel.mobile.hybrid.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dratarel.mobile.model.notification.HalFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's {@code push <json>}: FCM delivers a data message (the JSON object's fields) to the app's messaging
 * service, and the notification it shows is printed; {@code push open} is the user's tap on the latest notification:
 * the system sends its content intent to the running main activity.
 */
final class PushMessage {

    private PushMessage() {
    }

    static void step(String argument, Activity main) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if ("open".equals(argument)) {
            List<Notification> shown = shadowOf(manager).getAllNotifications();
            if (shown.isEmpty())
                throw new IllegalArgumentException("no notification is shown");
            // The last notification in the list is taken as the latest; its PendingIntent gives
            // back the intent it wraps.
            Intent tap = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
            System.out.println("notification opens " + tap);
            // Delivered straight to main as a new intent, not by sending the PendingIntent.
            new Instrumentation().callActivityOnNewIntent(main, tap);
            return;
        }
        JsonObject fields = JsonParser.parseString(argument).getAsJsonObject();
        Map<String, String> data = new HashMap<>();
        for (String key : fields.keySet())
            data.put(key, fields.get(key).getAsString());
        Robolectric.buildService(HalFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data, null));
        // Prints every shown notification, including those from earlier pushes.
        for (Notification n : shadowOf(manager).getAllNotifications())
            System.out.println("notification \"" + n.extras.getString(Notification.EXTRA_TITLE) + "\": " + n.extras.getString(Notification.EXTRA_TEXT));
    }
}
