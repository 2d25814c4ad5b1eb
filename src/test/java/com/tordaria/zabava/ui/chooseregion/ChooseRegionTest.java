package com.tordaria.zabava.ui.chooseregion;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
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
 * Region: signed in, the settings screen -> Region lists the backend's locations with the current one;
 * Saint Petersburg -> Choose makes it the account's location on the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChooseRegionTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void choosesARegion() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity region = AccountApp.openFromSettings(main, R.string.settings_choose_region);
        assertTrue(RunningApp.texts(region).containsAll(java.util.Arrays.asList("Current region: Moscow", "Moscow", "Saint Petersburg")));
        AccountApp.click(region, "Saint Petersburg");
        RunningApp.idle();
        assertTrue(RunningApp.texts(region).contains("Region: Saint Petersburg"));
        AccountApp.click(region, "Choose");
        RunningApp.idle();
        assertEquals(2, app.app.server.store.accounts.get("user@example.com").locationId);
    }
}
