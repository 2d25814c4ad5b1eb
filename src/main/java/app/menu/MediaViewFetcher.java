/*
 * Store fetcher that turns a cache key into a remote media view request, with kind choosing the
 * key type: 0 expects a String name and any other value an Integer id. Both paths read the region
 * id from the owner's session store on each fetch, so the region in effect at fetch time is sent.
 */
package app.menu;

import com.nytimes.android.external.store3.base.Fetcher;

import ru.rt.video.app.api.IRemoteApi;

import io.reactivex.Single;

public final class MediaViewFetcher implements Fetcher {
    public final ContentRepository owner;
    public final int kind;

    public MediaViewFetcher(ContentRepository contentRepository, int i) {
        this.kind = i;
        this.owner = contentRepository;
    }

    @Override
    public final Single fetch(Object obj) {
        // A key of the wrong type fails with ClassCastException, and a null key fails the not-null
        // check before any request is made.
        switch (kind) {
            case 0: {
                ContentRepository contentRepository = owner;
                String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentRepository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "key");
                IRemoteApi iRemoteApi = contentRepository.remoteApi;
                return IRemoteApi.DefaultArgs.getMediaViewByName(iRemoteApi, str, null, contentRepository.storeProvider.getRegionId(), 2, null);
            }
            default: {
                ContentRepository contentRepository2 = owner;
                Integer num = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentRepository2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(num, "key");
                return contentRepository2.remoteApi.getMediaView(num.intValue(), contentRepository2.storeProvider.getRegionId());
            }
        }
    }
}
