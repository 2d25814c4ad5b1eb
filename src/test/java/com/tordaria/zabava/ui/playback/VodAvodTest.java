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
 * An ad-supported (AVOD) film opened by its id: the app builds its start-roll VMAP from the
 * backend's ad settings (ad server URL and key) and the item's mid-roll, the player asks the ad
 * loader for the breaks; the ad server has no ad, so the film itself plays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodAvodTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void requestsTheAdsThenPlaysTheFilm() throws Exception {
        Activity main = app.start();
        Activity player = VodPlayerScreen.start(main, 18);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        VodPlayerFragment fragment = VodPlayerScreen.fragment(player);
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.contains("Open Air"));
        String vmap = fragment.playerGlue.mediaMetaData.getVmapXml();
        String adServer = app.server.baseUrl() + "ads/avod/vast";
        Assert.assertTrue(vmap, vmap.contains(adServer) && vmap.contains("ad_place_type=preroll")
                && vmap.contains("ad_place_type=midroll") && vmap.contains("key=test-ad-key"));
        Assert.assertFalse(fragment.playerGlue.getPlayer().isPlayingAd());
        Assert.assertEquals(3_000, fragment.playerGlue.getCurrentPosition(), 500);
    }
}
