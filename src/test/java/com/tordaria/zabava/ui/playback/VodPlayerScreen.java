package com.tordaria.zabava.ui.playback;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.GuidedAction;
import app.leanback.presenter.BaseTvActivity;
import app.refill.AppComponent;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import backend.Store;
import com.tordaria.zabava.ui.playback.settings.view.PlayerSettingsFragment;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;
import java.util.Date;
import java.util.Map;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.networkdata.data.auth.LoginMode;

import static backend.Json.m;

/**
 * Test helper: the VOD player screen reached as the details screen's play action reaches it (the
 * router's showMediaItemInfo with the item's full info, loaded by the app's content repository from
 * the backend), for a device signed in to the backend's "user@example.com" account.
 */
public final class VodPlayerScreen {

    static final String ACCOUNT = "user@example.com";

    private VodPlayerScreen() {
    }

    /**
     * The account watched the item up to timepointSec on another device (the backend's media
     * position); the device sends watch positions.
     */
    static Store.Account watchedElsewhere(RunningApp app, int mediaItemId, int timepointSec) {
        Store.Account account = app.server.store.accounts.get(ACCOUNT);
        account.positions.put("MEDIA_ITEM:" + mediaItemId,
                m("timepoint", timepointSec, "is_viewed", false, "timestamp", new Date(), "device_id", 2));
        AppSettings.instance.sendMediaPositionsEnabled.set(true);
        return account;
    }

    /** On the started app: signs in to the account as the sign-in screen does (the app's login interactor). */
    public static void signIn(RunningApp app, Activity main) throws Exception {
        // The discovery server (the QA server choice's preference): the sign-in asks it again.
        AppSettings.instance.discoveryServerUrl.set(app.server.baseUrl());
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((BaseTvActivity) main).getActivityComponent();
        component.appComponent.dependencies.getLoginInteractor()
                .login(ACCOUNT, "secret", AnalyticActions.COMPLETE_LOGIN, LoginMode.AUTHORIZE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        RunningApp.idle();
    }

    /** From the main screen: the item's full info as the app loads it, then the play action; returns the player screen. */
    public static Activity play(Activity main, int mediaItemId) throws Exception {
        BaseTvActivity tv = (BaseTvActivity) main;
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) tv.getActivityComponent();
        MediaItemFullInfo info = component.appComponent.dependencies.getContentRepository().getMediaItem(mediaItemId).blockingGet();
        tv.getRouter().showMediaItemInfo(info);
        Activity player = RunningApp.next(main);
        RunningApp.idle();
        // The screen's view takes the remote's keys, as a device focuses it on start.
        fragment(player).requireView().requestFocus();
        return player;
    }

    /** From the main screen: the player started by its intent for the item's id (as a card's play starts it); returns the player screen. */
    static Activity start(Activity main, int mediaItemId) throws Exception {
        BaseTvActivity tv = (BaseTvActivity) main;
        tv.getRouter().startActivity(VodPlayerActivity.Companion.createIntent(mediaItemId, tv.getRouter().getContext()));
        Activity player = RunningApp.next(main);
        RunningApp.idle();
        return player;
    }

    static VodPlayerFragment fragment(Activity player) {
        return (VodPlayerFragment) ((androidx.fragment.app.FragmentActivity) player).getSupportFragmentManager().findFragmentByTag("TvVideoFragment");
    }

    /** The controls row's settings button pressed (its click reaches the glue's action listener): the settings it opens. */
    static PlayerSettingsFragment openSettings(Activity player, VodPlayerFragment fragment) throws Exception {
        fragment.playerGlue.onActionSelected(fragment.playerGlue.settingsActionItem());
        RunningApp.idle();
        for (Fragment f : ((FragmentActivity) player).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayerSettingsFragment) {
                return (PlayerSettingsFragment) f;
            }
        }
        throw new AssertionError("no player settings");
    }

    /** The settings' action of that title. */
    static GuidedAction action(PlayerSettingsFragment settings, String title) {
        for (GuidedAction a : settings.getActions()) {
            if (title.contentEquals(a.getTitle())) {
                return a;
            }
        }
        throw new AssertionError("no action " + title);
    }

    /** A remote's key press (down and up) on the screen. */
    static void press(Activity player, int keyCode) {
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper();
    }

    /** The account's saved position of the item (seconds), as the backend holds it; null if none. */
    static Object timepoint(Store.Account account, int mediaItemId) {
        Map<String, Object> position = account.positions.get("MEDIA_ITEM:" + mediaItemId);
        return position == null ? null : position.get("timepoint");
    }
}
