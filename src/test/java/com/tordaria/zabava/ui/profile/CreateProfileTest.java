package com.tordaria.zabava.ui.profile;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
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
import static org.junit.Assert.assertTrue;

/**
 * New profile: signed in, the profiles screen's add card opens the new-profile step; an empty name
 * shows the step's error; a name creates the profile on the backend and opens its edit step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CreateProfileTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void createsAProfile() throws Exception {
        // The main screen returned is the one shown after the sign-in restart.
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity profiles = AccountApp.openProfiles(main);
        AccountApp.click(profiles, "Добавить");
        RunningApp.idle();
        // The step is kept as it is found now, so the empty-name submission must leave this same
        // step in place for the second one.
        GuidedStepSupportFragment step = (GuidedStepSupportFragment) profiles.getSupportFragmentManager().findFragmentById(R.id.guided_step_container);
        assertTrue(RunningApp.texts(profiles).contains(profiles.getString(R.string.new_profile_input_profile_name)));

        AccountApp.submit(step, "");
        RunningApp.idle();
        assertEquals(profiles.getString(R.string.profile_edit_name_empty), AccountApp.fieldTexts(step));

        AccountApp.submit(step, "Guest");
        RunningApp.idle();
        // The new profile's edit step opens.
        assertTrue(RunningApp.texts(profiles).contains(profiles.getString(R.string.profile_edit_name, "Guest")));
        // The flag is OR-ed over every profile of the account, so any profile named Guest passes,
        // whatever its position in the list and even if the name repeats.
        boolean created = false;
        for (Map<String, Object> profile : app.app.server.store.accounts.get("user@example.com").profiles) {
            created |= "Guest".equals(profile.get("name"));
        }
        assertTrue(created);
    }
}
