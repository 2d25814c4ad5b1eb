package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import app.startup3.RunningApp;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.tordaria.zabava.ui.playback.settings.view.PlayerSettingsFragment;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;
import java.io.File;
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
 * The player's quality setting: film 11's stream (the backend's HLS master playlist: 480p, 720p and
 * 1080p variants, Russian and English audio and subtitles) plays adaptively at its best variant;
 * the settings list the stream's qualities, and choosing 720p makes the player play that variant.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodQualityTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void choosesTheStreamsQuality() throws Exception {
        Activity main = app.start();
        Activity player = VodPlayerScreen.play(main, 11);
        VodPlayerFragment fragment = VodPlayerScreen.fragment(player);
        SimpleExoPlayer exo = (SimpleExoPlayer) fragment.playerGlue.getPlayer();
        // The stream's tracks as the player reports them: 3 variants, 2 audio tracks, 2 subtitles.
        Assert.assertEquals(5, exo.getCurrentTrackGroups().length);
        Assert.assertEquals(3, exo.getCurrentTrackGroups().get(0).length);
        Assert.assertEquals(1080, exo.getVideoFormat().height);
        Assert.assertEquals("ru", exo.getAudioFormat().language);

        PlayerSettingsFragment settings = VodPlayerScreen.openSettings(player, fragment);
        settings.onGuidedActionClicked(VodPlayerScreen.action(settings, "Quality"));
        RunningApp.idle();
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Auto", "480p", "720p", "1080p")));
        Assert.assertTrue(VodPlayerScreen.action(settings, "Auto").isChecked());

        settings.onGuidedActionClicked(VodPlayerScreen.action(settings, "720p"));
        RunningApp.idle();
        Format playing = exo.getVideoFormat();
        Assert.assertEquals(720, playing.height);
        Assert.assertEquals(1280, playing.width);
        Assert.assertTrue(VodPlayerScreen.action(settings, "720p").isChecked());
        Assert.assertFalse(VodPlayerScreen.action(settings, "Auto").isChecked());
        RunningApp.save(player, new File("target/vod-quality.png"));
    }
}
