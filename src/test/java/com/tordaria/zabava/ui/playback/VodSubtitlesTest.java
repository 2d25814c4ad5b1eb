/*
 * Plays film 16, waits until the player reports subtitle alternatives, and checks that renderer 2
 * has no selection yet. It then opens the settings' Subtitles group, checks that the choices use
 * Russian labels, and picks English. After that, renderer 2 must be the text renderer holding an
 * English format, with the English action and the glue's subtitles toggle both checked. The wait
 * must finish before the settings open, because the list is built from what the player knows at
 * that moment.
 */
package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import app.startup3.RunningApp;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.tordaria.zabava.ui.playback.settings.view.PlayerSettingsFragment;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;
import ads.player.AbstractWinkPlayer;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The player's subtitles setting: film 16 streams as DASH (the backend's manifest: Russian and
 * English subtitles); once the player has read the manifest's subtitles the settings list them,
 * and choosing English makes the player play the English subtitles, the subtitles toggle on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodSubtitlesTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void choosesTheSubtitles() throws Exception {
        Activity main = app.start();
        Activity player = VodPlayerScreen.play(main, 16);
        VodPlayerFragment fragment = VodPlayerScreen.fragment(player);
        AbstractWinkPlayer exo = (AbstractWinkPlayer) fragment.playerGlue.getPlayer();
        // 5 400 000 ms is the 90-minute film.
        Assert.assertEquals(5_400_000, exo.getDuration());
        // The player reads the manifest's subtitles on a thread of its own.
        long until = System.nanoTime() + 5_000_000_000L;
        while (!exo.getAudioFocusManager().hasAlternatives() && System.nanoTime() < until) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Renderer 2 is the one checked below to be the text renderer; null means no subtitles are
        // selected before the choice.
        Assert.assertNull(exo.getCurrentTrackSelections().get(2));

        PlayerSettingsFragment settings = VodPlayerScreen.openSettings(player, fragment);
        settings.onGuidedActionClicked(VodPlayerScreen.action(settings, "Subtitles"));
        RunningApp.idle();
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Off", "Русский", "Английский")));
        Assert.assertTrue(VodPlayerScreen.action(settings, "Off").isChecked());

        // English is picked by its Russian label, as the settings list it.
        settings.onGuidedActionClicked(VodPlayerScreen.action(settings, "Английский"));
        RunningApp.idle();
        TrackSelection text = exo.getCurrentTrackSelections().get(2);
        Assert.assertNotNull(text);
        Assert.assertEquals(C.TRACK_TYPE_TEXT, exo.getRendererType(2));
        // The selection's first format must carry the "en" language tag.
        Assert.assertEquals("en", text.getFormat(0).language);
        Assert.assertTrue(VodPlayerScreen.action(settings, "Английский").isChecked());
        Assert.assertTrue(fragment.playerGlue.getSubtitlesToggleAction().isChecked());
        RunningApp.save(player, new File("target/vod-subtitles.png"));
    }
}
