package app.component3;

import java.util.Objects;

import app.providers.ValueProvider;

import app.di3.AppComponent;

import com.google.gson.Gson;

/**
 * The single get() of ValueProvider is answered by appComponent.getGson(). A null result
 * throws a NullPointerException.
 */
public final class AuthComponent implements ValueProvider {
    public final AppComponent appComponent;

    public AuthComponent(AppComponent appComponent, AuthComponentBuilder builder) {
        this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
        return checkNotNullFromComponent(appComponent.getGson());
    }

    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
