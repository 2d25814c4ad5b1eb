package app.di3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import api.interceptor.BaseUrlInterceptor;
import api.interceptor.SessionIdInterceptor;
import api.interceptor.TimeoutInterceptor;
import api.interceptor.UserAgentInterceptor;
import app.info.AppInfo;
import app.session2.SessionStore;
import app.ui.support.AppSettings;
import backend.BackendServer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import java.util.List;
import java.util.stream.Collectors;
import javax.inject.Provider;
import json.converter.JsonConverterFactory;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.UserSessionRequest;
import ru.rt.video.app.networkdata.data.auth.LoginType;

/**
 * The app's API client against the backend stand-in: the interceptors come from RemoteApiProvider,
 * the client from HttpClientFactory, IRemoteApi from RemoteApiProvider over a Retrofit with the
 * app's JSON converter. Requests go to the placeholder host, and BaseUrlInterceptor sends them to
 * the API server stored in the app's settings, here the stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteApiClientTest {

    private final BackendServer server = new BackendServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aSignedInUserReadsTheFavouriteItAddedThroughTheAppClient() throws Exception {
        server.start(0);
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication()
                .getSharedPreferences("app_settings", Context.MODE_PRIVATE));
        settings.saveDiscoverServices(new DiscoverServicesResponse(server.baseUrl(), server.baseUrl() + "spy", server.baseUrl() + "img"));

        HttpClientFactory factory = new HttpClientFactory();
        Provider<SessionStore> prefs = () -> settings;
        OkHttpClient client = factory.buildClient(null, settings, new AppInfo(),
                (TimeoutInterceptor) new RemoteApiProvider(factory, prefs, 3).get(),
                (UserAgentInterceptor) new RemoteApiProvider(factory, (Provider) AppInfo::new, 4).get(),
                (BaseUrlInterceptor) new RemoteApiProvider(factory, prefs, 0).get())
                .newBuilder().addInterceptor(new SessionIdInterceptor(settings)).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(IRemoteApi.createApiUrl("https://127.0.0.1/"))
                .addConverterFactory(new JsonConverterFactory(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        IRemoteApi api = (IRemoteApi) new RemoteApiProvider(factory, (Provider) () -> retrofit, 2).get();

        settings.setSessionId(api.createUserSession(new UserSessionRequest("user@example.com", "secret", LoginType.EMAIL))
                .blockingGet().getSessionId());
        api.createFavorite(new ContentData(ContentType.MEDIA_ITEM, 11)).blockingGet();

        List<String> collection = api.getMyCollection(null, 10, 0, null, null, null, null).blockingGet().getItems()
                .stream().map(RemoteApiClientTest::typeAndId).collect(Collectors.toList());
        assertTrue(collection.toString(), collection.contains("MEDIA_ITEM 11"));
        assertEquals(1, collection.stream().filter("MEDIA_ITEM 11"::equals).count());
    }

    private static String typeAndId(BaseContentItem item) {
        return item.getType() + " " + (item.getMediaItem() == null ? null : item.getMediaItem().getId());
    }
}
