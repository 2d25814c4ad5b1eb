/*
 * Supplies the OkHttpClient, call adapter factory and Gson that ComponentImpl's providers fetch on
 * every get() and reject when null.
 */
package app.di6;

import okhttp3.OkHttpClient;

import api.interceptor.ApiBalancerCallAdapterFactory;

import com.google.gson.Gson;

public interface Dependencies {
    OkHttpClient getHttpClient();

    ApiBalancerCallAdapterFactory getCallAdapterFactory();

    Gson getGson();
}
