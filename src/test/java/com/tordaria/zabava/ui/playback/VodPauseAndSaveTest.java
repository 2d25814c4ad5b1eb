package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import android.view.KeyEvent;
import app.startup3.RunningApp;
import backend.Store;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;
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
 * Pausing and leaving the player: the remote's play/pause key holds the position and the backend
 * receives it (the account's media position); play goes on from there, and Back closes the player
 * and saves the position reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodPauseAndSaveTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void pausesAndSavesThePositionBack() throws Exception {
        Activity main = app.start();
        VodPlayerScreen.signIn(app, main);
        Store.Account account = VodPlayerScreen.watchedElsewhere(app, 11, 754);
        Activity player = VodPlayerScreen.play(main, 11);
        VodPlayerFragment fragment = VodPlayerScreen.fragment(player);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        VodPlayerScreen.press(player, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        long paused = fragment.playerGlue.getCurrentPosition();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RunningApp.idle();
        Assert.assertFalse(fragment.playerGlue.isPlaying());
        Assert.assertEquals(paused, fragment.playerGlue.getCurrentPosition());
        Assert.assertEquals((int) (paused / 1000), VodPlayerScreen.timepoint(account, 11));

        VodPlayerScreen.press(player, KeyEvent.KEYCODE_MEDIA_PLAY);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        long reached = fragment.playerGlue.getCurrentPosition();
        Assert.assertEquals(paused + 5_000, reached, 500);

        player.onBackPressed();
        RunningApp.idle();
        Assert.assertTrue(player.isFinishing());
        Assert.assertEquals((int) (reached / 1000), VodPlayerScreen.timepoint(account, 11));
    }
}
