/*
 * Provides the subcomponent's platform objects, with the kind fixed at construction. Kind 0 asks
 * the context for its alarm service and fails if the context gives null; any other kind returns a
 * new context helper.
 */
package app.di4;

import android.app.AlarmManager;
import android.content.Context;

import compat.ContextHelper;

import java.util.Objects;

import modules.AppModule;

/**
 * Platform objects of the subcomponent: kind 0 the alarm manager of the context, any other kind
 * the context helper.
 */
public final class PlatformServiceProvider implements javax.inject.Provider<Object> {
    public final AppModule module;
    public final javax.inject.Provider<Context> contextProvider;
    public final int kind;

    public PlatformServiceProvider(AppModule module, javax.inject.Provider<Context> contextProvider, int kind) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Only kind 0 reads the context provider. For kind 1, or any other value, the provider is
        // never called, and each get() returns a fresh ContextHelper.
        if (this.kind == 0) {
            Context context = this.contextProvider.get();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Objects.requireNonNull(alarmManager, "Cannot return null from a non-@Nullable @Provides method");
            return alarmManager;
        }
        return new ContextHelper();
    }
}
