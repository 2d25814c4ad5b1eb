/*
 * Supplies ContextDependencies with the Context taken from contextComponent.context() on every
 * call. A null Context throws NullPointerException at getContext instead of being returned.
 */
package app.component3;

import android.content.Context;

import java.util.Objects;

import app.di4.ContextComponent;

import context.provider.ContextDependencies;

public final class ContextProvider implements ContextDependencies {
    public final ContextComponent contextComponent;

    public ContextProvider(ContextComponent contextComponent, ContextProviderBuilder builder) {
        this.contextComponent = contextComponent;
    }

    @Override
    public Context getContext() {
        return checkNotNullFromComponent(contextComponent.context());
    }

    private static <T> T checkNotNullFromComponent(T value) {
        return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
    }
}
