package com.tordaria.zabava.ui.mediaview;

import android.app.Activity;
import app.startup3.RunningApp;
import app.tabs.card.TabCardView;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A rows screen with tabs: the card closing Home's "Kids" row (the backend's media_view target,
 * media view 2, not a menu page) opens the media view screen with the page's name and its tabs
 * block: a tab for each age, the first tab's items below; moving to another tab (the remote's
 * focus on it) shows that tab's items instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class MediaViewTabsTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void homeRowCardOpensThePageWithTabs() throws Exception {
        Activity page = Catalogue.openFromHome(app.start(), 3, "Kids' page", MediaViewActivity.class);
        Assert.assertEquals(MediaViewActivity.class, page.getClass());
        List<String> texts = RunningApp.texts(page);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Kids", "By age", "0+", "6+")));
        // The first tab's items: the backend's 0+ items.
        Assert.assertEquals(List.of("Little Fox", "Old Songs"), Catalogue.titles(page));
        // The 6+ tab: the backend's 6+ items.
        chooseTab(page, "6+");
        Assert.assertEquals(List.of("Laughing Matters", "Open Air"), Catalogue.titles(page));
    }

    /** Moves the remote's focus onto the tab with the name. */
    private static void chooseTab(Activity page, String name) throws InterruptedException {
        for (TabCardView tab : RunningApp.views(page, TabCardView.class)) {
            if (name.equals(tab.getName().getText().toString())) {
                Assert.assertTrue(tab.requestFocus());
                RunningApp.idle();
                return;
            }
        }
        Assert.fail("no tab " + name);
    }
}
