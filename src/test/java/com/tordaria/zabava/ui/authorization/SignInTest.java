package com.tordaria.zabava.ui.authorization;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in by e-mail and password: from the main screen the router opens the authorization screen
 * (as the My screen's login item does); an empty login shows step one's error; a wrong password
 * shows the backend's error and signs no one in; the right one opens the backend's session of the
 * account, the app counts the user as signed in (the is_logged_in preference), says the device was
 * added and restarts from its splash screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SignInTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void signsInByEmailAndPassword() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.start();
        AppSettings settings = app.settings();
        FragmentActivity auth = app.openSignIn(main);
        // An empty login: step one's own error, it stays.
        GuidedStepSupportFragment one = AccountApp.current(auth);
        AccountApp.submit(one, "");
        RunningApp.idle();
        assertEquals(auth.getString(ru.rt.video.app.tw.R.string.wrong_phone_number), AccountApp.fieldTexts(one));
        assertTrue(AccountApp.current(auth) == one);
        // The login, the keyboard's Enter (the focus goes to the step's actions, Next first), OK: step two.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the field's delayed focus (100 ms after the step's layout)
        AccountApp.type(one, "user@example.com");
        SaleScreenTest.press(auth, KeyEvent.KEYCODE_ENTER);
        SaleScreenTest.press(auth, KeyEvent.KEYCODE_DPAD_CENTER);
        GuidedStepSupportFragment two = AccountApp.current(auth);
        assertTrue(two != one);

        // A wrong password: the backend's error (1000003) as the step shows it, no one signed in.
        AccountApp.submit(two, "wrong1");
        RunningApp.idle();
        assertEquals("wrong password", AccountApp.fieldTexts(two));
        assertFalse(settings.isSignedIn());

        // The right password: the backend's session of the account is the app's, the user is signed in,
        // the step says the device was added to the account and the app restarts from its splash screen.
        AccountApp.submit(two, "secret");
        Intent restart = AccountApp.awaitStarted(auth, "com.tordaria.zabava.ui.splash.SplashActivity");
        backend.Store.Session session = app.app.server.store.sessions.get(settings.getSessionId());
        assertTrue(session != null && session.account != null && session.account.login.equals("user@example.com"));
        assertTrue(settings.isSignedIn());
        assertTrue(RunningApp.texts(auth).toString(), RunningApp.texts(auth).contains("Device added to account"));
        assertTrue(restart.getBooleanExtra("app_restart_flag", false));
    }
}
