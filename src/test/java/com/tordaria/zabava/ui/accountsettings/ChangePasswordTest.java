package com.tordaria.zabava.ui.accountsettings;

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
 * Change the password: signed in, the settings screen -> Account settings -> Change password: a wrong
 * current password shows the backend's error, the right one leads to the new password, which the
 * backend then holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChangePasswordTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void changesThePassword() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity account = AccountApp.openFromSettings(main, R.string.account_settings);
        assertTrue(RunningApp.texts(account).containsAll(java.util.Arrays.asList("Change email", "Change password")));
        AccountApp.click(account, "Change password");
        FragmentActivity change = (FragmentActivity) RunningApp.next(account);
        RunningApp.idle();
        assertTrue(RunningApp.texts(change).contains("Enter current password"));
        // A wrong current password: the backend's error.
        AccountApp.submit(AccountApp.current(change), "wrong1");
        RunningApp.idle();
        assertEquals("wrong password", AccountApp.fieldTexts(AccountApp.current(change)));
        // The right one leads to the new password, which the backend takes.
        AccountApp.submit(AccountApp.current(change), "secret");
        RunningApp.idle();
        assertTrue(RunningApp.texts(change).contains("Enter new password"));
        AccountApp.submit(AccountApp.current(change), "newpass1");
        RunningApp.idle();
        assertEquals("newpass1", app.app.server.store.accounts.get("user@example.com").password);
        // The confirmation shows; its button closes the screen.
        RunningApp.save(change, new java.io.File("target/password-changed.png"));
        assertTrue(RunningApp.texts(change).contains(change.getString(R.string.change_password_successfully)));
        AccountApp.click(change, change.getString(R.string.account_settings_complete));
        RunningApp.idle();
        assertTrue(change.isFinishing());
    }
}
