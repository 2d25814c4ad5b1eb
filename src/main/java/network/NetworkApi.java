package network;

import api.interceptor.ApiBalancerCallAdapterFactory;
import api.interceptor.SessionHandler;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import ru.rt.video.app.api.IRemoteApi;

/**
 * The network layer's bindings a component takes from its parent graph: the REST API, the session
 * handler, the JSON converter, the HTTP client and the call adapter factory.
 */
public interface NetworkApi {
    IRemoteApi getRemoteApi();

    SessionHandler getSessionHandler();

    Gson getJsonConverter();

    OkHttpClient getHttpClient();

    ApiBalancerCallAdapterFactory getCallAdapterFactory();
}
