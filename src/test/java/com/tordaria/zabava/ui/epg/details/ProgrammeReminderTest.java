package com.tordaria.zabava.ui.epg.details;

import android.app.Activity;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.purchase.SignedIn;
import java.io.File;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A signed-in user's programme screen of a programme still to come offers "Remind me" (beside its
 * genre): the click stores a reminder for the programme in the backend and the button becomes
 * "Remove reminder", whose click removes it again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ProgrammeReminderTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aReminderIsSetForAComingProgrammeAndRemoved() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV: the remote reaches the programmes
        Activity main = app.start();
        SignedIn.signIn(app.server.baseUrl(), "user@example.com", "secret");
        // The backend's programme 4 of "News 24" (id 203) begins two hours after the hour it started in.
        Activity details = TvGuideScreen.openProgramme(main, 1, "News 24 programme 4");
        List<String> texts = RunningApp.texts(details);
        Assert.assertTrue(texts.toString(), texts.contains("Remind me"));
        Assert.assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("News")));
        List<Map<String, Object>> reminders = app.server.store.accounts.get("user@example.com").reminders;

        TvGuideScreen.click(details, "Remind me");
        RunningApp.idle();
        Assert.assertEquals("Reminder added", AccountApp.toastText());
        Assert.assertEquals(1, reminders.size());
        Assert.assertEquals("203", String.valueOf(reminders.get(0).get("content_id")));
        Assert.assertTrue(RunningApp.texts(details).toString(), RunningApp.texts(details).contains("Remove reminder"));
        RunningApp.save(details, new File("target/tv-epg-reminder.png"));

        TvGuideScreen.click(details, "Remove reminder");
        RunningApp.idle();
        Assert.assertEquals("Reminder removed", AccountApp.toastText());
        Assert.assertTrue(reminders.isEmpty());
        Assert.assertTrue(RunningApp.texts(details).toString(), RunningApp.texts(details).contains("Remind me"));
    }
}
