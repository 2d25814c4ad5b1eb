/*
 * Robolectric tests that build IRemoteApi through the app's network component and run it against
 * local HTTP servers. remoteApi saves the given base URL as the app's discovered services and
 * keeps the settings object in the settings field. It then builds AppComponentImpl over a
 * CoreDependencies whose session store is that same object. The first test signs in, stores the
 * session id, adds a favourite and reads the collection back. The second checks how a 503 HTML
 * page is surfaced. settings is assigned only inside remoteApi, so remoteApi must run before the
 * field is used.
 */
package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import app.info.AppInfo;
import app.network.errors.ServerUnavailableException;
import app.session2.SessionStore;
import app.ui.support.AndroidResources;
import app.ui.support.AppSettings;
import app.util4.CacheManager;
import app.util4.MemoryManager;
import app.util4.MemoryPolicyHelper;
import app.util4.ResourceResolver;
import backend.BackendServer;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.UserSessionRequest;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import tv.ConfigProvider;
import tv.ConnectionUtils;

/**
 * The app's API client against the backend stand-in, built as the app builds it: the network
 * component (AppComponentImpl, as TvApplication registers it) wires the interceptors, the
 * authorized client, the token APIs of RetrofitApiFactory and the remote Retrofit, and hands out
 * IRemoteApi. Requests go to the placeholder host; BaseUrlInterceptor sends them to the API server
 * stored in the app's settings, here the stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteApiClientTest {

    private final BackendServer server = new BackendServer();
    private AppSettings settings;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aSignedInUserReadsTheFavouriteItAddedThroughTheAppClient() throws Exception {
        server.start(0);
        IRemoteApi api = remoteApi(server.baseUrl());

        // settings is the same object the component received as its SessionStore, so the session
        // id stored here is what the later calls through api can read.
        settings.setSessionId(api.createUserSession(new UserSessionRequest("user@example.com", "secret", LoginType.EMAIL))
                .blockingGet().getSessionId());
        api.createFavorite(new ContentData(ContentType.MEDIA_ITEM, 11)).blockingGet();

        List<String> collection = api.getMyCollection(null, 0, 10, null, null, null, null).blockingGet().getItems()
                .stream().map(RemoteApiClientTest::typeAndId).collect(Collectors.toList());
        assertTrue(collection.toString(), collection.contains("MEDIA_ITEM 11"));
        // The favourite must appear exactly once, so the test fails if the item is duplicated in
        // the collection as well as if it is missing.
        assertEquals(1, collection.stream().filter("MEDIA_ITEM 11"::equals).count());
    }

    @Test
    public void aGatewayPageAnswering503EndsAsServerUnavailable() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress. Every
        // path answers with the same HTML page.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>503 Service Temporarily Unavailable</body></html>".getBytes();
            // The response headers must be sent before the body is written, and the length given
            // equals the page's byte count.
            exchange.sendResponseHeaders(503, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        try {
            // await blocks until the call ends, so assertError checks the final outcome: the
            // client must turn the 503 page into ServerUnavailableException.
            remoteApi("http://127.0.0.1:" + gateway.getAddress().getPort() + "/").getSystemInfo()
                    .test().await().assertError(ServerUnavailableException.class);
        } finally {
            // The gateway is stopped in finally so its port is released even when the assertion
            // fails.
            gateway.stop(0);
        }
    }

    private IRemoteApi remoteApi(String baseUrl) {
        Context context = RuntimeEnvironment.getApplication();
        settings = new AppSettings(context.getSharedPreferences("app_settings", Context.MODE_PRIVATE));
        settings.saveDiscoverServices(new DiscoverServicesResponse(baseUrl, baseUrl + "spy", baseUrl + "img"));
        // Every getter except getContext and getCorePreferences builds a new object on each call.
        return new AppComponentImpl(new HttpClientFactory(), new component.AppComponent(0), new CoreDependencies() {
            public ResourceResolver getResourceResolver() { return new AndroidResources(context); }
            public ConfigProvider getConfigProvider() { return new AppInfo(); }
            public Context getContext() { return context; }
            public CacheManager getCacheManager() { return new CacheManager(); }
            public SessionStore getCorePreferences() { return settings; }
            public MemoryPolicyHelper getMemoryPolicyHelper() { return new MemoryPolicyHelper(); }
            public ConnectivityManager getConnectivityManager() { return context.getSystemService(ConnectivityManager.class); }
            public MemoryManager getMemoryManager() { return new MemoryManager(context); }
            public ConnectionUtils getConnectionUtils() { return new ConnectionUtils(context); }
        }, null).getRemoteApi();
    }

    private static String typeAndId(BaseContentItem item) {
        // Formats an item for comparison. A media item of type MEDIA_ITEM with id 11 gives
        // "MEDIA_ITEM 11"; an item without a media item gives its type followed by "null".
        return item.getType() + " " + (item.getMediaItem() == null ? null : item.getMediaItem().getId());
    }
}
