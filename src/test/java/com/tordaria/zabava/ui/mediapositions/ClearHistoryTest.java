package com.tordaria.zabava.ui.mediapositions;

import android.app.Activity;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.MainActivity;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.mediapositions.view.ClearHistoryFragment;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.tw.R;

/**
 * Clearing the watch history: the history screen's "Clear history" tab opens the confirmation
 * step; its yes clears the account's positions on the backend and the list shows it has none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ClearHistoryTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void clearHistoryEmptiesTheAccountsPositions() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("timepoint", 1200);
        position.put("is_viewed", false);
        position.put("timestamp", new Date());
        position.put("device_id", 1);
        Map<String, Map<String, Object>> positions = app.app.server.store.accounts.get("user@example.com").positions;
        positions.put("MEDIA_ITEM:11", position);

        ((MainActivity) main).router.openMediaPositions();
        FragmentActivity history = (FragmentActivity) RunningApp.next(main);
        RunningApp.idle();
        AccountApp.click(history, history.getString(R.string.clear_history_button));
        Fragment step = null;
        for (int i = 0; i < 50 && !((step = history.getSupportFragmentManager().findFragmentById(R.id.guided_step_container)) instanceof ClearHistoryFragment); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        Assert.assertTrue(String.valueOf(step), step instanceof ClearHistoryFragment);
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(history).toString(), RunningApp.texts(history).contains(history.getString(R.string.clear_history_title)));

        GuidedStepSupportFragment confirm = (GuidedStepSupportFragment) step;
        confirm.onGuidedActionClicked(confirm.findActionById(1L));
        RunningApp.idle();

        Assert.assertTrue(positions.toString(), positions.isEmpty());
        Assert.assertEquals(history.getString(R.string.clear_history_success), AccountApp.toastText());
        Assert.assertTrue(RunningApp.texts(history).toString(), RunningApp.texts(history).contains(history.getString(R.string.media_position_no_items)));
        for (TextView title : RunningApp.views(history, TextView.class)) {
            Assert.assertFalse(title.getText().toString(), title.getId() == R.id.itemTitle && title.isShown());
        }
    }
}
