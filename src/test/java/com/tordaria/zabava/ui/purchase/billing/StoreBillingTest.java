package com.tordaria.zabava.ui.purchase.billing;

import android.app.Activity;
import android.content.pm.PackageInfo;
import app.startup3.RunningApp;
import backend.Store;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Buying through the app store: the paid film's payment method step offers the store (the backend's
 * EXTERNAL method, the film's store product); choosing it has the backend open the order and the
 * app launch the store's purchase flow, which the stand-in store ends unpaid (cancelled): the step
 * closes and nothing is bought.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StoreBillingTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        BillingClientImpl.PRODUCTS.clear();
        app.stop();
    }

    @Test
    public void theStoreLeavesTheFilmUnpaid() throws Exception {
        // The device has the store app that serves in-app billing.
        PackageInfo storeApp = new PackageInfo();
        storeApp.packageName = utils.AppInfoHelper.STORE_PACKAGE;
        Shadows.shadowOf(app.app.getPackageManager()).installPackage(storeApp);
        // The store sells the film (its product id is the purchase option's android_id).
        BillingClientImpl.PRODUCTS.put("media.item.17", new SkuDetails(
                "{\"productId\":\"media.item.17\",\"type\":\"inapp\",\"price\":\"149.00\",\"title\":\"Premiere Night\"}"));
        Store.Account account = app.server.store.accounts.get("user@example.com");
        Activity details = Checkout.paymentMethods(app);
        Assert.assertTrue(RunningApp.texts(details).toString(), RunningApp.texts(details).containsAll(List.of("Personal account", "Bank card", "App store")));
        Checkout.choose(details, "App store");
        RunningApp.save(details, new File("target/purchase-store.png"));

        // The backend opened the store order; the store's purchase flow ended unpaid (cancelled):
        // the payment step closed without a message, the film is not bought and still offers its rent.
        Assert.assertEquals("store", app.server.store.orders.values().iterator().next().get("_kind"));
        Assert.assertTrue(account.purchasedKeys.isEmpty() && account.purchases.isEmpty());
        List<String> texts = RunningApp.texts(details);
        Assert.assertFalse(texts.toString(), texts.contains("App store") || texts.contains("Personal account"));
        Assert.assertTrue(texts.toString(), texts.contains(Checkout.RENT));
        Assert.assertNull(ShadowToast.getLatestToast());
    }
}
