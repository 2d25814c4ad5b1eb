package com.tordaria.zabava.ui.tvcard;

import android.app.Activity;
import android.view.KeyEvent;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment;
import org.junit.After;
import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.player.service.VideoService;

/**
 * The remote's channel-up key (page up) in the TV card switches to the next channel by number:
 * after the switcher's pause the player takes that channel's stream and shows its programme on air.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChannelSwitchTest {

    /**
     * A class rule from the guide helper, applied once around the whole class rather than around
     * each test.
     */
    @ClassRule
    public static final TestRule AWAY_FROM_THE_HOUR = TvGuideScreen.AWAY_FROM_THE_HOUR;

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void channelUpInTheTvCardPlaysTheNextChannel() throws Exception {
        Activity main = app.start();
        VideoService video = TvGuideScreen.bindVideoService(app);
        Activity card = TvGuideScreen.openCard(main, 1, "News 24 programme 2");
        TvChannelFragment tv = TvGuideScreen.player(card);
        // This is the starting point: the card plays stream 2, so a later stream 3 shows a step of
        // exactly one channel number.
        Assert.assertTrue(video.binder.player.adsListener.url, video.binder.player.adsListener.url.endsWith("/stream/2.m3u8"));

        // Both the down and the up event are sent, so the card sees one complete key press.
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP));
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PAGE_UP));
        RunningApp.idle();
        // A second idle round also runs any work that the first round queued.
        RunningApp.idle();

        // Channel 003 after 002.
        Assert.assertEquals("Kids Club", tv.presenter.channel.getName());
        Assert.assertEquals("Kids Club programme 2", tv.tvPlayerGlue.getSubtitle().toString());
        Assert.assertTrue(video.binder.player.adsListener.url, video.binder.player.adsListener.url.endsWith("/stream/3.m3u8"));
    }
}
