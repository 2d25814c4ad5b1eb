package app.startup3;

import android.app.Activity;
import android.view.View;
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
 * The start: Robolectric creates the manifest's application, the launcher (the splash screen) runs
 * its start-up checks against the backend stand-in on loopback and opens the main screen, whose
 * window, showing the backend's menu, is saved as target/start-MainActivity.png (a 1080p TV screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppStartTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theLauncherLeadsToTheMainScreen() throws Exception {
        for (int i = 0; i < 6; i++) { // films of its own: Home's "Recommended" holds 15 cards, three lines
            java.util.Map<String, Object> film = new java.util.HashMap<>(app.server.store.mediaItems.get(0));
            film.putAll(java.util.Map.of("id", 700 + i, "name", "Pine " + (char) ('A' + i)));
            app.server.store.mediaItems.add(film);
        }
        Activity current = app.start();
        RunningApp.save(current, new File("target/start-" + current.getClass().getSimpleName() + ".png"));
        Assert.assertEquals("com.tordaria.zabava.ui.MainActivity", current.getClass().getName());
        // The menu is the one the backend serves.
        List<String> texts = RunningApp.texts(current);
        Assert.assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Home", "TV")));
        Assert.assertTrue(titles(current.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("The Long Road"));
        // The cards' posters come from the backend's image server (through the app's Glide loader).
        int posters = 0;
        for (android.widget.ImageView image : RunningApp.views(current, android.widget.ImageView.class)) {
            posters += image.getId() == ru.rt.video.app.tw.R.id.mediaItemImage && image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? 1 : 0;
        }
        Assert.assertTrue("no poster loaded", posters > 0);

        // Down through Home's "Recommended" grid (three lines): on its third line, whose first has slid up under the
        // title bar, the title (search orb, "Home") is hidden, also after Down to "New films" and Up back; Up to the
        // first line shows it again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MenuMoves.openMenuEntry(current, 0);
        View title = ((androidx.leanback.app.BrowseSupportFragment) ((androidx.fragment.app.FragmentActivity) current)
                .getSupportFragmentManager().findFragmentById(ru.rt.video.app.tw.R.id.main_browse_fragment)).getTitleView();
        int down = android.view.KeyEvent.KEYCODE_DPAD_DOWN, up = android.view.KeyEvent.KEYCODE_DPAD_UP;
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(current, down);
        Assert.assertTrue(focusedShows(current, "Old Songs"));
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(current, down);
        Assert.assertTrue(focusedShows(current, "Pine B"));
        Assert.assertFalse(title.isShown());
        RunningApp.save(current, new File("target/home-recommended-line3.png"));
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(current, down);
        Assert.assertTrue(focusedShows(current, "Premiere Night"));
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(current, up);
        Assert.assertTrue(focusedShows(current, "Pine B"));
        Assert.assertFalse(title.isShown());
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(current, up);
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(current, up);
        Assert.assertTrue(focusedShows(current, "The Long Road"));
        Assert.assertTrue(title.isShown());
    }

    private static boolean focusedShows(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findFocus().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * The titles bound into the window's cards (each card's info area under the poster, which the
     * card style shows only on an activated card: once the row is expanded, i.e. the menu closed), in
     * cards that take room on the screen: it descends into no shown view that is 0 px high.
     */
    private static List<String> titles(View view, List<String> out) {
        if (view.getId() == ru.rt.video.app.tw.R.id.itemTitle) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && (view.getHeight() > 0 || !view.isShown()) && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            titles(((android.view.ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
