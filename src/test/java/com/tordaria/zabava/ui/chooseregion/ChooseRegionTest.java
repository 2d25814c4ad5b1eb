package com.tordaria.zabava.ui.chooseregion;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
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
 * by the remote's keys, Saint Petersburg -> Choose makes it the account's location on the backend.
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
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        FragmentActivity region = AccountApp.openFromSettings(main, R.string.settings_choose_region);
        assertTrue(RunningApp.texts(region).containsAll(java.util.Arrays.asList("Current region: Moscow", "Moscow", "Saint Petersburg")));
        RunningApp.save(region, new File("target/region-list.png"));
        // Up: the search field at the top takes the focus (the list came after the screen's first layout, so nothing
        // had it). Down to the first row's Moscow, Right to Saint Petersburg, OK: its step; OK on Choose.
        SaleScreenTest.press(region, KeyEvent.KEYCODE_DPAD_UP);
        SaleScreenTest.press(region, KeyEvent.KEYCODE_DPAD_DOWN);
        SaleScreenTest.press(region, KeyEvent.KEYCODE_DPAD_RIGHT);
        RunningApp.save(region, new File("target/region-focused.png"));
        SaleScreenTest.press(region, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(RunningApp.texts(region).toString(), RunningApp.texts(region).contains("Region: Saint Petersburg"));
        SaleScreenTest.press(region, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(2, app.app.server.store.accounts.get("user@example.com").locationId);
    }
}
