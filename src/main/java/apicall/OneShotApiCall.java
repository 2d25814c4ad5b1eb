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
}
