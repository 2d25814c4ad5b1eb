/*
 * Handles the filter button on a collection card. It asks the fragment's presenter for the current
 * tab's filter categories and, when there are any, has the presenter's view state show them.
 */
package tv.ui.rowlisteners;

import app.cards2.CollectionItemCardPresenter;

import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;
import com.tordaria.zabava.ui.mediaitem.collection.view.MediaItemCollectionFragment;

import ui.filter.items.FilterCategoryItem;

import java.util.List;

public final class CollectionFilterCallback implements CollectionItemCardPresenter.CollectionFilterListener {
    public final MediaItemCollectionFragment fragment;

    public CollectionFilterCallback(MediaItemCollectionFragment mediaItemCollectionFragment) {
        this.fragment = mediaItemCollectionFragment;
    }

    @Override // app.cards2.CollectionItemCardPresenter.CollectionFilterListener
    public void onFilterClick() {
        MediaItemCollectionPresenter presenter = fragment.getPresenter();
        List<FilterCategoryItem> list = presenter.currentTab().filters;
        // An empty filter list shows nothing. Otherwise the call replaces any queued filter screen
        // command, because both use the same tag.
        if (!list.isEmpty()) {
            ((MediaItemCollectionView) presenter.getViewState()).showFilterItems(list);
        }
    }
}
