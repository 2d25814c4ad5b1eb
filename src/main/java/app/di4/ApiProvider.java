/*
 * Builds an API holder around the IRemoteApi taken from the injected provider, with the int id
 * fixed at construction choosing the holder class on every get. Before each build, the module
 * reference is null-checked and the remote API is checked under the parameter name "api", so a
 * null from either one throws instead of yielding a holder.
 */
package app.di4;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.rt.video.app.api.IRemoteApi;

import remoteapi.RemoteApiHolder;

import java.util.Objects;

import javax.inject.Provider;

import api.client.ApiHolder;

/**
 * Wraps the remote API in one of three types chosen by id: 0 RemoteApiHolder, 1 ApiHolder,
 * any other id ApiHolder. Each get creates a new wrapper.
 */
public final class ApiProvider implements Provider {
   public final int id;
   public final Intrinsics module;
   public final Provider<IRemoteApi> remoteApi;

   /**
    * Every branch stores the same two references, so id only matters in get. An id outside 0 to 2
    * is accepted here and reaches the default case there.
    */
   public ApiProvider(Intrinsics module, Provider remoteApi, int id) {
      this.id = id;
      switch(this.id) {
      case 0:
      case 1:
         this.module = module;
         this.remoteApi = remoteApi;
         break;
      case 2:
      default:
         this.module = module;
         this.remoteApi = remoteApi;
      }

   }

   @Override
   public Object get() {
      Object result;
      IRemoteApi api;
      Intrinsics owner;
      // Id 1 builds app.remote2.ApiHolder, while 2 and any other id build the imported
      // api.client.ApiHolder. These are two distinct classes that share a simple name.
      switch(this.id) {
      case 0:
         api = this.remoteApi.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         Intrinsics.checkNotNullParameter(api, "api");
         result = new RemoteApiHolder(api);
         break;
      case 1:
         api = this.remoteApi.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         Intrinsics.checkNotNullParameter(api, "api");
         result = new app.remote2.ApiHolder(api);
         break;
      default:
         api = this.remoteApi.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         Intrinsics.checkNotNullParameter(api, "api");
         result = new ApiHolder(api);
      }

      return result;
   }
}
