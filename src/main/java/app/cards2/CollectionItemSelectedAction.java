package app.cards2;

import internal.Intrinsics;
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import functions.Function1;
import lambda.Lambda;
import tv.ui.rowlisteners.MediaItemCollectionView;
import base.Unit;

/**
 * Adds the loaded items to the view without calling showCollection.
 */
public final class CollectionItemSelectedAction extends Lambda implements Function1 {
    public final MediaItemCollectionPresenter presenter;

    public CollectionItemSelectedAction(MediaItemCollectionPresenter mediaItemCollectionPresenter) {
        super(1);
        this.presenter = mediaItemCollectionPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        MediaItemCollectionPresenter.CollectionData collectionData = (MediaItemCollectionPresenter.CollectionData) obj;
        Intrinsics.k(collectionData, "it");
        ((MediaItemCollectionView) this.presenter.getViewState()).appendMediaItems(collectionData.items);
        return Unit.INSTANCE;
    }
}
