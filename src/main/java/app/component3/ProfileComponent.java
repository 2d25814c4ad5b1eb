/*
 * Supplies CertificatesDependencies from one appComponent: the ApiBalancerCallAdapterFactory, the
 * Gson and the OkHttpClient. Each is read on every call and rejected with NullPointerException if
 * it is null.
 */
package app.component3;

import app.certificates.CertificatesDependencies;

import okhttp3.OkHttpClient;

import java.util.Objects;

import api.interceptor.ApiBalancerCallAdapterFactory;

import app.di3.AppComponent;

import com.google.gson.Gson;

public final class ProfileComponent implements CertificatesDependencies {
    public final AppComponent appComponent;

    public ProfileComponent(AppComponent appComponent, ProfileComponentBuilder builder) {
        this.appComponent = appComponent;
    }

    @Override
    public ApiBalancerCallAdapterFactory getUser() {
        return checkNotNullFromComponent(appComponent.getApiBalancerCallAdapterFactory());
    }

    @Override
    public Gson getConfig() {
        return checkNotNullFromComponent(appComponent.getGson());
    }

    /**
     * getSettings returns the OkHttpClient from appComponent.getHttpClient(); the return type, not
     * the name, tells what is supplied.
     */
    @Override
    public OkHttpClient getSettings() {
        return checkNotNullFromComponent(appComponent.getHttpClient());
    }

    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
