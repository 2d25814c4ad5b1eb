package com.tordaria.zabava.ui.error.general;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.error.general.view.ErrorFragment;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The device outside the service's countries: the backend refuses its calls (451); the app starts,
 * its start-up fails with the access denied, and the splash shows the error screen with the
 * country message and its retry button (not the main screen, nor a "null" message); back in the
 * countries, Retry starts the app again up to its main screen; a later Retry on another screen's error
 * does not run the splash's start-up again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StartupErrorTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aStartFromAbroadShowsTheCountryError() throws Exception {
        app.server.store.foreignAddresses.add("127.0.0.1");
        FragmentActivity splash = (FragmentActivity) app.start();
        Assert.assertEquals("com.tordaria.zabava.ui.splash.SplashActivity", splash.getClass().getName());
        Fragment shown = splash.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Assert.assertTrue(String.valueOf(shown), shown instanceof ErrorFragment);
        List<String> texts = RunningApp.texts(splash);
        System.out.println("ERROR texts " + texts);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Not available in your country",
                "The service does not work in your country", "Retry")));

        // Back in the service's countries: Retry runs the start-up requests again and reaches the main screen.
        app.server.store.foreignAddresses.remove("127.0.0.1");
        splash.findViewById(ru.rt.video.app.tw.R.id.errorFragmentRetryButton).performClick();
        android.app.Activity main = RunningApp.next(splash);
        Assert.assertEquals("com.tordaria.zabava.ui.MainActivity", main.getClass().getName());

        // Another screen's error (My collection's, its list refused to the anonymous session): its Retry does not make
        // the splash, left behind the main screen, run its start-up again and open a second main screen.
        ((com.tordaria.zabava.ui.MainActivity) main).router.openMyCollection();
        FragmentActivity collection = (FragmentActivity) RunningApp.next(main);
        RunningApp.idle();
        collection.findViewById(ru.rt.video.app.tw.R.id.errorFragmentRetryButton).performClick();
        for (android.content.Intent started; (started = RunningApp.startedActivity(splash)) != null; ) {
            Assert.assertNotEquals("com.tordaria.zabava.ui.MainActivity", started.getComponent().getClassName());
        }
    }
}
