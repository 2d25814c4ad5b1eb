package com.tordaria.zabava.ui.purchase.refill;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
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
 * Topping up the balance: the payments screen's "Top up" opens the card form for a refill; the
 * card's details then the amount step (balance, limits) and "Top up" have the backend open a
 * refill order, the bank pay it with the card, and the app confirm its ticket: the balance grows
 * by the amount and the refill screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RefillTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theBalanceIsToppedUpByCard() throws Exception {
        Store.Account account = app.server.store.accounts.get("user@example.com");
        Activity payments = Checkout.payments(Checkout.signedIn(app));
        Checkout.choose(payments, "Top up");
        Activity card = RunningApp.next(payments);
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(card).containsAll(List.of("Top up account", "Enter card details")));

        Checkout.payByCard(card, "5555 5555 5555 4444", "12/30", "123");
        RunningApp.save(card, new File("target/purchase-refill.png"));
        List<String> texts = RunningApp.texts(card);
        Assert.assertTrue(texts.toString(), texts.contains("Balance: 0.00 \u20bd\nTop-up amount: 1\nMax 15000 \u20bd, min 1 \u20bd"));
        // The amount is the step's editable action (the backend's refill amount, 1); 250 typed in.
        for (EditText amount : RunningApp.views(card, EditText.class)) {
            if (amount.isShown() && "1".contentEquals(amount.getText())) {
                amount.setText("250");
            }
        }
        RunningApp.idle();
        TextView topUp = null;
        for (TextView view : RunningApp.views(card, TextView.class)) {
            if (view.isShown() && "Top up".contentEquals(view.getText())) {
                topUp = view; // the step's button, below the form's
            }
        }
        Checkout.row(topUp).performClick();
        RunningApp.idle();
        RunningApp.idle();

        // The bank paid the refill order with the card: 250.00 on the balance, no order left open.
        Assert.assertEquals(25000, account.balance);
        Assert.assertTrue(app.server.store.orders.isEmpty());
        Assert.assertTrue(card.isFinishing());
    }
}
