package app.startup3;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import com.tordaria.zabava.ui.menu.view.MenuFragment;
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment;
import java.util.concurrent.TimeUnit;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.player.service.VideoService;

/** Test helper: the moves a user makes on the main screen's TV page (the programme guide). */
public final class TvGuideScreen {

    private TvGuideScreen() {
    }

    /**
     * The backend lays its programmes out by the hour it starts in and the app shows the one on air by
     * the clock: a test class that checks them begins (before its backend is made) at least 2 min
     * before the hour turns, else after it.
     */
    public static void awayFromTheHour() throws InterruptedException {
        long hour = 3600_000L, left = hour - System.currentTimeMillis() % hour;
        if (left < 120_000L) {
            Thread.sleep(left + 1000L);
        }
    }

    /** Class rule of the tests that check programmes on air: the class begins away from the hour (awayFromTheHour). */
    public static final TestRule AWAY_FROM_THE_HOUR = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            awayFromTheHour();
            base.evaluate();
        }
    };

    /** Selects the menu item titled "TV" and clicks it (the menu gives the page the screen); returns the page. */
    public static EpgFragment open(Activity main) throws InterruptedException {
        MenuFragment menu = (MenuFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(ru.rt.video.app.tw.R.id.main_browse_fragment);
        View header = null;
        for (TextView text : RunningApp.views(main, TextView.class)) {
            if (text.isShown() && text.getText().toString().equals("TV")) {
                header = text;
                break;
            }
        }
        int position = menu.getHeadersSupportFragment().getVerticalGridView().getChildAdapterPosition(itemOf(header));
        menu.setSelectedPosition(position, true);
        RunningApp.idle();
        menu.getHeadersSupportFragment().getVerticalGridView().findViewHolderForAdapterPosition(position).itemView.performClick();
        RunningApp.idle();
        return (EpgFragment) menu.getMainFragment();
    }

    /** Moves the channel list's selection to the position, as the D-pad does, and waits for the delayed details. */
    public static void selectChannel(EpgFragment guide, int position) throws InterruptedException {
        guide.channelsListViewHolder.getGridView().setSelectedPosition(position);
        RunningApp.idle();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        RunningApp.idle();
    }

    /**
     * The remote's way from the menu's TV item into the programmes of the guide's channel at the position: Right to
     * the themes row, Down to the first channel and on to the position, Right into the channel's programmes, which
     * show with the focus on the one on air (the test sets the windows out of touch mode before the app starts). Returns
     * the guide.
     */
    public static EpgFragment toProgrammes(Activity main, int position) throws Exception {
        EpgFragment guide = open(main);
        press(main, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i <= position; i++) {
            press(main, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
        }
        press(main, android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        return guide;
    }

    /** Presses the remote's key, then waits out the guide's delayed details and the programmes' fade-in. */
    public static void press(Activity main, int keyCode) throws Exception {
        com.tordaria.zabava.ui.salescreen.SaleScreenTest.press(main, keyCode);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        RunningApp.idle();
    }

    /**
     * Opens the TV card of the guide's channel at the position by clicking its card (the programme on air
     * now): the programme screen opens full screen for the channel and hands over to the TV player, which
     * starts the channel. Returns the player screen.
     */
    public static Activity openCard(Activity main, int position, String onAir) throws Exception {
        EpgFragment guide = open(main);
        selectChannel(guide, position);
        Shadows.shadowOf(main).getNextStartedActivity(); // the main screen's own start-up screens
        click(main, onAir);
        Activity details = RunningApp.next(main);
        org.junit.Assert.assertEquals("EpgDetailsActivity", details.getClass().getSimpleName());
        Activity card = RunningApp.next(details);
        RunningApp.idle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RunningApp.idle();
        return card;
    }

    /**
     * Opens the programme screen of a programme of the guide's channel at the position by clicking it in the
     * channel's programme list (reached by the remote, toProgrammes); returns the programme screen.
     */
    public static Activity openProgramme(Activity main, int position, String programme) throws Exception {
        toProgrammes(main, position);
        Shadows.shadowOf(main).getNextStartedActivity(); // the main screen's own start-up screens
        click(main, programme);
        Activity details = RunningApp.next(main);
        RunningApp.idle();
        return details;
    }

    /** Android binds the app's video service when the player asks for it; Robolectric needs its binder named. */
    public static VideoService bindVideoService(RunningApp app) {
        VideoService service = org.robolectric.Robolectric.buildService(VideoService.class).create().get();
        android.content.Intent intent = new android.content.Intent(app.app, VideoService.class);
        Shadows.shadowOf((android.app.Application) app.app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        return service;
    }

    /** The TV card's player fragment. */
    public static TvChannelFragment player(Activity card) {
        for (androidx.fragment.app.Fragment fragment : ((FragmentActivity) card).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TvChannelFragment) {
                return (TvChannelFragment) fragment;
            }
        }
        throw new AssertionError("no TV player fragment");
    }

    /** Clicks the shown view with the text (the view itself, or the nearest ancestor taking clicks). */
    public static void click(Activity activity, String text) throws InterruptedException {
        for (TextView view : RunningApp.views(activity, TextView.class)) {
            if (view.isShown() && view.getText().toString().equals(text)) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                RunningApp.idle();
                return;
            }
        }
        throw new AssertionError("no shown view with text " + text + " in " + RunningApp.texts(activity));
    }

    /** The child of the headers' grid that holds the view. */
    private static View itemOf(View view) {
        View item = view;
        while (!(item.getParent() instanceof androidx.leanback.widget.VerticalGridView)) {
            item = (View) item.getParent();
        }
        return item;
    }
}
