package com.tordaria.zabava.ui.service;

import android.app.Activity;
import app.leanback.presenter.BaseTvActivity;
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
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;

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
        Activity services = services(Checkout.signedIn(app));
        RunningApp.save(services, new File("target/service-list.png"));
        List<String> texts = RunningApp.texts(services);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("All services", "Cinema", "Cinema service", "Kids", "Kids service")));
        Assert.assertTrue(texts.toString(), texts.toString().contains("Full price 299.00 \u20bd")); // the paid service's card shows its price
    }

    /** Opens the services screen as the SERVICES target (a menu item) opens it. */
    static Activity services(Activity main) throws Exception {
        ((BaseTvActivity) main).getRouter().openTargetScreen(new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.SERVICES), "Services"));
        Activity services = RunningApp.next(main);
        RunningApp.idle();
        return services;
    }
}
