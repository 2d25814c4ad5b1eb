package com.tordaria.zabava.ui.mediaitem.list;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Assert;

/** Test helper: the moves to the catalogue's screens from the main screen, and what their cards show. */
public final class Catalogue {

    private Catalogue() {
    }

    /** Home's "New films" row (its second), moved to its closing card, which is clicked: the item list screen, loaded. */
    public static Activity openItemList(Activity main) throws Exception {
        return openFromHome(main, 1, "All films and series", MediaItemListActivity.class);
    }

    /**
     * Home's row at the position, moved along to the card with the text, which is clicked: the
     * screen of the class it opens, loaded (a first start's tutorial, started before, is passed over).
     */
    public static Activity openFromHome(Activity main, int row, String card, Class<? extends Activity> screen) throws Exception {
        MenuMoves.openMenuEntry(main, 0);
        selectRow(main, row);
        Assert.assertTrue(MenuMoves.seen(main).toString(), MenuMoves.click(main, card));
        Activity opened = MenuMoves.nextOf(main, screen.getName());
        RunningApp.idle();
        return opened;
    }

    /** Moves the main screen's page to its row at the position, as the remote's down key does. */
    public static void selectRow(Activity main, int position) throws InterruptedException {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof RowsSupportFragment) {
                    ((RowsSupportFragment) page).setSelectedPosition(position, false);
                }
            }
        }
        RunningApp.idle();
    }

    /** Asserts that the screen shows the text laid out wholly inside its window. */
    public static void inWindow(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        for (TextView view : RunningApp.views(activity, TextView.class)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (text.equals(view.getText().toString()) && view.getWidth() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight()) {
                return;
            }
        }
        Assert.fail(text + " not inside the window");
    }

    /** The titles of the media item cards laid out on the screen, in layout order. */
    public static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (TextView title : RunningApp.views(activity, TextView.class)) {
            if (title.getId() == ru.rt.video.app.tw.R.id.itemTitle) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
