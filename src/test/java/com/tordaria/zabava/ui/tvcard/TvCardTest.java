package com.tordaria.zabava.ui.tvcard;

import android.app.Activity;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment;
import java.io.File;
import org.junit.After;
import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A channel clicked in the programme guide opens its TV card: the programme screen opens full
 * screen for the channel and hands over to the TV player, which plays that channel and shows the
 * channel's programme on air now in its controls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class TvCardTest {

    @ClassRule
    public static final TestRule AWAY_FROM_THE_HOUR = TvGuideScreen.AWAY_FROM_THE_HOUR;

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aChannelClickedInTheGuidePlaysInTheTvCard() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.start();
        TvGuideScreen.bindVideoService(app);
        Activity card = TvGuideScreen.openCard(main, 1, "News 24 programme 2"); // News 24's card in the channel list
        Assert.assertEquals(TvPlayerActivity.class, card.getClass());
        TvChannelFragment tv = TvGuideScreen.player(card);
        // The card's player plays the clicked channel (the player stand-in takes its stream).
        Assert.assertEquals("News 24", tv.presenter.channel.getName());
        Assert.assertEquals("News 24", tv.tvPlayerGlue.channel.getName());
        // Its controls: the programme on air now, under its genre and age.
        Assert.assertEquals("News 24 programme 2", tv.tvPlayerGlue.getSubtitle().toString());
        Assert.assertEquals("Films • 12+", tv.tvPlayerGlue.getTitle().toString());
        // A key brings the controls up: beside the seek bar, the programme's times (start - end), not the player's.
        card.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_UP));
        card.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DPAD_UP));
        RunningApp.idle();
        RunningApp.save(card, new File("target/tv-card.png"));
        java.text.SimpleDateFormat hours = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
        long hour = 3600_000L, now = app.server.store.startedAt / hour * hour;
        java.util.List<String> texts = RunningApp.texts(card);
        Assert.assertTrue(texts.toString(), texts.contains(hours.format(new java.util.Date(now)) + " - " + hours.format(new java.util.Date(now + hour))));
        // Down from the seek bar to the buttons (Programs): the focused button draws the focus background.
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(card, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
        Assert.assertEquals(card.getColor(ru.rt.video.app.tw.R.color.budapest), RunningApp.picture(card.getWindow().getDecorView().findFocus()).getPixel(1, 1));
        // Right to the favourite button: News 24 is no favourite, so its label offers to add it.
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(card, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        Assert.assertTrue(RunningApp.texts(card).contains("Add to favorites"));
    }
}
