package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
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
 * The playlist player as the "my" screen's recommendations action opens it (the router starts the
 * player's playlist intent with the preloaded ids) for a signed-in account whose playlist holds a film
 * it began: the player screen loads the playlist's item and plays it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PlaylistPlayerTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playsThePlaylistsFirstItem() throws Exception {
        Activity main = app.start();
        VodPlayerScreen.signIn(app, main);
        VodPlayerScreen.watchedElsewhere(app, 12, 600);
        BaseTvActivity tv = (BaseTvActivity) main;
        tv.getRouter().startIntent(VodPlayerActivity.Companion.createPlaylistIntent(tv.getRouter().getActivity(), List.of(12)));
        Activity player = RunningApp.next(main);
        RunningApp.idle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.contains("Laughing Matters"));
    }
}
