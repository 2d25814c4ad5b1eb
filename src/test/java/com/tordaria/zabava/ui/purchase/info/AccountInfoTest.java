package com.tordaria.zabava.ui.purchase.info;

import android.app.Activity;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.purchase.SignedIn;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;

/**
 * Account info for a signed-in account, opened as a menu or banner target of the ACCOUNT_SUMMARY
 * screen opens it (the router's openTargetScreen): the balance and the account number come from
 * the backend's account summary.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AccountInfoTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theAccountShowsItsBalance() throws Exception {
        SignedIn.installedWithCertificate(app.app);
        Activity main = app.start();
        SignedIn.signIn(app.server.baseUrl(), "user@example.com", "secret");
        app.server.store.accounts.get("user@example.com").balance = 12345;
        ((BaseTvActivity) main).getRouter().openTargetScreen(new TargetScreen(new TargetLink.ScreenItem(TargetScreenName.ACCOUNT_SUMMARY), "Account"));
        Activity info = RunningApp.next(main);
        RunningApp.idle();
        RunningApp.save(info, new File("target/purchase-account.png"));
        List<String> texts = RunningApp.texts(info);
        // The backend's account summary: balance and account number, as the screen formats them.
        Assert.assertEquals(texts.toString(), "123,45", texts.get(texts.indexOf("Balance") + 1));
        Assert.assertEquals(texts.toString(), "100000001", texts.get(texts.indexOf("Account number") + 1));
    }
}
