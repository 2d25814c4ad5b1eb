package com.tordaria.zabava.ui.profile;

import android.app.Activity;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Profiles: signed in, the profiles screen (the router's openProfiles, as the My screen's parental
 * control item calls it) lists the account's profiles; choosing another one and switching to it
 * makes it the backend's current profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SwitchProfileTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void switchesToAnotherProfile() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        ((BaseTvActivity) main).router.openProfiles();
        Activity profiles = RunningApp.next(main);
        RunningApp.idle();
        assertTrue(RunningApp.texts(profiles).containsAll(java.util.Arrays.asList("Main", "Kids")));
        AccountApp.click(profiles, "Kids");
        RunningApp.idle();
        assertTrue(RunningApp.texts(profiles).contains(profiles.getString(ru.rt.video.app.tw.R.string.profile_name, "Kids")));
        // Select: the backend's current profile is Kids, the app's too, and the app restarts in it.
        AccountApp.click(profiles, profiles.getString(ru.rt.video.app.tw.R.string.profile_action_select));
        android.content.Intent restart = AccountApp.awaitStarted(profiles, "com.tordaria.zabava.ui.splash.SplashActivity");
        assertEquals(2, app.app.server.store.accounts.get("user@example.com").currentProfileId);
        assertEquals(Integer.valueOf(2), app.settings().currentProfileId.getValue());
        assertTrue(restart.getBooleanExtra("app_restart_flag", false));
        // Back from the child profile to the master one: the PIN step asks first, and the right PIN switches.
        androidx.fragment.app.FragmentActivity kids = AccountApp.openProfiles(AccountApp.follow(restart));
        AccountApp.clickAll(kids, "Main", kids.getString(ru.rt.video.app.tw.R.string.profile_action_select));
        RunningApp.save(kids, new java.io.File("target/switch-to-master.png"));
        assertTrue(RunningApp.texts(kids).contains(kids.getString(ru.rt.video.app.tw.R.string.enter_pin)));
        AccountApp.submit((androidx.leanback.app.GuidedStepSupportFragment) kids.getSupportFragmentManager().findFragmentById(ru.rt.video.app.tw.R.id.guided_step_container), "1111");
        restart = AccountApp.awaitStarted(kids, "com.tordaria.zabava.ui.splash.SplashActivity");
        assertEquals(1, app.app.server.store.accounts.get("user@example.com").currentProfileId);
        assertEquals(Integer.valueOf(1), app.settings().currentProfileId.getValue());
    }
}
