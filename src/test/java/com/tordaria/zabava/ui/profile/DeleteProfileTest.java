package com.tordaria.zabava.ui.profile;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.leanback.presenter.BaseTvActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Delete a profile: signed in, the profiles screen -> Kids -> Delete -> Yes: the backend drops the
 * profile, the app says so and the list no longer shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DeleteProfileTest {

    private final AccountApp app = new AccountApp();

    /**
     * Runs after each test so the started app does not carry over into the next one.
     */
    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void deletesAProfile() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity profiles = AccountApp.openProfiles(main);
        AccountApp.clickAll(profiles, "Kids", profiles.getString(R.string.profile_action_remove));
        // The confirmation must name the profile, so the text is built from the same format string
        // with "Kids" filled in.
        assertTrue(RunningApp.texts(profiles).contains(profiles.getString(R.string.are_you_sure_you_want_to_delete_profile, "Kids")));
        AccountApp.click(profiles, profiles.getString(R.string.yes));
        // Lets the delete request and its reply finish before the toast and the list are checked.
        RunningApp.idle();
        assertEquals(profiles.getString(R.string.profile_was_successfully_deleted), AccountApp.toastText());
        // The steps close (the profile's actions too); the list (reloaded on the profile change) holds Main only.
        assertTrue(profiles.getSupportFragmentManager().findFragmentById(R.id.guided_step_container) instanceof com.tordaria.zabava.ui.profile.view.ProfilesListFragment);
        assertFalse(RunningApp.texts(profiles).contains("Profile Kids"));
        assertTrue(RunningApp.texts(profiles).contains("Main"));
        assertFalse(RunningApp.texts(profiles).contains("Kids"));
        // A plain loop over the backend's stored profiles: kept becomes true if any profile is
        // still named Kids, and it stays false on an empty list.
        boolean kept = false;
        for (Map<String, Object> profile : app.app.server.store.accounts.get("user@example.com").profiles) {
            kept |= "Kids".equals(profile.get("name"));
        }
        assertFalse(kept);
    }
}
