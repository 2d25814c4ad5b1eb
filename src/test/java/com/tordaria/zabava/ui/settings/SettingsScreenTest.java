package com.tordaria.zabava.ui.settings;

import android.app.Activity;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Settings: a signed-in user opens the menu's "My" page, then its Settings card; the settings screen
 * lists the account's actions (with Log out, as the user is signed in) and the region the backend
 * has for the account; its Terms of use action opens the terms screen with the backend's offer text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SettingsScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theMyPagesSettingsCardOpensTheSettingsAndTheirTerms() throws Exception {
        MenuMoves.signedInBefore(app, "user@example.com");
        Activity main = app.start();
        MenuMoves.openMenuEntry(main, 2);
        Assert.assertTrue(RunningApp.texts(main).toString(), MenuMoves.click(main, "Settings"));
        Activity settings = MenuMoves.nextOf(main, SettingsActivity.class.getName());
        RunningApp.idle();
        List<String> texts = MenuMoves.seen(settings);
        System.out.println("SETTINGS texts " + texts);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Promo code", "Region", "Account settings", "Devices", "Terms of use", "Log out")));
        Assert.assertTrue(texts.toString(), texts.contains("Current region: Moscow"));

        Assert.assertTrue(MenuMoves.click(settings, "Terms of use"));
        Activity terms = RunningApp.next(settings);
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(terms).toString(),
                RunningApp.texts(terms).stream().anyMatch(t -> t.contains("Terms of service of the test backend.")));
    }
}
