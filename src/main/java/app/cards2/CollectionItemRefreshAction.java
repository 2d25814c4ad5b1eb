/*
 * A one-argument Kotlin function object that, when invoked with a CollectionData, hands it to the
 * static MediaItemCollectionPresenter.showCollection together with the presenter captured at
 * construction, then returns Unit.
 */
package app.cards2;

import kotlin.jvm.internal.Intrinsics;
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CollectionItemRefreshAction extends Lambda<Unit> implements Function1<MediaItemCollectionPresenter.CollectionData, Unit> {
    public final MediaItemCollectionPresenter presenter;

    public CollectionItemRefreshAction(MediaItemCollectionPresenter mediaItemCollectionPresenter) {
        // super(1) records the function's arity of one for the Kotlin Lambda base.
        super(1);
        this.presenter = mediaItemCollectionPresenter;
    }

    @Override
    public Unit invoke(MediaItemCollectionPresenter.CollectionData obj) {
        MediaItemCollectionPresenter.CollectionData collectionData = (MediaItemCollectionPresenter.CollectionData) obj;
        Intrinsics.checkNotNullParameter(collectionData, "it");
        MediaItemCollectionPresenter.showCollection(this.presenter, collectionData);
        return Unit.INSTANCE;
    }
}
