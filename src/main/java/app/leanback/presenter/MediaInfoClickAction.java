/*
 * Callback run with a loaded MediaItemFullInfo for a player target. A watchable item opens its
 * info screen through the handler's router. Any other item is opened by id through
 * CardImageLoader.loadImage, with the third argument true. It holds only the ContentClickHandler
 * whose router it uses, and returns Unit.
 */
package app.leanback.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ui.card2.CardImageLoader;

public final class MediaInfoClickAction
        extends Lambda<Unit> implements Function1<MediaItemFullInfo, Unit> {
    public final ContentClickHandler router;

    public MediaInfoClickAction(ContentClickHandler router) {
        super(1);
        this.router = router;
    }

    @Override
    public Unit invoke(MediaItemFullInfo mediaItemFullInfo) {
        MediaItemFullInfo itemInfo = mediaItemFullInfo;
        Intrinsics.checkNotNullParameter(itemInfo, "it");
        if (itemInfo.isAvailableToWatch()) {
            router.router.showMediaItemInfo(itemInfo);
        } else {
            CardImageLoader.DefaultImpls.loadImage(
                    router.router, itemInfo.getId(), true, false, false, null, 28,
                    null
            );
        }
        return Unit.INSTANCE;
    }
}
