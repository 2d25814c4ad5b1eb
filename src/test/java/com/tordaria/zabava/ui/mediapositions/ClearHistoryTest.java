/*
 * Runs the clear-history flow end to end against the test backend. WatchHistory.open signs in and
 * stores one position. The click on the clear tab opens a guided step, and confirm answers it with
 * its action 1. The assertions then read the backend's position map, the toast and the cards still
 * shown.
 */
package com.tordaria.zabava.ui.mediapositions;

import androidx.fragment.app.FragmentActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.mediapositions.view.ClearHistoryFragment;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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
        FragmentActivity history = WatchHistory.open(app);
        AccountApp.click(history, history.getString(R.string.clear_history_button));
        // confirm waits up to 5 s for a ClearHistoryFragment in guided_step_container and checks
        // that it shows this title, so a step of any other type fails here rather than at a later
        // assertion.
        WatchHistory.confirm(history, ClearHistoryFragment.class, R.string.clear_history_title);

        Map<String, Map<String, Object>> positions = WatchHistory.positions(app);
        Assert.assertTrue(positions.toString(), positions.isEmpty());
        Assert.assertEquals(history.getString(R.string.clear_history_success), AccountApp.toastText());
        Assert.assertTrue(RunningApp.texts(history).toString(), RunningApp.texts(history).contains(history.getString(R.string.media_position_no_items)));
        // cardTitles counts only titles that are shown, so a card view left in the layout but
        // hidden does not fail this check.
        Assert.assertEquals(List.of(), WatchHistory.cardTitles(history));
    }
}
