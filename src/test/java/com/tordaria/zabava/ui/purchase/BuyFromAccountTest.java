package com.tordaria.zabava.ui.purchase;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import app.startup3.RunningApp;
import backend.Store;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import ru.rt.video.app.tw.R;

/**
 * Buying the paid film from the personal account: the payment method step's "Personal account"
 * leaves the step for the purchase's confirmation (the option's title and description, Confirm /
 * Cancel). Confirming goes to the purchase request, which the app makes only when its signing
 * certificate is the release one (BankCardPaymentService.buyContentWithMethod asks AppInfoHelper):
 * the test's package is signed with another certificate, so the app refuses with its
 * modified-app message, sends nothing to the backend and closes the billing step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class BuyFromAccountTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void confirmingAPurchaseFromTheBalance() throws Exception {
        Store.Account account = app.server.store.accounts.get("user@example.com");
        account.balance = 50000;
        Activity details = Checkout.paymentMethods(app);
        Checkout.choose(details, "Personal account");
        RunningApp.save(details, new File("target/purchase-confirm.png"));
        List<String> texts = RunningApp.texts(details);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Rent", "Watch Premiere Night for 48 hours", "Confirm", "Cancel")));
        Assert.assertFalse(texts.toString(), texts.contains("Personal account"));

        Checkout.choose(details, "Confirm");
        View toast = ShadowToast.getLatestToast().getView();
        Assert.assertEquals("The app has been modified", ((TextView) toast.findViewById(R.id.toast_text)).getText().toString());
        Assert.assertFalse(RunningApp.texts(details).contains("Confirm"));
        // The purchase request was never sent: nothing bought, the balance as it was.
        Assert.assertTrue(account.purchases.isEmpty());
        Assert.assertEquals(50000, account.balance);
    }
}
