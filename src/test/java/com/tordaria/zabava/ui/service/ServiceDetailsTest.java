package com.tordaria.zabava.ui.service;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.service.details.ServiceDetailsActivity;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import com.tordaria.zabava.ui.purchase.Checkout;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * A service's details: clicking a service card on the services screen opens the service with its
 * name and description (the backend's service and its filters, services/{id}/dictionary), the row of
 * its items (services/{id}/items) and a buy button per subscription variant, which opens billing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ServiceDetailsTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aServiceCardOpensTheServicesDetails() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity details = Checkout.openService(app, "Cinema");
        RunningApp.save(details, new File("target/service-details.png"));
        List<String> texts = RunningApp.texts(details);
        Assert.assertEquals(ServiceDetailsActivity.class, details.getClass());
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Cinema", "Cinema: films and channels in one subscription")));
        Assert.assertFalse(texts.toString(), texts.contains("Check your internet connection"));
        // the items row: the service's films (services/{id}/items); its buy buttons: the subscription's variants
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Full list", "The Long Road", "Laughing Matters", "299.00 \u20bd", "797.00 \u20bd")));
        // The name, the description and "Full list" stand inside the window's margins (48 px), as the image does.
        for (String text : List.of("Cinema", "Cinema: films and channels in one subscription", "Full list")) {
            Rect bounds = new Rect();
            Checkout.text(details, text).getGlobalVisibleRect(bounds);
            Assert.assertTrue(text + " " + bounds, bounds.left >= 48 && bounds.top >= 48 && bounds.right <= details.getWindow().getDecorView().getWidth() - 48);
        }
        // The buy buttons stand apart, the focused one (drawn larger) too.
        Rect first = new Rect(), second = new Rect();
        Checkout.text(details, "299.00 \u20bd").getGlobalVisibleRect(first);
        Checkout.text(details, "797.00 \u20bd").getGlobalVisibleRect(second);
        Assert.assertTrue(first + " " + second, first.right < second.left);
        // Down from the buy buttons: the header slides away and the items' first card shows whole; Up brings the header back.
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_DOWN);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RunningApp.save(details, new File("target/service-details-items.png"));
        Catalogue.inWindow(details, "The Long Road");
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_UP);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Catalogue.inWindow(details, "299.00 \u20bd");
        // the 90-day variant's button opens billing's payment methods at that variant's price
        Checkout.choose(details, "797.00 \u20bd");
        RunningApp.save(details, new File("target/service-buy.png"));
        texts = RunningApp.texts(details);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Personal account", "Bank card", "797.00 \u20bd")));
        Assert.assertFalse(texts.toString(), texts.contains("299.00 \u20bd"));
    }
}
