package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import app.karaoke.KaraokeRepository;
import app.leanback.presenter.BaseTvActivity;
import app.refill.AppComponent;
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
        RunningApp.save(player, new File("target/karaoke.png"));
        Assert.assertTrue(texts.toString(), texts.contains("Harbour Lights"));
        // The karaoke's controls row shows the length of the item's stream (the backend's playlist: 3:30).
        Assert.assertTrue(texts.toString(), texts.contains("00:03:30"));
        // 3 s of play: the controls show the position playing on.
        Assert.assertTrue(texts.toString(), texts.contains("00:00:03"));
    }

    /** Android binds the app's video service when the player asks for it; Robolectric needs its binder named. */
    private void bindVideoService() {
        ru.rt.video.player.service.VideoService service = org.robolectric.Robolectric.buildService(ru.rt.video.player.service.VideoService.class).create().get();
        android.content.Intent intent = new android.content.Intent(app.app, ru.rt.video.player.service.VideoService.class);
        org.robolectric.Shadows.shadowOf((android.app.Application) app.app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }
}
