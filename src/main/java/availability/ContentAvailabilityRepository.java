/*
 * Answers whether a media item or a channel is purchased by asking the remote API. Each answer is
 * mapped through PurchaseCheckMapper, which may ask again after a wait given by the server.
 */
package availability;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ContentType;

import io.reactivex.Single;

public final class ContentAvailabilityRepository implements ContentAvailabilitySource {

    public final IRemoteApi remoteApi;

    public ContentAvailabilityRepository(IRemoteApi iRemoteApi) {
        Intrinsics.checkNotNullParameter(iRemoteApi, "remoteApi");
        this.remoteApi = iRemoteApi;
    }

    /**
     * Re-entry point for polling: the mapper calls this again with the same type, id and optional
     * number.
     */
    public final Single<PurchaseState> requestAvailability(ContentType contentType, int i, Integer num) {
        return this.remoteApi.contentAvailability(contentType, i, num).flatMap(new PurchaseCheckMapper(this, contentType, i, num));
    }

    @Override
    public Single<PurchaseState> loadAvailability(int i, int i2) {
        return requestAvailability(ContentType.MEDIA_ITEM, i, Integer.valueOf(i2));
    }

    @Override
    public Single<PurchaseState> loadChannelAvailability(int i) {
        // Channels pass a null second number, while media items always pass one.
        return requestAvailability(ContentType.CHANNEL, i, (Integer) null);
    }
}
