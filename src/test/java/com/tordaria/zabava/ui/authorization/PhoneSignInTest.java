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
 * Sign-in by phone and SMS code: step one takes the phone number; step two sends the code to it at
 * once (the backend's SMS of the AUTH action) and counts down to a resend; a short code shows the
 * step's length error, a wrong one the backend's error; the code sent signs the phone's account in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PhoneSignInTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void signsInByPhoneAndSmsCode() throws Exception {
        Activity main = app.start();
        AppSettings settings = app.settings();
        FragmentActivity auth = app.openSignIn(main);
        GuidedStepSupportFragment two = AccountApp.enterLogin(auth, "79123456789");
        RunningApp.idle();

        // The code went out to the phone at once; the resend waits for the backend's 60 s.
        Map<String, Object> sms = app.app.server.store.smsCodes.get(0);
        assertEquals("79123456789", sms.get("phone"));
        assertEquals("auth", sms.get("action"));
        assertTrue(RunningApp.texts(auth).toString(), RunningApp.texts(auth).contains(auth.getString(R.string.input_sms_code)));
        assertTrue(RunningApp.texts(auth).toString(), RunningApp.texts(auth).stream().anyMatch(t -> t.startsWith("Resend code in ")));

        AccountApp.submit(two, "12");
        RunningApp.idle();
        assertEquals(auth.getString(R.string.login_sms_code_incorrect_length), AccountApp.fieldTexts(two));
        AccountApp.submit(two, "9999");
        RunningApp.idle();
        assertEquals("wrong password", AccountApp.fieldTexts(two));
        assertFalse(settings.isSignedIn());

        AccountApp.submit(two, "1234");
        Intent restart = AccountApp.awaitStarted(auth, "com.tordaria.zabava.ui.splash.SplashActivity");
        backend.Store.Session session = app.app.server.store.sessions.get(settings.getSessionId());
        assertTrue(session != null && session.account != null && session.account.login.equals("79123456789"));
        assertTrue(settings.isSignedIn());
        assertTrue(restart.getBooleanExtra("app_restart_flag", false));
    }
}
