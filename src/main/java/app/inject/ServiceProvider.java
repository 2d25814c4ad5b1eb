/*
 * Serves one dependency, chosen by an integer id, as a javax.inject.Provider. get() switches on
 * the id fixed at construction. It returns either a Firebase Performance singleton or a value
 * taken from the shared ModuleDependencies. Every returned value passes through
 * Objects.requireNonNull, so a null shows up as a NullPointerException at get() time.
 */
package app.inject;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import com.google.android.datatransport.TransportFactory;

import java.util.Objects;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.google.firebase.inject.Provider;

public final class ServiceProvider implements javax.inject.Provider {
  public final ModuleDependencies module;
  public final int providerId;
  
  /**
   * Every id, known or not, stores the same two values. The id is not validated here, so an
   * unknown id only takes effect in get().
   */
  public ServiceProvider(ModuleDependencies module, int providerId) {
    switch (providerId) {
      case 1:
        this.module = module;
        this.providerId = providerId;
        break;
      case 2:
        this.module = module;
        this.providerId = providerId;
        break;
      case 3:
        this.module = module;
        this.providerId = providerId;
        break;
      case 4:
        this.module = module;
        this.providerId = providerId;
        break;
      case 5:
        this.module = module;
        this.providerId = providerId;
        break;
      case 6:
        this.module = module;
        this.providerId = providerId;
        break;
      default:
        this.module = module;
        this.providerId = providerId;
        break;
    }
  }
  
  /**
   * Id 4 yields the remote-config Provider. Any other id yields the transport-factory Provider
   * stored as gaugeProvider.
   */
  public Provider getDependencyProvider() {
    switch (providerId) {
      case 4: {
        Provider<RemoteConfigComponent> remoteConfigValue =
          this.module.remoteConfigProvider;
        return Objects.requireNonNull(remoteConfigValue, "Cannot return null from a non-@Nullable @Provides method");
      }
      default: {
        Provider<TransportFactory> gaugeConfigPendingResult = this.module.gaugeProvider;
        return Objects.requireNonNull(gaugeConfigPendingResult, "Cannot return null from a non-@Nullable @Provides method");
      }
    }
  }
  
  @Override public Object get() {
    // Ids 0, 3 and 5 ignore the module and return singletons, while 1 and 2 return module fields.
    // Any id outside 0 to 5, such as 7 or -1, falls through to getDependencyProvider and so gets
    // gaugeProvider.
    switch (providerId) {
      case 0: {
        return Objects.requireNonNull(ConfigResolver.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
      }
      case 1: {
        return Objects.requireNonNull(this.module.appConfig, "Cannot return null from a non-@Nullable @Provides method");
      }
      case 2: {
        return Objects.requireNonNull(this.module.cacheStore, "Cannot return null from a non-@Nullable @Provides method");
      }
      case 3: {
        return Objects.requireNonNull(GaugeManager.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
      }
      case 4: {
        return this.getDependencyProvider();
      }
      case 5: {
        return Objects.requireNonNull(RemoteConfigManager.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
      }
    }
    return this.getDependencyProvider();
  }
}
