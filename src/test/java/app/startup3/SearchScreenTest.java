package app.startup3;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.leanback.widget.SearchOrbView;
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Search as the app opens it: the main screen's search orb opens SearchActivity; an empty query
 * shows the recommended row (no search request), then text typed into the search bar reaches the
 * backend's search/groups and the matching title shows in a row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SearchScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void typedTextFindsTitlesInRows() throws Exception {
        Activity main = app.start();
        // The menu's search button (the title's orb) -> ScreenRouter.openSearch("").
        List<SearchOrbView> orbs = RunningApp.views(main, SearchOrbView.class);
        Assert.assertFalse("no search orb on the main screen", orbs.isEmpty());
        orbs.get(0).performClick();
        Activity search = RunningApp.next(main);
        Assert.assertEquals("com.tordaria.zabava.ui.search.SearchActivity", search.getClass().getName());
        RunningApp.idle();
        // Empty query (what the activity opens with): the popular media view, no search.
        List<String> empty = RunningApp.texts(search);
        Assert.assertTrue(empty.toString(), empty.contains("Recommended"));
        Assert.assertFalse(empty.toString(), empty.contains("Films and series"));

        // The user moves from the speech orb to the editor, then the keyboard commits the text.
        EditText editor = RunningApp.views(search, EditText.class).get(0);
        editor.requestFocus();
        ShadowLooper.idleMainLooper();
        editor.setText("Road");
        // search/groups answered (after the presenter's 500 ms debounce): the group's row and, in it,
        // the card bound to the found title.
        List<String> found = RunningApp.texts(search);
        for (int i = 0; i < 5 && !found.contains("Films and series"); i++) {
            RunningApp.idle();
            found = RunningApp.texts(search);
        }
        Assert.assertTrue(found.toString(), found.contains("Films and series"));
        Assert.assertFalse(found.toString(), found.contains("Recommended"));
        List<MediaItemWithTextAreaCardView> cards = RunningApp.views(search, MediaItemWithTextAreaCardView.class);
        Assert.assertEquals(1, cards.size());
        Assert.assertEquals("The Long Road", ((TextView) cards.get(0).findViewById(ru.rt.video.app.tw.R.id.itemTitle)).getText().toString());
    }
}
