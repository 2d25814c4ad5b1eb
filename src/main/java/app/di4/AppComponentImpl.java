/*
 * Implements AppComponent by building, in the constructor, one MemoizedProvider-wrapped provider
 * per binding on top of an ApplicationModule, then answering each accessor with that provider's
 * get. Context-based providers all receive the same memoized context provider, so they share one
 * Context. Because each accessor reads a field the constructor filled, the constructor must finish
 * before any accessor is called.
 */
package app.di4;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.EmptyFlagHolder;

import java.util.Objects;

import playback.Serializer;

import app.util3.MemoizedProvider;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    public Provider<ApplicationInfo> applicationInfoProvider;
    public Provider<AudioManager> audioManagerProvider;
    /**
     * Read directly only by localBroadcastManager, which null-checks it; every provider also
     * received it at construction.
     */
    public final ApplicationModule module;
    public Provider<ConnectivityManager> connectivityManagerProvider;
    public Provider<Context> contextProvider;
    public Provider<NotificationManager> notificationManagerProvider;
    public Provider<PackageInfo> packageInfoProvider;
    public Provider<PackageManager> packageManagerProvider;
    public Provider<EmptyFlagHolder> networkStatusProvider;
    public Provider<Serializer> serializerProvider;
    public Provider<TelephonyManager> telephonyManagerProvider;

    /**
     * contextProvider must be assigned before any ContextServiceProvider or ContextAppProvider is
     * made, since they read this.contextProvider. The first of them gets the local contextSource,
     * which by then is the same wrapped object. The tag argument is not stored.
     */
    public AppComponentImpl(ApplicationModule module, AppComponentImpl$Tag tag) {
        this.module = module;
        Provider contextSource = new ModuleProvider(module, 1);
        Object uninitialized = MemoizedProvider.UNINITIALIZED;
        // The instanceof check prevents double wrapping. A freshly made ModuleProvider is a
        // separate final class, so here the wrap always happens.
        if (!(contextSource instanceof MemoizedProvider)) {
            contextSource = new MemoizedProvider<>(contextSource);
        }
        this.contextProvider = contextSource;
        Provider packageInfoSource = new ContextServiceProvider(module, contextSource, 0);
        this.packageInfoProvider = !(packageInfoSource instanceof MemoizedProvider) ? new MemoizedProvider<>(packageInfoSource) : packageInfoSource;
        // ContextServiceProvider and ContextAppProvider are each shared by several bindings; the last
        // argument picks which object is built.
        Provider notificationManagerSource = new ContextServiceProvider(module, this.contextProvider, 2);
        this.notificationManagerProvider = !(notificationManagerSource instanceof MemoizedProvider) ? new MemoizedProvider<>(notificationManagerSource) : notificationManagerSource;
        // ModuleProvider id 2 yields an EmptyFlagHolder over a new BehaviorValue. The wrapper
        // makes that one holder the value that later gets return.
        Provider networkStatusSource = new ModuleProvider(module, 2);
        this.networkStatusProvider = !(networkStatusSource instanceof MemoizedProvider) ? new MemoizedProvider<>(networkStatusSource) : networkStatusSource;
        Provider connectivityManagerSource = new ContextAppProvider(module, this.contextProvider, 1);
        this.connectivityManagerProvider = !(connectivityManagerSource instanceof MemoizedProvider) ? new MemoizedProvider<>(connectivityManagerSource) : connectivityManagerSource;
        // ModuleProvider id 0 makes a new Serializer on every raw get. Wrapped, serializer()
        // returns the first one again.
        Provider serializerSource = new ModuleProvider(module, 0);
        this.serializerProvider = !(serializerSource instanceof MemoizedProvider) ? new MemoizedProvider<>(serializerSource) : serializerSource;
        Provider audioManagerSource = new ContextServiceProvider(module, this.contextProvider, 1);
        this.audioManagerProvider = !(audioManagerSource instanceof MemoizedProvider) ? new MemoizedProvider<>(audioManagerSource) : audioManagerSource;
        Provider telephonyManagerSource = new ContextServiceProvider(module, this.contextProvider, 3);
        this.telephonyManagerProvider = !(telephonyManagerSource instanceof MemoizedProvider) ? new MemoizedProvider<>(telephonyManagerSource) : telephonyManagerSource;
        Provider packageManagerSource = new ContextAppProvider(module, this.contextProvider, 2);
        this.packageManagerProvider = !(packageManagerSource instanceof MemoizedProvider) ? new MemoizedProvider<>(packageManagerSource) : packageManagerSource;
        Provider applicationInfoSource = new ContextAppProvider(module, this.contextProvider, 0);
        this.applicationInfoProvider = !(applicationInfoSource instanceof MemoizedProvider) ? new MemoizedProvider<>(applicationInfoSource) : applicationInfoSource;
    }

    /**
     * Returns the memoized value of ModuleProvider id 1, which is the application context wrapped
     * in a LocaleContextWrapper with the fixed tag "ru", not the Application object itself.
     */
    @Override
    public Context context() {
        return this.contextProvider.get();
    }

    @Override
    public NotificationManager notificationManager() {
        return this.notificationManagerProvider.get();
    }

    @Override
    public PackageInfo packageInfo() {
        return this.packageInfoProvider.get();
    }

    /**
     * Not memoized: each call fetches the context and asks LocalBroadcastManager.getInstance again.
     * checkValue rejects a null result.
     */
    @Override
    public LocalBroadcastManager localBroadcastManager() {
        Context context = this.contextProvider.get();
        // The module is only null-checked; getInstance receives the context from contextProvider,
        // not the module's Application.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(manager, "getInstance(context)");
        return manager;
    }

    @Override
    public PackageManager packageManager() {
        return this.packageManagerProvider.get();
    }

    @Override
    public Serializer serializer() {
        return this.serializerProvider.get();
    }

    @Override
    public ConnectivityManager connectivityManager() {
        return this.connectivityManagerProvider.get();
    }

    @Override
    public ApplicationInfo applicationInfo() {
        return this.applicationInfoProvider.get();
    }
}
