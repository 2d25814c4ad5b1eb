/*
 * A one-argument Kotlin function object, used by MediaItemCollectionConsumer as the callback of
 * loadTabItems, that passes the received CollectionData to the presenter's view state through
 * showPaginationItems.
 */
package app.cards2;

import kotlin.jvm.internal.Intrinsics;
import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CollectionItemShowAction extends Lambda implements Function1 {
    public final MediaItemCollectionPresenter presenter;

    public CollectionItemShowAction(MediaItemCollectionPresenter mediaItemCollectionPresenter) {
        super(1);
        this.presenter = mediaItemCollectionPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // The raw Object argument is cast, so anything other than a CollectionData fails with
        // ClassCastException.
        MediaItemCollectionPresenter.CollectionData collectionData = (MediaItemCollectionPresenter.CollectionData) obj;
        Intrinsics.checkNotNullParameter(collectionData, "it");
        this.presenter.getViewState().showPaginationItems(collectionData);
        return Unit.INSTANCE;
    }
}
