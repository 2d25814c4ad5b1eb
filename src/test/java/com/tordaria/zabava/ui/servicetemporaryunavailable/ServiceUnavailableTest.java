package com.tordaria.zabava.ui.servicetemporaryunavailable;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import com.tordaria.zabava.ui.servicetemporaryunavailable.view.ServiceTemporaryUnavailableFragment;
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
 * The backend in maintenance: every call answers 503; the app starts, its start-up fails with the
 * server unavailable, and the splash shows the service-temporarily-unavailable screen with its
 * title, text and restart button (not the main screen, nor the generic error); once the maintenance
 * is over, Down reaches its restart button and OK on it starts the app again, which reaches the
 * main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ServiceUnavailableTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aBackendInMaintenanceShowsTheServiceTemporarilyUnavailableScreen() throws Exception {
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        app.server.store.maintenance = "technical work";
        Activity shown = app.start();
        Assert.assertEquals("com.tordaria.zabava.ui.splash.SplashActivity", shown.getClass().getName());
        Fragment top = ((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(android.R.id.content);
        Assert.assertTrue(String.valueOf(top), top instanceof ServiceTemporaryUnavailableFragment);
        List<String> texts = RunningApp.texts(shown);
        System.out.println("UNAVAILABLE texts " + texts);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Service temporarily unavailable",
                "Technical work is under way. Please try again later.", "Try again")));

        app.server.store.maintenance = null;
        // Down reaches Try again; OK on it starts the app again.
        SaleScreenTest.press(shown, KeyEvent.KEYCODE_DPAD_DOWN);
        RunningApp.save(shown, new File("target/service-unavailable.png"));
        Assert.assertTrue(top.requireView().findViewById(ru.rt.video.app.tw.R.id.restart).hasFocus());
        SaleScreenTest.press(shown, KeyEvent.KEYCODE_DPAD_CENTER);
        Activity splash = RunningApp.next(shown);
        Assert.assertEquals("com.tordaria.zabava.ui.splash.SplashActivity", splash.getClass().getName());
        Activity main = RunningApp.next(splash);
        Assert.assertEquals("com.tordaria.zabava.ui.MainActivity", main.getClass().getName());
    }
}
