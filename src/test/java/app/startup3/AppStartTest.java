package app.startup3;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.graphics.Canvas;
import android.view.View;
import app.ui.support.AppSettings;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;

/**
 * The start: Robolectric creates the manifest's application, the launcher (the splash screen) runs
 * its start-up checks against the backend stand-in on loopback and opens the main screen, whose
 * window, showing the backend's menu, is saved as target/start-MainActivity.png (a 1080p TV screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppStartTest {

    private final BackendServer server = new BackendServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theLauncherLeadsToTheMainScreen() throws Exception {
        server.start(0);
        Context app = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.instance != null ? AppSettings.instance
                : new AppSettings(app.getSharedPreferences("preferences_core", Context.MODE_PRIVATE));
        settings.saveDiscoverServices(new DiscoverServicesResponse(server.baseUrl(), server.baseUrl() + "spy", server.baseUrl() + "img"));
        createProviders(app);
        // A device answers the DHCP query with its lease (the menu reports the gateway); Robolectric's has none.
        Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());

        Activity splash = launch(new Intent(Intent.ACTION_MAIN).setClassName(app,
                "com.tordaria.zabava.ui.splash.SplashActivity"));
        Activity current = splash;
        for (int i = 0; i < 5 && !current.getClass().getName().equals("com.tordaria.zabava.ui.MainActivity"); i++) {
            Intent next = awaitStartedActivity(current);
            System.out.println("START from " + current.getClass().getName() + " -> " + next);
            if (next == null) {
                break;
            }
            current = launch(next);
        }
        idle();
        save(current, new File("target/start-" + current.getClass().getSimpleName() + ".png"));
        if (!current.getClass().getName().equals("com.tordaria.zabava.ui.MainActivity")) {
            throw new AssertionError("the start stopped at " + current.getClass().getName());
        }
        // The menu is the one the backend serves.
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectTexts(current.getWindow().getDecorView(), texts);
        org.junit.Assert.assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Home", "TV", "My collection")));
        org.junit.Assert.assertTrue(texts.toString(), titles(current.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("The Long Road"));
    }

    /**
     * Creates the manifest's content providers as Android does when it starts the process (highest
     * initOrder first, each attached to the application, which calls its onCreate) and registers
     * them for their authorities; Robolectric does not create them by default.
     */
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

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        return controller.get();
    }

    /**
     * Runs the main looper until the activity starts another one, for up to 15 s: the splash screen
     * stays at least 4.15 s (its timer) and waits for its start-up requests.
     */
    private static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The titles bound into the window's cards (each card's info area under the poster, which the
     * card style shows only on an activated card: once the row is expanded, i.e. the menu closed), in
     * cards that take room on the screen: it descends into no shown view that is 0 px high.
     */
    private static java.util.List<String> titles(View view, java.util.List<String> out) {
        if (view.getId() == ru.rt.video.app.tw.R.id.itemTitle) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && (view.getHeight() > 0 || !view.isShown()) && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            titles(((android.view.ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static void collectTexts(View view, java.util.List<String> texts) {
        if (view instanceof android.widget.TextView && view.isShown()) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1920;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1080;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START picture: " + file.getAbsolutePath());
    }
}
