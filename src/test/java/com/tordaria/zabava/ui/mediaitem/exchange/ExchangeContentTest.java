package com.tordaria.zabava.ui.mediaitem.exchange;

import android.app.Activity;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import backend.Store;
import com.tordaria.zabava.ui.authorization.AccountApp;
import com.tordaria.zabava.ui.playback.VodPlayerScreen;
import com.tordaria.zabava.ui.purchase.SignedIn;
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
 * Exchange of content: the account rented a film of an exchange selection and leaves the player
 * after a few seconds; the answer to the position saved on leaving offers the exchange, so the
 * exchange screen opens. "Exchange" lists the selection's other film; choosing it and confirming
 * swaps the rental on the backend and opens the new film's details, now watchable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ExchangeContentTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void leavingARentedFilmEarlyOffersAnotherFilm() throws Exception {
        Activity main = app.start();
        VodPlayerScreen.signIn(app, main);
        SignedIn.boughtElsewhere(app.server.baseUrl(), 17, 2);
        AppSettings.instance.sendMediaPositionsEnabled.set(true);
        Activity player = VodPlayerScreen.play(main, 17);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        player.onBackPressed();
        RunningApp.idle();
        Assert.assertTrue(player.isFinishing());
        Activity exchange = RunningApp.next(player);
        Assert.assertEquals("com.tordaria.zabava.ui.mediaitem.exchange.view.ExchangeContentActivity", exchange.getClass().getName());
        RunningApp.idle();
        List<String> texts = RunningApp.texts(exchange);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Exchange Premiere Night", "I like it", "Exchange")));

        AccountApp.click(exchange, "Exchange");
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(exchange).contains("Choose another film"));
        AccountApp.click(exchange, "Cold Trail");
        RunningApp.idle();
        Assert.assertTrue(RunningApp.texts(exchange).contains("Exchange Premiere Night for Cold Trail?"));

        AccountApp.click(exchange, "Confirm");
        RunningApp.idle();
        Store.Account account = app.server.store.accounts.get("user@example.com");
        Assert.assertEquals(List.of("MEDIA_ITEM:41"), account.purchasedKeys);
        Assert.assertEquals("Cold Trail", account.purchases.get(0).get("description"));
        Assert.assertTrue(exchange.isFinishing());
        Activity details = RunningApp.next(exchange);
        RunningApp.idle();
        texts = RunningApp.texts(details);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Cold Trail, a thriller film", "Watch")));
    }
}
