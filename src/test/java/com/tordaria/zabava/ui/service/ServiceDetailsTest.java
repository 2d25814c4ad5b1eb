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
 * A service's details: clicking a service card on the services screen opens the service with its
 * description and subscription.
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
        Activity services = ServiceListTest.services(Checkout.signedIn(app));
        Checkout.row(Checkout.text(services, "Cinema")).performClick();
        RunningApp.idle();
        Activity details = RunningApp.next(services);
        RunningApp.idle();
        RunningApp.save(details, new File("target/service-details.png"));
        List<String> texts = RunningApp.texts(details);
        Assert.assertTrue(details.getClass().getName() + texts, texts.containsAll(List.of("Cinema")));
    }
}
