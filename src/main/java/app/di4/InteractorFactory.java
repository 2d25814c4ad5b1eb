/*
 * Builds one of two objects from two injected sources, chosen by the id fixed at construction. Id
 * 0 pairs a DeviceList with a MediaPositionApi into a ContentPair; any other id builds a
 * SystemInfoSender from an IRemoteApi and RxSchedulers. Each get calls the first source, then the
 * second, null-checks the module and then each value, and returns a new object.
 */
package app.di4;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import devices.DeviceList;

import ru.rt.video.app.api.IRemoteApi;

import schedulers.RxSchedulers;

import app.systeminfo.SystemInfoSender;

import app.mediaposition2.MediaPositionApi;

import javax.inject.Provider;

import app.mapping.ContentPair;

public final class InteractorFactory implements Provider {
   public final int id;
   public final Intrinsics module;
   /**
    * The type arguments fit id 0 only. For other ids, get casts these to raw Provider and expects
    * IRemoteApi from the first and RxSchedulers from the second.
    */
   public final Provider<MediaPositionApi> secondSource;
   public final Provider<DeviceList> firstSource;

   /**
    * Every branch stores the same three references; id only steers get.
    */
   public InteractorFactory(Intrinsics module, Provider firstSource, Provider secondSource, int id) {
      this.id = id;
      switch(this.id) {
      case 0:
         this.module = module;
         this.firstSource = firstSource;
         this.secondSource = secondSource;
         break;
      case 1:
      default:
         this.module = module;
         this.firstSource = firstSource;
         this.secondSource = secondSource;
      }

   }

   @Override
   public Object get() {
      Object result;
      Intrinsics owner;
      Object second;
      Object first;
      switch(this.id) {
      case 0:
         first = this.firstSource.get();
         second = this.secondSource.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         Intrinsics.checkNotNullParameter((DeviceList)first, "devicesInteractor");
         Intrinsics.checkNotNullParameter((MediaPositionApi)second, "mediaPositionInteractor");
         result = new ContentPair((DeviceList)first, (MediaPositionApi)second);
         break;
      default:
         // A source of the wrong type fails here with ClassCastException, before any null check
         // runs.
         first = (IRemoteApi)((Provider)this.firstSource).get();
         second = (RxSchedulers)((Provider)this.secondSource).get();
         owner = this.module;
         Objects.requireNonNull(owner);
         Intrinsics.checkNotNullParameter((IRemoteApi)first, "remoteApi");
         Intrinsics.checkNotNullParameter((RxSchedulers)second, "rxSchedulersAbs");
         result = new SystemInfoSender((IRemoteApi)first, (RxSchedulers)second);
      }

      return result;
   }
}
