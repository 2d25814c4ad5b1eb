/*
 * Drives a signed-in app through the settings' logout confirmation and checks both ends of the
 * logout. The test records the session id, picks the confirmation's action with id 1, waits for
 * the sign-out, then checks the backend's session store, the app's settings and the toast.
 */
package com.tordaria.zabava.ui.logout;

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
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Log out: signed in, the settings screen (the router's openSettings, as the My screen's settings
 * item calls it) -> "Log out" -> the confirmation's exit: the backend ends the session, the app
 * forgets it and says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LogoutTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        // Read before logging out, so the backend's store can be checked afterwards for this same
        // id.
        String session = app.settings().getSessionId();
        assertTrue(app.app.server.store.sessions.containsKey(session));

        FragmentActivity confirmation = AccountApp.openFromSettings(main, ru.rt.video.app.tw.R.string.settings_logout);
        assertTrue(RunningApp.texts(confirmation).contains(confirmation.getString(ru.rt.video.app.tw.R.string.logout_confirmation_title_exit)));
        GuidedStepSupportFragment step = (GuidedStepSupportFragment) confirmation.getSupportFragmentManager().findFragmentById(ru.rt.video.app.tw.R.id.fragment);
        step.onGuidedActionClicked(step.findActionById(1L));
        // The logout finishes off the test thread: this polls at most 100 times, 100 ms apart
        // (about 10 seconds), and stops as soon as the settings report no sign-in.
        for (int i = 0; i < 100 && app.settings().isSignedIn(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // Runs the work still pending after the sign-out, before the backend, the settings and the
        // toast are checked.
        RunningApp.idle();
        assertFalse(app.app.server.store.sessions.containsKey(session));
        assertFalse(app.settings().isSignedIn());
        assertEquals(confirmation.getString(ru.rt.video.app.tw.R.string.logout_success), AccountApp.toastText());
    }
}
