/*
 * Runs the phone registration end to end in Robolectric through the AccountApp helper and its
 * in-process backend. Opening step two with an unused number already makes the backend record an
 * SMS, so the test inspects the store's SMS list before typing any code. It then submits a wrong
 * code and the accepted one, waits for the restart intent to the splash screen, and checks that
 * the account was created and holds the app's session.
 */
package com.tordaria.zabava.ui.authorization;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.tw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Registration by phone: a new number takes step one to the registration step, which sends the
 * confirmation code by SMS (the REGISTER action); a wrong code shows the backend's error and creates
 * nothing; the code sent creates the account (POST user/accounts) and signs it in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RegisterByPhoneTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        // Ends the running app after each test, pass or fail.
        app.stop();
    }

    @Test
    public void registersByPhoneWithSmsCode() throws Exception {
        Activity main = app.start();
        AppSettings settings = app.settings();
        FragmentActivity auth = app.openSignIn(main);
        GuidedStepSupportFragment two = AccountApp.enterLogin(auth, "79991234567");
        RunningApp.idle();
        assertTrue(RunningApp.texts(auth).toString(), RunningApp.texts(auth).contains(auth.getString(R.string.login_action_register)));
        // Index 0 is the first SMS of this run: the one sent when step two opened, before any code
        // was typed.
        Map<String, Object> sms = app.app.server.store.smsCodes.get(0);
        assertEquals("79991234567", sms.get("phone"));
        assertEquals("register", sms.get("action"));

        // A four-digit code, so the field shows the backend's reply rather than a length error.
        AccountApp.submit(two, "9999");
        RunningApp.idle();
        assertEquals("wrong code", AccountApp.fieldTexts(two));
        // A rejected code leaves the store without an account for the number.
        assertFalse(app.app.server.store.accounts.containsKey("79991234567"));

        AccountApp.submit(two, "1234");
        // submit does not idle the app; awaitStarted drives the main looper until the splash
        // intent appears, or fails after about 15 s.
        Intent restart = AccountApp.awaitStarted(auth, "com.tordaria.zabava.ui.splash.SplashActivity");
        backend.Store.Account account = app.app.server.store.accounts.get("79991234567");
        backend.Store.Session session = app.app.server.store.sessions.get(settings.getSessionId());
        // The account must exist and be the same object as the session's account, so the sign-in
        // used the new registration.
        assertTrue(account != null && session != null && session.account == account);
        assertTrue(settings.isSignedIn());
        // The extra marks the splash start as a restart after sign-in.
        assertTrue(restart.getBooleanExtra("app_restart_flag", false));
    }
}
