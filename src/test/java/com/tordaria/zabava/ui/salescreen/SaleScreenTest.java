package com.tordaria.zabava.ui.salescreen;

import android.app.Activity;
import android.content.Intent;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import app.startup3.TvGuideScreen;
import com.tordaria.zabava.ui.mediaitem.details.MediaItemDetailsActivity;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import com.tordaria.zabava.ui.purchase.Checkout;
import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import ru.rt.video.player.view.WinkPlayerView;

/**
 * The sale screen: on the paid film's details, the trailer (the film's preview asset) watched in
 * full screen ends, and as the film is not bought the details screen offers it on the sale screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SaleScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theEndedTrailerOffersTheFilm() throws Exception {
        // A TV has no touch screen: its windows are not in touch mode (the remote moves the focus).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity main = Checkout.signedIn(app);
        TvGuideScreen.bindVideoService(app);
        ((BaseTvActivity) main).getRouter().loadImage(17, false, false, false, null);
        ActivityController<MediaItemDetailsActivity> screen = Robolectric.buildActivity(MediaItemDetailsActivity.class, RunningApp.startedActivity(main)).setup();
        Activity details = screen.get();
        RunningApp.idle();
        // The details show the film's trailer in the header for a while (it plays a few seconds, then waits).
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Assert.assertTrue(RunningApp.texts(details).toString(), RunningApp.texts(details).contains(Checkout.RENT));
        // UP from the header's buy button: the trailer in full screen; it plays to its end (20 s).
        press(details, KeyEvent.KEYCODE_DPAD_UP);
        // Left and come back to (paused and resumed), its controls hide after 5 s; the remote's left key shows them.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.pause().resume();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        WinkPlayerView trailer = RunningApp.views(details, WinkPlayerView.class).get(0);
        Assert.assertFalse(trailer.isControlsShown());
        press(details, KeyEvent.KEYCODE_DPAD_LEFT);
        Assert.assertTrue(trailer.isControlsShown());
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        RunningApp.idle();
        Intent next;
        do {
            next = Shadows.shadowOf(details).getNextStartedActivity();
        } while (next != null && !SaleScreenActivity.class.getName().equals(next.getComponent().getClassName()));
        Assert.assertNotNull("no sale screen after the trailer", next);
        Activity sale = RunningApp.launch(next);
        RunningApp.idle();
        RunningApp.save(sale, new File("target/sale-screen.png"));
        // The film (name, countries, year, length, quality, age) above the media view's content block.
        Assert.assertTrue(RunningApp.texts(sale).toString(), RunningApp.texts(sale).containsAll(java.util.List.of(
                "Premiere Night", "Russia   2024   1:30   HD", "12+", "Recommended")));
        // The header starts at the screen's 48dp margin (96 px on this TV), as the Recommended block's cards do.
        int[] at = new int[2]; Checkout.text(sale, "Premiere Night").getLocationInWindow(at); Assert.assertEquals(96, at[0]);
        // The Recommended block is drawn in the window: its title and its first film's card.
        Catalogue.inWindow(sale, "Recommended");
        Catalogue.inWindow(sale, "The Long Road");
        // The paid films, not bought, are not rented: their cards name no usage.
        Assert.assertFalse(RunningApp.texts(sale).toString(), RunningApp.texts(sale).contains("Rented"));
        // Down to the block's second line, Right to its second card: the grid scrolls that line into the window.
        press(sale, KeyEvent.KEYCODE_DPAD_DOWN);
        press(sale, KeyEvent.KEYCODE_DPAD_RIGHT);
        RunningApp.save(sale, new File("target/sale-screen-second-line.png"));
        Catalogue.inWindow(sale, "Open Air");
        // The details closed (their views destroyed): the trailer's player view leaves their container.
        screen.pause().stop().destroy();
        Assert.assertNull(trailer.getParent());
    }

    /**
     * Presses a remote's key in the activity's window: the key goes through the window's view root,
     * which moves the focus when no view takes the key (as Android delivers keys).
     */
    public static void press(Activity activity, int keyCode) throws Exception {
        Object root = View.class.getMethod("getViewRootImpl").invoke(activity.getWindow().getDecorView());
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        RunningApp.idle();
        Method dispatch = root.getClass().getMethod("dispatchInputEvent", android.view.InputEvent.class);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            dispatch.invoke(root, new KeyEvent(now, now, action, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_DPAD));
            RunningApp.idle();
        }
    }
}
