package com.tordaria.zabava.ui.devices;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.leanback.presenter.BaseTvActivity;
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
 * Devices: signed in, the settings screen -> Devices lists the account's devices; Phone -> Remove asks
 * for the parental PIN, and with it the backend drops the device and the list no longer shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DeleteDeviceTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void removesADevice() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity devices = AccountApp.openFromSettings(main, R.string.settings_devices);
        assertTrue(RunningApp.texts(devices).containsAll(java.util.Arrays.asList("My devices", "Living room TV", "Phone")));
        AccountApp.click(devices, "Phone");
        RunningApp.idle();
        AccountApp.click(devices, devices.getString(R.string.my_devices_action_remove));
        RunningApp.idle();
        androidx.leanback.app.GuidedStepSupportFragment pin = (androidx.leanback.app.GuidedStepSupportFragment) devices.getSupportFragmentManager().findFragmentById(R.id.guided_step_container);
        AccountApp.submit(pin, "1111");
        RunningApp.idle();
        // The PIN step closes after the check; the step on top says the device was removed.
        assertTrue(!(devices.getSupportFragmentManager().findFragmentById(R.id.guided_step_container) instanceof com.tordaria.zabava.ui.pin.view.PinFragment));
        assertTrue(RunningApp.texts(devices).toString(), RunningApp.texts(devices).contains("Device removed"));
        // The backend's account keeps the living room TV and this TV (added by the sign-in), not the phone.
        assertEquals(java.util.Arrays.asList("tv-0001", app.settings().getDeviceId()), app.app.server.store.accounts.get("user@example.com").devices
                .stream().map(d -> d.get("uid")).collect(java.util.stream.Collectors.toList()));
        assertTrue(RunningApp.texts(devices).contains("Living room TV"));
        assertTrue(!RunningApp.texts(devices).contains("Phone"));
    }
}
