package client.tv.app.preview.interactor;

import io.reactivex.Single;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.PreviewViewedData;
import ru.rt.video.app.networkdata.data.PreviewViewedResponse;

/**
 * Channel previews on the backend: reports how much of a channel's free preview was watched.
 */
public final class ChannelPreviewInteractor {
    public final IRemoteApi api;

    public ChannelPreviewInteractor(IRemoteApi api) {
        this.api = api;
    }

    /** Sends the watched part of a channel's preview; the request runs when subscribed. */
    public Single<PreviewViewedResponse> markPreviewViewed(PreviewViewedData data) {
        return api.sendPreviewData(data);
    }
}
