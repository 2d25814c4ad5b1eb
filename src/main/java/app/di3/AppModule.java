/*
 * Supplies app-level objects through the getters of AppDependencies and ConfigSupplier: one cached
 * navigator, a new AppInfo and a new DispatchCounterProvider on each call, and the settings object
 * read from settingsHolder each time it is asked.
 */
package app.di3;

import app.args.BundleArgsWriter;
import tv.ConfigProvider;
import app.di10.ConfigSupplier;
import app.di10.SettingsHolder;
import app.di10.SettingsSupplier;
import app.dispatch.DispatchCounterProvider;
import app.info.AppInfo;
import app.navigation.IntentFactory;
import app.ui.support.ScreenRouter;
import navigation.ActivityNavigator;
import navigation.NavigatorProvider;
import push.CounterProvider;
import update.AppDependencies;

import java.util.Objects;

public final class AppModule implements AppDependencies, ConfigSupplier {
  public final SettingsHolder settingsHolder;
  public javax.inject.Provider<ActivityNavigator> navigatorProvider;

  public AppModule(SettingsHolder settingsHolder, AppModule$Access access) {
    this.settingsHolder = settingsHolder;
    // The singleton holder's provider is wrapped in DoubleCheck, so getConfig returns one
    // navigator instance for this module's lifetime.
    javax.inject.Provider provider = NavigatorProvider.SingletonHolder.INSTANCE;
    Object marker = null;
    if (!(provider instanceof dagger.internal.DoubleCheck)) {
      provider = dagger.internal.DoubleCheck.provider(provider);
    }
    this.navigatorProvider = provider;
  }

  @Override
  public IntentFactory getConfig() {
    return navigatorProvider.get();
  }

  @Override
  public ConfigProvider getRouter() {
    return new AppInfo();
  }

  @Override
  public BundleArgsWriter getAnalytics() {
    SettingsSupplier supplier = settingsHolder.settings;
    // settingsHolder.settings must be set before getAnalytics is called; checkNotNull throws
    // NullPointerException while it is null, and a null from getSettings fails the next check.
    kotlin.jvm.internal.Intrinsics.checkNotNull(supplier);
    ScreenRouter writer = supplier.getSettings();
    Objects.requireNonNull(writer, "Cannot return null from a non-@Nullable component method");
    return writer;
  }

  @Override
  public CounterProvider getResourceProvider() {
    return new DispatchCounterProvider();
  }
}
