package com.tordaria.zabava.ui.pin;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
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
 * Reset the parental PIN: signed in, the PIN step (profiles -> Main -> Edit -> PIN) -> Reset PIN opens
 * the reset screen for the account's e-mail; a wrong password shows the backend's error, the right
 * one resets the PIN on the backend and the app says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ResetPinTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void resetsThePinWithThePassword() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity profiles = AccountApp.openProfiles(main);
        AccountApp.clickAll(profiles, "Main", profiles.getString(R.string.profile_action_edit), profiles.getString(R.string.profile_edit_pin_action));
        AccountApp.click(profiles, profiles.getString(R.string.reset_pin));
        FragmentActivity reset = (FragmentActivity) RunningApp.next(profiles);
        RunningApp.idle();
        GuidedStepSupportFragment step = AccountApp.current(reset);
        assertTrue(RunningApp.texts(reset).toString(), RunningApp.texts(reset).toString().contains("user@example.com"));
        AccountApp.submit(step, "wrong1");
        RunningApp.idle();
        assertEquals("wrong password", AccountApp.fieldTexts(step));
        assertEquals("1111", app.app.server.store.accounts.get("user@example.com").pin);
        AccountApp.submit(step, "secret");
        RunningApp.idle();
        assertEquals(reset.getString(R.string.reset_pin_success), AccountApp.toastText());
        assertEquals("0000", app.app.server.store.accounts.get("user@example.com").pin);
    }
}
