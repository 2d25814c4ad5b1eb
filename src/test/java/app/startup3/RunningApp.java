package app.startup3;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ui.support.AppSettings;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;

/**
 * Test helper: the app as a device starts it (the backend stand-in on loopback, the manifest's
 * content providers, the launcher followed to the main screen) and the moves a user makes on its
 * screens. Each test class runs in its own JVM (surefire), as each start of the app is a new
 * process: start the app once a test class.
 */
public final class RunningApp {

    public final BackendServer server;
    public final Context app = RuntimeEnvironment.getApplication();
    /** When set, start() stops the backend before the launcher starts: the app starts with its backend unreachable. */
    public boolean backendDown;
    /**
     * When set, the device reaches a Remote Config server, the backend's (its template: Store.remoteConfig), and the
     * start fetches the features from it; unset, the features take the app's in-app defaults.
     */
    public boolean remoteConfig;

    public RunningApp() {
        this(new BackendServer());
    }

    public RunningApp(BackendServer server) {
        this.server = server;
    }

    /** Starts the backend and the app from its launcher; returns the activity the start reaches (the main screen). */
    public Activity start() throws Exception {
        return start(new Intent(Intent.ACTION_MAIN).setClassName(app, "com.tordaria.zabava.ui.splash.SplashActivity"));
    }

    /** Starts the backend and the app by the given intent (the launcher's, or a link); returns the main screen. */
    public Activity start(Intent intent) throws Exception {
        server.start(0);
        AppSettings settings = AppSettings.instance != null ? AppSettings.instance
                : new AppSettings(app.getSharedPreferences("preferences_core", Context.MODE_PRIVATE));
        settings.saveDiscoverServices(new DiscoverServicesResponse(server.baseUrl(), server.baseUrl() + "spy", server.baseUrl() + "img"));
        // The discovery server too (the QA server choice's preference): a sign-in asks it again.
        settings.discoveryServerUrl.put(server.baseUrl());
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.server = remoteConfig ? server.baseUrl() : null;
        if (backendDown) {
            server.stop();
        }
        createProviders(app);
        // A device answers the DHCP query with its lease (the menu reports the gateway); Robolectric's has none.
        Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        Activity current = launch(intent);
        for (int i = 0; i < 5 && !current.getClass().getName().equals("com.tordaria.zabava.ui.MainActivity"); i++) {
            Intent next = startedActivity(current);
            if (next == null) {
                break;
            }
            current = launch(next);
        }
        idle();
        return current;
    }

    public void stop() {
        server.stop();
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

    /** Creates, starts and resumes the activity the intent names, as Android does. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one starts next, launched; fails when it starts none within 15 s. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = startedActivity(from);
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getName());
        }
        return launch(intent);
    }

    /**
     * Runs the main looper until the activity starts another one, for up to 15 s (the splash screen
     * stays at least 4.15 s, its timer, and waits for its start-up requests); null if it starts none.
     */
    public static Intent startedActivity(Activity activity) throws InterruptedException {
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

    /** Runs the main looper for 2 s while the app's requests (on Rx threads) come back. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the shown text views in the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(activity, TextView.class)) {
            if (view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The views of the type in the activity's window, in layout order. */
    public static <T extends View> List<T> views(Activity activity, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1920;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1080;
        Bitmap bitmap = picture(decor, width, height);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START picture: " + file.getAbsolutePath());
    }

    /** Draws the view, at its own size, into a bitmap. */
    public static Bitmap picture(View view) {
        return picture(view, view.getWidth(), view.getHeight());
    }

    private static Bitmap picture(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
