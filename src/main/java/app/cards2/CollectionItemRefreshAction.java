package app.cards2;

import internal.Intrinsics;
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import functions.Function1;
import lambda.Lambda;
import base.Unit;

/**
 * The body is identical to CollectionItemUpdateAction; both pass the whole data to showCollection.
 */
public final class CollectionItemRefreshAction extends Lambda implements Function1 {
    public final MediaItemCollectionPresenter presenter;

    public CollectionItemRefreshAction(MediaItemCollectionPresenter mediaItemCollectionPresenter) {
        super(1);
        this.presenter = mediaItemCollectionPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        MediaItemCollectionPresenter.CollectionData collectionData = (MediaItemCollectionPresenter.CollectionData) obj;
        Intrinsics.k(collectionData, "it");
        MediaItemCollectionPresenter.showCollection(this.presenter, collectionData);
        return Unit.INSTANCE;
    }
}
