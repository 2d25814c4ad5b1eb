/*
 * Supplies one of two Context-based objects through javax.inject.Provider, chosen by the switchId
 * fixed at construction. Id 0 builds a LogManager, and any other id builds AndroidResources, both
 * from the Context read from contextSource on each get() call.
 */
package app.di4;

import android.content.Context;

import app.refill.AppComponent;

import java.util.Objects;

import app.logging2.LogManager;

import app.ui.support.AndroidResources;

public final class ContextProvider implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextSource;
    public final AppComponent module;
    public final int switchId;

    /**
     * Both switch branches store the same two references, so switchId only changes what get()
     * builds.
     */
    public ContextProvider(AppComponent appComponent, javax.inject.Provider provider, int switchId) {
        this.switchId = switchId;
        switch (switchId) {
            case 1:
                this.module = appComponent;
                this.contextSource = provider;
                return;
            default:
                this.module = appComponent;
                this.contextSource = provider;
                return;
        }
    }

    @Override
    public final Object get() {
        // Every call builds a new instance. The module is only checked for null, and a null
        // Context fails in the Kotlin parameter check before anything is constructed.
        switch (this.switchId) {
            case 0:
                AppComponent appComponent = this.module;
                Context context = this.contextSource.get();
                Objects.requireNonNull(appComponent);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                return new LogManager(context);
            default:
                AppComponent appComponent2 = this.module;
                Context context2 = this.contextSource.get();
                Objects.requireNonNull(appComponent2);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context2, "context");
                return new AndroidResources(context2);
        }
    }
}
