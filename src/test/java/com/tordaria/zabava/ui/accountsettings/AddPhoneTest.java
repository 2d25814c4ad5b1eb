package com.tordaria.zabava.ui.accountsettings;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import java.util.Map;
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
 * Adding a phone to an e-mail account: account settings -> "Add phone" asks the account's password,
 * then the number (the backend checks it is free), then the code sent to it by SMS, with the resend
 * timer; a wrong code shows the backend's error; the code sent adds the phone to the account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AddPhoneTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void addsAPhone() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity account = AccountApp.openFromSettings(main, R.string.account_settings);
        AccountApp.click(account, account.getString(R.string.account_settings_attach_phone));
        FragmentActivity change = (FragmentActivity) RunningApp.next(account);
        RunningApp.idle();
        // The account's password first, then the number (the backend checks it is free).
        assertTrue(RunningApp.texts(change).contains(change.getString(R.string.attach_phone_enter_password)));
        AccountApp.submit(AccountApp.current(change), "secret");
        RunningApp.idle();
        assertTrue(RunningApp.texts(change).contains(change.getString(R.string.attach_phone_enter_number)));
        AccountApp.submit(AccountApp.current(change), "79161234567");
        RunningApp.idle();
        // The code went out by SMS (the ADD_PHONE action), with the resend timer.
        Map<String, Object> sms = app.app.server.store.smsCodes.get(0);
        assertEquals("79161234567 add_phone", sms.get("phone") + " " + sms.get("action"));
        assertTrue(RunningApp.texts(change).toString(), RunningApp.texts(change).containsAll(java.util.Arrays.asList(
                "Enter verification code", "Code sent to +7 (916) 123-45-67", "Resend code in 59 s")));
        AccountApp.type(AccountApp.current(change), "9999");
        RunningApp.idle();
        assertTrue(RunningApp.texts(change).contains("wrong code"));
        assertTrue(app.app.server.store.phones.isEmpty());
        AccountApp.type(AccountApp.current(change), "1234");
        RunningApp.idle();
        // The step closes; the backend's account has the phone, and account settings offers to change it.
        assertTrue(change.isFinishing());
        assertEquals("79161234567", app.app.server.store.phones.get("100000001"));
        assertTrue(RunningApp.texts(account).toString(), RunningApp.texts(account).contains(account.getString(R.string.account_settings_change_phone)));
    }
}
