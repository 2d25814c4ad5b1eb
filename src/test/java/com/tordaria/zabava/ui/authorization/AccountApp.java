package com.tordaria.zabava.ui.authorization;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import app.leanback.presenter.BaseTvActivity;
import app.startup3.RunningApp;
import app.ui.support.AppSettings;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.tw.R;

/**
 * Test helper for the account screens: the running app (RunningApp) and the moves on the sign-in
 * steps (leanback guided steps).
 */
public final class AccountApp {

    public final RunningApp app;
    public AccountApp() {
        app = new RunningApp();
    }

    /** Starts the app (RunningApp.start); returns the main screen. */
    public Activity start() throws Exception {
        return app.start();
    }

    public AppSettings settings() {
        return AppSettings.instance != null ? AppSettings.instance
                : new AppSettings(app.app.getSharedPreferences("preferences_core", android.content.Context.MODE_PRIVATE));
    }

    public void stop() {
        app.stop();
    }

    /** Opens the sign-in from the screen with the app's router (as the My screen's login item does). */
    public FragmentActivity openSignIn(Activity from) throws Exception {
        ((BaseTvActivity) from).router.openLoginScreen();
        FragmentActivity auth = (FragmentActivity) RunningApp.next(from);
        RunningApp.idle();
        return auth;
    }

    /** Opens the profiles screen from the screen with the app's router (as the My screen's item does). */
    public static FragmentActivity openProfiles(Activity from) throws Exception {
        ((BaseTvActivity) from).router.openProfiles();
        FragmentActivity profiles = (FragmentActivity) RunningApp.next(from);
        RunningApp.idle();
        return profiles;
    }

    /** Opens the settings screen from the screen with the app's router, clicks its item and returns the screen it opens. */
    public static FragmentActivity openFromSettings(Activity from, int item) throws Exception {
        ((BaseTvActivity) from).router.openSettings();
        Activity settingsScreen = RunningApp.next(from);
        RunningApp.idle();
        click(settingsScreen, settingsScreen.getString(item));
        FragmentActivity opened = (FragmentActivity) RunningApp.next(settingsScreen);
        RunningApp.idle();
        return opened;
    }

    /** Clicks the items with these texts in turn (see click), letting the screen settle after each. */
    public static void clickAll(Activity activity, String... texts) throws InterruptedException {
        for (String text : texts) {
            click(activity, text);
            RunningApp.idle();
        }
    }

    /** Step one: types the login and goes on (action 1, as the keyboard's enter does); returns step two. */
    public static GuidedStepSupportFragment enterLogin(FragmentActivity auth, String login) throws InterruptedException {
        GuidedStepSupportFragment one = current(auth);
        type(one, login);
        one.onGuidedActionClicked(one.findActionById(1L));
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            GuidedStepSupportFragment step = current(auth);
            if (step != null && step != one) {
                return step;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("step two did not open; step one shows " + fieldTexts(one));
    }

    /** Types the text into the step's field and presses its action 1 (next / log in). */
    public static void submit(GuidedStepSupportFragment step, String text) {
        type(step, text);
        step.onGuidedActionClicked(step.findActionById(1L));
    }

    /** Signs in by e-mail and password from the screen; returns when the app counts the user as signed in. */
    public FragmentActivity signIn(Activity from, String login, String password) throws Exception {
        FragmentActivity auth = openSignIn(from);
        submit(enterLogin(auth, login), password);
        for (int i = 0; i < 100 && !settings().isSignedIn(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        if (!settings().isSignedIn()) {
            throw new AssertionError("not signed in: " + fieldTexts(current(auth)));
        }
        RunningApp.idle();
        return auth;
    }

    /**
     * The next intent that starts the named activity, for up to 15 s; the intents started before it
     * (the app's other screens, e.g. the tutorial the main screen opens on a first start) are passed over.
     */
    public static Intent awaitStarted(Activity activity, String className) throws InterruptedException {
        List<String> others = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            Intent next;
            while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                    return next;
                }
                others.add(String.valueOf(next.getComponent()));
            }
            Thread.sleep(100);
        }
        throw new AssertionError(className + " not started; started: " + others);
    }

    /**
     * Signs in from the main screen (see signIn) and follows the app's restart after it (the splash
     * screen and on, as RunningApp.start does) to the main screen; returns it.
     */
    public Activity signInAndRestart(Activity main, String login, String password) throws Exception {
        FragmentActivity auth = signIn(main, login, password);
        return follow(awaitStarted(auth, "com.tordaria.zabava.ui.splash.SplashActivity"));
    }

    /** Launches the intent and the activities it starts in turn until the main screen. */
    public static Activity follow(Intent intent) throws Exception {
        Activity current = RunningApp.launch(intent);
        for (int i = 0; i < 5 && !current.getClass().getName().equals("com.tordaria.zabava.ui.MainActivity"); i++) {
            current = RunningApp.launch(awaitStarted(current, "com.tordaria.zabava.ui.MainActivity"));
        }
        RunningApp.idle();
        return current;
    }

    /**
     * Clicks the shown card (or row item) whose text is the given one: its nearest clickable ancestor.
     * A card not laid out yet is brought in by moving each row's selection along, as the remote's
     * right key does.
     */
    public static void click(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !RunningApp.texts(activity).contains(text); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        if (find(activity, text)) {
            return;
        }
        for (androidx.leanback.widget.HorizontalGridView row : RunningApp.views(activity, androidx.leanback.widget.HorizontalGridView.class)) {
            for (int i = 0; row.getAdapter() != null && i < row.getAdapter().getItemCount(); i++) {
                row.setSelectedPosition(i);
                RunningApp.idle();
                if (find(activity, text)) {
                    return;
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + RunningApp.texts(activity));
    }

    private static boolean find(Activity activity, String text) {
        for (TextView view : RunningApp.views(activity, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                View target = view;
                while (target != null && !target.isClickable()) {
                    target = target.getParent() instanceof View ? (View) target.getParent() : null;
                }
                if (target == null) {
                    throw new AssertionError("\"" + text + "\" is not clickable");
                }
                target.performClick();
                ShadowLooper.idleMainLooper();
                return true;
            }
        }
        return false;
    }

    /** The text of the latest toast (the app's toasts carry it in their own layout's toast_text). */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static GuidedStepSupportFragment current(FragmentActivity activity) {
        return (GuidedStepSupportFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The texts shown in the step's field (its error line: EditTextWithProgress.showError). */
    public static String fieldTexts(GuidedStepSupportFragment step) {
        List<String> texts = new ArrayList<>();
        collectTexts(step.requireView().findViewById(R.id.edit_text_with_progress), texts);
        return String.join("|", texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Types the text into the step's field (a code field with auto-accept confirms a full code by itself). */
    public static void type(GuidedStepSupportFragment step, String text) {
        EditText edit = ((androidx.leanback.widget.EditTextWithProgress) step.requireView()
                .findViewById(R.id.edit_text_with_progress)).getEditText();
        edit.setText(text);
        ShadowLooper.idleMainLooper();
    }
}
