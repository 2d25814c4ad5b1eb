package com.tordaria.zabava.ui.profile;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.profile.view.ProfilesListFragment;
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
 * Edit a profile's age level: signed in, the profiles screen -> Kids -> Edit -> the age limit's
 * choice 12+: the row shows it and the backend's profile gets that level.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class EditProfileTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void changesTheAgeLevel() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity profiles = AccountApp.openProfiles(main);
        AccountApp.clickAll(profiles, "Kids", profiles.getString(R.string.profile_action_edit));
        // The edit step sits in the guided step container, so the test takes the fragment from
        // there to reach its actions directly.
        GuidedStepSupportFragment edit = (GuidedStepSupportFragment) profiles.getSupportFragmentManager().findFragmentById(R.id.guided_step_container);
        // The settings rows: name, age limit (Kids: 0+), ...
        assertTrue(RunningApp.texts(profiles).toString(), RunningApp.texts(profiles).containsAll(java.util.Arrays.asList(
                profiles.getString(R.string.profile_edit_default_age_limit_action), "0+")));
        // Action id 1 is the age limit row; its sub-actions are the levels the user can pick from.
        GuidedAction ageLimits = edit.findActionById(1L);
        GuidedAction twelve = null;
        for (GuidedAction level : ageLimits.getSubActions()) {
            // Keeps the last sub-action titled 12+. If no sub-action has that title, twelve is
            // still null.
            twelve = "12+".contentEquals(level.getTitle()) ? level : twelve;
        }
        // Calling the fragment's sub-action handler has the same effect as the user choosing that
        // level from the expanded list.
        edit.onSubGuidedActionClicked(twelve);
        RunningApp.idle();
        assertTrue(RunningApp.texts(profiles).contains("12+"));
        Map<String, Object> kids = null;
        for (Map<String, Object> profile : app.app.server.store.accounts.get("user@example.com").profiles) {
            kids = "Kids".equals(profile.get("name")) ? profile : kids;
        }
        // The backend stores the chosen level as its id, and for 12+ that id is 3.
        assertEquals(3, kids.get("default_age_limit_id"));
        // Renaming the current profile: the name step saves the new name, and back on the list its card shows it.
        backToList(profiles);
        // Main's edit menu leads to the name step, where AccountApp.submit enters the new name.
        AccountApp.clickAll(profiles, "Main", profiles.getString(R.string.profile_action_edit), profiles.getString(R.string.profile_edit_profile_name));
        AccountApp.submit((GuidedStepSupportFragment) profiles.getSupportFragmentManager().findFragmentById(R.id.guided_step_container), "Home");
        RunningApp.idle();
        // Main is the first profile in the backend's list, so index 0 reads its stored name.
        assertEquals("Home", app.app.server.store.accounts.get("user@example.com").profiles.get(0).get("name"));
        backToList(profiles);
        // Saves a picture of the list to target so the renamed card can be looked at.
        RunningApp.save(profiles, new java.io.File("target/profiles-renamed.png"));
        assertTrue(RunningApp.texts(profiles).toString(), RunningApp.texts(profiles).contains("Home"));
    }

    /** Goes back (as the remote's back key does) until the profiles list shows. */
    private static void backToList(FragmentActivity profiles) throws InterruptedException {
        // Presses back at most four times and stops as soon as the container holds the list
        // fragment. If the list never appears, the loop just ends, and the assertions that follow
        // fail.
        for (int i = 0; i < 4 && !(profiles.getSupportFragmentManager().findFragmentById(R.id.guided_step_container) instanceof ProfilesListFragment); i++) {
            profiles.onBackPressed();
            // Each back press waits for idle so the fragment check on the next pass sees the
            // settled back stack.
            RunningApp.idle();
        }
    }
}
