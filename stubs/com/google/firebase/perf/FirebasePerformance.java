// Stand-in for Firebase Performance: built with the app's Firebase parts, measures and sends nothing.
package com.google.firebase.perf;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * Ignores all constructor arguments; the flag starts false and lives only in memory, whereas the
 * library persists the setting.
 */
public class FirebasePerformance {
    private boolean performanceCollectionEnabled;

    public FirebasePerformance(FirebaseApp firebaseApp, Provider<RemoteConfigComponent> firebaseRemoteConfigProvider,
            FirebaseInstallationsApi firebaseInstallationsApi, Provider<TransportFactory> transportFactoryProvider,
            RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, GaugeManager gaugeManager) {
    }

    public boolean isPerformanceCollectionEnabled() {
        return performanceCollectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        performanceCollectionEnabled = enable;
    }
}
