package app.login;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import app.ui.support.AppSettings;
import backend.BackendServer;
import navigation.ActivityNavigator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.tw.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in by e-mail and password through the authorization screens, opened with the intent the app
 * uses (ActivityNavigator): a wrong password shows the code's error, the right one signs in and
 * the app stores the session. Setup as in app.startup3.AppStartTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SignInTest {

    private final BackendServer server = new BackendServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signsInByEmailAndPassword() throws Exception {
        server.start(0);
        Context app = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.instance != null ? AppSettings.instance
                : new AppSettings(app.getSharedPreferences("preferences_core", Context.MODE_PRIVATE));
        settings.saveDiscoverServices(new DiscoverServicesResponse(server.baseUrl(), server.baseUrl() + "spy", server.baseUrl() + "img"));
        // The discovery server too (the QA server choice's preference): the sign-in asks it again.
        settings.discoveryServerUrl.put(server.baseUrl());
        createProviders(app);
        Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());

        Intent intent = new ActivityNavigator().createIntentWithOption(app, false);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        idle();

        // Step one: the login, then "next" (action 1) as the keyboard's enter does.
        GuidedStepSupportFragment one = current(activity);
        type(one, "user@example.com");
        one.onGuidedActionClicked(one.findActionById(1L));
        GuidedStepSupportFragment two = awaitStepTwo(activity, one);

        // A wrong password: the code's error, no session.
        type(two, "wrong1");
        two.onGuidedActionClicked(two.findActionById(1L));
        idle();
        EditTextWithProgressText error = new EditTextWithProgressText(two);
        System.out.println("SIGNIN error: " + error.text());
        assertEquals("wrong password", error.text());   // the backend's 1000003 message, as ErrorMessageResolver shows it
        assertTrue(!settings.isLoggedIn());

        // The right password: the backend's session is stored.
        type(two, "secret");
        two.onGuidedActionClicked(two.findActionById(1L));
        backend.Store.Session session = null;
        for (int i = 0; i < 100 && session == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            backend.Store.Session stored = server.store.sessions.get(settings.getSessionId());
            session = stored != null && stored.account != null ? stored : null;
        }
        System.out.println("SIGNIN session: " + settings.getSessionId() + " loggedIn " + settings.isLoggedIn()
                + " screen: " + error.text());
        assertTrue(session != null && session.account.login.equals("user@example.com"));

    }

    /** The texts shown in the step's field (its error line: EditTextWithProgress.showError). */
    private static final class EditTextWithProgressText {
        private final GuidedStepSupportFragment fragment;

        EditTextWithProgressText(GuidedStepSupportFragment fragment) {
            this.fragment = fragment;
        }

        String text() {
            java.util.List<String> texts = new java.util.ArrayList<>();
            collectTexts(fragment.requireView().findViewById(R.id.edit_text_with_progress), texts);
            return String.join("|", texts);
        }
    }

    private static void collectTexts(android.view.View view, java.util.List<String> texts) {
        if (view instanceof android.widget.TextView && !(view instanceof EditText) && view.isShown()
                && ((android.widget.TextView) view).getText().length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void type(GuidedStepSupportFragment fragment, String text) {
        EditText edit = ((androidx.leanback.widget.EditTextWithProgress) fragment.requireView()
                .findViewById(R.id.edit_text_with_progress)).getEditText();
        edit.setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static GuidedStepSupportFragment current(FragmentActivity activity) {
        return (GuidedStepSupportFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static GuidedStepSupportFragment awaitStepTwo(FragmentActivity activity, GuidedStepSupportFragment one)
            throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            GuidedStepSupportFragment f = current(activity);
            if (f != null && f != one) {
                return f;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("step two did not open");
    }

    private static void createProviders(Context app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) {
            return;
        }
        ProviderInfo[] ordered = providers.clone();
        java.util.Arrays.sort(ordered, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo info : ordered) {
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            provider.attachInfo(app, info);
            for (String authority : info.authority.split(";")) {
                ShadowContentResolver.registerProviderInternal(authority, provider);
            }
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }
}
