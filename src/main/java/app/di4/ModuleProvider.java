/*
 * Creates objects straight from ApplicationModule, with id choosing which. get makes a new
 * instance on every call, so any sharing depends on the MemoizedProvider wrapping applied in
 * AppComponentImpl.
 */
package app.di4;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.ui.support.EmptyFlagHolder;
import app.ui.support.LocaleContextWrapper;

import java.util.Objects;

import subjects.BehaviorValue;

import playback.Serializer;

import javax.inject.Provider;

/**
 * One class serves three bindings chosen by id: 0 a Serializer, 1 a LocaleContextWrapper, 2 and
 * any other id a EmptyFlagHolder.
 */
public final class ModuleProvider implements Provider {
    public final int id;
    public final ApplicationModule module;

    /**
     * All branches store the same module; id 2 falls through to the default branch.
     */
    public ModuleProvider(ApplicationModule module, int id) {
        this.id = id;
        switch (id) {
            case 0:
            case 1:
                this.module = module;
                break;
            case 2:

            default:
                this.module = module;
        }
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                Objects.requireNonNull(module);
                return new Serializer();
            case 1:
                Objects.requireNonNull(module);
                // Uses the application context rather than the Application itself. A null
                // application context throws before the wrapper is made, and the wrapper always
                // gets the fixed tag "ru".
                Context applicationContext = module.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
                return new LocaleContextWrapper(applicationContext, "ru");
            default:
                Objects.requireNonNull(module);
                // A new BehaviorValue is made on each call, so two unwrapped gets return holders
                // over separate values.
                BehaviorValue<Boolean> value = new BehaviorValue<>();
                return new EmptyFlagHolder(value);
        }
    }
}
