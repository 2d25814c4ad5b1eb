package apicall;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Calls to payment endpoints that each come with their own address: the Retrofit builder (converters
 * and call adapters set, no base URL yet) and the HTTP client the calls go through.
 */
public final class OneShotApiCall {
    public final Retrofit.Builder builder;
    public final OkHttpClient client;

    public OneShotApiCall(Retrofit.Builder builder, OkHttpClient client) {
        this.builder = builder;
        this.client = client;
    }

    /**
     * Builds the API for this base URL on the shared client and makes the call with it. The builder is shared,
     * so building is done under its lock.
     */
    @SuppressWarnings("unchecked")
    public final <T, R> R callWithBaseUrl(String baseUrl, Class<T> apiClass, kotlin.jvm.functions.Function1 call) {
        Retrofit retrofit;
        synchronized (builder) {
            retrofit = builder.baseUrl(baseUrl).client(client).build();
        }
        return (R) call.invoke(retrofit.create(apiClass));
    }
}
