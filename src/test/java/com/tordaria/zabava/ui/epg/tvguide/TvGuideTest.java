package com.tordaria.zabava.ui.epg.tvguide;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import com.tordaria.zabava.ui.purchase.Checkout;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's TV menu item opens the programme guide: the backend's channel themes and its
 * channels, each with its number and the programme on air now (live where none is), in cards of one width;
 * choosing a theme narrows the list to that theme's channels. Where none is on air, the details pane and the programme
 * list start on the first programme to come, or the pane tells of the channel itself where none is to come.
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
        // After Movie HD: Fjord Cinema (008), whose three programmes all start later; Meadow Weather (010), with a gap in its
        // schedule now, between two programmes that have ended and two to come; Ember Kids (012), whose three programmes have
        // all ended; Coastline TV (005), with no programme at all.
        long now = System.currentTimeMillis(), minute = 60_000L;
        channel(8, "Fjord Cinema");
        programme(801, 8, "Fjord Dawn Premiere", now + 20 * minute, now + 80 * minute);
        programme(802, 8, "Fjord Cinema Classics", now + 80 * minute, now + 140 * minute);
        programme(803, 8, "Fjord Night Feature", now + 140 * minute, now + 200 * minute);
        channel(10, "Meadow Weather");
        programme(1001, 10, "Meadow Weather Early", now - 150 * minute, now - 90 * minute);
        programme(1002, 10, "Meadow Weather Morning", now - 90 * minute, now - 30 * minute);
        programme(1003, 10, "Meadow Weather Noon", now + 30 * minute, now + 90 * minute);
        programme(1004, 10, "Meadow Weather Evening", now + 90 * minute, now + 150 * minute);
        channel(12, "Ember Kids");
        programme(1201, 12, "Ember Night Tales", now - 270 * minute, now - 210 * minute);
        programme(1202, 12, "Ember Dawn Tales", now - 210 * minute, now - 150 * minute);
        programme(1203, 12, "Ember Sunrise Tales", now - 150 * minute, now - 90 * minute);
        channel(5, "Coastline TV");
        Activity main = app.start();
        EpgFragment guide = TvGuideScreen.open(main);
        RunningApp.save(main, new File("target/tv-guide.png"));
        List<String> texts = RunningApp.texts(main);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("All channels", "News", "Kids", "Movies")));
        // Each channel's card: its logo, number and the programme the backend has on air now (the fourth at the window's foot).
        Assert.assertEquals(8, guide.channelsAdapter.size());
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
        Assert.assertEquals(8, guide.channelsAdapter.size());
        Assert.assertTrue(RunningApp.texts(main).toString(), RunningApp.texts(main).containsAll(Arrays.asList("First programme 2", "Kids Club programme 2")));

        // Down five times to Fjord Cinema (Movie HD's programme list stood on its second, the one on air), live: the pane tells
        // of its first programme to come, and Right enters the programme list on it.
        for (int i = 0; i < 5; i++) {
            TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        settle();
        RunningApp.save(main, new File("target/tv-guide-fjord.png"));
        java.text.SimpleDateFormat hours = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
        Assert.assertEquals("Fjord Dawn Premiere " + hours.format(new Date(now + 20 * minute)) + " - " + hours.format(new Date(now + 80 * minute)),
                pane(guide, ru.rt.video.app.tw.R.id.epgName) + " " + pane(guide, ru.rt.video.app.tw.R.id.epgTime));
        rightToTheFirstProgrammeAndBack(main, guide, "target/tv-guide-fjord-programmes.png");
        // Down to Meadow Weather: the pane tells of the programme after the gap; Down to Ember Kids (Meadow's list stood on its
        // third) and to Coastline TV: of the channel itself, and Right enters Ember's list on its first programme.
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        settle();
        RunningApp.save(main, new File("target/tv-guide-meadow.png"));
        Assert.assertEquals("Meadow Weather Noon", pane(guide, ru.rt.video.app.tw.R.id.epgName));
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        settle();
        RunningApp.save(main, new File("target/tv-guide-ember.png"));
        Assert.assertEquals("Ember Kids Ember Kids channel", pane(guide, ru.rt.video.app.tw.R.id.epgName) + " " + pane(guide, ru.rt.video.app.tw.R.id.epgDescription));
        rightToTheFirstProgrammeAndBack(main, guide, "target/tv-guide-ember-programmes.png");
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        settle();
        RunningApp.save(main, new File("target/tv-guide-coastline.png"));
        Assert.assertEquals("Coastline TV Coastline TV channel", pane(guide, ru.rt.video.app.tw.R.id.epgName) + " " + pane(guide, ru.rt.video.app.tw.R.id.epgDescription));
        // Its card shows it live (no programme on air); every card starts and ends at the same x.
        Assert.assertTrue(RunningApp.texts(main).toString(), RunningApp.texts(main).containsAll(Arrays.asList("005", "Live")));
        ViewGroup cards = guide.channelsListViewHolder.getGridView();
        for (int i = 1; i < cards.getChildCount(); i++) {
            Assert.assertEquals(cards.getChildAt(0).getLeft(), cards.getChildAt(i).getLeft());
            Assert.assertEquals(cards.getChildAt(0).getRight(), cards.getChildAt(i).getRight());
        }
    }

    /** A channel of the backend's, as Movie HD (Movies) with the id, number and name. */
    private void channel(int id, String name) {
        Map<String, Object> channel = new LinkedHashMap<>(app.server.store.channels.get(3));
        channel.putAll(Map.of("id", id, "number", id, "name", name, "description", name + " channel"));
        app.server.store.channels.add(channel);
    }

    /** A programme of the channel in the backend's guide, from start to end, as the backend's first programme. */
    private void programme(int id, int channelId, String name, long start, long end) {
        Map<String, Object> programme = new LinkedHashMap<>(app.server.store.epg.get(0));
        programme.putAll(Map.of("id", id, "original_id", id, "channel_id", channelId, "name", name, "start_time", new Date(start), "end_time", new Date(end)));
        app.server.store.epg.add(programme);
    }

    /** Right from the focused channel: the programme list takes the focus on its first programme (the picture); Left goes back. */
    private static void rightToTheFirstProgrammeAndBack(Activity main, EpgFragment guide, String picture) throws Exception {
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        RunningApp.save(main, new File(picture));
        Assert.assertTrue(guide.epgsListViewHolder.getGridView().hasFocus());
        Assert.assertEquals(0, guide.epgsListViewHolder.getGridView().getSelectedPosition());
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_LEFT);
    }

    /** Waits out the details' second delay: the programme list's pick reaches the pane after the channel's own. */
    private static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        RunningApp.idle();
    }

    /** The text of the guide's details pane's view with the id. */
    private static String pane(EpgFragment guide, int id) {
        return ((TextView) guide.epgDetailsViewHolder.view.findViewById(id)).getText().toString();
    }
}
