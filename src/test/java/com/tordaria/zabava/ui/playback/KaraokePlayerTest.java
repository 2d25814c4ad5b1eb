package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.leanback.widget.CustomSeekBar;
import app.karaoke.KaraokeRepository;
import app.leanback.presenter.BaseTvActivity;
import app.refill.AppComponent;
import app.startup3.RunningApp;
import java.io.File;
import java.util.ArrayList;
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
import ru.rt.video.app.networkdata.data.KaraokeItem;

/**
 * A karaoke item played as a karaoke card opens it (the router's openKaraoke): the player screen
 * loads the item from the backend and plays its video (the backend's 3:30 stream) under the item's name,
 * the position shown playing on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class KaraokePlayerTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playsAKaraokeItem() throws Exception {
        Activity main = app.start();
        BaseTvActivity tv = (BaseTvActivity) main;
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) tv.getActivityComponent();
        KaraokeItem item = new KaraokeRepository(component.appComponent.dependencies.getOfferInteractor().remoteApi).getKaraokeItem(31).blockingGet();
        bindVideoService();
        tv.getRouter().openKaraoke(item);
        Activity player = RunningApp.next(main);
        RunningApp.idle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        List<String> texts = RunningApp.texts(player);
        Assert.assertTrue(texts.toString(), texts.contains("Harbour Lights"));
        // The karaoke's controls row shows the length of the item's stream (the backend's playlist: 3:30).
        Assert.assertTrue(texts.toString(), texts.contains("00:03:30"));
        // 3 s of play: the controls show the position playing on.
        Assert.assertTrue(texts.toString(), texts.contains("00:00:03"));
        // After 3 s of play the row has faded out (alpha 0, 200dp down); the remote's OK brings it back up. On a TV
        // the D-pad's focus is on the seek bar; Robolectric's window stays in touch mode, so the test puts it there.
        Assert.assertTrue(RunningApp.views(player, CustomSeekBar.class).get(0).requestFocusFromTouch());
        VodPlayerScreen.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RunningApp.save(player, new File("target/karaoke.png"));
        List<String> seen = new ArrayList<>();
        for (TextView view : RunningApp.views(player, TextView.class)) {
            if (seen(view)) {
                seen.add(view.getText().toString());
            }
        }
        // The title and both times are drawn inside the window.
        Assert.assertTrue(seen.toString(), seen.contains("Harbour Lights") && seen.contains("00:03:30") && seen.contains("00:00:05"));
    }

    /** Whether the view is shown inside the window with no ancestor faded out (alpha 0). */
    private static boolean seen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        boolean inside = view.isShown() && at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
        for (View v = view; inside && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            inside = v.getAlpha() > 0;
        }
        return inside;
    }

    /** Android binds the app's video service when the player asks for it; Robolectric needs its binder named. */
    private void bindVideoService() {
        ru.rt.video.player.service.VideoService service = org.robolectric.Robolectric.buildService(ru.rt.video.player.service.VideoService.class).create().get();
        android.content.Intent intent = new android.content.Intent(app.app, ru.rt.video.player.service.VideoService.class);
        org.robolectric.Shadows.shadowOf((android.app.Application) app.app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }
}
