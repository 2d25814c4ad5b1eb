package com.tordaria.zabava.ui.purchase.card;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.RunningApp;
import backend.Store;
import com.tordaria.zabava.ui.purchase.Checkout;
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

/**
 * Removing a linked bank card: on the payments screen (PAYMENT_HISTORY), the card among the
 * payment methods, reached with the remote's Down, opens its removal step on OK; "Delete" has
 * the backend's payments API delete it. A card bound then is labelled with its payment system,
 * and the top-up's card chooser offers it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BankCardsTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aLinkedCardIsRemoved() throws Exception {
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Store.Account account = app.server.store.accounts.get("user@example.com");
        Activity main = Checkout.signedIn(app);
        Activity payments = Checkout.payments(main);
        RunningApp.save(payments, new File("target/purchase-payments.png"));
        Assert.assertTrue(RunningApp.texts(payments).toString(), RunningApp.texts(payments).contains("Main card")); // the default card's label
        // Down walks the payment methods to the linked card's row (not past it), whose background shows the
        // focus; Up and Down come back to it, and OK on it asks whether to delete the card.
        View card = Checkout.row(Checkout.text(payments, "4111 11** **** 1111"));
        Drawable unfocused = card.getBackground().getCurrent();
        for (int i = 0; i < 8 && !card.isFocused(); i++) {
            SaleScreenTest.press(payments, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        Assert.assertTrue(card.isFocused());
        Assert.assertNotSame(unfocused, card.getBackground().getCurrent()); // the focused row shows its focus
        SaleScreenTest.press(payments, KeyEvent.KEYCODE_DPAD_UP);
        SaleScreenTest.press(payments, KeyEvent.KEYCODE_DPAD_DOWN);
        Assert.assertTrue(card.isFocused());
        SaleScreenTest.press(payments, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(payments, new File("target/purchase-card-delete.png"));
        Assert.assertTrue(RunningApp.texts(payments).containsAll(List.of("Delete card", "Delete this card?", "Delete", "Cancel")));
        Checkout.choose(payments, "Delete");
        // The backend no longer holds the card, and the payment methods no longer show it.
        Assert.assertTrue(account.bankCards.isEmpty());
        List<String> texts = RunningApp.texts(payments);
        Assert.assertFalse(texts.toString(), texts.contains("4111 11** **** 1111") || texts.contains("Delete card"));
        Assert.assertTrue(texts.toString(), texts.contains("Add card"));

        // A card bound now: the payments screen names its payment system, and the card chooser offers it.
        Checkout.choose(payments, "Add card");
        Checkout.payByCard(RunningApp.next(payments), "5555 5555 5555 4444", "12/30", "123");
        payments = Checkout.payments(main);
        Assert.assertTrue(RunningApp.texts(payments).toString(), RunningApp.texts(payments).containsAll(List.of("Bank card MASTERCARD", "5555 55** **** 4444")));
        Checkout.choose(payments, "Top up");
        Activity chooser = RunningApp.next(payments);
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(chooser).toString(), RunningApp.texts(chooser).contains("5555 55** **** 4444"));
        Checkout.chooseCard(chooser, "5555 55** **** 4444");
        RunningApp.save(chooser, new File("target/purchase-card-choose.png"));
        Assert.assertTrue(RunningApp.texts(chooser).toString(), RunningApp.texts(chooser).containsAll(List.of("Top up with card 5555 55** **** 4444", "Main", "Top up", "Cancel")));
    }
}
