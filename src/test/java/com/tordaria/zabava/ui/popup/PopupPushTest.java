package com.tordaria.zabava.ui.popup;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import app.startup3.RunningApp;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.push.service.PushMessageShownTest;

/**
 * A popup push: the app running, the messaging service gets a DISPLAY push whose display type is
 * POPUP; the user opens its notification, the app starts from its splash screen with the push, and
 * the main screen shows the push as a popup screen with its message, once: the main screen shown
 * again after it opens no popup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PopupPushTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aPopupPushOpensThePopupScreenFromItsNotification() throws Exception {
        app.start();
        Notification posted = PushMessageShownTest.postDisplayPush("0:2002",
                "{\"display_type\":\"POPUP\",\"message\":\"Football tonight\",\"sub_message\":\"The final starts at 20:00\",\"is_cancellable\":true,\"duration\":0}",
                "{\"title\":\"Sport\",\"body\":\"Football tonight\"}");
        Intent opened = Shadows.shadowOf(posted.contentIntent).getSavedIntent();

        Activity current = RunningApp.launch(opened);
        for (int i = 0; i < 4 && !(current instanceof PopupActivity); i++) {
            current = RunningApp.next(current);
        }
        Assert.assertTrue(current.getClass().getName(), current instanceof PopupActivity);
        RunningApp.idle();
        List<String> texts = RunningApp.texts(current);
        System.out.println("POPUP texts " + texts);
        Assert.assertTrue(texts.toString(), texts.contains("Football tonight"));
        Assert.assertTrue(texts.toString(), texts.contains("The final starts at 20:00"));
        RunningApp.save(current, new java.io.File("target/popup-push.png"));
        Assert.assertTrue(texts.toString(), texts.contains("Cancel"));

        Activity mainAgain = RunningApp.launch(new Intent(app.app, com.tordaria.zabava.ui.MainActivity.class));
        RunningApp.idle();
        Assert.assertNull(Shadows.shadowOf(mainAgain).getNextStartedActivity());
    }
}
