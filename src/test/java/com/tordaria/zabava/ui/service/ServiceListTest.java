package com.tordaria.zabava.ui.service;

import android.app.Activity;
import app.startup3.RunningApp;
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
 * The services screen (the SERVICES target a menu item opens): the backend's service tab and its
 * services as cards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ServiceListTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theServicesScreenListsTheBackendsServices() throws Exception {
        // a service of its own that counts both channels and movies, with a price
        app.server.store.services.add(backend.Json.m("id", 23, "name", "Jazz Nights", "alias", "jazz", "_items", List.of("MEDIA_ITEM:13", "CHANNEL:1"), "_price", 12900));
        Activity services = Checkout.services(Checkout.signedIn(app));
        RunningApp.save(services, new File("target/service-list.png"));
        List<String> texts = RunningApp.texts(services);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("All services", "Cinema", "Cinema service", "Kids", "Kids service")));
        Assert.assertTrue(texts.toString(), texts.toString().contains("Full price 299.00 \u20bd")); // the paid service's card shows its price
        // The two service cards lie side by side: the first card's content ends before the second's begins.
        List<android.view.View> cards = new java.util.ArrayList<>();
        for (android.view.View view : RunningApp.views(services, android.view.View.class)) {
            if (view.getId() == ru.rt.video.app.tw.R.id.service_content) {
                cards.add(view);
            }
        }
        int[] first = new int[2];
        int[] second = new int[2];
        cards.get(0).getLocationInWindow(first);
        cards.get(1).getLocationInWindow(second);
        Assert.assertTrue(first[0] + " + " + cards.get(0).getWidth() + " > " + second[0], first[0] + cards.get(0).getWidth() <= second[0]);
        // A card's name stands below its logo, not over it.
        Assert.assertTrue(Checkout.text(services, "Cinema").getTop() >= cards.get(0).findViewById(ru.rt.video.app.tw.R.id.service_logo).getBottom());
        // Every text of the card that counts channels and movies stands whole inside it, its price too.
        android.view.ViewGroup jazz = (android.view.ViewGroup) Checkout.text(services, "Jazz Nights").getParent();
        Assert.assertTrue(texts.toString(), texts.toString().contains("Full price 129.00 \u20bd"));
        for (android.view.View text : RunningApp.views(services, android.widget.TextView.class)) {
            if (text.getParent() == jazz && text.isShown()) {
                Assert.assertTrue(((android.widget.TextView) text).getText() + ": " + text.getBottom() + " > " + jazz.getHeight(), text.getBottom() <= jazz.getHeight());
            }
        }
        // Down from the filter to the first card, "Cinema", and Right moves the focus to the second, "Kids", and it stays there.
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(services, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(services, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        RunningApp.save(services, new File("target/service-list-right.png"));
        Assert.assertTrue(Checkout.row(Checkout.text(services, "Kids")).hasFocus());
    }
}
