package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import app.startup3.RunningApp;
import androidx.leanback.widget.CustomSeekBar;
import java.io.File;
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
 * Seek previews: the device reaches the Remote Config server, whose template turns
 * "use_video_image_preview_tv" on; the film's player then loads the asset's preview playlist (FHD) and
 * sprite from the backend, and a step along the seek bar shows the frame of the new position above it,
 * right over the bar at the seek position (the frame is hidden until then).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodSeekPreviewTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void showsTheFrameWhileSeeking() throws Exception {
        app.remoteConfig = true;
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.start();
        Assert.assertEquals(List.of("ru.rt.video.app.tw/firebase"), app.server.store.remoteConfigFetches);
        Activity player = VodPlayerScreen.play(main, 11);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RunningApp.idle();
        List<CustomSeekBar> bars = RunningApp.views(player, CustomSeekBar.class);
        Assert.assertTrue(bars.get(0).isFocused());
        ImageView preview = player.findViewById(ru.rt.video.app.tw.R.id.previewImage);
        Assert.assertEquals(View.INVISIBLE, ((View) preview.getParent()).getVisibility());

        VodPlayerScreen.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        RunningApp.idle();
        Assert.assertEquals(View.VISIBLE, ((View) preview.getParent()).getVisibility());
        Assert.assertTrue(String.valueOf(preview.getBackground()), preview.getBackground() instanceof BitmapDrawable);
        Bitmap frame = ((BitmapDrawable) preview.getBackground()).getBitmap();
        // The FHD profile's thumb, cut from the sprite: the film's first frame (the sprite's darkest thumb).
        Assert.assertEquals(320, frame.getWidth());
        Assert.assertEquals(180, frame.getHeight());
        Assert.assertEquals(40, frame.getPixel(160, 90) & 0xFF, 8);
        // The frame sits right over the seek bar, above the seek position.
        RunningApp.save(player, new File("target/vod-seek-preview.png"));
        int[] frameAt = new int[2];
        preview.getLocationOnScreen(frameAt);
        int[] barAt = new int[2];
        bars.get(0).getLocationOnScreen(barAt);
        Assert.assertEquals(barAt[1], frameAt[1] + preview.getHeight(), preview.getHeight() / 4);
        int knob = barAt[0] + bars.get(0).getKnobPosition();
        Assert.assertTrue(frameAt[0] + " " + knob, frameAt[0] <= knob && knob <= frameAt[0] + preview.getWidth());

        // 25 steps more (10, 20, 30, 40, then 60 s: past a quarter of the 90 min film): the knob passes the bar's first
        // quarter, the frame follows it.
        for (int step = 0; step < 25; step++) {
            VodPlayerScreen.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        RunningApp.idle();
        RunningApp.save(player, new File("target/vod-seek-preview-far.png"));
        Assert.assertTrue(bars.get(0).getKnobPosition() + " " + bars.get(0).getWidth(), bars.get(0).getKnobPosition() > bars.get(0).getWidth() / 4);
        int firstFrameX = frameAt[0];
        preview.getLocationOnScreen(frameAt);
        knob = barAt[0] + bars.get(0).getKnobPosition();
        Assert.assertTrue(frameAt[0] + " " + knob, firstFrameX < frameAt[0] && frameAt[0] <= knob && knob <= frameAt[0] + preview.getWidth());
    }
}
