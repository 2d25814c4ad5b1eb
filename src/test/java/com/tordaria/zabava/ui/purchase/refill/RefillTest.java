package com.tordaria.zabava.ui.purchase.refill;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import app.leanback.presenter.BaseTvActivity;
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
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;

/**
 * Topping up the balance: for an account with a linked card, the payments screen's "Top up" opens
 * the card chooser; the chosen card, its confirmation and the amount step have the backend charge
 * that card; the account screen's Top up (the ACCOUNT_REFILL target) opens the card chooser too.
 * Without a linked card, "Top up" opens the card form for a refill; the card's details then the
 * amount step (balance, limits) and "Top up" have the backend open a refill order, the bank pay it
 * with the card, and the app confirm its ticket: the balance grows by the amount and the refill
 * screen closes.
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
        Activity main = Checkout.signedIn(app);
        Activity payments = Checkout.payments(main);
        Checkout.choose(payments, "Top up");
        // The account's linked card, chosen and confirmed, pays the amount step's 100.
        Activity chooser = RunningApp.next(payments);
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(chooser).toString(), RunningApp.texts(chooser).containsAll(List.of("Choose card", "4111 11** **** 1111")));
        Checkout.chooseCard(chooser, "4111 11** **** 1111");
        Checkout.choose(chooser, "Top up");
        RunningApp.save(chooser, new File("target/purchase-refill-linked.png"));
        amount(chooser, "100");
        Assert.assertEquals(10000, account.balance);
        Assert.assertTrue(chooser.isFinishing());
        // The payments screen, opened again, shows the balance.
        Assert.assertTrue(RunningApp.texts(Checkout.payments(main)).contains("100,00"));
        // The account screen's Top up asks for the purchase methods: the linked card's opens the chooser.
        ((BaseTvActivity) main).getRouter().openTargetScreen(new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.ACCOUNT_REFILL), "Top up"));
        Activity refill = RunningApp.next(main);
        RunningApp.idle();
        chooser = RunningApp.next(refill);
        RunningApp.idle();
        RunningApp.save(chooser, new File("target/purchase-refill-account.png"));
        Assert.assertTrue(RunningApp.texts(chooser).toString(), RunningApp.texts(chooser).containsAll(List.of("Choose card", "4111 11** **** 1111")));

        // Without a linked card, "Top up" opens the card form.
        account.bankCards.clear();
        payments = Checkout.payments(main);
        Checkout.choose(payments, "Top up");
        Activity card = RunningApp.next(payments);
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(card).containsAll(List.of("Top up account", "Enter card details")));

        Checkout.payByCard(card, "5555 5555 5555 4444", "12/30", "123");
        RunningApp.save(card, new File("target/purchase-refill.png"));
        List<String> texts = RunningApp.texts(card);
        Assert.assertTrue(texts.toString(), texts.contains("Balance: 100.00 \u20bd\nTop-up amount: 1\nMax 15000 \u20bd, min 1 \u20bd"));
        amount(card, "250");

        // The bank paid the refill order with the card: 250.00 more on the balance, no order left open.
        Assert.assertEquals(35000, account.balance);
        Assert.assertTrue(app.server.store.orders.isEmpty());
        Assert.assertTrue(card.isFinishing());
    }

    /** Types the amount into the amount step's editable action (the backend's refill amount, 1) and presses its "Top up". */
    static void amount(Activity activity, String amount) throws InterruptedException {
        for (EditText edit : RunningApp.views(activity, EditText.class)) {
            if (edit.isShown() && "1".contentEquals(edit.getText())) {
                edit.setText(amount);
            }
        }
        RunningApp.idle();
        TextView topUp = null;
        for (TextView view : RunningApp.views(activity, TextView.class)) {
            if (view.isShown() && "Top up".contentEquals(view.getText())) {
                topUp = view; // the step's button, below the form's
            }
        }
        Checkout.row(topUp).performClick();
        RunningApp.idle();
        RunningApp.idle();
    }
}
