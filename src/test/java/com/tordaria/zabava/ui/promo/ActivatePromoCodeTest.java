package com.tordaria.zabava.ui.promo;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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

/**
 * Promo code activation, opened as the settings screen's "activate promo code" item opens it (the
 * router's openPromocodeScreen) for a signed-in account: with no code the activate action does
 * nothing; an unknown code comes back from the backend as an error shown under the input; a valid
 * one shows the backend's message and adds its amount to the account's balance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ActivatePromoCodeTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aPromoCodeIsCheckedByTheBackend() throws Exception {
        Activity main = app.start();
        SignedIn.signIn(app.server.baseUrl(), "user@example.com", "secret");
        ((BaseTvActivity) main).getRouter().openPromocodeScreen(null);
        Activity promo = RunningApp.next(main);
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(promo).contains("Activate promo code"));

        // No code: the activate action is off, nothing goes to the backend.
        List<String> before = RunningApp.texts(promo);
        action(promo, "Promo code").performClick();
        RunningApp.idle();
        Assert.assertEquals(before, RunningApp.texts(promo));
        Assert.assertTrue(app.server.store.usedPromoCodes.isEmpty());

        // An unknown code (typed in lower case, the input upper-cases it): the backend's error under the input.
        EditText input = RunningApp.views(promo, EditText.class).get(0);
        input.setText("nosuch1");
        RunningApp.idle();
        action(promo, "Promo code").performClick();
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(promo).toString(), RunningApp.texts(promo).contains("promo code NOSUCH1 is not valid"));
        Assert.assertEquals(0, app.server.store.accounts.get("user@example.com").balance);

        // A valid code: the success screen with the backend's message, the balance raised by 100.00.
        input.setText("welcome100");
        RunningApp.idle();
        action(promo, "Promo code").performClick();
        RunningApp.idle();
        RunningApp.save(promo, new File("target/purchase-promo.png"));
        Assert.assertTrue(RunningApp.texts(promo).toString(), RunningApp.texts(promo).contains("100.00 added to your balance"));
        Assert.assertEquals(10000, app.server.store.accounts.get("user@example.com").balance);
    }

    /** The guided action row that shows the title. */
    static View action(Activity activity, String title) {
        for (TextView view : RunningApp.views(activity, TextView.class)) {
            if (view.isShown() && title.contentEquals(view.getText())) {
                View row = view;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no action " + title + " in " + RunningApp.texts(activity));
    }
}
