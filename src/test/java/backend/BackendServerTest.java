/*
 * Runs BackendServer for each test and calls it through a Retrofit IRemoteApi with Gson's
 * underscore naming and RxJava2 adapters, so each call blocks on blockingGet. The one test checks
 * three refusals in turn: HTTP 400 with distinct error codes for an unknown login and for a wrong
 * password, then 401 for reading the collection with no session.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.UserSessionRequest;
import ru.rt.video.app.networkdata.data.auth.LoginType;

/**
 * The backend stand-in's refusals, called through the app's REST interface with the app's JSON
 * naming (the signed-in path through the app's own client is app.di3.RemoteApiClientTest).
 */
public class BackendServerTest {

    private final BackendServer server = new BackendServer();
    private IRemoteApi api;

    @Before
    public void start() throws Exception {
        // Port 0 keeps the port unfixed; the client's address comes from baseUrl() after the
        // start.
        server.start(0);
        OkHttpClient client = new OkHttpClient();
        // Retrofit needs a base URL ending in a slash, which the appended api/v2/ keeps.
        api = new Retrofit.Builder()
                .baseUrl(server.baseUrl() + "api/v2/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IRemoteApi.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * An IOException while reading the body becomes an AssertionError, so callers need no checked
     * exception.
     */
    private static String errorBody(HttpException e) {
        try {
            return e.response().errorBody().string();
        } catch (java.io.IOException io) {
            throw new AssertionError(io);
        }
    }

    private int myCollectionSize() {
        // blockingGet rethrows a failed response as the HttpException the test catches.
        return api.getMyCollection(null, 10, 0, null, null, null, null).blockingGet().getTotalItems();
    }

    @Test
    public void aWrongPasswordAnUnknownLoginAndAMissingSessionAreRefused() {
        try {
            api.createUserSession(new UserSessionRequest("nobody@example.com", "secret", LoginType.EMAIL)).blockingGet();
            // AssertionError is not an HttpException, so the catch below lets it through and the
            // test fails.
            throw new AssertionError("signed in with an unknown login");
        } catch (HttpException e) {
            assertEquals(400, e.code());
            String body = errorBody(e);
            // The code is matched in the raw body text, so it must be written with no space after
            // the colon.
            assertTrue(body, body.contains("\"error_code\":1000002"));
        }
        try {
            api.createUserSession(new UserSessionRequest("user@example.com", "wrong", LoginType.EMAIL)).blockingGet();
            throw new AssertionError("signed in with a wrong password");
        } catch (HttpException e) {
            assertEquals(400, e.code());
            String body = errorBody(e);
            assertTrue(body, body.contains("\"error_code\":1000003"));
        }
        try {
            // The client adds no session and both sign-ins above failed, so this request goes
            // without one.
            myCollectionSize();
            throw new AssertionError("read the collection without a session");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }
}
