package com.tordaria.zabava.ui.accountsettings;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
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
 * Changing the phone of a phone account: account settings -> "Change phone" -> its change action;
 * the code sent to the phone on file confirms it (a wrong one shows the backend's error), then the new
 * number and the code sent to it: the backend's account signs in with the new number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChangePhoneTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void changesThePhone() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "79123456789", "1234");
        backend.Store.Account signedIn = app.app.server.store.accounts.get("79123456789");
        FragmentActivity account = AccountApp.openFromSettings(main, R.string.account_settings);
        AccountApp.click(account, account.getString(R.string.account_settings_change_phone));
        RunningApp.idle();
        GuidedStepSupportFragment choice = null;
        for (Fragment f : account.getSupportFragmentManager().getFragments()) {
            choice = f instanceof GuidedStepSupportFragment ? (GuidedStepSupportFragment) f : choice;
        }
        choice.onGuidedActionClicked(choice.findActionById(10L));
        FragmentActivity change = (FragmentActivity) RunningApp.next(account);
        RunningApp.idle();
        // A code to the phone on file (EDIT_SETTINGS) confirms the change; a wrong one shows the backend's error.
        assertEquals("79123456789 edit_settings", sms(1));
        assertTrue(RunningApp.texts(change).toString(), RunningApp.texts(change).containsAll(java.util.Arrays.asList(
                "Enter verification code", "Code sent to +7 (xxx) xxx-67-89", "Resend code in 59 s")));
        AccountApp.type(AccountApp.current(change), "9999");
        RunningApp.idle();
        assertTrue(RunningApp.texts(change).toString(), RunningApp.texts(change).contains("wrong code"));
        AccountApp.type(AccountApp.current(change), "1234");
        RunningApp.idle();
        // The new number, and the code sent to it.
        assertTrue(RunningApp.texts(change).contains(change.getString(R.string.change_phone_enter_new_number)));
        AccountApp.submit(AccountApp.current(change), "79169876543");
        RunningApp.idle();
        assertEquals("79169876543 change_phone", sms(2));
        assertTrue(RunningApp.texts(change).toString(), RunningApp.texts(change).contains("Code sent to +7 (xxx) xxx-65-43"));
        AccountApp.type(AccountApp.current(change), "1234");
        RunningApp.idle();
        // The step closes; the account signs in with the new number, not the old one.
        assertTrue(change.isFinishing());
        assertEquals("79169876543", signedIn.login);
        assertTrue(app.app.server.store.accounts.get("79169876543") == signedIn && !app.app.server.store.accounts.containsKey("79123456789"));
    }

    /** The phone and action of the n-th SMS the backend sent (0: the sign-in's). */
    private String sms(int n) {
        java.util.Map<String, Object> sms = app.app.server.store.smsCodes.get(n);
        return sms.get("phone") + " " + sms.get("action");
    }
}
