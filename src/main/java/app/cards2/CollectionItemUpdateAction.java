/*
 * A one-argument Kotlin function object that forwards a received CollectionData, with the captured
 * presenter, to the static MediaItemCollectionPresenter.showCollection; it does the same work as
 * CollectionItemRefreshAction but takes an untyped Object.
 */
package app.cards2;

import kotlin.jvm.internal.Intrinsics;
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CollectionItemUpdateAction extends Lambda implements Function1 {
    public final MediaItemCollectionPresenter presenter;

    public CollectionItemUpdateAction(MediaItemCollectionPresenter mediaItemCollectionPresenter) {
        super(1);
        this.presenter = mediaItemCollectionPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-CollectionData argument fails at this cast.
        MediaItemCollectionPresenter.CollectionData collectionData = (MediaItemCollectionPresenter.CollectionData) obj;
        Intrinsics.checkNotNullParameter(collectionData, "it");
        MediaItemCollectionPresenter.showCollection(this.presenter, collectionData);
        return Unit.INSTANCE;
    }
}
