/*
 * Each test sends a broadcast to the application and idles the main looper so Robolectric delivers
 * it. It then checks the receiver's effect: a log line for the package update, or the connection
 * flag for connectivity. The after method stops the server and removes every Timber tree planted
 * during the test.
 */
package app.startup3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import app.ui.support.AppSettings;
import backend.BackendServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import timber.log.Timber;

/**
 * The receivers Android starts without a screen, reached through broadcasts to the running
 * application: the one the manifest registers for the package update, and the connectivity one
 * TvApplication registers at onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundReceiversTest {

    private final BackendServer server = new BackendServer();

    @After
    public void stop() {
        server.stop();
        // Timber's trees are static, so without this the collecting tree would keep adding
        // messages to this test's list during later tests.
        Timber.uprootAll();
    }

    @Test
    public void aPackageUpdateInjectsTheReceiverThroughTheApplicationAndLogsTheVersion() throws Exception {
        server.start(0);
        TvApplication app = (TvApplication) RuntimeEnvironment.getApplication();
        // Saves the local server's URLs as the app's discovered services before the broadcast; the
        // other two URLs are built from its base by appending a suffix.
        AppSettings.instance.saveDiscoverServices(new DiscoverServicesResponse(server.baseUrl(), server.baseUrl() + "spy", server.baseUrl() + "img"));
        List<String> log = new ArrayList<>();
        Timber.plant(new Timber.DebugTree() {
            // Collects each message instead of printing it, so the assertion can search the log.
            @Override protected void log(int priority, String tag, String message, Throwable t) { log.add(message); }
        });

        app.sendBroadcast(new Intent("android.intent.action.MY_PACKAGE_REPLACED"));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the prefix is matched, since the version text follows it.
        assertTrue(log.toString(), log.stream().anyMatch(m -> m.startsWith("App got updated! App version = ")));
    }

    @Test
    public void losingTheNetworkTurnsTheAppsConnectionFlagOff() {
        TvApplication app = (TvApplication) RuntimeEnvironment.getApplication();
        // Reports the active network as a disconnected Wi-Fi network before the connectivity
        // broadcast is sent.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(app.appSettings.flag.getValue());
    }
}
