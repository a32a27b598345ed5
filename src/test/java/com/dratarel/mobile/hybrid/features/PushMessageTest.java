package com.dratarel.mobile.hybrid.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22;
import com.dratarel.mobile.model.notification.HalFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** A push message shows a notification; its tap brings the running app to the message's page. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends RunningApp {

    @Test
    public void tapOnTheNotificationOpensTheMessageThread() throws Exception {
        ActivityController<MainActivityGIBARS22> controller = RunningApp.start(server);
        MainActivityGIBARS22 activity = controller.get();
        // The session is marked active before the message arrives, so the tap is handled by a
        // signed-in running app.
        activity.getApp().setSessionActive(true);

        HalFirebaseMessagingService service = Robolectric.buildService(HalFirebaseMessagingService.class).create().get();
        // Title and body travel in the data map, and the notification is expected to carry them as
        // its title and text.
        service.onMessageReceived(new RemoteMessage(Map.of("action", "MESSAGE_THREAD", "clientId", "c1", "threadId", "t7",
                "messageId", "m9", "title", "New message", "body", "Your adviser wrote"), null));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your adviser wrote", notification.extras.getString(Notification.EXTRA_TEXT));

        // The tap's intent is taken from the pending intent and sent to the existing activity with
        // newIntent, not as a new launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivityGIBARS22.class.getName(), tap.getComponent().getClassName());
        controller.newIntent(tap);
        RunningApp.idle();
        String loaded = shadowOf(activity.getPrimaryWebView()).getLastLoadedUrl();
        // The path holds clientId, threadId and messageId in that order: c1/t7/m9.
        assertTrue(loaded, loaded.contains("communicationcenter/thread/viewFromNotification/c1/t7/m9/"));
    }
}
