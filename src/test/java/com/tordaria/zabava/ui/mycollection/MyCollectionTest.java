package com.tordaria.zabava.ui.mycollection;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;
import app.startup3.MediaItemDetailsTest;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.MainActivity;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.util.ArrayList;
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
 * Favourites and My collection: a signed-in user adds a Home card's item to favourites from its
 * details (the backend keeps it for the account), then My collection (the router's
 * openMyCollection, as the My screen's item calls it) lists it from the backend's first page; the
 * remote's keys sort the collection from its Sort tab and narrow it from its Filters tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MyCollectionTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void favouriteShowsInMyCollection() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        // The restart after the sign-in opens the user's own page: back to Home in the menu.
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof androidx.leanback.app.BrowseSupportFragment) {
                ((androidx.leanback.app.BrowseSupportFragment) fragment).setSelectedPosition(0);
            }
        }
        RunningApp.idle();
        MediaItemDetailsTest.card(main, "The Long Road").performClick();
        Activity details = RunningApp.next(main);
        RunningApp.idle();
        details.findViewById(ru.rt.video.app.tw.R.id.mediaInfoFavorites).performClick();
        RunningApp.idle();
        List<Map<String, Object>> favourites = app.app.server.store.accounts.get("user@example.com").favorites;
        Assert.assertEquals("[{content_type=MEDIA_ITEM, content_id=11}]", favourites.toString());
        details.finish();
        // A favourite added later on (newer) for the sort below.
        favourites.add(0, new java.util.LinkedHashMap<>(Map.of("content_type", "MEDIA_ITEM", "content_id", 12)));

        ((MainActivity) main).router.openMyCollection();
        Activity collection = RunningApp.next(main);
        Assert.assertEquals(MyCollectionActivity.class, collection.getClass());
        RunningApp.idle();
        List<String> texts = RunningApp.texts(collection);
        Assert.assertTrue(texts.toString(), texts.contains("My collection"));
        // The filter tabs, each named by the backend's dictionary (its sorts too: no tab left with a placeholder's name).
        Assert.assertEquals(List.of("Sort", "My collection", "Filters"), texts.subList(0, 3));
        Assert.assertFalse(texts.toString(), texts.contains(collection.getString(ru.rt.video.app.tw.R.string.my_collection_no_items)));
        // The grid's card is bound to the favourite (its title sits in the card's info area).
        List<String> titles = new ArrayList<>();
        for (TextView title : RunningApp.views(collection, TextView.class)) {
            if (title.getId() == ru.rt.video.app.tw.R.id.itemTitle) {
                titles.add(title.getText().toString());
            }
        }
        Assert.assertEquals(List.of("Laughing Matters", "The Long Road"), titles);
        // ... and the grid holding it is laid out around it (not 0 px high), so the card is on the screen.
        android.view.View grid = (android.view.View) MediaItemDetailsTest.card(collection, "The Long Road").getParent();
        Assert.assertTrue("grid height " + grid.getHeight(), grid.getHeight() > 0);
        // The tabs and the card with its title stand inside the window, before and after the card takes focus.
        Catalogue.inWindow(collection, "Sort");
        Catalogue.inWindow(collection, "The Long Road");
        MediaItemDetailsTest.card(collection, "The Long Road").requestFocus();
        RunningApp.idle();
        Catalogue.inWindow(collection, "Sort");
        Catalogue.inWindow(collection, "The Long Road");

        // The remote sorts the collection: Up to the Sort tab, OK opens its choices (the first one,
        // "Recently added", focused), Down to "By title" and OK: A to Z.
        SaleScreenTest.press(collection, KeyEvent.KEYCODE_DPAD_UP);
        SaleScreenTest.press(collection, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(collection, new java.io.File("target/my-collection-sort.png"));
        Catalogue.inWindow(collection, "Recently added");
        SaleScreenTest.press(collection, KeyEvent.KEYCODE_DPAD_DOWN);
        SaleScreenTest.press(collection, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.idle();
        RunningApp.save(collection, new java.io.File("target/my-collection-sorted.png"));
        Assert.assertFalse(RunningApp.texts(collection).contains("Recently added"));
        Assert.assertEquals(List.of("Laughing Matters", "The Long Road"), Catalogue.titles(collection));
        // The filters narrow it, with a channel (a card with no title) among the favourites: the middle tab's
        // "Favourites" (below the app's own "All"), then the Filters tab's "Channels" leaves the channel alone.
        favourites.add(new java.util.LinkedHashMap<>(Map.of("content_type", "CHANNEL", "content_id", 1)));
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
            SaleScreenTest.press(collection, key);
        }
        RunningApp.save(collection, new java.io.File("target/my-collection-channels.png"));
        Assert.assertEquals(List.of(), Catalogue.titles(collection));
        Assert.assertEquals(1, ((android.view.ViewGroup) grid).getChildCount());
    }
}
