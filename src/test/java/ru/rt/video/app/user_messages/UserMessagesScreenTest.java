package ru.rt.video.app.user_messages;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.epg.details.EpgDetailsTest;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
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
 * User messages: a signed-in user opens the menu's "My" page, then its Messages card; the messages
 * screen (over the main screen, which it covers) lists the account's user messages from the
 * backend, newest first, and not the account's banners; a message opens over the list, covering it,
 * and Back returns to the list with the focus on that message; a message with a target opens with
 * its button focused.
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
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        MenuMoves.signedInBefore(app, "user@example.com");
        // The oldest message has a target button.
        app.server.store.userMessages.get("user@example.com").add(backend.Json.m("id", "um-0", "title", "Payment", "text", "Your payment went through.", "created_at", System.currentTimeMillis() / 1000 - 172_800,
                "is_read", true, "target", backend.Json.m("type", "screen", "title", "See my payments", "link", backend.Json.m("screen_name", "PAYMENT_HISTORY")), "_type", "user_message"));
        Activity main = app.start();
        MenuMoves.openMenuEntry(main, 2);
        Assert.assertTrue(MenuMoves.click(main, "Messages"));
        RunningApp.idle();
        List<String> texts = RunningApp.texts(main);
        int newest = texts.indexOf("New season of Harbour Town");
        int oldest = texts.indexOf("Welcome");
        Assert.assertTrue(texts.toString(), newest >= 0 && oldest > newest);
        Assert.assertFalse(texts.toString(), texts.contains("Spring offers"));
        Assert.assertTrue(main.findViewById(R.id.userMessagesContainer).isOpaque());
        RunningApp.save(main, new java.io.File("target/user-messages.png"));
        // The Messages tab has the focus; the remote's right key moves it to the first message of the list.
        SaleScreenTest.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        View focused = main.getWindow().getDecorView().findFocus();
        Assert.assertTrue(String.valueOf(focused), focused.isShown() && focused.getParent() == main.findViewById(R.id.messagesList));
        // The focused message draws another background than the one beside it.
        RunningApp.save(main, new java.io.File("target/user-messages-focused.png"));
        android.view.ViewGroup list = main.findViewById(R.id.messagesList);
        Assert.assertNotEquals(EpgDetailsTest.colour(list.getChildAt(0)), EpgDetailsTest.colour(list.getChildAt(1)));

        // Down and OK open the second message, which has no target button: a shown view has the focus.
        SaleScreenTest.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        SaleScreenTest.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(main, new java.io.File("target/user-message-open.png"));
        Assert.assertTrue(RunningApp.texts(main).toString(), RunningApp.texts(main).contains("Your account is ready."));
        Assert.assertTrue(((View) main.findViewById(R.id.messageScrollView).getParent()).isOpaque());
        Assert.assertTrue(main.getWindow().getDecorView().findFocus().isShown());
        // Back shows the list again, the focus on the opened message's row.
        SaleScreenTest.press(main, KeyEvent.KEYCODE_BACK);
        RunningApp.save(main, new java.io.File("target/user-messages-back.png"));
        focused = main.getWindow().getDecorView().findFocus();
        Assert.assertTrue(String.valueOf(focused), focused.isShown() && ((android.view.ViewGroup) main.findViewById(R.id.messagesList)).indexOfChild(focused) == 1);
        // Down and OK open the oldest message: its shown target button has the focus.
        SaleScreenTest.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        SaleScreenTest.press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(main, new java.io.File("target/user-message-button.png"));
        Assert.assertTrue(((android.view.ViewGroup) main.findViewById(R.id.messageTargetButton)).hasFocus());
    }
}
