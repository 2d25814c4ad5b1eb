package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.leanback.widget.CustomSeekBar;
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
 * Seeking with the controls' seek bar: two quick presses of the remote's right key on the focused
 * seek bar step 10 s, then 20 s forward; 2 s after the last press the film jumps there and the
 * controls show the new time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodSeekTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void seeksForwardWithTheSeekBar() throws Exception {
        Activity main = app.start();
        Activity player = VodPlayerScreen.play(main, 11);
        VodPlayerFragment fragment = VodPlayerScreen.fragment(player);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<CustomSeekBar> bars = RunningApp.views(player, CustomSeekBar.class);
        Assert.assertEquals(1, bars.size());
        // The remote's D-pad moves focus onto the seek bar (a key press leaves touch mode).
        Assert.assertTrue(bars.get(0).requestFocusFromTouch());
        long before = fragment.playerGlue.getCurrentPosition();

        VodPlayerScreen.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        VodPlayerScreen.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        Assert.assertEquals(before, fragment.playerGlue.getCurrentPosition(), 100);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        long after = fragment.playerGlue.getCurrentPosition();
        Assert.assertEquals(before + 30_000, after, 1_000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> texts = RunningApp.texts(player);
        // The controls' time (refreshed each second) is the new position's.
        long seconds = fragment.playerGlue.getCurrentPosition() / 1000;
        Assert.assertTrue(texts.toString(), texts.contains(String.format("00:00:%02d", seconds))
                || texts.contains(String.format("00:00:%02d", seconds + 1)));
    }
}
