package ui.notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.MainActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetProgram;
import ru.rt.video.app.networkdata.data.push.EventType;
import ru.rt.video.app.networkdata.data.push.Item;

/**
 * A reminder comes due: the reminder push (a display push with event code "reminder", the programme
 * as its item and the programme as its target) reaches the main screen's push handler, which shows
 * the reminder dialog over the screen: the programme's name, how soon it starts and "Watch", which
 * opens the programme's screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ReminderDueTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void aDueReminderShowsItsDialogWhoseWatchOpensTheProgramme() throws Exception {
        Activity main = app.start();
        // "News 24" programme 4 (id 203), as the backend's guide has it, starting in 4.5 minutes (the app's server time may be a second off).
        long start = System.currentTimeMillis() + 5 * 60_000L - 30_000L;
        Epg epg = new Epg(203, 203, 2, 2, new AgeLevel(3, 12, "12+"), "News 24 programme 4", new Date(start), new Date(start + 3600_000L),
                3600, true, "Programme 4", null, null, null, false, false, true, null, null, null);
        // The extras of a reminder push's process intent (PushNotificationManager / PushDisplayIntentExtras keys).
        Intent push = new Intent("action_process_notification");
        push.putExtra("event_type", EventType.DISPLAY);
        push.putExtra("event_code", "reminder");
        push.putExtra("item", new Item(null, epg));
        push.putExtra("target", new TargetProgram(new TargetLink.Program(203, -1L), null));
        ((MainActivity) main).notificationPopupFactory.onIntent(push);
        RunningApp.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        Assert.assertTrue(dialog instanceof EpgReminderDialog && dialog.isShowing());
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        List<String> shown = new ArrayList<>();
        for (TextView text : texts) {
            if (text.isShown()) {
                shown.add(text.getText().toString());
            }
        }
        Assert.assertTrue(shown.toString(), shown.contains("News 24 programme 4"));
        Assert.assertTrue(shown.toString(), shown.contains("Starts in 5 minutes"));

        for (TextView text : texts) {
            if (text.isShown() && text.getText().toString().equals("Watch")) {
                View button = text;
                while (!button.hasOnClickListeners()) {
                    button = (View) button.getParent();
                }
                button.performClick();
            }
        }
        RunningApp.idle();
        Assert.assertFalse(dialog.isShowing());
        Activity details = RunningApp.next(main);
        Assert.assertEquals("EpgDetailsActivity", details.getClass().getSimpleName());
        RunningApp.idle();
        RunningApp.save(details, new File("target/tv-reminder-watch.png"));
        Assert.assertTrue(RunningApp.texts(details).toString(), RunningApp.texts(details).contains("News 24 programme 4"));
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
