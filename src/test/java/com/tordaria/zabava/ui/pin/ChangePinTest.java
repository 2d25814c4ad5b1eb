package com.tordaria.zabava.ui.pin;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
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
 * Parental PIN: signed in, the profiles screen -> Main -> Edit -> PIN: the PIN step checks the current
 * PIN (a wrong one shows the error), then takes the new one: the backend holds it, the step closes
 * and the settings say the PIN changed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChangePinTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void checksAndChangesThePin() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity profiles = AccountApp.openProfiles(main);
        AccountApp.clickAll(profiles, "Main", profiles.getString(R.string.profile_action_edit), profiles.getString(R.string.profile_edit_pin_action));
        GuidedStepSupportFragment pin = step(profiles);
        assertTrue(RunningApp.texts(profiles).contains(profiles.getString(R.string.enter_old_pin_hint)));
        AccountApp.submit(pin, "0000");
        RunningApp.idle();
        assertEquals(profiles.getString(R.string.wrong_pin_entered), AccountApp.fieldTexts(step(profiles)));
        AccountApp.submit(step(profiles), "1111");
        RunningApp.idle();
        assertTrue(RunningApp.texts(profiles).contains(profiles.getString(R.string.enter_new_pin)));
        AccountApp.submit(step(profiles), "2222");
        RunningApp.idle();
        // The step closes back to the profile's settings, which say the PIN changed.
        assertEquals(profiles.getString(R.string.pin_has_been_successfully_changed), AccountApp.toastText());
        assertTrue(step(profiles) instanceof com.tordaria.zabava.ui.profile.view.EditProfileFragment);
        assertEquals("2222", app.app.server.store.accounts.get("user@example.com").pin);
        // A second change in the same run asks for the current PIN again, and takes the next one.
        AccountApp.click(profiles, profiles.getString(R.string.profile_edit_pin_action));
        RunningApp.idle();
        RunningApp.save(profiles, new java.io.File("target/change-pin-again.png"));
        assertTrue(RunningApp.texts(profiles).contains(profiles.getString(R.string.enter_old_pin_hint)));
        // Right focuses "Next": its title stands 8dp (16px here) inside its bar, as the sign-in steps' rows.
        SaleScreenTest.press(profiles, KeyEvent.KEYCODE_DPAD_RIGHT);
        RunningApp.save(profiles, new java.io.File("target/change-pin-next.png"));
        assertEquals(16, profiles.getWindow().getDecorView().findFocus().findViewById(R.id.guidedactions_item_content).getLeft());
        // Down focuses "Remember PIN": a bar as high as Next's, its text 8dp inside it too.
        int next = profiles.getWindow().getDecorView().findFocus().getHeight();
        SaleScreenTest.press(profiles, KeyEvent.KEYCODE_DPAD_DOWN);
        RunningApp.save(profiles, new java.io.File("target/change-pin-remember.png"));
        assertEquals(next, profiles.getWindow().getDecorView().findFocus().getHeight());
        assertEquals(16, profiles.getWindow().getDecorView().findFocus().findViewById(R.id.rememberPinText).getTop());
        AccountApp.submit(step(profiles), "2222");
        RunningApp.idle();
        AccountApp.submit(step(profiles), "3333");
        RunningApp.idle();
        assertEquals("3333", app.app.server.store.accounts.get("user@example.com").pin);
        // One "PIN changed" per change: the first change's answer is not told again to the second.
        assertEquals(2, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    private static GuidedStepSupportFragment step(FragmentActivity activity) {
        return (GuidedStepSupportFragment) activity.getSupportFragmentManager().findFragmentById(R.id.guided_step_container);
    }
}
