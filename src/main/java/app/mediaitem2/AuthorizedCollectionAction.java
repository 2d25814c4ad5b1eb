/*
 * Holds one media item and, when invoked with a ScreenPresenter, shows that item's screen by id
 * with a false flag and no auth action, returning Unit.
 */
package app.mediaitem2;

import app.auth.ScreenPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

public final class AuthorizedCollectionAction extends Lambda implements Function1 {
    public final MediaItemFullInfo mediaItemFullInfo;

    public AuthorizedCollectionAction(MediaItemFullInfo mediaItemFullInfo) {
        super(1);
        this.mediaItemFullInfo = mediaItemFullInfo;
    }

    @Override
    public final Object invoke(Object object) {
        ScreenPresenter authorizationManager = (ScreenPresenter) object;
        // Unlike the collection and rate actions, null is passed here, so no ScreenAuthAction goes
        // along with the item id.
        authorizationManager.showMediaItemScreen(this.mediaItemFullInfo.getId(), null, false);
        return Unit.INSTANCE;
    }
}
