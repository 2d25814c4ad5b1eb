package com.tordaria.zabava.ui.epg.details;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.epg.details.view.EpgDetailsActivity;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import com.tordaria.zabava.ui.purchase.Checkout;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A programme reached by the remote in the guide's programme list opens on OK the programme screen, which loads the
 * programme by its id from the backend's programme guide and shows its name, time, age and
 * description; it opens with the focus, drawn, on its first action; the channel's logo stands before the actions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class EpgDetailsTest {

    private final RunningApp app = new RunningApp();

    @org.junit.ClassRule
    public static final org.junit.rules.TestRule AWAY_FROM_THE_HOUR = TvGuideScreen.AWAY_FROM_THE_HOUR;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aProgrammeOpenedInTheGuideShowsItsDetails() throws Exception {
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.start();
        // The remote: Right, Down, Down to "News 24", Right into its programmes (on the one on air, programme 2),
        // Down twice to programme 4, OK; Left takes the guide's focus back to the channel.
        EpgFragment guide = TvGuideScreen.toProgrammes(main, 1);
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        RunningApp.save(main, new File("target/tv-guide-programme.png"));
        // The details pane follows the focus: it tells of programme 4, not of the one on air.
        Assert.assertEquals("News 24 programme 4", ((TextView) guide.epgDetailsViewHolder.view.findViewById(ru.rt.video.app.tw.R.id.epgName)).getText().toString());
        // The focused programme's card shows the focus: its top edge draws otherwise than the next card's, unfocused.
        View focusedCard = (View) Checkout.text(main, "News 24 programme 4").getParent(), nextCard = (View) Checkout.text(main, "News 24 programme 5").getParent();
        Assert.assertNotEquals(RunningApp.picture(nextCard).getPixel(nextCard.getWidth() / 2, 1), RunningApp.picture(focusedCard).getPixel(focusedCard.getWidth() / 2, 1));
        Shadows.shadowOf(main).getNextStartedActivity(); // the main screen's own start-up screens
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        Activity details = RunningApp.next(main);
        RunningApp.idle();
        Assert.assertEquals(EpgDetailsActivity.class, details.getClass());
        TvGuideScreen.press(main, KeyEvent.KEYCODE_DPAD_LEFT);
        Assert.assertTrue(guide.channelsListViewHolder.getGridView().hasFocus());
        Assert.assertEquals(1, guide.channelsListViewHolder.getGridView().getSelectedPosition());
        RunningApp.save(main, new File("target/tv-guide-channel-focus.png"));
        RunningApp.save(details, new File("target/tv-epg-details.png"));

        // The backend's programme 4 of "News 24": two hours after the hour the backend started.
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.getDefault());
        long hour = 3600_000L, start = app.server.store.startedAt / hour * hour + 2 * hour;
        List<String> texts = RunningApp.texts(details);
        Assert.assertTrue(texts.toString(), texts.containsAll(Arrays.asList("News 24 programme 4", "Programme 4")));
        Catalogue.inWindow(details, "News 24 programme 4");
        Assert.assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(hours.format(new Date(start)) + " - "
                + hours.format(new Date(start + hour))) && t.endsWith("12+")));

        // The focus is on "Remind me", which shows it (its colour stands out from "Add to favorites"); one Right
        // takes the focus, and that look, on to "Add to favorites".
        View remind = Checkout.text(details, "Remind me"), favorites = Checkout.text(details, "Add to favorites");
        Assert.assertTrue(remind.isFocused());
        int focused = colour(remind), unfocused = colour(favorites);
        Assert.assertTrue(Integer.toHexString(focused) + " " + Integer.toHexString(unfocused), Math.abs(Color.red(focused) - Color.red(unfocused))
                + Math.abs(Color.green(focused) - Color.green(unfocused)) + Math.abs(Color.blue(focused) - Color.blue(unfocused)) > 100);
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_RIGHT);
        RunningApp.save(details, new File("target/tv-epg-details-favorites.png"));
        Assert.assertTrue(favorites.isFocused());
        Assert.assertEquals(Integer.toHexString(focused), focused, colour(favorites));
        Assert.assertEquals(Integer.toHexString(unfocused), unfocused, colour(remind));
        // Up: the channel's logo (the backend's full logo) at the actions' start, which shows the focus as they do.
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_UP);
        RunningApp.save(details, new File("target/tv-epg-details-logo.png"));
        ImageView logo = details.findViewById(ru.rt.video.app.tw.R.id.details_overview_image);
        Assert.assertTrue(logo.isFocused() && logo.getDrawable() != null);
        Assert.assertEquals(Integer.toHexString(focused), focused, colour(logo));
    }

    /** The colour the action draws beside its label (its background). */
    public static int colour(View action) {
        return RunningApp.picture(action).getPixel(action.getPaddingStart() / 2, action.getHeight() / 2);
    }
}
