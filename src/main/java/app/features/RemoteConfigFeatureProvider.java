/*
 * Answers feature checks from Firebase Remote Config. The constructor gets the config instance of
 * the default FirebaseApp and builds a settings object. isEnabled reads one key as a boolean from
 * two lookups in turn. init wraps setup in a Completable whose source is a TypedDispatcher bound
 * to this provider.
 */
package app.features;

import androidx.leanback.widget.TypedDispatcher;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableCreate;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigFeatureProvider implements FeatureProvider {

    public final FirebaseRemoteConfig remoteConfig;
    public final FirebaseRemoteConfigSettings defaults;

    /**
     * Throws with the message getInstance() if the lookup on the default app yields no config.
     */
    public RemoteConfigFeatureProvider() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.a();
        final FirebaseRemoteConfig config =
            firebaseApp.d.a(RemoteConfigComponent.class)
                .a("firebase");
        Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
        this.remoteConfig = config;
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // The settings are built from ConfigFetchHandler.i and kept in defaults.
        configSettings.a(ConfigFetchHandler.i);
        this.defaults = new FirebaseRemoteConfigSettings(configSettings, null);
    }

    /**
     * Looks the key up in handler.c first, then in handler.d. A value matching pattern e gives
     * true and one matching f gives false. Only a hit in handler.c also calls handler.a. A value
     * in handler.c that matches neither pattern falls through to the handler.d lookup.
     */
    @Override
    public boolean isEnabled(String key) {
        final ConfigGetParameterHandler handler = remoteConfig.h;
        // activated values win over defaults and are reported to listeners
        final String activeValue = ConfigGetParameterHandler.d(handler.c, key);
        if (activeValue != null) {
            if (ConfigGetParameterHandler.e.matcher(activeValue).matches()) {
                handler.a(key, ConfigGetParameterHandler.b(handler.c));
                return true;
            }
            if (ConfigGetParameterHandler.f.matcher(activeValue).matches()) {
                handler.a(key, ConfigGetParameterHandler.b(handler.c));
                return false;
            }
        }
        final String defaultValue = ConfigGetParameterHandler.d(handler.d, key);
        if (defaultValue != null) {
            final boolean value = ConfigGetParameterHandler.e.matcher(defaultValue).matches();
            // A value from handler.d that matches neither pattern drops out of this block to the
            // fallback below.
            if (!value) {
                final boolean matches = ConfigGetParameterHandler.f.matcher(defaultValue).matches();
                if (!matches) {
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        // Reached when neither lookup gave a value matching e or f; the result is then false.
        ConfigGetParameterHandler.e(key, "Boolean");
        return false;
    }

    /**
     * Setup runs only when the returned Completable is subscribed, because CompletableCreate calls
     * its source once for each subscriber.
     */
    @Override
    public Completable init() {
        // Each call builds a new CompletableCreate.
        TypedDispatcher dispatcher = new TypedDispatcher(this);
        return new CompletableCreate(dispatcher);
    }
}
