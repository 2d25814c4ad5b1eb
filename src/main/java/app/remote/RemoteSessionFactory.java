/*
 * Builds one of two repositories around the remote API, chosen by an index fixed at construction:
 * 0 yields a DevicesRepositoryImpl, and any other value yields a KaraokeRepository. Each get()
 * returns a new instance, so RemoteComponent memoizes both providers.
 */
package app.remote;

import devices.repository.DevicesRepositoryImpl;
import java.util.Objects;
import javax.inject.Provider;
import app.karaoke.KaraokeRepository;
import ru.rt.video.app.api.IRemoteApi;

public final class RemoteSessionFactory implements Provider {
   // selects which repository get() builds
   public final int index;
   public final modules.AppModule module;
   public final Provider<IRemoteApi> remoteApiProvider;

   public RemoteSessionFactory(modules.AppModule module, Provider remoteApiProvider, int index) {
      this.index = index;
      // Both branches store the same fields; the index only matters in get().
      if (index != 1) {
         this.module = module;
         this.remoteApiProvider = remoteApiProvider;
         return;
      }
      this.module = module;
      this.remoteApiProvider = remoteApiProvider;
   }

   @Override
   public Object get() {
      switch (this.index) {
         case 0: {
            modules.AppModule module = this.module;
            IRemoteApi api = this.remoteApiProvider.get();
            Objects.requireNonNull(module);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
            return new DevicesRepositoryImpl(api);
         }
         default: {
            modules.AppModule module = this.module;
            IRemoteApi api = this.remoteApiProvider.get();
            Objects.requireNonNull(module);
            // The null-check message names the parameter "remoteApi" here but "api" in case 0.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "remoteApi");
            return new KaraokeRepository(api);
         }
      }
   }
}
