package com.tordaria.zabava.ui.purchase;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.test.platform.app.InstrumentationRegistry;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import backend.Json;
import backend.Store;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.tw.R;

/**
 * Purchase options of a paid film for a signed-in account: the details screen (opened as the
 * router opens a film's card) shows the rent option the backend offers with its price, and its buy
 * button opens the billing screen's choice of the payment methods the backend offers for the
 * purchase (the personal account first, the account's linked card, then a bank card), each with the option's price.
 * A method chosen there is not taken for the next film bought.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PurchaseOptionsTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aPaidFilmOffersItsPaymentMethods() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV: the remote moves the focus
        Activity main = Checkout.signedIn(app);
        Activity details = Checkout.paymentMethods(main);
        RunningApp.save(details, new File("target/purchase-options.png"));
        List<String> texts = RunningApp.texts(details);
        int account = texts.indexOf("Personal account"), linked = texts.indexOf("4111 11** **** 1111"), card = texts.indexOf("Bank card");
        Assert.assertTrue(texts.toString(), account >= 0 && linked > account && card > linked);
        Assert.assertEquals("149.00 \u20bd", texts.get(account + 1));
        Assert.assertEquals("149.00 \u20bd", texts.get(linked + 2)); // after its bank
        Assert.assertEquals("149.00 \u20bd", texts.get(card + 1));
        // Each method is a choice the user can move to.
        Assert.assertTrue(Checkout.row(Checkout.text(details, "Personal account")).isFocusable());
        Assert.assertTrue(Checkout.row(Checkout.text(details, "Bank card")).isFocusable());
        // Nothing is bought by looking at the options.
        Assert.assertTrue(app.server.store.accounts.get("user@example.com").purchases.isEmpty());
        // A choice belongs to its film's payment step: OK on "Personal account", Cancel, Back; the
        // other paid film's Rent asks for the method again.
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_CENTER);
        Assert.assertTrue(RunningApp.texts(details).toString(), RunningApp.texts(details).contains("Confirm"));
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_DOWN);
        SaleScreenTest.press(details, KeyEvent.KEYCODE_DPAD_CENTER);
        SaleScreenTest.press(details, KeyEvent.KEYCODE_BACK);
        Assert.assertTrue(details.isFinishing());
        ((BaseTvActivity) main).getRouter().loadImage(41, false, false, false, null);
        Activity other = RunningApp.next(main);
        RunningApp.idle();
        // One option, no options button: Right from Rent reaches "Fav", and Left from it Rent again.
        SaleScreenTest.press(other, KeyEvent.KEYCODE_DPAD_RIGHT);
        Assert.assertEquals(R.id.mediaInfoFavorites, other.getWindow().getDecorView().findFocus().getId());
        SaleScreenTest.press(other, KeyEvent.KEYCODE_DPAD_LEFT);
        Assert.assertEquals(R.id.buyButton, other.getWindow().getDecorView().findFocus().getId());
        SaleScreenTest.press(other, KeyEvent.KEYCODE_DPAD_CENTER);
        RunningApp.save(other, new File("target/purchase-options-second-film.png"));
        Assert.assertTrue(RunningApp.texts(other).toString(), RunningApp.texts(other).contains("Personal account"));
        // A film of three options in two groups: Right from Rent reaches the options button, Right again
        // "Fav", Left goes back to the options button and on to Rent; OK on the options button opens the
        // options, whose cards stand just below the tabs.
        Map<String, Object> film = Store.find(app.server.store.mediaItems, 17);
        film.put("_options", List.of("Rent for 48 hours", "Rent in HD", "Buy for ever"));
        film.put("purchase_groups", List.of(Json.m("id", 1, "name", "Rent", "options", List.of(Json.m("seq_id", 1), Json.m("seq_id", 2))),
                Json.m("id", 2, "name", "Buy", "options", List.of(Json.m("seq_id", 3)))));
        ((BaseTvActivity) main).getRouter().loadImage(17, false, false, false, null);
        Activity several = RunningApp.next(main);
        RunningApp.idle();
        int[] keys = {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT};
        int[] focused = {R.id.additionalButton, R.id.mediaInfoFavorites, R.id.additionalButton, R.id.buyButton, R.id.additionalButton};
        for (int i = 0; i < keys.length; i++) {
            SaleScreenTest.press(several, keys[i]);
            Assert.assertEquals("key " + i, focused[i], several.getWindow().getDecorView().findFocus().getId());
        }
        RunningApp.save(several, new File("target/purchase-options-button.png"));
        SaleScreenTest.press(several, KeyEvent.KEYCODE_DPAD_CENTER);
        Activity choice = RunningApp.next(several);
        RunningApp.idle();
        RunningApp.save(choice, new File("target/purchase-options-choice.png"));
        Assert.assertTrue(RunningApp.texts(choice).toString(), RunningApp.texts(choice).containsAll(List.of("Rent", "Buy", "Rent for 48 hours", "Rent in HD")));
        int[] tab = new int[2], option = new int[2];
        Checkout.text(choice, "Buy").getLocationInWindow(tab);
        Checkout.text(choice, "Rent in HD").getLocationInWindow(option);
        Assert.assertTrue(tab[1] + " / " + option[1], option[1] - tab[1] < 200); // 393 px when 240 px lay between
    }
}
