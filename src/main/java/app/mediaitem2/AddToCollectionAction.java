/*
 * Holds one media item and, when invoked with a ScreenPresenter, asks it to show that item's
 * screen by id with the add-to-my-collection auth action and a false flag, then returns Unit.
 */
package app.mediaitem2;

import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

public final class AddToCollectionAction extends Lambda implements Function1 {
    public final MediaItemFullInfo innerMediaItemFullInfo;

    public AddToCollectionAction(MediaItemFullInfo mediaItemFullInfo) {
        super(1);
        this.innerMediaItemFullInfo = mediaItemFullInfo;
    }

    @Override
    public final Object invoke(Object object) {
        // Any argument that is not a ScreenPresenter fails here with ClassCastException.
        ScreenPresenter screenPresenter = (ScreenPresenter) object;
        screenPresenter.showMediaItemScreen(this.innerMediaItemFullInfo.getId(), ScreenAuthAction.ADD_MEDIA_ITEM_TO_MY_COLLECTION, false);
        return Unit.INSTANCE;
    }
}
