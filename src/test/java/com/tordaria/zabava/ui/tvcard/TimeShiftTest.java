package com.tordaria.zabava.ui.tvcard;

import android.app.Activity;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment;
import java.io.File;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.player.service.VideoService;

/**
 * A programme that has ended, opened from the guide, offers "Watch": the TV card plays that
 * programme from the channel's archive (time-shift), its stream asked from the programme's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TimeShiftTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aPastProgrammeIsWatchedFromTheArchive() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV: the remote reaches the programmes
        Activity main = app.start();
        VideoService video = TvGuideScreen.bindVideoService(app);
        // "News 24" programme 1 ended when the hour the backend started in began.
        Activity details = TvGuideScreen.openProgramme(main, 1, "News 24 programme 1");
        TvGuideScreen.click(details, "Watch");
        Activity card = RunningApp.next(details);
        Assert.assertEquals(TvPlayerActivity.class, card.getClass());
        RunningApp.idle();
        RunningApp.idle();
        TvChannelFragment tv = TvGuideScreen.player(card);
        Assert.assertEquals("News 24 programme 1", tv.presenter.epg.getName());
        Assert.assertEquals("News 24 programme 1", tv.tvPlayerGlue.getSubtitle().toString());
        // The player stand-in takes the channel's stream shifted back to the programme's start.
        String url = video.binder.player.adsListener.url;
        Assert.assertTrue(url, url.startsWith("https://127.0.0.1/stream/2.m3u8?offset=-"));
        long hour = 3600_000L, start = app.server.store.startedAt / hour * hour - hour;
        long expected = (System.currentTimeMillis() - start) / 1000L, offset = -Long.parseLong(url.substring(url.indexOf("offset=") + 7));
        Assert.assertTrue(url + " vs " + expected, Math.abs(offset - expected) < 60);
        RunningApp.save(card, new File("target/tv-time-shift.png"));
    }
}
