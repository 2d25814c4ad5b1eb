package com.tordaria.zabava.ui.mediapositions;

import android.app.Activity;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.MainActivity;
import com.tordaria.zabava.ui.authorization.AccountApp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Assert;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.tw.R;

/**
 * Test helper for the watch history: a signed-in account with a watch position of film 11 (as the
 * player leaves it on the backend), and its history screen opened as the My screen's history item
 * does (the router's openMediaPositions).
 */
final class WatchHistory {

    static final String LOGIN = "user@example.com";

    private WatchHistory() {
    }

    /**
     * Signs in, stores the position (and one of each media item watched before, an hour earlier),
     * opens the history screen; returns it.
     */
    static FragmentActivity open(AccountApp app, int... watchedBefore) throws Exception {
        Activity main = app.signInAndRestart(app.start(), LOGIN, "secret");
        positions(app).put("MEDIA_ITEM:11", position(new Date()));
        for (int id : watchedBefore) {
            positions(app).put("MEDIA_ITEM:" + id, position(new Date(System.currentTimeMillis() - 3_600_000L)));
        }

        ((MainActivity) main).router.openMediaPositions();
        FragmentActivity history = (FragmentActivity) RunningApp.next(main);
        Assert.assertEquals(MediaPositionListActivity.class, history.getClass());
        RunningApp.idle();
        return history;
    }

    private static Map<String, Object> position(Date watched) {
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("timepoint", 1200);
        position.put("is_viewed", false);
        position.put("timestamp", watched);
        position.put("device_id", 1);
        return position;
    }

    /** The guided step of the type that the screen shows in guided_step_container, waited for up to 5 s. */
    static <T extends GuidedStepSupportFragment> T step(FragmentActivity history, Class<T> type) throws InterruptedException {
        Fragment step = null;
        for (int i = 0; i < 50 && !type.isInstance(step = history.getSupportFragmentManager().findFragmentById(R.id.guided_step_container)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        Assert.assertTrue(String.valueOf(step), type.isInstance(step));
        RunningApp.idle();
        return type.cast(step);
    }

    /**
     * The guided step of the type that the test's click on the history opened, showing the text
     * (its title), confirmed: its action 1 (clear / delete) chosen as the OK key on it does, and
     * what that sends waited for.
     */
    static void confirm(FragmentActivity history, Class<? extends GuidedStepSupportFragment> type, int text) throws InterruptedException {
        GuidedStepSupportFragment step = step(history, type);
        Assert.assertTrue(RunningApp.texts(history).toString(), RunningApp.texts(history).contains(history.getString(text)));
        step.onGuidedActionClicked(step.findActionById(1L));
        RunningApp.idle();
    }

    /** The titles of the shown cards. */
    static List<String> cardTitles(Activity history) {
        List<String> titles = new ArrayList<>();
        for (TextView title : RunningApp.views(history, TextView.class)) {
            if (title.getId() == R.id.itemTitle && title.isShown()) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The account's positions on the backend ("TYPE:id" -> position). */
    static Map<String, Map<String, Object>> positions(AccountApp app) {
        return app.app.server.store.accounts.get(LOGIN).positions;
    }
}
