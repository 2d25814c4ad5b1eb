package com.tordaria.zabava.ui.epg.details;

import android.app.Activity;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.epg.details.view.EpgDetailsActivity;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A programme clicked in the guide's programme list opens the programme screen, which loads the
 * programme by its id from the backend's programme guide and shows its name, time, age and
 * description.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class EpgDetailsTest {

    private final RunningApp app = new RunningApp();

    @org.junit.ClassRule
    public static final org.junit.rules.TestRule AWAY_FROM_THE_HOUR = TvGuideScreen.AWAY_FROM_THE_HOUR;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aProgrammeClickedInTheGuideShowsItsDetails() throws Exception {
        Activity main = app.start();
        Activity details = TvGuideScreen.openProgramme(main, 1, "News 24 programme 4");
        Assert.assertEquals(EpgDetailsActivity.class, details.getClass());
        RunningApp.save(details, new File("target/tv-epg-details.png"));

        // The backend's programme 4 of "News 24": two hours after the hour the backend started.
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.getDefault());
        long hour = 3600_000L, start = app.server.store.startedAt / hour * hour + 2 * hour;
        List<String> texts = RunningApp.texts(details);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("News 24 programme 4", "Programme 4")));
        Catalogue.inWindow(details, "News 24 programme 4");
        Assert.assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(hours.format(new Date(start)) + " - "
                + hours.format(new Date(start + hour))) && t.endsWith("12+")));
    }
}
