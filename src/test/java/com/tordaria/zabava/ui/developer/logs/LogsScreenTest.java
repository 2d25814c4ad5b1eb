package com.tordaria.zabava.ui.developer.logs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import app.log.LogFormatter;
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

/**
 * The developer log screen, started from its explicit intent (a manifest activity no screen opens)
 * in API log mode: it lists the API calls the app's network log collected, newest first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LogsScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theLogScreenListsTheApiCalls() throws Exception {
        // A test user's device (the backend's system_info says is_test; an earlier start stored it):
        // the API client is built with the log interceptor.
        AppSettings settings = AppSettings.instance != null ? AppSettings.instance
                : new AppSettings(app.app.getSharedPreferences("preferences_core", Context.MODE_PRIVATE));
        settings.testUser.put(true);
        Activity main = app.start();
        Activity logs = RunningApp.launch(new Intent().setClassName(main, LogsActivity.class.getName())
                .putExtra("param_log_mode", LogFormatter.LogMode.API_LOG_MODE));
        RunningApp.idle();
        List<String> texts = RunningApp.texts(logs);
        // The calls of the start-up and the main screen, each with its date, code, method and URL.
        String menu = "200 GET " + app.server.baseUrl() + "api/v2/menu";
        Assert.assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains(menu) && t.matches("(?s).*\\d{2}/\\d{2}/\\d{4} .*")));
        // The record view shows the newest call's details: the main screen's media view answer.
        String record = ((android.widget.TextView) logs.findViewById(ru.rt.video.app.tw.R.id.log_record)).getText().toString();
        Assert.assertTrue(record, record.contains("GET " + app.server.baseUrl() + "api/v2/media_views/") && record.contains("\"name\":\"Main\""));
    }
}
