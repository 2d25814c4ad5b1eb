/*
 * Builds one of two repositories around the remote API, chosen by an index fixed at construction:
 * 0 gives a FavoritesRepository, and any other value gives a MediaPositionRepository. Each get()
 * fetches the API from its provider and constructs a new repository, so RemoteComponent memoizes
 * these providers to get one instance each.
 */
package app.remote;

import favorites.FavoritesRepository;
import java.util.Objects;
import javax.inject.Provider;
import app.mediaposition.MediaPositionRepository;
import ru.rt.video.app.api.IRemoteApi;

public final class ApiBoundFactory implements Provider {
   // selects which repository get() builds
   public final int index;
   public final modules.AppModule module;
   public final Provider<IRemoteApi> remoteApiProvider;

   public ApiBoundFactory(modules.AppModule module, Provider remoteApiProvider, int index) {
      this.index = index;
      // Both branches store the same arguments, so the index only affects get().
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
            // The module is only null-checked here. A null module or a null API throws before any
            // repository is built.
            Objects.requireNonNull(module);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
            return new FavoritesRepository(api);
         }
         default: {
            modules.AppModule module = this.module;
            IRemoteApi api = this.remoteApiProvider.get();
            Objects.requireNonNull(module);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
            return new MediaPositionRepository(api);
         }
      }
   }
}
