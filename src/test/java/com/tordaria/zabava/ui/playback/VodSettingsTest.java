package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;
import androidx.leanback.widget.GuidedAction;
import com.tordaria.zabava.ui.playback.settings.view.PlayerSettingsFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
        // The controls row's settings button (its click reaches the glue's action listener).
        fragment.playerGlue.onActionSelected(fragment.playerGlue.settingsActionItem());
        RunningApp.idle();
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Settings", "Quality", "Auto", "Playback speed", "Normal")));
        PlayerSettingsFragment settings = null;
        for (Fragment f : ((FragmentActivity) player).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayerSettingsFragment) {
                settings = (PlayerSettingsFragment) f;
            }
        }
        settings.onGuidedActionClicked(action(settings, "Playback speed"));
        RunningApp.idle();
        texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("0.5x", "Normal", "1.5x", "2x")));
        Assert.assertTrue(action(settings, "Normal").isChecked());

        settings.onGuidedActionClicked(action(settings, "2x"));
        RunningApp.idle();
        Assert.assertEquals(2.0f, fragment.playerGlue.getPlayer().getPlaybackParameters().speed, 0.001f);
        long before = fragment.playerGlue.getCurrentPosition();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Assert.assertEquals(before + 4_000, fragment.playerGlue.getCurrentPosition(), 100);
        RunningApp.save(player, new File("target/vod-settings.png"));
    }

    private static GuidedAction action(PlayerSettingsFragment settings, String title) {
        for (GuidedAction a : settings.getActions()) {
            if (title.contentEquals(a.getTitle())) {
                return a;
            }
        }
        throw new AssertionError("no action " + title);
    }
}
