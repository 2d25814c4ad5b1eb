/*
 * Serves two bindings from one source provider by id. Id 0 returns the
 * ContentAvailabilityRepository from the source unchanged after null checks, and any other id
 * wraps the source value, cast to IRemoteApi, in a new remoteapi2.RemoteApiHolder. The module is
 * only null-checked and adds nothing to the result.
 */
package app.di4;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.rt.video.app.api.IRemoteApi;

import availability.ContentAvailabilityRepository;

import javax.inject.Provider;

import remoteapi2.RemoteApiHolder;

public final class InteractorProvider implements Provider {
   public final int id;
   public final Intrinsics module;
   public final Provider<ContentAvailabilityRepository> source;

   public InteractorProvider(Intrinsics module, Provider source, int id) {
      this.id = id;
      switch(this.id) {
      case 0:
      case 1:
         this.module = module;
         this.source = source;
         break;
      default:
         this.module = module;
         this.source = source;
      }

   }

   @Override
   public Object get() {
      Object result;
      Object value;
      Intrinsics owner;
      switch(this.id) {
      case 0:
         value = this.source.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         Intrinsics.checkNotNullParameter((ContentAvailabilityRepository)value, "interactor");
         result = value;
         break;
      default:
         // The field's declared type fits id 0. Here the value must be an IRemoteApi, or the cast
         // two lines below throws ClassCastException.
         value = (Object)this.source.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         Intrinsics.checkNotNullParameter((IRemoteApi)value, "api");
         result = new RemoteApiHolder((IRemoteApi)value);
      }

      return result;
   }
}
