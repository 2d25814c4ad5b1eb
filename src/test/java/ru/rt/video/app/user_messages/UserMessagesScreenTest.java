package ru.rt.video.app.user_messages;

import android.app.Activity;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * User messages: a signed-in user opens the menu's "My" page, then its Messages card; the messages
 * screen (over the main screen) lists the account's user messages from the backend, newest first,
 * and not the account's banners.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class UserMessagesScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theMyPagesMessagesCardListsTheAccountsMessages() throws Exception {
        MenuMoves.signedInBefore(app, "user@example.com");
        Activity main = app.start();
        MenuMoves.openMenuEntry(main, 2);
        Assert.assertTrue(MenuMoves.click(main, "Messages"));
        RunningApp.idle();
        List<String> texts = RunningApp.texts(main);
        int newest = texts.indexOf("New season of Harbour Town");
        int oldest = texts.indexOf("Welcome");
        Assert.assertTrue(texts.toString(), newest >= 0 && oldest > newest);
        Assert.assertFalse(texts.toString(), texts.contains("Spring offers"));
    }
}
