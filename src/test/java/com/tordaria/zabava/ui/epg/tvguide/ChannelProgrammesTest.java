package com.tordaria.zabava.ui.epg.tvguide;

import android.app.Activity;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Moving to a channel in the guide shows, in the details panel, the programme on air now (name, time,
 * genre, age, description) and, on Right, that channel's programmes from the backend's programme guide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChannelProgrammesTest {

    private final RunningApp app = new RunningApp();

    @org.junit.ClassRule
    public static final org.junit.rules.TestRule AWAY_FROM_THE_HOUR = TvGuideScreen.AWAY_FROM_THE_HOUR;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aSelectedChannelShowsItsProgrammesAndTheOneOnAirNow() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV: the remote reaches the programmes
        Activity main = app.start();
        EpgFragment guide = TvGuideScreen.toProgrammes(main, 1);

        // The backend's six programmes of "News 24", from the hour before it started.
        Assert.assertEquals(6, guide.epgsAdapter.size());
        List<String> texts = RunningApp.texts(main);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("News 24 programme 1", "News 24 programme 2", "News 24 programme 3")));
        Assert.assertFalse(texts.toString(), texts.contains("First programme 1"));
        // The details panel: the programme on air now.
        java.text.SimpleDateFormat hours = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
        long hour = 3600_000L, now = app.server.store.startedAt / hour * hour;
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                hours.format(new java.util.Date(now)) + " - " + hours.format(new java.util.Date(now + hour)), "Films", "12+", "Programme 2")));
        // The user's view once the focus is in the guide and the menu closed.
        ((com.tordaria.zabava.ui.menu.view.MenuFragment) guide.getParentFragment()).startHeadersTransition(false);
        RunningApp.idle();
        RunningApp.save(main, new java.io.File("target/tv-guide-channel.png"));
    }
}
