/*
 * Follows WatchHistory's flow: open stores one position under MEDIA_ITEM:11, so the history holds
 * a single card. Clicking that card opens the actions step, and confirm picks its action 1, the
 * delete. The checks then read the backend map, the toast and the titles shown.
 */
package com.tordaria.zabava.ui.mediapositions;

import androidx.fragment.app.FragmentActivity;
import app.startup3.MediaItemDetailsTest;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsFragment;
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
 * Removing one film from the watch history: its card opens the position's actions step, whose
 * delete removes the position on the backend, and the card leaves the history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DeleteMediaPositionTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void deleteRemovesThePositionFromTheHistory() throws Exception {
        FragmentActivity history = WatchHistory.open(app);
        MediaItemDetailsTest.card(history, "The Long Road").performClick();
        WatchHistory.confirm(history, MediaPositionActionsFragment.class, R.string.media_position_delete);

        Map<String, Map<String, Object>> positions = WatchHistory.positions(app);
        // open was given no watchedBefore ids, so this key is the only position it stored.
        Assert.assertFalse(positions.toString(), positions.containsKey("MEDIA_ITEM:11"));
        Assert.assertEquals(history.getString(R.string.media_position_delete_success), AccountApp.toastText());
        // An empty list shows that the card has also left the screen, not only that the backend
        // dropped the position.
        Assert.assertEquals(List.of(), WatchHistory.cardTitles(history));
    }
}
