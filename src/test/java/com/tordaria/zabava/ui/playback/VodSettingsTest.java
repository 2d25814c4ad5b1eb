/*
 * Opens film 11 in the player and opens its settings through the glue's settings action, then
 * checks the top-level labels. It then enters the playback speed group, picks 2x, and measures how
 * far playback moves over two seconds of main-looper time. VodPlayerScreen supplies navigation and
 * the lookups of the settings fragment and of actions by title.
 */
package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;
import com.tordaria.zabava.ui.playback.settings.view.PlayerSettingsFragment;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The player's settings: the controls row's settings button opens the settings (quality, playback
 * speed) over the playing film; choosing 2x in the speed's values plays the film twice as fast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodSettingsTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void opensThePlayerSettings() throws Exception {
        Activity main = app.start();
        Activity player = VodPlayerScreen.play(main, 11);
        VodPlayerFragment fragment = VodPlayerScreen.fragment(player);
        // Fires the glue's settings action and idles, then takes the first PlayerSettingsFragment
        // in the activity's fragment manager; it throws AssertionError if there is none.
        PlayerSettingsFragment settings = VodPlayerScreen.openSettings(player, fragment);
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Settings", "Quality", "Auto", "Playback speed", "Normal")));
        // Clicking the group action opens its list of values; idling lets that list render before
        // its texts are read.
        settings.onGuidedActionClicked(VodPlayerScreen.action(settings, "Playback speed"));
        RunningApp.idle();
        texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("0.5x", "Normal", "1.5x", "2x")));
        Assert.assertTrue(VodPlayerScreen.action(settings, "Normal").isChecked());

        settings.onGuidedActionClicked(VodPlayerScreen.action(settings, "2x"));
        RunningApp.idle();
        // The speed is read back from the player's playback parameters, within 0.001.
        Assert.assertEquals(2.0f, fragment.playerGlue.getPlayer().getPlaybackParameters().speed, 0.001f);
        // The position is taken after the speed change, so the measured span covers 2x playback
        // only.
        long before = fragment.playerGlue.getCurrentPosition();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // At 2x, 2 s of looper time move the media by 4 000 ms, within 100 ms.
        Assert.assertEquals(before + 4_000, fragment.playerGlue.getCurrentPosition(), 100);
        RunningApp.save(player, new File("target/vod-settings.png"));
    }
}
