package com.tordaria.zabava.ui.purchase.history;

import android.app.Activity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import com.tordaria.zabava.ui.purchase.Checkout;
import com.tordaria.zabava.ui.purchase.SignedIn;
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
 * The purchase history (the PAYMENT_HISTORY target a menu item or link opens): the account's
 * purchases from the backend's history, and its payment methods (balance, linked card).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PurchaseHistoryTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theHistoryListsTheAccountsPurchases() throws Exception {
        Activity main = Checkout.signedIn(app);
        app.server.store.accounts.get("user@example.com").balance = 20000;
        SignedIn.boughtElsewhere(app.server.baseUrl(), 17, 1);
        SignedIn.boughtElsewhere(app.server.baseUrl(), 11, 2);
        Activity history = Checkout.payments(main);
        RunningApp.save(history, new File("target/purchase-history.png"));
        List<String> texts = RunningApp.texts(history);
        // The purchase as the backend recorded it: the item, when and how it was paid, the amount.
        int bought = texts.indexOf("Premiere Night");
        Assert.assertTrue(texts.toString(), bought >= 0);
        Assert.assertTrue(texts.get(bought + 1), texts.get(bought + 1).endsWith(" / Personal account"));
        Assert.assertEquals("149.00 \u20bd", texts.get(bought + 2));
        // The film bought after it, by bank card.
        int byCard = texts.indexOf("The Long Road");
        Assert.assertTrue(texts.get(byCard + 1), texts.get(byCard + 1).endsWith(" / Bank card"));
        // Each purchase's row is laid out in the window, its title drawn.
        Catalogue.inWindow(history, "Premiere Night");
        Catalogue.inWindow(history, "The Long Road");
        // Beside it, the account's payment methods: the balance after the purchase with its refill
        // action, the linked card, and the action that adds one.
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("51,00", "Top up", "Bank card VISA", "4111 11** **** 1111", "Add card")));
    }
}
