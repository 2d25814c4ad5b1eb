/*
 * Drives the running app from the main screen to a film's details and on to its video player, then
 * checks the player's class, its texts and that it stays open. Each screen is taken with
 * RunningApp.next on the screen that started it, so the steps must run in this order.
 */
package app.startup3;

import android.app.Activity;
import com.tordaria.zabava.ui.authorization.AccountApp;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Playing from the details: a free film's "Watch" button opens the video player on that film,
 * which shows its title and line of facts and stays open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WatchFromDetailsTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        // Runs after each test, failing ones included, so the app started in the test is always
        // stopped.
        app.stop();
    }

    @Test
    public void watchOpensThePlayerOnTheItem() throws Exception {
        Activity main = app.start();
        MediaItemDetailsTest.card(main, "The Long Road").performClick();
        Activity details = RunningApp.next(main);
        RunningApp.idle();

        AccountApp.click(details, "Watch");
        Activity player = RunningApp.next(details);
        Assert.assertEquals("com.tordaria.zabava.ui.playback.VodPlayerActivity", player.getClass().getName());
        RunningApp.idle();
        List<String> texts = RunningApp.texts(player);
        // The facts line must match as one exact string, spacing included; on failure the message
        // lists every text found.
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("The Long Road", "Russia   2019   HD   12+")));
        // The player must not have closed itself after it started.
        Assert.assertFalse(player.isFinishing());
    }
}
