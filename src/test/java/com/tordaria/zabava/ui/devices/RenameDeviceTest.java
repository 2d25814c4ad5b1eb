package com.tordaria.zabava.ui.devices;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.tw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Renaming this TV: the sign-in adds the device to the account (the backend's device with the app's
 * device uid); devices -> the device -> "Rename"; by the remote's keys (the keyboard's Enter, OK on Save)
 * an empty name shows the step's error; a new name is the backend's and the list's.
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
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity devices = AccountApp.openFromSettings(main, R.string.settings_devices);
        // The sign-in added this TV to the account; only the device in use may be renamed.
        java.util.Map<String, Object> tv = app.app.server.store.accounts.get("user@example.com").devices.get(2);
        assertEquals(app.settings().getDeviceId(), tv.get("uid"));
        AccountApp.click(devices, "Android TV");
        RunningApp.idle();
        RunningApp.save(devices, new File("target/device-step.png"));
        // The device's step, the rename step and its field name the device (terminal_name), not its kind.
        assertEquals("Android TV", ((TextView) devices.findViewById(R.id.guidance_title)).getText().toString());
        AccountApp.click(devices, devices.getString(R.string.my_devices_action_rename));
        RunningApp.idle();
        assertTrue(RunningApp.texts(devices).containsAll(java.util.Arrays.asList("Rename device", "Rename Android TV")));
        androidx.leanback.app.GuidedStepSupportFragment step = (androidx.leanback.app.GuidedStepSupportFragment) devices.getSupportFragmentManager().findFragmentById(R.id.guided_step_container);
        assertEquals("Android TV", ((androidx.leanback.widget.EditTextWithProgress) step.requireView().findViewById(R.id.edit_text_with_progress)).getEditText().getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the field's delayed focus (100 ms after the step's layout)
        RunningApp.save(devices, new File("target/rename-step.png"));
        // An empty name: the keyboard's Enter takes the focus to Save, OK shows the step's error.
        enter(devices, step, "");
        assertEquals(devices.getString(R.string.rename_device_empty_name_error), AccountApp.fieldTexts(step));
        // Left back to the field, the new name, Enter, OK on Save.
        SaleScreenTest.press(devices, KeyEvent.KEYCODE_DPAD_LEFT);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // Left focuses the field after 200 ms
        enter(devices, step, "Bedroom TV");
        // PUT user/devices/{id}: the backend's device has the new name, the list and the step show it.
        assertEquals("Bedroom TV", tv.get("terminal_name"));
        assertTrue(RunningApp.texts(devices).toString(), RunningApp.texts(devices).containsAll(java.util.Arrays.asList("Bedroom TV", "Device renamed")));
        assertTrue(!RunningApp.texts(devices).contains("Android TV"));
        // The card's second line is still the device's kind, not its name again.
        android.view.View card = (android.view.View) RunningApp.views(devices, TextView.class).stream().filter(t -> "Bedroom TV".contentEquals(t.getText())).findFirst().get().getParent();
        assertEquals("Smart TV", ((TextView) card.findViewById(R.id.deviceType)).getText().toString());
    }

    /** Types the name into the focused field, presses the keyboard's Enter there and OK on the action it focuses (Save). */
    private static void enter(FragmentActivity devices, androidx.leanback.app.GuidedStepSupportFragment step, String name) throws Exception {
        assertTrue(devices.getWindow().getDecorView().findFocus() instanceof EditText);
        AccountApp.type(step, name);
        SaleScreenTest.press(devices, KeyEvent.KEYCODE_ENTER);
        RunningApp.save(devices, new File("target/rename-save.png"));
        assertEquals(devices.getString(R.string.rename_device_action_save), ((TextView) devices.getWindow().getDecorView().findFocus().findViewById(R.id.guidedactions_item_title)).getText().toString());
        SaleScreenTest.press(devices, KeyEvent.KEYCODE_DPAD_CENTER);
    }
}
