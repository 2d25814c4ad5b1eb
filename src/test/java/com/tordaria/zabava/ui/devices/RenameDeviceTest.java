package com.tordaria.zabava.ui.devices;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.tw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Renaming this TV: the sign-in adds the device to the account (the backend's device with the app's
 * device uid); devices -> the device -> "Rename"; an empty name shows the step's error; a new name is
 * the backend's and the list's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RenameDeviceTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void renamesThisDevice() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity devices = AccountApp.openFromSettings(main, R.string.settings_devices);
        // The sign-in added this TV to the account; only the device in use may be renamed.
        java.util.Map<String, Object> tv = app.app.server.store.accounts.get("user@example.com").devices.get(2);
        assertEquals(app.settings().getDeviceId(), tv.get("uid"));
        AccountApp.click(devices, "Android TV");
        RunningApp.idle();
        AccountApp.click(devices, devices.getString(R.string.my_devices_action_rename));
        RunningApp.idle();
        assertTrue(RunningApp.texts(devices).containsAll(java.util.Arrays.asList("Rename device", "Rename Android TV")));
        androidx.leanback.app.GuidedStepSupportFragment step = (androidx.leanback.app.GuidedStepSupportFragment) devices.getSupportFragmentManager().findFragmentById(R.id.guided_step_container);
        AccountApp.submit(step, "");
        RunningApp.idle();
        assertEquals(devices.getString(R.string.rename_device_empty_name_error), AccountApp.fieldTexts(step));
        AccountApp.submit(step, "Bedroom TV");
        RunningApp.idle();
        // PUT user/devices/{id}: the backend's device has the new name, the list and the step show it.
        assertEquals("Bedroom TV", tv.get("terminal_name"));
        assertTrue(RunningApp.texts(devices).toString(), RunningApp.texts(devices).containsAll(java.util.Arrays.asList("Bedroom TV", "Device renamed")));
        assertTrue(!RunningApp.texts(devices).contains("Android TV"));
    }
}
