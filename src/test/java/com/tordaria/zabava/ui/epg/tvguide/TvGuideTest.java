package com.tordaria.zabava.ui.epg.tvguide;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import com.tordaria.zabava.ui.purchase.Checkout;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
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
 * The main screen's TV menu item opens the programme guide: the backend's channel themes and its
 * channels, each with its number and the programme on air now (live where none is), in cards of one width;
 * choosing a theme narrows the list to that theme's channels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TvGuideTest {

    private final RunningApp app = new RunningApp();

    @org.junit.ClassRule
    public static final org.junit.rules.TestRule AWAY_FROM_THE_HOUR = TvGuideScreen.AWAY_FROM_THE_HOUR;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theTvMenuItemShowsTheChannelsWithTheirProgrammesAndFiltersThemByTheme() throws Exception {
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // A fifth channel, Coastline TV (Movies), with no programme in its schedule: none on air now.
        Map<String, Object> coastline = new LinkedHashMap<>(app.server.store.channels.get(3));
        coastline.putAll(Map.of("id", 5, "number", 5, "name", "Coastline TV"));
        app.server.store.channels.add(coastline);
        Activity main = app.start();
        EpgFragment guide = TvGuideScreen.open(main);
        RunningApp.save(main, new File("target/tv-guide.png"));
        List<String> texts = RunningApp.texts(main);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("All channels", "News", "Kids", "Movies")));
        // Each channel's card: its logo, number and the programme the backend has on air now (the fourth at the window's foot).
        Assert.assertEquals(5, guide.channelsAdapter.size());
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("001", "First programme 2", "002", "News 24 programme 2",
                "003", "Kids Club programme 2")));

        // Right to the themes row's "All channels", the guide's theme, and Right: the focused theme, News, draws otherwise than
        // the next, Kids; Right, OK picks Kids, which keeps its mark (drawn otherwise than News there) once Right takes the
        // focus on to Movies.
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        View news = (View) Checkout.text(main, "News").getParent(), kids = (View) Checkout.text(main, "Kids").getParent();
        Assert.assertNotEquals(RunningApp.picture(kids).getPixel(1, 1), RunningApp.picture(news).getPixel(1, 1));
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        RunningApp.save(main, new File("target/tv-guide-theme.png"));
        View mark = kids.findViewById(ru.rt.video.app.tw.R.id.filter_item_indicator);
        Assert.assertNotEquals(RunningApp.picture(news).getPixel(mark.getLeft() + 1, mark.getTop() + 1), RunningApp.picture(kids).getPixel(mark.getLeft() + 1, mark.getTop() + 1));
        texts = RunningApp.texts(main);
        Assert.assertEquals(1, guide.channelsAdapter.size());
        Assert.assertTrue(texts.toString(), texts.contains("Kids Club programme 2"));
        Assert.assertFalse(texts.toString(), texts.contains("First programme 2"));

        // OK on Movies: its channel's card shows its programme's progress as a bar (not the round, indeterminate spinner);
        // Left three times to "All channels" and OK: every channel again.
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(main, new File("target/tv-guide-movies.png"));
        View card = guide.channelsListViewHolder.getGridView().getChildAt(0);
        Assert.assertFalse(((ProgressBar) card.findViewById(ru.rt.video.app.tw.R.id.program_progress)).isIndeterminate());
        for (int i = 0; i < 3; i++) {
            TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_LEFT);
        }
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(main, new File("target/tv-guide-all.png"));
        Assert.assertEquals(5, guide.channelsAdapter.size());
        Assert.assertTrue(RunningApp.texts(main).toString(), RunningApp.texts(main).containsAll(Arrays.asList("First programme 2", "Kids Club programme 2")));

        // Down five times to Coastline TV: its card shows it live (no programme on air); every card starts and ends at the same x.
        for (int i = 0; i < 5; i++) {
            TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        RunningApp.save(main, new File("target/tv-guide-coastline.png"));
        Assert.assertTrue(RunningApp.texts(main).toString(), RunningApp.texts(main).containsAll(Arrays.asList("005", "Live")));
        ViewGroup cards = guide.channelsListViewHolder.getGridView();
        for (int i = 1; i < cards.getChildCount(); i++) {
            Assert.assertEquals(cards.getChildAt(0).getLeft(), cards.getChildAt(i).getLeft());
            Assert.assertEquals(cards.getChildAt(0).getRight(), cards.getChildAt(i).getRight());
        }
    }
}
