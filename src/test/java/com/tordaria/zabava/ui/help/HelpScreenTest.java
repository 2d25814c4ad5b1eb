package com.tordaria.zabava.ui.help;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.purchase.Checkout;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The help screen: the My page's Help card opens it over the main screen; its "Help" title stands
 * above the device and app info, whose first row is the app version; the backend's support address and QR
 * code stand on the left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HelpScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theHelpCardShowsTheTitleAboveTheAppVersion() throws Exception {
        Activity main = app.start();
        MenuMoves.openMenuEntry(main, 2);
        Assert.assertTrue(MenuMoves.click(main, "Help"));
        RunningApp.idle();
        RunningApp.save(main, new java.io.File("target/help.png"));
        // The backend's support contacts stand on the left: its address, and its QR code picture from the image server.
        Assert.assertTrue(RunningApp.texts(main).toString(), RunningApp.texts(main).contains("support@example.com"));
        Assert.assertTrue(((android.widget.ImageView) main.findViewById(ru.rt.video.app.tw.R.id.qrCode)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The title stands above the list of the device's and the app's info, whose first row is the app version.
        View version = Checkout.text(main, "App version");
        View title = ((ViewGroup) main.findViewById(androidx.leanback.R.id.guidedactions_root).getParent()).getChildAt(0);
        int[] v = new int[2];
        int[] t = new int[2];
        version.getLocationInWindow(v);
        title.getLocationInWindow(t);
        Assert.assertTrue(((TextView) title).getText() + " to " + (t[1] + title.getHeight()) + ", App version from " + v[1], t[1] + title.getHeight() <= v[1]);
    }
}
