package com.tordaria.zabava.ui.blocking;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.blocking.view.BlockingActivity;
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
import ru.rt.video.app.tw.R;

/**
 * A blocked account: the device signed in to an account the backend has blocked, the app starts;
 * its start-up reads the account settings, which carry the block screen, and the splash opens the
 * blocking screen with the block screen's title and subtitle instead of the main screen; OK on its
 * focused logout button signs the app out and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BlockedAccountTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aBlockedAccountStartsOnTheBlockingScreen() throws Exception {
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MenuMoves.signedInBefore(app, "blocked@example.com");
        Activity shown = app.start();
        Assert.assertTrue(shown.getClass().getName(), shown instanceof BlockingActivity);
        RunningApp.idle();
        List<String> texts = RunningApp.texts(shown);
        System.out.println("BLOCKING texts " + texts);
        Assert.assertTrue(texts.toString(), texts.contains("Your account is blocked"));
        Assert.assertTrue(texts.toString(), texts.contains("Pay the bill to use the service again"));
        // The texts and the logout button lie inside the window.
        Assert.assertTrue(shown.findViewById(R.id.blockingTitle).getGlobalVisibleRect(new Rect()));
        Assert.assertTrue(shown.findViewById(R.id.blockingSubTitle).getGlobalVisibleRect(new Rect()));
        Assert.assertTrue(shown.findViewById(R.id.blockingButtonsContainer).getGlobalVisibleRect(new Rect()));
        RunningApp.save(shown, new File("target/blocking-screen.png"));
        // The button's word is drawn at the middle of its box, not at its top.
        Rect word = new Rect(), box = new Rect();
        shown.findViewById(R.id.mainButtonTitle).getGlobalVisibleRect(word);
        ((android.view.View) shown.findViewById(R.id.mainButtonTitle).getParent().getParent()).getGlobalVisibleRect(box);
        Assert.assertTrue(word + " in " + box, Math.abs(word.centerY() - box.centerY()) <= 2);

        // OK on the focused "Log out" ends the session and leaves for the main screen.
        SaleScreenTest.press(shown, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(shown, new File("target/blocking-screen-logout.png"));
        Assert.assertEquals("com.tordaria.zabava.ui.MainActivity", RunningApp.next(shown).getClass().getName());
    }
}
