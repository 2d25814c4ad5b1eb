package app.di4;

import checks.NullChecks;

import java.util.Objects;

import ru.rt.video.app.api.IRemoteApi;

import availability.ContentAvailabilityRepository;

import provider.InstanceProvider;

import remotedata.RemoteApiHolder;

/**
 * Id 0 returns the ContentAvailabilityRepository from source unchanged. Any other id expects an
 * IRemoteApi from source and wraps it in a RemoteApiHolder.
 */
public final class InteractorProvider implements InstanceProvider {
   public final int id;
   public final NullChecks module;
   public final InstanceProvider<ContentAvailabilityRepository> source;

   public InteractorProvider(NullChecks module, InstanceProvider source, int id) {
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
      NullChecks owner;
      switch(this.id) {
      case 0:
         value = this.source.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         NullChecks.checkParameter((ContentAvailabilityRepository)value, "interactor");
         result = value;
         break;
      default:
         // For ids other than 0, source must yield an IRemoteApi; this cast throws
         // ClassCastException otherwise.
         value = (IRemoteApi)this.source.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         NullChecks.checkParameter((IRemoteApi)value, "api");
         result = new RemoteApiHolder((IRemoteApi)value);
      }

      return result;
   }
}
