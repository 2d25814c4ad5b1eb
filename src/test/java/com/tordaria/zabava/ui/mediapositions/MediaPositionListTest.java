package com.tordaria.zabava.ui.mediapositions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import app.startup3.MediaItemDetailsTest;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Continue watching: the account's watch positions (as the player leaves them on the backend: a
 * film, and a series' episode watched before) are listed on the watch history screen (the
 * router's openMediaPositions, as the My screen's history item calls it), with the filter tabs
 * and the clear-history tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MediaPositionListTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void watchHistoryListsTheAccountsPositions() throws Exception {
        Activity history = WatchHistory.open(app, 1501);
        List<String> texts = RunningApp.texts(history);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of(history.getString(ru.rt.video.app.tw.R.string.clear_history_button), "Watch history")));
        Assert.assertFalse(texts.toString(), texts.contains("Check your internet connection"));
        List<String> titles = new ArrayList<>();
        for (TextView title : RunningApp.views(history, TextView.class)) {
            if (title.getId() == ru.rt.video.app.tw.R.id.itemTitle) {
                titles.add(title.getText().toString());
            }
        }
        Assert.assertEquals(List.of("The Long Road", "Harbour Town, episode 1"), titles);
        // The tabs and the first cards with their titles stand inside the window.
        Catalogue.inWindow(history, "History");
        Catalogue.inWindow(history, "Harbour Town, episode 1");
        // Each card's date line says when it was watched, the episode's too.
        for (TextView status : RunningApp.views(history, TextView.class)) {
            Assert.assertTrue(status.getId() != ru.rt.video.app.tw.R.id.itemStatus || status.getText().length() > 0);
        }
        // Down to the first card: focused, it draws otherwise than once Right has moved the focus on.
        SaleScreenTest.press(history, KeyEvent.KEYCODE_DPAD_DOWN);
        RunningApp.save(history, new File("target/history-focus.png"));
        View film = MediaItemDetailsTest.card(history, "The Long Road");
        Bitmap focused = RunningApp.picture(film);
        SaleScreenTest.press(history, KeyEvent.KEYCODE_DPAD_RIGHT);
        Assert.assertTrue(MediaItemDetailsTest.card(history, "Harbour Town, episode 1").isFocused());
        Assert.assertFalse(focused.sameAs(RunningApp.picture(film)));

        // The user narrows the history to one type: with a TV programme watched meanwhile, the History
        // tab's "Films and series" (Up to the tabs, OK, Down twice past "All history" and "All", OK)
        // lists the film and the episode only.
        WatchHistory.positions(app).put("EPG:100", new java.util.LinkedHashMap<>(Map.of("timepoint", 600, "is_viewed", false,
                "timestamp", new Date(), "device_id", 1)));
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
            SaleScreenTest.press(history, key);
        }
        RunningApp.save(history, new File("target/history-filtered.png"));
        Assert.assertEquals(List.of("The Long Road", "Harbour Town, episode 1"), WatchHistory.cardTitles(history));
    }
}
