package com.tordaria.zabava.ui.promo;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.purchase.SignedIn;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Promo code activation, opened as the settings screen's "activate promo code" item opens it (the
 * router's openPromocodeScreen) for a signed-in account, moved by the remote's keys (Right from the
 * input to the actions, OK, Left back): with no code the activate action does nothing; an unknown
 * code comes back from the backend as an error shown under the input; a valid one shows the
 * backend's message and adds its amount to the account's balance.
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
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.start();
        SignedIn.signIn(app.server.baseUrl(), "user@example.com", "secret");
        ((BaseTvActivity) main).getRouter().openPromocodeScreen(null);
        Activity promo = RunningApp.next(main);
        RunningApp.idle();
        // The step focuses its field 100 ms after its layout; a user's first key comes later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RunningApp.save(promo, new File("target/promo-step.png"));
        Assert.assertTrue(RunningApp.texts(promo).contains("Activate promo code"));

        // No code: the activate action is off, Right and OK send nothing to the backend.
        List<String> before = RunningApp.texts(promo);
        SaleScreenTest.press(promo, KeyEvent.KEYCODE_DPAD_RIGHT);
        SaleScreenTest.press(promo, KeyEvent.KEYCODE_DPAD_CENTER);
        Assert.assertEquals(before, RunningApp.texts(promo));
        Assert.assertTrue(app.server.store.usedPromoCodes.isEmpty());

        // An unknown code (typed in lower case, the input upper-cases it): Right to the action, OK; the backend's error under the input.
        EditText input = RunningApp.views(promo, EditText.class).get(0);
        type(input, "nosuch1");
        SaleScreenTest.press(promo, KeyEvent.KEYCODE_DPAD_RIGHT);
        Assert.assertTrue(action(promo, "Promo code").hasFocus());
        // The focused action stands out from the others: its row draws the focus background.
        Assert.assertNotEquals(RunningApp.picture(action(promo, "Cancel")).getPixel(1, 1), RunningApp.picture(action(promo, "Promo code")).getPixel(1, 1));
        RunningApp.save(promo, new File("target/promo-action.png"));
        SaleScreenTest.press(promo, KeyEvent.KEYCODE_DPAD_CENTER);
        Assert.assertTrue(RunningApp.texts(promo).toString(), RunningApp.texts(promo).contains("promo code NOSUCH1 is not valid"));
        Assert.assertEquals(0, app.server.store.accounts.get("user@example.com").balance);

        // A valid code: Left back to the input, Right, OK; the success screen with the backend's message, the balance raised by 100.00.
        SaleScreenTest.press(promo, KeyEvent.KEYCODE_DPAD_LEFT);
        type(input, "welcome100");
        SaleScreenTest.press(promo, KeyEvent.KEYCODE_DPAD_RIGHT);
        SaleScreenTest.press(promo, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(promo, new File("target/purchase-promo.png"));
        Assert.assertTrue(RunningApp.texts(promo).toString(), RunningApp.texts(promo).contains("100.00 added to your balance"));
        Assert.assertEquals(10000, app.server.store.accounts.get("user@example.com").balance);
    }

    /** Types the text into the focused input: the cursor stays at its end, as after typing. */
    private static void type(EditText input, String text) throws InterruptedException {
        Assert.assertTrue(input.hasFocus());
        input.setText(text);
        input.setSelection(input.length());
        RunningApp.idle();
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
