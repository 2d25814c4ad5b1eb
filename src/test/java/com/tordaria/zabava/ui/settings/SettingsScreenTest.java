package com.tordaria.zabava.ui.settings;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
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
 * Settings: a signed-in user opens the menu's "My" page, then its Settings card; the settings screen
 * lists the account's actions (with Log out, as the user is signed in) and the region the backend
 * has for the account; its Terms of use action opens the terms screen with the backend's offer text. A menu entry
 * whose target screen is OFFER ("House rules") shows the same text as a menu page, below the page's title bar.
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
        Activity main = app.start();
        MenuMoves.openMenuEntry(main, 3);
        View title = ((BrowseSupportFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(ru.rt.video.app.tw.R.id.main_browse_fragment)).getTitleView();
        TextView pageText = main.findViewById(ru.rt.video.app.tw.R.id.termsText);
        RunningApp.save(main, new File("target/terms-menu-page.png"));
        Assert.assertEquals("Terms of service of the test backend.", pageText.getText().toString().trim());
        Assert.assertTrue(title.isShown());
        Assert.assertTrue(textTop(pageText) + " under the title bar ending at " + bottom(title), textTop(pageText) >= bottom(title));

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
