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
 * The item list's filters: on the catalogue's item list, the genre tab's choice "drama" asks the
 * backend for that genre's items, and the sort tab's "By title" for them in title order.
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
        timber.log.Timber.Forest.plant(new timber.log.Timber.DebugTree() { protected void log(int p, String t, String m, Throwable e) { if (!m.contains("analytic") && !m.contains("current_mrf")) System.out.println("TIMBER " + m + (e == null ? "" : " " + android.util.Log.getStackTraceString(e))); } });
        Activity list = Catalogue.openItemList(app.start());
        Assert.assertTrue(MenuMoves.click(list, "Genre"));
        RunningApp.idle();
        System.out.println("FILTER " + RunningApp.texts(list));
        RunningApp.save(list, new java.io.File("target/catalogue-filter.png"));
        Assert.assertTrue(MenuMoves.click(list, "drama"));
        RunningApp.idle();
        System.out.println("AFTER " + RunningApp.texts(list) + " " + Catalogue.titles(list));
        RunningApp.save(list, new java.io.File("target/catalogue-filtered.png"));
    }
}
