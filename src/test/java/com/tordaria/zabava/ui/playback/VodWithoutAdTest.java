package com.tordaria.zabava.ui.playback;

import android.app.Activity;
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
 * A film opened by its id (a card's play, as ContentClickHandler starts the player): the player
 * loads the item and asks the ad repository for its start-roll VMAP; there is no ad, so the film
 * itself plays from the start, with no ad controls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodWithoutAdTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playsTheFilmWithoutAnAd() throws Exception {
        Activity main = app.start();
        Activity player = VodPlayerScreen.start(main, 12);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        VodPlayerFragment fragment = VodPlayerScreen.fragment(player);
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.contains("Laughing Matters"));
        Assert.assertFalse(fragment.playerGlue.getPlayer().isPlayingAd());
        Assert.assertEquals("", fragment.presenter.contextKey);
        Assert.assertEquals(3_000, fragment.playerGlue.getCurrentPosition(), 500);
    }
}
