/*
 * Supplies settings and feature objects from a single class by branching on switchId, with no
 * upstream providers. Fourteen branches (ids 0, 1, 2, 4, 5, 7, 9, 10, 12, 13, 14, 15, 17 and any
 * id not listed) return the shared AppSettings.instance. Ids 11 and 16 wrap that same instance in
 * a new AccountSessionStore or PushSettingsStore, ids 3 and 6 create a RemoteConfigFeatureProvider
 * or a LoggingFacade, and id 8 returns SharedPrefsFeatureStore.instance. The static instances must
 * be assigned before get() is called for the ids that read them.
 */
package app.di4;

import modules.AppModule;

import app.features.RemoteConfigFeatureProvider;
import app.features.SharedPrefsFeatureStore;

import java.util.Objects;

import logging.LoggingFacade;

import app.ui.support.AppSettings;

/**
 * get() returns Object, so callers cast the result to the type their id produces, and that cast
 * must match the id table described for this file.
 */
public final class SwitchingProvider implements javax.inject.Provider {
    /**
     * Selects the branch in get(). It is fixed for the provider's lifetime because the field is
     * final.
     */
    public final int switchId;
    /**
     * Held only so each get() branch can null-check it; no branch reads anything from it.
     */
    public final AppModule module;

    /**
     * Each of the nineteen constructor branches stores the same module reference, so any int is
     * accepted here. Ids above 17, or negative ones, simply fall to the default branch of get().
     */
    public SwitchingProvider(AppModule appComponent, int switchId) {
        this.switchId = switchId;
        switch (switchId) {
            case 1:
                this.module = appComponent;
                return;
            case 2:
                this.module = appComponent;
                return;
            case 3:
                this.module = appComponent;
                return;
            case 4:
                this.module = appComponent;
                return;
            case 5:
                this.module = appComponent;
                return;
            case 6:
                this.module = appComponent;
                return;
            case 7:
                this.module = appComponent;
                return;
            case 8:
                this.module = appComponent;
                return;
            case 9:
                this.module = appComponent;
                return;
            case 10:
                this.module = appComponent;
                return;
            case 11:
                this.module = appComponent;
                return;
            case 12:
                this.module = appComponent;
                return;
            case 13:
                this.module = appComponent;
                return;
            case 14:
                this.module = appComponent;
                return;
            case 15:
                this.module = appComponent;
                return;
            case 16:
                this.module = appComponent;
                return;
            case 17:
                this.module = appComponent;
                return;
            case 18:
                this.module = appComponent;
                return;
            default:
                this.module = appComponent;
                return;
        }
    }

    @Override
    public final Object get() {
        // Ids returning AppSettings.instance hand out one object across calls. Ids 3 and 6 create
        // a fresh object on every call, and ids 11 and 16 create a fresh wrapper around the shared
        // AppSettings each time.
        switch (this.switchId) {
            case 0:
                AppModule appComponent = this.module;
                Objects.requireNonNull(appComponent);
                // checkNotNull throws if AppSettings.instance has not been assigned yet, so this
                // id must not be resolved before that happens.
                AppSettings appSettings = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings);
                return appSettings;
            case 1:
                AppModule appComponent2 = this.module;
                Objects.requireNonNull(appComponent2);
                AppSettings appSettings2 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings2);
                return appSettings2;
            case 2:
                AppModule appComponent3 = this.module;
                Objects.requireNonNull(appComponent3);
                AppSettings appSettings3 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings3);
                return appSettings3;
            // Id 3 is one of only two branches that ignore AppSettings; it builds a new
            // RemoteConfigFeatureProvider on each call.
            case 3:
                AppModule appComponent4 = this.module;
                Objects.requireNonNull(appComponent4);
                return new RemoteConfigFeatureProvider();
            case 4:
                AppModule appComponent5 = this.module;
                Objects.requireNonNull(appComponent5);
                AppSettings appSettings4 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings4);
                return appSettings4;
            case 5:
                AppModule appComponent6 = this.module;
                Objects.requireNonNull(appComponent6);
                AppSettings appSettings5 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings5);
                return appSettings5;
            // Id 6 builds a new LoggingFacade per call, with no dependency beyond the module null
            // check.
            case 6:
                AppModule appComponent7 = this.module;
                Objects.requireNonNull(appComponent7);
                return new LoggingFacade();
            case 7:
                AppModule appComponent8 = this.module;
                Objects.requireNonNull(appComponent8);
                AppSettings appSettings6 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings6);
                return appSettings6;
            case 8:
                AppModule appComponent9 = this.module;
                Objects.requireNonNull(appComponent9);
                // Id 8 reads a different static, SharedPrefsFeatureStore.instance, and returns it
                // when it is already set.
                SharedPrefsFeatureStore sharedPrefsFeatureStore = SharedPrefsFeatureStore.instance;
                if (sharedPrefsFeatureStore != null) {
                    return sharedPrefsFeatureStore;
                }
                // When that static is still null, the Kotlin helper throws
                // UninitializedPropertyAccessException naming instance. The throw null after it is
                // never reached, because the helper always throws.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            case 9:
                AppModule appComponent10 = this.module;
                Objects.requireNonNull(appComponent10);
                AppSettings appSettings7 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings7);
                return appSettings7;
            case 10:
                AppModule appComponent11 = this.module;
                Objects.requireNonNull(appComponent11);
                AppSettings appSettings8 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings8);
                return appSettings8;
            // Id 11 wraps the shared AppSettings in a new AccountSessionStore, so separate calls
            // get distinct stores over the same settings object.
            case 11:
                AppModule appComponent12 = this.module;
                Objects.requireNonNull(appComponent12);
                AppSettings appSettings9 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings9);
                return new app.ui.support.AccountSessionStore(appSettings9);
            case 12:
                AppModule appComponent13 = this.module;
                Objects.requireNonNull(appComponent13);
                AppSettings appSettings10 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings10);
                return appSettings10;
            case 13:
                AppModule appComponent14 = this.module;
                Objects.requireNonNull(appComponent14);
                AppSettings appSettings11 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings11);
                return appSettings11;
            case 14:
                AppModule appComponent15 = this.module;
                Objects.requireNonNull(appComponent15);
                AppSettings appSettings12 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings12);
                return appSettings12;
            case 15:
                AppModule appComponent16 = this.module;
                Objects.requireNonNull(appComponent16);
                AppSettings appSettings13 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings13);
                return appSettings13;
            // Id 16 does the same for push settings, building a new PushSettingsStore over
            // AppSettings.instance on each call.
            case 16:
                AppModule appComponent17 = this.module;
                Objects.requireNonNull(appComponent17);
                AppSettings appSettings14 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings14);
                return new app.push.PushSettingsStore(appSettings14);
            case 17:
                AppModule appComponent18 = this.module;
                Objects.requireNonNull(appComponent18);
                AppSettings appSettings15 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings15);
                return appSettings15;
            // The default branch serves id 18 and any other unlisted value, returning
            // AppSettings.instance like most cases above.
            default:
                AppModule appComponent19 = this.module;
                Objects.requireNonNull(appComponent19);
                AppSettings appSettings16 = AppSettings.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appSettings16);
                return appSettings16;
        }
    }
}
