package com.tordaria.zabava.ui.error.general;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import app.ui.support.AppSettings;
import app.startup3.RunningApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A start with the backend unreachable: the API layer's recovery (a new discover) fails too, the
 * start-up ends with the connection error, and the splash shows the error screen asking to check
 * the connection (no endless nested recovery); when the connection comes back, the error screen
 * retries and the start reaches the main screen.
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

        // The connection comes back (the backend answers again at its address, the device reports its
        // network lost and back): the error screen retries by itself and the start reaches the main screen.
        app.server.start(Uri.parse(AppSettings.instance.getDiscoveryServerUrl()).getPort());
        ShadowConnectivityManager network = Shadows.shadowOf(splash.getSystemService(ConnectivityManager.class));
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Assert.assertEquals("com.tordaria.zabava.ui.MainActivity", RunningApp.next(splash).getClass().getName());
    }
}
