/*
 * Creates a new service on each get from the value its dependency provider returns, with kind
 * choosing which one; the module is only null-checked, never used. Keeping a single instance is
 * left to the caller.
 */
package app.di8;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import app.di3.AppModule;
import tv.ConnectionUtils;
import app.util4.LocalBroadcastBus;

/**
 * Kind 0 builds a ConnectionUtils from a Context. Any other kind builds a LocalBroadcastBus
 * from a LocalBroadcastManager. dependency must supply the type that kind expects, or the cast in
 * get throws ClassCastException.
 */
public final class ComponentProvider implements Provider {
    public final int kind;
    public final AppModule module;
    public final Provider<?> dependency;

    /**
     * Both branches store the same fields, so kind changes nothing here and only steers get.
     */
    public ComponentProvider(AppModule module, Provider dependency, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.module = module;
            this.dependency = dependency;
            return;
        }
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                AppModule appModule = module;
                // The cast comes before the null checks, so a wrongly typed dependency fails with
                // ClassCastException first, and a null module is reported only after the
                // dependency has been resolved.
                Context context = (Context) dependency.get();
                Objects.requireNonNull(appModule);
                // Throws if the dependency returned null, before ConnectionUtils sees it.
                Intrinsics.checkNotNullParameter(context, "context");
                return new ConnectionUtils(context);
            }
            default: {
                AppModule appModule = module;
                LocalBroadcastManager localBroadcastManager = (LocalBroadcastManager) dependency.get();
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(localBroadcastManager, "localBroadcastManager");
                return new LocalBroadcastBus(localBroadcastManager);
            }
        }
    }
}
