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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Adding a bank card: the payments screen's "Add card" opens the card form; the entered card is
 * bound through the backend's payments API (binding order, the bank's card check, the ticket), the
 * app says "Card added", and the payments screen then lists it among the payment methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AddCardTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void anAddedCardIsAmongThePaymentMethods() throws Exception {
        Store.Account account = app.server.store.accounts.get("user@example.com");
        Activity main = Checkout.signedIn(app);
        Activity payments = Checkout.payments(main);
        Checkout.choose(payments, "Add card");
        Activity card = RunningApp.next(payments);
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(card).toString(), RunningApp.texts(card).containsAll(List.of("Add card", "Enter card details")));

        Checkout.payByCard(card, "5555 5555 5555 4444", "12/30", "123");
        // The bank checked the card for the binding order: the account holds it, the app says so.
        Assert.assertTrue(account.bankCards.toString(), account.bankCards.stream().anyMatch(b -> "5555 55** **** 4444".equals(b.get("card_number"))));
        Assert.assertTrue(app.server.store.orders.isEmpty());
        ShadowActivity.IntentForResult shown = Shadows.shadowOf(card).getNextStartedActivityForResult();
        Activity popup = RunningApp.launch(shown.intent);
        RunningApp.idle();
        RunningApp.save(popup, new File("target/purchase-card-add.png"));
        Assert.assertTrue(RunningApp.texts(popup).toString(), RunningApp.texts(popup).containsAll(List.of("Card added", "OK")));
        // OK closes the message, and the card form with it.
        popup.findViewById(ru.rt.video.app.tw.R.id.targetButton).performClick();
        RunningApp.idle();
        Assert.assertTrue(popup.isFinishing());
        Shadows.shadowOf(card).receiveResult(shown.intent, Shadows.shadowOf(popup).getResultCode(), Shadows.shadowOf(popup).getResultIntent());
        RunningApp.idle();
        Assert.assertTrue(card.isFinishing());

        // The payments screen, opened again, lists the new card among the payment methods.
        List<String> texts = RunningApp.texts(Checkout.payments(main));
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("4111 11** **** 1111", "5555 55** **** 4444", "Add card")));
    }
}
