package com.tordaria.zabava.ui.mediaitem.list;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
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
 * on every click of it, and the backend gives it the other way round, so this first click lists A to Z. Opened again,
 * the sort's panel shows its first choice whole and marks and focuses the current one.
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
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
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
        // The remote's Down and OK on the second choice.
        SaleScreenTest.press(list, KeyEvent.KEYCODE_DPAD_DOWN);
        SaleScreenTest.press(list, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.idle();
        Assert.assertEquals(List.of("Harbour Town", "Premiere Night", "The Long Road"), Catalogue.titles(list));

        // The sort's choices again: the current one is focused and marked, the first shows whole below the panel's title.
        Assert.assertTrue(MenuMoves.click(list, "Sort"));
        RunningApp.idle();
        RunningApp.save(list, new File("target/item-list-sort-choices.png"));
        TextView first = text(list, ru.rt.video.app.tw.R.id.filter_item_text, "Newest first");
        TextView current = text(list, ru.rt.video.app.tw.R.id.filter_item_text, "By title");
        Assert.assertTrue(((View) current.getParent()).hasFocus());
        Rect shown = new Rect();
        first.getGlobalVisibleRect(shown);
        Assert.assertEquals(first.getHeight(), shown.height());
        Assert.assertTrue(shown.top >= bottom(text(list, ru.rt.video.app.tw.R.id.title_text, "Sort")));
        Assert.assertNotEquals(first.getCurrentTextColor(), current.getCurrentTextColor());
        View mark = ((View) current.getParent()).findViewById(ru.rt.video.app.tw.R.id.filter_item_indicator);
        Assert.assertTrue(mark.isShown() && mark.getHeight() > 0 && mark.getBackground() != null);
        Assert.assertFalse(((View) first.getParent()).findViewById(ru.rt.video.app.tw.R.id.filter_item_indicator).isShown());
    }

    private static TextView text(Activity list, int id, String text) {
        for (TextView view : RunningApp.views(list, TextView.class)) {
            if (view.getId() == id && text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }
}
