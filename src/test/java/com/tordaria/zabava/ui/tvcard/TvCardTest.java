package com.tordaria.zabava.ui.tvcard;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * A channel clicked in the programme guide opens its TV card: the programme screen opens full
 * screen for the channel and hands over to the TV player, which plays that channel's programme on
 * air now.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TvCardTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aChannelClickedInTheGuidePlaysInTheTvCard() throws Exception {
        Activity main = app.start();
        bindVideoService();
        EpgFragment guide = TvGuideScreen.open(main);
        TvGuideScreen.selectChannel(guide, 1);
        Shadows.shadowOf(main).getNextStartedActivity(); // the main screen's own start-up screens
        TvGuideScreen.click(main, "News 24 programme 2"); // News 24's card in the channel list
        Activity details = RunningApp.next(main);
        Assert.assertEquals("EpgDetailsActivity", details.getClass().getSimpleName());
        Activity card = RunningApp.next(details);
        Assert.assertEquals(TvPlayerActivity.class, card.getClass());
        TvChannelFragment tv = tvFragment(card);
        RunningApp.idle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RunningApp.idle();
        // The card's player plays the clicked channel (the player stand-in takes its stream).
        Assert.assertEquals("News 24", tv.presenter.channel.getName());
        Assert.assertEquals("News 24", tv.tvPlayerGlue.channel.getName());
        RunningApp.save(card, new File("target/tv-card.png"));
    }

    /** Android binds the app's video service when the player asks for it; Robolectric needs its binder named. */
    private void bindVideoService() {
        ru.rt.video.player.service.VideoService service = org.robolectric.Robolectric.buildService(ru.rt.video.player.service.VideoService.class).create().get();
        Intent intent = new Intent(app.app, ru.rt.video.player.service.VideoService.class);
        Shadows.shadowOf((android.app.Application) app.app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }

    private static TvChannelFragment tvFragment(Activity card) {
        for (androidx.fragment.app.Fragment fragment : ((FragmentActivity) card).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TvChannelFragment) {
                return (TvChannelFragment) fragment;
            }
        }
        throw new AssertionError("no TV player fragment");
    }
}
