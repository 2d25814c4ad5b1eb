package com.tordaria.zabava.ui.blocking;

import android.app.Activity;
import android.os.Bundle;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.tordaria.zabava.ui.blocking.view.BlockingActivity;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.push.service.MessagingService;

/**
 * An account blocked while the app runs: the signed-in user is on the main screen, the backend
 * blocks the account and pushes its new status (ACCOUNT_STATUS, BLOCKED); the screen in front asks
 * for the account settings and opens the blocking screen with the block screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BlockedByPushTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anAccountBlockedPushOpensTheBlockingScreen() throws Exception {
        MenuMoves.signedInBefore(app, "user@example.com");
        Activity main = app.start();
        Assert.assertEquals("com.tordaria.zabava.ui.MainActivity", main.getClass().getName());
        // The first start's tutorial, which the main screen starts on its first resume (not opened here).
        Assert.assertNotNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());

        app.server.store.blockScreens.put("user@example.com", app.server.store.blockScreens.get("blocked@example.com"));
        Robolectric.buildService(MessagingService.class).create();
        Bundle message = new Bundle();
        message.putString("google.message_id", "0:3003");
        message.putString("event", "ACCOUNT_STATUS");
        message.putString("account_status", "{\"status\":\"BLOCKED\"}");
        Assert.assertEquals(1, FirebaseMessaging.getInstance().deliverMessage(new RemoteMessage(message)));

        Activity blocking = RunningApp.next(main);
        Assert.assertTrue(blocking.getClass().getName(), blocking instanceof BlockingActivity);
        RunningApp.idle();
        List<String> texts = RunningApp.texts(blocking);
        System.out.println("BLOCKED BY PUSH texts " + texts);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Your account is blocked", "Pay the bill to use the service again")));
    }
}
