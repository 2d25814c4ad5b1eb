package com.tordaria.zabava.ui.devices;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in on a new device when the account has its limit of devices: the backend answers a
 * RESTRICTED session, the sign-in hands its login on to the devices list in switch mode ("Remove 1
 * device"); choosing a device and "Switch device" removes it on the backend, signs in again (this TV
 * joins the account) and restarts the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SwitchDeviceTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void switchesADeviceOverTheLimit() throws Exception {
        Activity main = app.start();
        FragmentActivity auth = app.openSignIn(main);
        AccountApp.submit(AccountApp.enterLogin(auth, "full@example.com"), "secret");
        FragmentActivity devices = (FragmentActivity) RunningApp.launch(
                AccountApp.awaitStarted(auth, "com.tordaria.zabava.ui.devices.DevicesListActivity"));
        RunningApp.idle();
        assertTrue(auth.isFinishing());
        assertFalse(app.settings().isSignedIn());
        assertTrue(RunningApp.texts(devices).toString(), RunningApp.texts(devices).containsAll(java.util.Arrays.asList(
                "Remove 1 device", "Up to 5 devices", "TV 1", "TV 3", "TV 5")));

        AccountApp.clickAll(devices, "TV 3", "Switch device");
        Intent restart = AccountApp.awaitStarted(devices, "com.tordaria.zabava.ui.splash.SplashActivity");
        List<Object> uids = app.app.server.store.accounts.get("full@example.com").devices.stream()
                .map((Map<String, Object> d) -> d.get("uid")).collect(Collectors.toList());
        assertEquals(java.util.Arrays.asList("full-0001", "full-0002", "full-0004", "full-0005", app.settings().getDeviceId()), uids);
        assertTrue(app.settings().isSignedIn());
        assertTrue(restart.getBooleanExtra("app_restart_flag", false));
    }
}
