/*
 * Serves karaoke items by passing each id straight to the remote API and returning that call's
 * Single unchanged, with no caching or mapping.
 */
package app.karaoke;

import app.karaoke2.KaraokeSource;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.KaraokeItem;

import io.reactivex.Single;

public final class KaraokeRepository implements KaraokeSource {
    public final IRemoteApi remoteApi;

    public KaraokeRepository(IRemoteApi iRemoteApi) {
        this.remoteApi = iRemoteApi;
    }

    @Override
    public Single<KaraokeItem> getKaraokeItem(int i) {
        return this.remoteApi.getKaraokeItem(i);
    }
}
