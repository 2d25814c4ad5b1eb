package app.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pin.PinChangeResult;
import pin.PinValidationResult;
import pin.SwitchProfileResult;

import ru.rt.video.app.networkdata.data.Profile;

public interface ChannelApi {
    Observable<PinChangeResult> getChannelInfo(int id);

    Observable<PinValidationResult> getChannelList(Function0<Unit> callback);

    Observable<PinValidationResult> getChannels(int id, int count, Integer extraId, boolean force, Serializable payload, Function0<Unit> callback);

    Observable<PinValidationResult> getEpgData(int id, Boolean enabled, boolean force, Serializable payload, Function0<Unit> callback, Function0<Unit> otherCallback);

    Single<SwitchProfileResult> saveProfile(int id, Profile profile, boolean force);

    final class DefaultImpls {
        /**
         * Bit n of mask set means argument n takes its default: mask 6 gives enabled FALSE and
         * force false. The last argument is ProfileDefaultCallback when bit 32 is set and
         * otherCallback otherwise.
         */
        public static Observable getEpgData(ChannelApi api, int id, Boolean enabled, boolean force, Serializable payload, Function0 callback, Function0 otherCallback, int mask, Object marker) {
            return api.getEpgData((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? Boolean.FALSE : enabled, (mask & 4) != 0 ? false : force, (mask & 8) != 0 ? null : payload, (mask & 16) != 0 ? ChannelsDefaultCallback.INSTANCE : callback, (mask & 32) != 0 ? ProfileDefaultCallback.INSTANCE : otherCallback);
        }

        /**
         * extraId and payload are always passed as null. Only force and callback follow the mask,
         * and callback becomes EpgDefaultCallback or the caller's callback.
         */
        public static Observable getChannels(ChannelApi api, int id, int count, Integer extraId, boolean force, Serializable payload, Function0 callback, int mask, Object marker) {
            return api.getChannels(id, count, null, (mask & 8) != 0 ? false : force, null, (mask & 32) != 0 ? EpgDefaultCallback.INSTANCE : callback);
        }
    }
}
