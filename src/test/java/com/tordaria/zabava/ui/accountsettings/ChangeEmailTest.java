package com.tordaria.zabava.ui.accountsettings;

import android.app.Activity;
import androidx.fragment.app.Fragment;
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

import static org.junit.Assert.assertTrue;

/**
 * Change the e-mail: signed in, the settings screen -> Account settings -> Change email -> Change email:
 * the account's password, the new address, the code sent to it (with the resend timer); then the
 * backend's account has the new address as its login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChangeEmailTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void changesTheEmail() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity account = AccountApp.openFromSettings(main, R.string.account_settings);
        AccountApp.click(account, "Change email");
        RunningApp.idle();
        GuidedStepSupportFragment choice = null;
        for (Fragment f : account.getSupportFragmentManager().getFragments()) {
            choice = f instanceof GuidedStepSupportFragment ? (GuidedStepSupportFragment) f : choice;
        }
        choice.onGuidedActionClicked(choice.findActionById(20L));
        FragmentActivity change = (FragmentActivity) RunningApp.next(account);
        RunningApp.idle();
        // The account's password first (an e-mail account: no phone to send a code to).
        assertTrue(RunningApp.texts(change).contains("Enter password"));
        AccountApp.submit(AccountApp.current(change), "secret");
        RunningApp.idle();
        // The new address (the backend checks it is free), then the code sent to it, with the resend timer.
        assertTrue(RunningApp.texts(change).contains("Enter new email address"));
        AccountApp.submit(AccountApp.current(change), "new@example.com");
        RunningApp.idle();
        assertTrue(RunningApp.texts(change).toString(), RunningApp.texts(change).containsAll(java.util.Arrays.asList(
                "Enter verification code", "Code sent to new@example.com")));
        assertTrue(RunningApp.texts(change).toString(), RunningApp.texts(change).toString().contains("Resend code in 5"));
        assertTrue(app.app.server.store.accounts.containsKey("user@example.com"));
        AccountApp.submit(AccountApp.current(change), "1234");
        RunningApp.idle();
        // The backend's account now signs in with the new address.
        assertTrue(app.app.server.store.accounts.containsKey("new@example.com"));
        assertTrue(!app.app.server.store.accounts.containsKey("user@example.com"));
    }
}
