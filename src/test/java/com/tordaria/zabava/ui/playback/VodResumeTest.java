/*
 * Starts the app, signs in, seeds the backend with a 754 s position for film 11, then opens the
 * player along the details screen's route and lets two seconds of playback run. Sign-in and
 * seeding both happen before play, so the saved position is on the backend when the player screen
 * opens. The test then checks the screen's class, title, position and time label, and scans the
 * bitmap of each shown control icon.
 */
package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import app.startup3.RunningApp;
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
 * Playing a film from its details: the player screen opens with the film's title and starts where
 * the account stopped watching (the backend's media position, 12:34).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodResumeTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playsFromTheSavedPosition() throws Exception {
        Activity main = app.start();
        // Points the discovery server at the test backend, then blocks on the login interactor on
        // an IO thread and idles the looper.
        VodPlayerScreen.signIn(app, main);
        // 754 s is 12:34; the helper also turns on sending media positions.
        VodPlayerScreen.watchedElsewhere(app, 11, 754);
        Activity player = VodPlayerScreen.play(main, 11);
        // Two seconds of playback: the controls show the position reached.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> texts = RunningApp.texts(player);
        RunningApp.save(player, new File("target/vod-resume.png"));
        Assert.assertEquals(VodPlayerActivity.class, player.getClass());
        Assert.assertTrue(texts.toString(), texts.contains("The Long Road"));
        long position = VodPlayerScreen.fragment(player).playerGlue.getCurrentPosition();
        // 754 s resumed plus 2 s of idle playback gives 756 000 ms, within 500 ms.
        Assert.assertEquals(756_000, position, 500);
        // 756 s is 12 min 36 s, shown as hours, minutes and seconds.
        Assert.assertTrue(texts.toString(), texts.contains("00:12:36"));
        // The controls' buttons show pictures with their word cut out (or leanback's own icons), no plain squares.
        int buttons = 0;
        for (ImageView icon : RunningApp.views(player, ImageView.class)) {
            // Only the controls' icon views that are currently shown are counted; hidden ones are
            // skipped.
            if (icon.getId() == ru.rt.video.app.tw.R.id.icon && icon.isShown()) {
                Assert.assertTrue(String.valueOf(icon.getDrawable()), icon.getDrawable() instanceof BitmapDrawable);
                Bitmap art = ((BitmapDrawable) icon.getDrawable()).getBitmap();
                // One counter per alpha value from 0 to 255, filled from every pixel of the icon's
                // bitmap.
                int[] alphas = new int[256];
                for (int x = 0; x < art.getWidth(); x++) {
                    for (int y = 0; y < art.getHeight(); y++) {
                        alphas[Color.alpha(art.getPixel(x, y))]++;
                    }
                }
                // The picture needs at least one fully transparent and one fully opaque pixel; a
                // square filled with one colour fails this.
                Assert.assertTrue(alphas[0] > 0 && alphas[255] > 0);
                buttons++;
            }
        }
        Assert.assertEquals(2, buttons);
    }
}
