package com.tordaria.zabava.ui.mediaitem.list;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.MediaItemDetailsTest;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The catalogue's item list: the card closing Home's "New films" row (the backend's media_items
 * target, category 1) opens the item list screen, which shows the filter tabs and the category's
 * page from the backend (a row of its items for each genre); a genre's choice shows its items in a
 * grid, from whose cards the remote's Up reaches the filter tabs again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MediaItemListTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void homeRowCardOpensTheCatalogue() throws Exception {
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        for (int i = 0; i < 23; i++) { // genre "mystery": 23 films of its own, a grid longer than the window
            java.util.Map<String, Object> film = new java.util.HashMap<>(app.server.store.mediaItems.get(0));
            film.putAll(java.util.Map.of("id", 700 + i, "name", "Dune " + (char) ('A' + i), "_genre", "mystery", "_asset", "asset-11"));
            app.server.store.mediaItems.add(film);
        }
        Activity list = Catalogue.openItemList(app.start());
        Assert.assertEquals(MediaItemListActivity.class, list.getClass());
        List<String> texts = RunningApp.texts(list);
        Assert.assertEquals(texts.toString(), List.of("Genre", "Country", "Year", "Sort", "drama"), texts.subList(0, 5));
        Assert.assertEquals(List.of("The Long Road", "Harbour Town", "Premiere Night", "Laughing Matters"), Catalogue.titles(list).subList(0, 4));
        Assert.assertTrue(texts.toString(), texts.contains("comedy"));
        // The filter tabs and the first cards with their titles stand inside the window.
        Catalogue.inWindow(list, "Genre");
        Catalogue.inWindow(list, "The Long Road");

        // The genre "drama" shows its items in one grid; Up from a card of its first row reaches the Genre tab.
        Assert.assertTrue(MenuMoves.click(list, "Genre"));
        RunningApp.idle();
        Assert.assertTrue(MenuMoves.click(list, "drama"));
        RunningApp.idle();
        MediaItemDetailsTest.card(list, "Harbour Town").requestFocus();
        SaleScreenTest.press(list, KeyEvent.KEYCODE_DPAD_UP);
        RunningApp.save(list, new java.io.File("target/item-list-up.png"));
        View focused = list.getWindow().getDecorView().findFocus();
        ArrayList<View> tab = new ArrayList<>();
        focused.findViewsWithText(tab, "Genre", View.FIND_VIEWS_WITH_TEXT);
        Assert.assertEquals(focused.toString(), 1, tab.size());

        // Down through the mystery grid, five to a line: each focused card stands wholly inside the window.
        Assert.assertTrue(MenuMoves.click(list, "Genre"));
        RunningApp.idle();
        Assert.assertTrue(MenuMoves.click(list, "mystery"));
        RunningApp.idle();
        for (int i = 0; i < 5; i++) {
            SaleScreenTest.press(list, KeyEvent.KEYCODE_DPAD_DOWN);
            focused = list.getWindow().getDecorView().findFocus();
            int[] at = new int[2];
            focused.getLocationInWindow(at);
            Assert.assertTrue(i + ": " + at[1], at[1] >= 0 && at[1] + focused.getHeight() <= list.getWindow().getDecorView().getHeight());
        }
        RunningApp.save(list, new java.io.File("target/item-list-down.png"));
        ArrayList<View> last = new ArrayList<>();
        focused.findViewsWithText(last, "Dune C", View.FIND_VIEWS_WITH_TEXT); // the last line's first card
        Assert.assertEquals(focused.toString(), 1, last.size());
    }
}
