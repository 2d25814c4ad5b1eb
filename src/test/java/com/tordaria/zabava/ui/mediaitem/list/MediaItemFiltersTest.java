package com.tordaria.zabava.ui.mediaitem.list;

import android.app.Activity;
import app.startup3.MenuMoves;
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
 * The item list's filters: on the catalogue's item list (opened from Home), the genre tab's choice
 * "drama" asks the backend for that genre's items (newest first, the list's default order), then
 * the sort tab's "By title" for the same genre by title. The filters screen flips a sort's direction
 * on every click of it, so this first click asks for the titles in descending order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MediaItemFiltersTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void genreAndSortChoicesFilterTheList() throws Exception {
        Activity list = Catalogue.openItemList(app.start());
        Assert.assertTrue(MenuMoves.click(list, "Genre"));
        RunningApp.idle();
        List<String> choices = RunningApp.texts(list);
        Assert.assertTrue(choices.toString(), choices.containsAll(List.of("All genres", "drama", "comedy", "thriller", "cartoon", "music")));

        Assert.assertTrue(MenuMoves.click(list, "drama"));
        RunningApp.idle();
        Assert.assertEquals(List.of("Premiere Night", "Harbour Town", "The Long Road"), Catalogue.titles(list));

        Assert.assertTrue(MenuMoves.click(list, "Sort"));
        RunningApp.idle();
        Assert.assertTrue(MenuMoves.click(list, "By title"));
        RunningApp.idle();
        Assert.assertEquals(List.of("The Long Road", "Premiere Night", "Harbour Town"), Catalogue.titles(list));
    }
}
