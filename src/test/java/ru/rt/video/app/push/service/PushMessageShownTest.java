package ru.rt.video.app.push.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import app.startup3.RunningApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A push message: with the app running, Android starts the messaging service, the push connection
 * (the messaging stand-in) hands it a DISPLAY message, and the app posts it as a notification
 * with the message's title and text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PushMessageShownTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aDisplayPushIsPostedAsANotification() throws Exception {
        app.start();
        Notification notification = postDisplayPush("0:1001",
                "{\"display_type\":\"POPUP\",\"message\":\"New films this week\",\"is_cancellable\":true,\"duration\":0}",
                "{\"title\":\"Cinema\",\"body\":\"New films this week\"}");
        System.out.println("PUSH notification " + notification.extras);
        Assert.assertEquals("Cinema", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        Assert.assertEquals("New films this week", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /**
     * Android starts the messaging service and the push connection (the messaging stand-in) hands it a
     * DISPLAY message with the display and notification JSON: the one notification the app posts.
     */
    public static Notification postDisplayPush(String id, String display, String notification) throws InterruptedException {
        Robolectric.buildService(MessagingService.class).create();
        Bundle message = new Bundle();
        message.putString("google.message_id", id);
        message.putString("google.sent_time", String.valueOf(System.currentTimeMillis()));
        message.putString("event", "DISPLAY");
        message.putString("display", display);
        message.putString("notification", notification);
        Assert.assertEquals(1, FirebaseMessaging.getInstance().deliverMessage(new RemoteMessage(message)));
        RunningApp.idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        Assert.assertEquals(1, posted.size());
        return posted.get(0);
    }
}
