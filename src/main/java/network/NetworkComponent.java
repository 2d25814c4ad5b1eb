package network;

import api.interceptor.CoroutineCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * What the network component hands to the components that depend on it: the shared Retrofit,
 * the HTTP clients and the call adapter factory.
 */
public interface NetworkComponent {
    CoroutineCallAdapterFactory getApiCallAdapterFactory();

    Retrofit getRetrofit();

    /** The client of the API calls. */
    OkHttpClient getOkHttpClient();

    /** The plain client (no API interceptors). */
    OkHttpClient getHttpClient();
}
