package app.di4;

import android.content.Context;

import app.logging2.LogManager;
import app.ui.support.AndroidResources;

import java.util.Objects;

import modules.AppModule;

/**
 * Builds the objects of the subcomponent that need only the context: kind 0 the log manager, any
 * other kind the resource resolver. Each get() builds a new one.
 */
public final class ContextDependentProvider implements javax.inject.Provider<Object> {
    public final AppModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final int kind;

    public ContextDependentProvider(AppModule module, javax.inject.Provider<Context> contextProvider, int kind) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        if (this.kind == 0) {
            return new LogManager(context);
        }
        return new AndroidResources(context);
    }
}
