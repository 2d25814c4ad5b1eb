package com.tordaria.zabava.ui.settings;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings: a signed-in user opens the menu's "My" page, then its Settings card; the settings screen
 * lists the account's actions (with Log out, as the user is signed in) and the region the backend
 * has for the account; its Terms of use action opens the terms screen with the backend's offer text. A menu entry
 * whose target screen is OFFER ("House rules") shows the same text as a menu page, below the page's title bar, also
 * when Down scrolls its dozen rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SettingsScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theMyPagesSettingsCardOpensTheSettingsAndTheirTerms() throws Exception {
        MenuMoves.signedInBefore(app, "user@example.com");
        app.server.store.menu.add(backend.Json.m("id", 5, "icon", "/icons/rules.png", "title", "House rules", "target",
                backend.Json.m("type", "screen", "link", backend.Json.m("screen_name", "OFFER"))));
        app.server.store.offer += IntStream.rangeClosed(1, 12)
                .mapToObj(n -> "<p>Rule " + n + ": keep the remote dry.<br>Ask before you change the channel.</p>").collect(Collectors.joining());
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = app.start();
        MenuMoves.openMenuEntry(main, 3);
        View title = ((BrowseSupportFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(ru.rt.video.app.tw.R.id.main_browse_fragment)).getTitleView();
        TextView pageText = main.findViewById(ru.rt.video.app.tw.R.id.termsText);
        RunningApp.save(main, new File("target/terms-menu-page.png"));
        Assert.assertTrue(pageText.getText().toString(), pageText.getText().toString().startsWith("Terms of service of the test backend."));
        Assert.assertTrue(title.isShown());
        Assert.assertTrue(textTop(pageText) + " under the title bar ending at " + bottom(title), textTop(pageText) >= bottom(title));
        SaleScreenTest.press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the scroll's animation
        View scroll = (View) pageText.getParent();
        RunningApp.save(main, new File("target/terms-menu-page-scrolled.png"));
        Assert.assertTrue("scrollY " + scroll.getScrollY(), scroll.getScrollY() > 0 && title.isShown());
        Assert.assertTrue("text clipped at " + (bottom(scroll) - scroll.getHeight()) + ", title bar ends at " + bottom(title),
                bottom(scroll) - scroll.getHeight() >= bottom(title));

        MenuMoves.openMenuEntry(main, 2);
        Assert.assertTrue(RunningApp.texts(main).toString(), MenuMoves.click(main, "Settings"));
        Activity settings = MenuMoves.nextOf(main, SettingsActivity.class.getName());
        RunningApp.idle();
        List<String> texts = MenuMoves.seen(settings);
        System.out.println("SETTINGS texts " + texts);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Promo code", "Region", "Account settings", "Devices", "Terms of use", "Log out")));
        Assert.assertTrue(texts.toString(), texts.contains("Current region: Moscow"));

        Assert.assertTrue(MenuMoves.click(settings, "Terms of use"));
        Activity terms = RunningApp.next(settings);
        RunningApp.idle();
        RunningApp.save(terms, new File("target/terms-settings.png"));
        Assert.assertEquals(96, textTop(terms.findViewById(ru.rt.video.app.tw.R.id.termsText)));   // 48dp, no title bar
        Assert.assertTrue(RunningApp.texts(terms).toString(),
                RunningApp.texts(terms).stream().anyMatch(t -> t.contains("Terms of service of the test backend.")));
    }

    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    /** Where the first line's text starts in the window: the view's top and its top padding. */
    private static int textTop(TextView view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getTotalPaddingTop();
    }
}
