package com.tordaria.zabava.ui.playback;

import android.app.Activity;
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
        VodPlayerScreen.signIn(app, main);
        VodPlayerScreen.watchedElsewhere(app, 11, 754);
        Activity player = VodPlayerScreen.play(main, 11);
        // Two seconds of playback: the controls show the position reached.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> texts = RunningApp.texts(player);
        RunningApp.save(player, new File("target/vod-resume.png"));
        Assert.assertEquals(VodPlayerActivity.class, player.getClass());
        Assert.assertTrue(texts.toString(), texts.contains("The Long Road"));
        long position = VodPlayerScreen.fragment(player).playerGlue.getCurrentPosition();
        Assert.assertEquals(756_000, position, 500);
        Assert.assertTrue(texts.toString(), texts.contains("00:12:36"));
    }
}
