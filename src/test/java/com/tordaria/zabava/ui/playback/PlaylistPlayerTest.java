package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.leanback.widget.CustomSeekBar;
import androidx.test.platform.app.InstrumentationRegistry;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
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
 * The playlist player as the "my" screen's recommendations action opens it (the router starts the
 * player's playlist intent with the preloaded ids) for a signed-in account whose playlist holds a film
 * it began: the player screen loads the playlist's item and plays it; the remote's first key shows the controls
 * with the focus on the seek bar, whose steps move the knob over the film's length, which the controls show.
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
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.start();
        TvGuideScreen.bindVideoService(app);
        VodPlayerScreen.signIn(app, main);
        VodPlayerScreen.watchedElsewhere(app, 12, 600);
        BaseTvActivity tv = (BaseTvActivity) main;
        tv.getRouter().startIntent(VodPlayerActivity.Companion.createPlaylistIntent(tv.getRouter().getActivity(), List.of(12)));
        Activity player = RunningApp.next(main);
        RunningApp.idle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.contains("Laughing Matters"));

        // The first key shows the controls, with the focus on the seek bar; 26 steps on it (10, 20, 30, 40, then
        // 60 s: past a quarter of the 90 min film): the knob passes the bar's first quarter, and the total reads the
        // film's length.
        CustomSeekBar bar = RunningApp.views(player, CustomSeekBar.class).get(0);
        SaleScreenTest.press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        Assert.assertTrue(bar.isFocused());
        for (int step = 0; step < 26; step++) {
            VodPlayerScreen.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        RunningApp.idle();
        RunningApp.save(player, new File("target/playlist-seek.png"));
        Assert.assertTrue(bar.getKnobPosition() + " " + bar.getWidth(), bar.getKnobPosition() > bar.getWidth() / 4);
        Assert.assertTrue(RunningApp.texts(player).toString(), RunningApp.texts(player).contains("01:30:00"));
    }
}
