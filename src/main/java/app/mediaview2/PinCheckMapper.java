/*
 * RxJava Function used inside AuthorizationManager's flatMap to put a loaded item through a
 * channel-API request before it is shown. Each call asks ChannelApi.getChannels with the stored
 * request code and the item's age level id. Each emission of that request is then mapped with a
 * mapper built from the original item. Variant 0 takes a MediaItemFullInfo and uses
 * MediaItemMapper. Any other variant takes MediaItemDetails, reaches the age level through its
 * nested full info, and uses ResponseMapper.
 */
package app.mediaview2;

import kotlin.jvm.internal.Intrinsics;

import app.leanback.presenter.MediaItemMapper;

import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.Objects;

import app.api.ChannelApi;

import app.startup2.ResponseMapper;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import mediaitem.MediaItemDetails;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class PinCheckMapper implements Function {
    // Selects whether the input is a MediaItemFullInfo (0) or MediaItemDetails (otherwise).
    public final int variant;
    /**
     * Channel API used for the age level request, passed in by AuthorizationManager.
     */
    public final ChannelApi pinCodeHelper;
    public final int requestCode;

    public PinCheckMapper(ChannelApi channelApi, int requestCode, int variant) {
        this.variant = variant;
        this.pinCodeHelper = channelApi;
        this.requestCode = requestCode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0: {
                ChannelApi channelApi = this.pinCodeHelper;
                int code = this.requestCode;
                MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo) obj;
                Intrinsics.checkNotNullParameter(channelApi, "$pinCodeHelper");
                Intrinsics.checkNotNullParameter(mediaItemFullInfo, "mediaItemFullInfo");
                // 52 is the defaults mask for the arguments passed as null, and true is passed
                // explicitly; a null age level on the item throws before the call.
                Observable observable = ChannelApi.DefaultImpls.getChannels(channelApi, code, mediaItemFullInfo.getAgeLevel().getId(), null, true, null, null, 52, null);
                MediaItemMapper mapper = new MediaItemMapper(mediaItemFullInfo, 2);
                // A null observable fails here with NullPointerException instead of later inside
                // the map operator.
                Objects.requireNonNull(observable);
                return new ObservableMap<>(observable, mapper);
            }
            default: {
                ChannelApi channelApi2 = this.pinCodeHelper;
                int code2 = this.requestCode;
                MediaItemDetails mediaItemDetails = (MediaItemDetails) obj;
                Intrinsics.checkNotNullParameter(channelApi2, "$pinCodeHelper");
                Intrinsics.checkNotNullParameter(mediaItemDetails, "mediaItemData");
                Observable observable2 = ChannelApi.DefaultImpls.getChannels(channelApi2, code2, mediaItemDetails.getMediaItemFullInfo().getAgeLevel().getId(), null, true, null, null, 52, null);
                // The mapper keeps the original details so downstream receives item data instead
                // of the channel API's own emission.
                ResponseMapper mapper2 = new ResponseMapper(mediaItemDetails);
                Objects.requireNonNull(observable2);
                return new ObservableMap<>(observable2, mapper2);
            }
        }
    }
}
