/*
 * A one-argument Kotlin function object that appends the items of a received CollectionData to the
 * view state of the presenter captured at construction, casting that view state to
 * MediaItemCollectionView first.
 */
package app.cards2;

import kotlin.jvm.internal.Intrinsics;
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tv.ui.rowlisteners.MediaItemCollectionView;
import kotlin.Unit;

public final class CollectionItemSelectedAction extends Lambda<Unit> implements Function1<MediaItemCollectionPresenter.CollectionData, Unit> {
    public final MediaItemCollectionPresenter presenter;

    public CollectionItemSelectedAction(MediaItemCollectionPresenter mediaItemCollectionPresenter) {
        super(1);
        this.presenter = mediaItemCollectionPresenter;
    }

    @Override
    public Unit invoke(MediaItemCollectionPresenter.CollectionData obj) {
        MediaItemCollectionPresenter.CollectionData collectionData = (MediaItemCollectionPresenter.CollectionData) obj;
        // A null argument fails here with an exception, before the view state is touched.
        Intrinsics.checkNotNullParameter(collectionData, "it");
        ((MediaItemCollectionView) this.presenter.getViewState()).appendMediaItems(collectionData.items);
        return Unit.INSTANCE;
    }
}
