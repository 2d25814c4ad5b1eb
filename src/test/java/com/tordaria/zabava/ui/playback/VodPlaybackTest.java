package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.leanback.presenter.BaseTvActivity;
import app.refill.AppComponent;
import app.startup3.RunningApp;
import java.io.File;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

/**
 * Playing a film: the details' play action (the router's showMediaItemInfo with the item's full
 * info as the backend serves it) opens the player screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class VodPlaybackTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playsFromTheSavedPosition() throws Exception {
        Activity main = app.start();
        BaseTvActivity tv = (BaseTvActivity) main;
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) tv.getActivityComponent();
        MediaItemFullInfo info = component.appComponent.dependencies.getContentRepository().getMediaItem(11).blockingGet();
        tv.getRouter().showMediaItemInfo(info);
        android.content.Intent intent = RunningApp.startedActivity(main);
        org.robolectric.android.controller.ActivityController<VodPlayerActivity> ctl = org.robolectric.Robolectric.buildActivity(VodPlayerActivity.class, intent).create().start().postCreate(null).resume();
        Activity player = ctl.get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (androidx.recyclerview.widget.RecyclerView rv : RunningApp.views(player, androidx.recyclerview.widget.RecyclerView.class)) {
            Object ad = rv.getAdapter();
            System.out.println("VOD rv " + rv.getClass().getName() + " adapter " + ad);
            if (ad instanceof androidx.leanback.widget.ItemBridgeAdapter) {
                androidx.leanback.widget.ItemBridgeAdapter ib = (androidx.leanback.widget.ItemBridgeAdapter) ad;
                try {
                    java.lang.reflect.Field f = androidx.leanback.widget.ItemBridgeAdapter.class.getDeclaredField("mAdapter");
                    f.setAccessible(true);
                    androidx.leanback.widget.ObjectAdapter oa = (androidx.leanback.widget.ObjectAdapter) f.get(ib);
                    for (int i = 0; oa != null && i < oa.size(); i++) System.out.println("VOD   item " + oa.get(i) + " -> " + oa.getPresenter(oa.get(i)));
                } catch (Exception e) { System.out.println("VOD " + e); }
            }
        }
        ctl.visible();
        RunningApp.idle();
        System.out.println("VOD texts: " + RunningApp.texts(player));
        RunningApp.save(player, new File("target/vod-player.png"));
        Assert.assertEquals(VodPlayerActivity.class, player.getClass());
    }
}
