package app.di4;

import checks.NullChecks;

import java.util.Objects;

import devices.DeviceList;

import ru.rt.video.app.api.IRemoteApi;

import schedulers.RxSchedulers;

import app.systeminfo.SystemInfoSender;

import app.mediaposition2.MediaPositionApi;

import provider.InstanceProvider;

import app.mapping.ContentPair;

/**
 * Id 0 pairs a DeviceList and a MediaPositionApi into a ContentPair. Any other id builds a
 * SystemInfoSender from an IRemoteApi and RxSchedulers.
 */
public final class InteractorFactory implements InstanceProvider {
   public final int id;
   public final NullChecks module;
   public final InstanceProvider<MediaPositionApi> secondSource;
   public final InstanceProvider<DeviceList> firstSource;

   public InteractorFactory(NullChecks module, InstanceProvider firstSource, InstanceProvider secondSource, int id) {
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
      NullChecks owner;
      Object second;
      Object first;
      switch(this.id) {
      case 0:
         // Both sources are read before any check, so their providers run even if a later check
         // throws.
         first = this.firstSource.get();
         second = this.secondSource.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         NullChecks.checkParameter((DeviceList)first, "devicesInteractor");
         NullChecks.checkParameter((MediaPositionApi)second, "mediaPositionInteractor");
         result = new ContentPair((DeviceList)first, (MediaPositionApi)second);
         break;
      default:
         // For ids other than 0 the sources must yield IRemoteApi and RxSchedulers; these casts
         // throw ClassCastException otherwise.
         first = (IRemoteApi)this.firstSource.get();
         second = (RxSchedulers)this.secondSource.get();
         owner = this.module;
         Objects.requireNonNull(owner);
         NullChecks.checkParameter((IRemoteApi)first, "remoteApi");
         NullChecks.checkParameter((RxSchedulers)second, "rxSchedulersAbs");
         result = new SystemInfoSender((IRemoteApi)first, (RxSchedulers)second);
      }

      return result;
   }
}
