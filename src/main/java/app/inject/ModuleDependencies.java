/*
 * Holds four dependencies given at construction for ServiceProvider to hand out: the app module,
 * the installations API and two Provider fields. Nothing is checked here; ServiceProvider
 * null-checks each value when it returns it.
 */
package app.inject;

import com.google.android.datatransport.TransportFactory;

import com.google.firebase.installations.FirebaseInstallationsApi;
import modules.AppModule;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.inject.Provider;

public class ModuleDependencies {

  public final AppModule appConfig;
  public final FirebaseInstallationsApi cacheStore;
  public final Provider<RemoteConfigComponent> remoteConfigProvider;
  public final Provider<TransportFactory> gaugeProvider;

  public ModuleDependencies(AppModule appConfig, FirebaseInstallationsApi cacheStore,
      Provider<RemoteConfigComponent> remoteConfigProvider, Provider<TransportFactory> gaugeProvider) {
    this.appConfig = appConfig;
    this.cacheStore = cacheStore;
    this.remoteConfigProvider = remoteConfigProvider;
    this.gaugeProvider = gaugeProvider;
  }
}
