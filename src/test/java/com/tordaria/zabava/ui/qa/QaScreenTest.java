package com.tordaria.zabava.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import androidx.test.platform.app.InstrumentationRegistry;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.tw.R;

/**
 * The developer screen: on a device in developer mode the menu ends with "Dev settings"; its page
 * shows the server switch with the current server checked, its controls labelled, its HTTP body
 * logging box turns the app's request body logging on, the remote's Down and Up visit each of its
 * controls in order, fields included, Right and Left keep the focus on a control, a focused button
 * or radio is marked, and its deep-link button opens the link typed into its field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class QaScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void developerModesMenuEntryOpensTheDevSettings() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        AppSettings settings = AppSettings.instance != null ? AppSettings.instance
                : new AppSettings(app.app.getSharedPreferences("preferences_core", android.content.Context.MODE_PRIVATE));
        settings.devModeEnabled.put(true);
        Activity main = app.start();
        Assert.assertTrue(RunningApp.texts(main).toString(), RunningApp.texts(main).contains("Dev settings"));
        MenuMoves.openMenuEntry(main, 3);

        RadioGroup servers = main.findViewById(R.id.radioGroup);
        Assert.assertNotNull(servers);
        Assert.assertTrue(servers.isShown());
        Assert.assertNotEquals(-1, servers.getCheckedRadioButtonId());
        List<String> texts = RunningApp.texts(main);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Prod server", "Custom server", "Log HTTP request body", "Open deep link")));

        CheckBox logBodies = main.findViewById(R.id.logHttpRequestBody);
        Assert.assertFalse(settings.isHttpLoggingEnabled());
        logBodies.performClick();
        Assert.assertTrue(settings.isHttpLoggingEnabled());

        // The remote: Down from the box (focused on opening) reaches each field before its button,
        // the link is typed into the focused field, and OK on "Open deep link" opens it. The focused
        // "Clear cache" is marked (the UiKit buttons' selector), and Right, which the menu hands to the
        // page's view, leaves the focus on it (it went to the page's ScrollView).
        View clearCache = main.findViewById(R.id.clearCacheButton);
        int focusedButton = 0;
        List<String> down = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            down.add(press(main, KeyEvent.KEYCODE_DPAD_DOWN));
            if (i == 0) {
                focusedButton = mark(clearCache);
                SaleScreenTest.press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
                Assert.assertSame(clearCache, main.getWindow().getDecorView().findFocus());
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page's scroll to it ends
                RunningApp.save(main, new File("target/qa-clear-cache.png"));
            }
            if (i == 1) {
                Assert.assertNotEquals(focusedButton, mark(clearCache));
                RunningApp.save(main, new File("target/qa-restart-code-field.png"));
            }
        }
        Assert.assertEquals(List.of("clearCacheButton", "restartAppErrorCode", "restartAppButton", "openFeatures",
                "openVersionBrowser", "deepLinkEditText"), down);
        main.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "https://example.com/tv", KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
        RunningApp.save(main, new File("target/qa-deep-link-field.png"));
        Assert.assertEquals("deepLinkButton", press(main, KeyEvent.KEYCODE_DPAD_DOWN));
        press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent opened;
        do {
            opened = Shadows.shadowOf(main).getNextStartedActivity();
        } while (opened != null && opened.getData() == null);
        Assert.assertEquals(Uri.parse("https://example.com/tv"), opened.getData());

        // Up goes back the same way through every control of the page (the custom server's URL
        // field is enabled, as the custom server is checked), each scrolled whole into the page;
        // in the filled link field the first Up moves the cursor to the start, as in any EditText.
        List<String> up = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            up.add(press(main, KeyEvent.KEYCODE_DPAD_UP));
        }
        Assert.assertEquals(List.of("deepLinkEditText", "deepLinkEditText", "openVersionBrowser", "openFeatures", "restartAppButton",
                "restartAppErrorCode", "clearCacheButton", "logHttpRequestBody", "useEmulatorPaymentsServer",
                "useTestPaymentsServer", "useProdPaymentsServer", "applyServerUrlButton", "customServerUrl",
                "useCustomServer", "useAutotestServer", "useDemoServer", "usePreprodServer", "useProdServer"), up);

        // The focused radio is marked as the app's focused rows are (focused_item_background), and Left
        // takes the focus to the menu's entry.
        View prodServer = main.findViewById(R.id.useProdServer);
        int focusedRadio = mark(prodServer);
        RunningApp.save(main, new File("target/qa-radio-focused.png"));
        Assert.assertEquals("usePreprodServer", press(main, KeyEvent.KEYCODE_DPAD_DOWN));
        Assert.assertNotEquals(focusedRadio, mark(prodServer));
        SaleScreenTest.press(main, KeyEvent.KEYCODE_DPAD_LEFT);
        Assert.assertTrue(main.findViewById(R.id.browse_headers).hasFocus());
    }

    /** The colour that the control is drawn in near its end, beside its text: its focus mark, if any. */
    private static int mark(View control) {
        return RunningApp.picture(control).getPixel(control.getWidth() - 24, control.getHeight() / 2);
    }

    /** Presses the remote's key; the id name of the view then focused, which must show whole. */
    private static String press(Activity activity, int keyCode) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            activity.dispatchKeyEvent(new KeyEvent(now, now, action, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_DPAD));
            ShadowLooper.idleMainLooper();
        }
        View focused = activity.getWindow().getDecorView().findFocus();
        String name = activity.getResources().getResourceEntryName(focused.getId());
        Rect shown = new Rect();
        Assert.assertTrue(name + " " + shown, focused.getGlobalVisibleRect(shown) && shown.height() == focused.getHeight());
        return name;
    }
}
