package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import app.startup3.RunningApp;
import backend.Store;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.tw.R;

/**
 * Pausing and leaving the player: the remote's play/pause key holds the position and the backend
 * receives it (the account's media position); play goes on from there; OK on the controls row's
 * play/pause button pauses and plays; Back closes the player and saves the position reached.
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

        // The controls row's play/pause button is the app's action: OK on it pauses and plays, and it shows the
        // app's pause art while the film plays, its play art while paused.
        ImageView icon = RunningApp.views(player, ImageView.class).stream().filter(v -> v.getId() == R.id.icon).findFirst().get();
        Assert.assertTrue(art(icon, R.drawable.ic_pause));
        Assert.assertTrue(((View) icon.getParent()).findViewById(R.id.button).requestFocusFromTouch());
        VodPlayerScreen.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(player, new File("target/vod-paused.png"));
        Assert.assertFalse(fragment.playerGlue.isPlaying());
        Assert.assertTrue(art(icon, R.drawable.ic_play));
        VodPlayerScreen.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        Assert.assertTrue(fragment.playerGlue.isPlaying());
        Assert.assertTrue(art(icon, R.drawable.ic_pause));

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

    /** Whether the view shows the app's art of that drawable. */
    private static boolean art(ImageView view, int drawable) {
        BitmapDrawable art = (BitmapDrawable) ContextCompat.getDrawable(view.getContext(), drawable);
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(art.getBitmap());
    }
}
