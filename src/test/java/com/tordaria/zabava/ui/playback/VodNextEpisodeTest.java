package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The next episode: an episode opened by its id (a card's play) learns its season's episodes from
 * the backend; the next-episode button plays episode 2 from its start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodNextEpisodeTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playsTheNextEpisode() throws Exception {
        Activity main = app.start();
        BaseTvActivity tv = (BaseTvActivity) main;
        tv.getRouter().startActivity(VodPlayerActivity.Companion.createIntent(1501, tv.getRouter().getContext()));
        Activity player = RunningApp.next(main);
        RunningApp.idle();
        VodPlayerFragment fragment = VodPlayerScreen.fragment(player);
        Assert.assertTrue(RunningApp.texts(player).contains("Harbour Town, episode 1"));
        // The season's episodes give the player its next episode, which the next-episode button (skip next) plays.
        Assert.assertEquals(Integer.valueOf(1502), fragment.playerGlue.mediaMetaData.getNextEpisodeId());
        fragment.playerGlue.onSkipNext();
        RunningApp.idle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.contains("Harbour Town, episode 2"));
        Assert.assertEquals(1502, fragment.playerGlue.mediaMetaData.getMediaItemId().intValue());
        Assert.assertEquals(2_000, fragment.playerGlue.getCurrentPosition(), 500);
    }
}
