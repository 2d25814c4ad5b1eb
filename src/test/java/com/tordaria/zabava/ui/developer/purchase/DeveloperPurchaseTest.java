package com.tordaria.zabava.ui.developer.purchase;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.developer.purchase.view.PurchaseActivity;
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
 * The developer purchase screen, started from its explicit intent (a manifest activity no screen
 * opens): it buys the test product through the app store's billing client, whose stand-in answers
 * unpaid (the flow ends cancelled): the screen says the product could not be bought, and the
 * store's purchases stay empty.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DeveloperPurchaseTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void buyingThroughTheStoreEndsUnpaid() throws Exception {
        Activity main = app.start();
        Activity purchase = RunningApp.launch(new Intent().setClassName(main, PurchaseActivity.class.getName()));
        RunningApp.idle();
        TextView token = purchase.findViewById(R.id.boughtProductToken);
        TextView purchases = purchase.findViewById(R.id.purchaseList);
        Assert.assertTrue(RunningApp.texts(purchase).containsAll(List.of("Buy", "Subscribe", "Load purchases")));
        Assert.assertEquals("", purchases.getText().toString());

        Assert.assertTrue(purchase.findViewById(R.id.purchaseBuyBtn).performClick());
        RunningApp.idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        Assert.assertEquals("Could not buy product com.tordaria.media.item", toast.getText().toString());
        Assert.assertEquals("", token.getText().toString());

        // The store's in-app purchases, asked again: none.
        Assert.assertTrue(purchase.findViewById(R.id.loadPurchases).performClick());
        RunningApp.idle();
        Assert.assertEquals("", purchases.getText().toString());
        Assert.assertEquals("", token.getText().toString());
    }
}
