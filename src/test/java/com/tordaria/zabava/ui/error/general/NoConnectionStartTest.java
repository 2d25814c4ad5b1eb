package com.tordaria.zabava.ui.error.general;

import android.app.Activity;
import app.startup3.RunningApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A start with the backend unreachable: the API layer's recovery (a new discover) fails too, the
 * start-up ends with the connection error, and the splash shows the error screen asking to check
 * the connection (no endless nested recovery).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class NoConnectionStartTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theSplashShowsTheConnectionError() throws Exception {
        List<Throwable> undelivered = new ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(undelivered::add);
        app.backendDown = true;
        Activity splash = app.start();
        RunningApp.idle();
        Assert.assertTrue(splash.getClass().getName(), splash instanceof com.tordaria.zabava.ui.splash.SplashActivity);
        List<String> texts = RunningApp.texts(splash);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Check your internet connection", "Retry")));
        for (Throwable e : undelivered) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                Assert.assertFalse(String.valueOf(e), t instanceof StackOverflowError);
            }
        }
    }
}
