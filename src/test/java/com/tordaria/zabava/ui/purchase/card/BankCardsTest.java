package com.tordaria.zabava.ui.purchase.card;

import android.app.Activity;
import app.startup3.RunningApp;
import backend.Store;
import com.tordaria.zabava.ui.purchase.Checkout;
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
 * payment methods opens its removal step; "Delete" has the backend's payments API delete it. A card
 * bound then is labelled with its payment system, and the top-up's card chooser offers it.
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
        Store.Account account = app.server.store.accounts.get("user@example.com");
        Activity main = Checkout.signedIn(app);
        Activity payments = Checkout.payments(main);
        // The linked card, clicked among the payment methods, asks whether to delete it.
        Checkout.choose(payments, "4111 11** **** 1111");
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
