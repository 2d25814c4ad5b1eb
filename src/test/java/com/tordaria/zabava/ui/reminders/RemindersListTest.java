package com.tordaria.zabava.ui.reminders;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentActivity;
import app.startup3.MenuMoves;
import app.startup3.RunningApp;
import com.tordaria.zabava.ui.mediaitem.list.Catalogue;
import com.tordaria.zabava.ui.reminders.view.RemindersListFragment;
import com.tordaria.zabava.ui.salescreen.SaleScreenTest;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import ru.rt.video.app.networkdata.data.Epg;

/**
 * The menu's "My" page, Reminders card: the reminders screen lists the programmes the signed-in
 * account has reminders for (from the backend's user/reminders), each as a programme card with its
 * name and start time, under the filter row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class RemindersListTest {

    private final RunningApp app = new RunningApp();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theMyPagesRemindersCardListsTheAccountsReminders() throws Exception {
        MenuMoves.signedInBefore(app, "user@example.com");
        // A reminder the account set before: "News 24" programme 4 (id 203), as the backend stores one.
        Map<String, Object> reminder = new LinkedHashMap<>();
        reminder.put("content_type", "EPG");
        reminder.put("content_id", 203);
        app.server.store.accounts.get("user@example.com").reminders.add(reminder);
        Activity main = app.start();
        MenuMoves.openMenuEntry(main, 2);
        Assert.assertTrue(MenuMoves.click(main, "Reminders"));
        RunningApp.idle();
        Activity list = MenuMoves.nextOf(main, RemindersListActivity.class.getName());
        RunningApp.idle();
        // The remote's down key moves from the filter row to the reminder's card.
        SaleScreenTest.press(list, KeyEvent.KEYCODE_DPAD_DOWN);
        RunningApp.save(list, new File("target/tv-reminders.png"));

        RemindersListFragment fragment = (RemindersListFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentById(ru.rt.video.app.tw.R.id.fragment);
        Assert.assertEquals(1, fragment.collectionAdapter.size());
        Epg epg = (Epg) fragment.collectionAdapter.get(0);
        Assert.assertEquals("News 24 programme 4", epg.getName());
        Catalogue.inWindow(list, "News 24 programme 4");
        // The card's time line: the programme starts two hours after the hour the backend started in.
        long hour = 3600_000L, start = app.server.store.startedAt / hour * hour + 2 * hour;
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(start));
        List<String> texts = RunningApp.texts(list);
        Assert.assertTrue(texts.toString(), texts.contains("Filter"));
        Assert.assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(time)));
        Assert.assertFalse(texts.toString(), texts.contains("No reminders"));
    }
}
