/*
 * Provides holder objects by kind: kind 0 yields a new ActivityHolder, and any other kind yields a
 * new FlagHolder over a fresh BehaviorValue, on every get() call.
 */
package app.di10;

import java.util.Objects;

import subjects.BehaviorValue;
import app.di.providers.ActivityHolder;
import javax.inject.Provider;
import routing.AppRouter;
import app.ui.support.FlagHolder;

public final class ServiceFactory implements Provider {

    public final int kind;

    public final AppRouter dependency;

    public ServiceFactory(AppRouter dependency, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.dependency = dependency;
        } else {
            this.dependency = dependency;
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0 -> {
                Objects.requireNonNull(dependency);
                return new ActivityHolder();
            }
            default -> {
                // The router is only null-checked and plays no part in the result.
                Objects.requireNonNull(dependency);
                return new FlagHolder(new BehaviorValue<>());
            }
        }

    }
}
