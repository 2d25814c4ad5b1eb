package app.inject;

import f3.GaugeConfig;

import aa.CacheStore;
import modules.AppModule;
import va.RemoteConfigValue;
import z9.PendingResult;

/**
 * Holds the values ServiceProvider hands out. Nothing is null-checked here; a null field fails
 * only when ServiceProvider returns it.
 */
public class ModuleDependencies {

  public final AppModule appConfig;
  public final CacheStore cacheStore;
  public final PendingResult<RemoteConfigValue> remoteConfigProvider;
  public final PendingResult<GaugeConfig> gaugeProvider;

  public ModuleDependencies(AppModule appConfig, CacheStore cacheStore,
      PendingResult<RemoteConfigValue> remoteConfigProvider, PendingResult<GaugeConfig> gaugeProvider) {
    this.appConfig = appConfig;
    this.cacheStore = cacheStore;
    this.remoteConfigProvider = remoteConfigProvider;
    this.gaugeProvider = gaugeProvider;
  }
}
