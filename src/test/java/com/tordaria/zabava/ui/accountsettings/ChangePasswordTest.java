package com.tordaria.zabava.ui.accountsettings;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ChangePasswordTest {

    private final AccountApp app = new AccountApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void changesThePassword() throws Exception {
        Activity main = app.signInAndRestart(app.start(), "user@example.com", "secret");
        ((BaseTvActivity) main).router.openSettings();
        Activity settingsScreen = RunningApp.next(main);
        RunningApp.idle();
        AccountApp.click(settingsScreen, settingsScreen.getString(R.string.account_settings));
        FragmentActivity account = (FragmentActivity) RunningApp.next(settingsScreen);
        RunningApp.idle();
        System.out.println("ACCOUNT " + account + " " + RunningApp.texts(account));
    }
}
