package app.startup3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.HorizontalGridView;
import app.ui.support.AppSettings;
import backend.Store;
import com.tordaria.zabava.ui.menu.view.MenuFragment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: the moves a user makes on the main screen's menu and its pages with the remote,
 * and the state a sign-in on an earlier run leaves on the device.
 */
public final class MenuMoves {

    private MenuMoves() {
    }

    /** Opens the menu entry at the position (as the remote moves the menu's selection) and enters its page. */
    public static void openMenuEntry(Activity main, int position) throws InterruptedException {
        MenuFragment menu = (MenuFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(ru.rt.video.app.tw.R.id.main_browse_fragment);
        menu.setSelectedPosition(position, true);
        RunningApp.idle();
        menu.startHeadersTransition(false);
        RunningApp.idle();
    }

    /**
     * Clicks (the OK key on) the card or button whose text is the given one, moving along the
     * screen's rows (as the remote's right key does) until it is shown; false when no row has it.
     */
    public static boolean click(Activity activity, String text) {
        if (clickShown(activity, text)) {
            return true;
        }
        for (HorizontalGridView row : RunningApp.views(activity, HorizontalGridView.class)) {
            for (int i = 0; row.getAdapter() != null && i < row.getAdapter().getItemCount(); i++) {
                row.setSelectedPosition(i);
                ShadowLooper.idleMainLooper();
                if (clickShown(activity, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts shown on the screen while the remote moves along each of its rows, in the order first seen. */
    public static java.util.List<String> seen(Activity activity) {
        java.util.LinkedHashSet<String> texts = new java.util.LinkedHashSet<>(RunningApp.texts(activity));
        for (HorizontalGridView row : RunningApp.views(activity, HorizontalGridView.class)) {
            for (int i = 0; row.getAdapter() != null && i < row.getAdapter().getItemCount(); i++) {
                row.setSelectedPosition(i);
                ShadowLooper.idleMainLooper();
                texts.addAll(RunningApp.texts(activity));
            }
            row.setSelectedPosition(0);
            ShadowLooper.idleMainLooper();
        }
        return new java.util.ArrayList<>(texts);
    }

    private static boolean clickShown(Activity activity, String text) {
        for (TextView view : RunningApp.views(activity, TextView.class)) {
            if (view.isShown() && text.equals(view.getText().toString())) {
                View target = view;
                while (target != null && !target.hasOnClickListeners()) {
                    target = target.getParent() instanceof View ? (View) target.getParent() : null;
                }
                if (target != null) {
                    target.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    /** The next activity the given one starts whose class is the named one, launched (others it started before are passed over). */
    public static Activity nextOf(Activity from, String className) throws Exception {
        for (int i = 0; i < 5; i++) {
            Intent intent = RunningApp.startedActivity(from);
            if (intent == null) {
                break;
            }
            if (intent.getComponent().getClassName().equals(className)) {
                return RunningApp.launch(intent);
            }
        }
        throw new AssertionError("no " + className + " started from " + from.getClass().getName());
    }

    /**
     * The device as a sign-in on an earlier run left it: the backend holds the account's session,
     * the app's preferences its id, state and the signed-in flag.
     */
    public static void signedInBefore(RunningApp app, String login) {
        Store.Session session = app.server.store.newSession(app.server.store.accounts.get(login), "tv-0001");
        AppSettings settings = AppSettings.instance != null ? AppSettings.instance
                : new AppSettings(app.app.getSharedPreferences("preferences_core", Context.MODE_PRIVATE));
        settings.sessionId.put(session.id);
        settings.sessionState.put("NORMAL");
        settings.loggedIn.put(true);
        settings.accountName.put(login);
    }
}
