package com.tordaria.zabava.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.tw.R;

/**
 * The developer screen: on a device in developer mode the menu ends with "Dev settings"; its page
 * shows the server switch with the current server checked, its controls labelled, its HTTP body
 * logging box turns the app's request body logging on, and its deep-link button opens the typed
 * link.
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

        ((EditText) main.findViewById(R.id.deepLinkEditText)).setText("https://example.com/tv");
        Assert.assertTrue(main.findViewById(R.id.deepLinkButton).performClick());
        Intent opened;
        do {
            opened = Shadows.shadowOf(main).getNextStartedActivity();
        } while (opened != null && opened.getData() == null);
        Assert.assertEquals(Uri.parse("https://example.com/tv"), opened.getData());
    }
}
