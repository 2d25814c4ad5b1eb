package com.tordaria.zabava.alert;

import alert.AlertParams;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import app.startup3.RunningApp;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import ru.rt.video.app.tw.R;

/**
 * The alert screen as its intent contract says (no screen of the app starts it): a caller starts it
 * for a result with AlertParams under "extra_params"; the alert offers cancel and proceed, and
 * hands the chosen AlertResult back under "extra_alert_result" (back counts as cancel).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AlertScreenTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theAlertAnswersTheChosenButton() throws Exception {
        Activity main = app.start();
        main.startActivityForResult(new Intent(main, AlertActivity.class).putExtra(AlertActivity.KEY_ALERT_PARAMS, new AlertParams()), 7);
        Activity alert = RunningApp.next(main);
        RunningApp.idle();
        // The params carry no title or subtitle: only the two buttons show.
        List<String> texts = RunningApp.texts(alert);
        Assert.assertTrue(texts.toString(), texts.containsAll(List.of("Cancel", "Continue")));
        Assert.assertFalse(alert.findViewById(R.id.alertTitle).isShown());
        // Both buttons lie inside the window.
        Assert.assertTrue(alert.findViewById(R.id.alertCancelButton).getGlobalVisibleRect(new Rect()));
        Assert.assertTrue(alert.findViewById(R.id.alertProceedButton).getGlobalVisibleRect(new Rect()));

        Assert.assertTrue(alert.findViewById(R.id.alertProceedButton).performClick());
        ShadowActivity shadow = Shadows.shadowOf(alert);
        Assert.assertTrue(alert.isFinishing());
        Assert.assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Assert.assertEquals(AlertResult.PROCEED, shadow.getResultIntent().getSerializableExtra(AlertActivity.KEY_ALERT_RESULT));
    }
}
