package app.component3;

import app.certificates.CertificatesDependencies;

import en.ApiHttpClient;

import java.util.Objects;

import api.interceptor.ApiBalancerCallAdapterFactory;

import app.di3.AppComponent;

import xa.JsonMapper;

/**
 * Supplies CertificatesDependencies from appComponent alone, so all three getters depend on that
 * one component.
 */
public final class ProfileComponent implements CertificatesDependencies {
    public final AppComponent appComponent;

    public ProfileComponent(AppComponent appComponent, ProfileComponentBuilder builder) {
        this.appComponent = appComponent;
    }

    @Override
    public ApiBalancerCallAdapterFactory getUser() {
        return checkNotNullFromComponent(appComponent.getCallAdapterFactory());
    }

    @Override
    public JsonMapper getConfig() {
        return checkNotNullFromComponent(appComponent.getGson());
    }

    @Override
    public ApiHttpClient getSettings() {
        return checkNotNullFromComponent(appComponent.getHttpClient());
    }

    /**
     * Rejects a null source value with a NullPointerException instead of returning it.
     */
    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
