/*
 * Builds one of two repositories from the remote API and a ConfigProvider, picked by the
 * construction-time index: 0 yields a MyCollectionRepository, and any other value yields a
 * StartupRepository. get() reads both providers on each call and returns a fresh repository.
 * RemoteComponent wraps both variants in dagger.internal.DoubleCheck, so each is built once.
 */
package app.remote;

import tv.ConfigProvider;
import java.util.Objects;
import javax.inject.Provider;
import app.mycollection.MyCollectionRepository;
import ru.rt.video.app.api.IRemoteApi;
import app.startup2.StartupRepository;

public final class ConfigBoundFactory implements Provider {
   // selects which repository get() builds
   public final int index;
   public final modules.AppModule module;
   public final Provider<IRemoteApi> remoteApiProvider;
   public final Provider<ConfigProvider> configProvider;

   public ConfigBoundFactory(modules.AppModule module, Provider remoteApiProvider, Provider configProvider, int index) {
      this.index = index;
      // Every branch assigns the same three fields; only get() uses the index.
      if (index != 1) {
         this.module = module;
         this.remoteApiProvider = remoteApiProvider;
         this.configProvider = configProvider;
         return;
      }
      this.module = module;
      this.remoteApiProvider = remoteApiProvider;
      this.configProvider = configProvider;
   }

   @Override
   public Object get() {
      switch (this.index) {
         case 0: {
            modules.AppModule module = this.module;
            IRemoteApi api = this.remoteApiProvider.get();
            // Both providers are read before any null check, so a provider that throws does so
            // before the module check runs.
            ConfigProvider config = this.configProvider.get();
            Objects.requireNonNull(module);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "configProvider");
            return new MyCollectionRepository(api, config);
         }
         // Any index other than 0, not just 1, lands here.
         default: {
            modules.AppModule module = this.module;
            IRemoteApi api = this.remoteApiProvider.get();
            ConfigProvider config = this.configProvider.get();
            Objects.requireNonNull(module);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "configProvider");
            return new StartupRepository(api, config);
         }
      }
   }
}
