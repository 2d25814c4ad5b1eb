/*
 * Runs the app in Robolectric through the AccountApp helper, which owns the running app and its
 * in-process backend, and walks the registration steps as a user would. The test starts the app,
 * opens the sign-in, types an unused address, submits a too-short password and then a valid one,
 * and waits for the restart intent to the splash screen. It then reads the backend store's
 * accounts and sessions and the app's settings to check that the new account exists and is the one
 * signed in.
 */
package com.tordaria.zabava.ui.authorization;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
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
 * Registration by e-mail: a new address takes step one to the registration step (its action is
 * "Register"); a short password shows the step's length error; a good one creates the account on the
 * backend (POST user/accounts) and signs it in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RegisterByEmailTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        // Runs after the test, even a failed one, so the running app never outlives its test.
        app.stop();
    }

    @Test
    public void registersByEmail() throws Exception {
        Activity main = app.start();
        AppSettings settings = app.settings();
        FragmentActivity auth = app.openSignIn(main);
        // enterLogin presses action 1 and polls up to 100 times, 100 ms apart, for a step other
        // than step one; on a timeout it fails with step one's field texts.
        GuidedStepSupportFragment two = AccountApp.enterLogin(auth, "new@example.com");
        RunningApp.idle();
        assertTrue(RunningApp.texts(auth).toString(), RunningApp.texts(auth).contains(auth.getString(R.string.login_action_register)));

        AccountApp.submit(two, "abc");
        RunningApp.idle();
        // fieldTexts joins the field's shown non-editable texts with "|", so equality means the
        // length error is the only text shown.
        assertEquals(auth.getString(R.string.login_password_incorrect_length), AccountApp.fieldTexts(two));
        assertFalse(app.app.server.store.accounts.containsKey("new@example.com"));

        AccountApp.submit(two, "newpass1");
        // submit does not idle the app; awaitStarted drives the main looper for up to 15 s and
        // passes over any other started intents.
        Intent restart = AccountApp.awaitStarted(auth, "com.tordaria.zabava.ui.splash.SplashActivity");
        backend.Store.Account account = app.app.server.store.accounts.get("new@example.com");
        assertTrue(account != null && account.password.equals("newpass1"));
        backend.Store.Session session = app.app.server.store.sessions.get(settings.getSessionId());
        // Identity, not equality: the session holds the very account object the registration
        // stored.
        assertTrue(session != null && session.account == account);
        assertTrue(settings.isSignedIn());
        assertTrue(restart.getBooleanExtra("app_restart_flag", false));
    }
}
