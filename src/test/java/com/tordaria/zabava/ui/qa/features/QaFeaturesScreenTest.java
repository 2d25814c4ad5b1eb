/*
 * Starts the app in developer mode, opens the developer settings page from the menu, clicks its
 * features button and checks that the page then shows a feature toggle's name with the "Check
 * features" and "Clear features" actions.
 */
package com.tordaria.zabava.ui.qa.features;

import android.app.Activity;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.tw.R;

/**
 * Feature toggles: on the developer mode's Dev settings page, the features button opens the list
 * of the app's feature toggles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class QaFeaturesScreenTest {

    private final RunningApp app = new RunningApp();

    /**
     * JUnit runs this after the test even when an assertion fails, so the app is stopped either
     * way.
     */
    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theDevSettingsFeaturesButtonListsTheFeatureToggles() throws Exception {
        // Reuses the existing settings instance if there is one, else builds one over the
        // "preferences_core" preferences; the developer flag is set before app.start() so that the
        // app starts with it already on.
        AppSettings settings = AppSettings.instance != null ? AppSettings.instance
                : new AppSettings(app.app.getSharedPreferences("preferences_core", android.content.Context.MODE_PRIVATE));
        settings.devModeEnabled.put(true);
        Activity main = app.start();
        // Entry 3 is the one QaScreenTest opens to reach Dev settings.
        MenuMoves.openMenuEntry(main, 3);
        // performClick returns true only when the button has a click listener, so this also checks
        // that the button is wired.
        Assert.assertTrue(main.findViewById(R.id.openFeatures).performClick());
        RunningApp.idle();
        List<String> texts = RunningApp.texts(main);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("use_video_image_preview_tv", "Check features", "Clear features")));
    }
}
