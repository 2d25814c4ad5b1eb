package com.tordaria.zabava.ui.mediaitem.list;

import android.app.Activity;
import app.startup3.RunningApp;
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
 * page from the backend (a row of its items for each genre).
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
        Activity list = Catalogue.openItemList(app.start());
        Assert.assertEquals(MediaItemListActivity.class, list.getClass());
        List<String> texts = RunningApp.texts(list);
        Assert.assertEquals(texts.toString(), List.of("Genre", "Country", "Year", "Sort", "drama"), texts.subList(0, 5));
        Assert.assertEquals(List.of("The Long Road", "Harbour Town", "Premiere Night", "Laughing Matters"), Catalogue.titles(list).subList(0, 4));
        Assert.assertTrue(texts.toString(), texts.contains("comedy"));
        // The filter tabs and the first cards with their titles stand inside the window.
        Catalogue.inWindow(list, "Genre");
        Catalogue.inWindow(list, "The Long Road");
    }
}
