/*
 * Shows a collection as rows of a leanback rows fragment. onCreate takes its dependencies by hand
 * from the activity's screen component and builds one rows adapter over separate title, tabs and
 * media-item adapters before the moxy presenter starts calling the MediaItemCollectionView
 * methods. showCollectionData rebuilds every row. Paging only refills the media adapter, which
 * stays inside the same MediaItemsRow. The filter button's state lives on the title card presenter
 * and is redrawn by notifying the title adapter. Loading dims the whole view.
 */
package com.tordaria.zabava.ui.mediaitem.collection.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.VerticalGridView;

import app.analytic.data.ScreenAnalyticData;
import app.cards2.CollectionItemCardPresenter;
import app.leanback.presenter.ContentClickHandler;
import app.mvp2.AnalyticsGuidedFragment;
import app.refill.AppComponent;
import app.tabs.card.TabsModel;
import app.ui.cards.CollectionTitleBlockItem;
import app.ui.support.ViewUtilsKt;

import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import app.leanback.presenter.CardPresenterSelector;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.tw.R;

import tv.ui.rowlisteners.CollectionFilterCallback;
import tv.ui.rowlisteners.FragmentRowItemListener;
import tv.ui.rowlisteners.MediaItemCollectionView;

import ui.filter.items.FilterCategoryItem;

/**
 * Collection screen: a title block (name, description, poster), a tabs row when the collection
 * has several item types, and the collection's media items, paged by FragmentRowItemListener.
 */
public final class MediaItemCollectionFragment extends AnalyticsGuidedFragment implements MediaItemCollectionView {
    /** Items shown in one row of the grid; paging and the title-block offsets count in rows of it. */
    public static final int COLUMNS_COUNT = 5;

    /**
     * Assigned in onCreate to a lambda, so each get() builds a new presenter.
     */
    @Inject
    public Provider<MediaItemCollectionPresenter> presenterProvider;
    /**
     * Filled by moxy through the generated binder. It is not filled by the injector.
     */
    @InjectPresenter
    public MediaItemCollectionPresenter presenter;
    @Inject
    public ContentClickHandler itemViewClickedListener;
    @Inject
    public CardPresenterSelector cardPresenterSelector;

    /**
     * Holds up to three rows, in order: title block, tabs (only when present), media items.
     */
    public ArrayObjectAdapter rowsAdapter;
    public ArrayObjectAdapter mediaItemsAdapter;
    public ArrayObjectAdapter tabsAdapter;
    public ArrayObjectAdapter titleBlockAdapter;
    public CollectionItemCardPresenter titleBlockCardPresenter;
    /**
     * This is the instance copy of COLUMNS_COUNT.
     */
    public final int columnsCount = COLUMNS_COUNT;
    /** The previous selection; FragmentRowItemListener compares each new one against it. */
    public Object lastSelectedItem;
    /** Measured height of the tabs row, cached once positive. */
    public int headerRowHeight;
    /**
     * Top padding in pixels, read from a dimension resource in onCreate.
     */
    public int itemsTopOffset;

    /** Row of the tabs (TabsModel.TabItem); shown only when the collection has several tabs. */
    public static final class TabsRow extends ListRow {
        public TabsRow(ObjectAdapter adapter) {
            // A null header means the row shows no header title.
            super(null, adapter);
        }
    }

    /** Row of the collection's media items. */
    public static final class MediaItemsRow extends ListRow {
        public MediaItemsRow(ObjectAdapter adapter) {
            super(null, adapter);
        }
    }

    public final MediaItemCollectionPresenter getPresenter() {
        return presenter;
    }

    @ProvidePresenter
    public final MediaItemCollectionPresenter providePresenter() {
        // A fresh presenter is created on each call.
        MediaItemCollectionPresenter collectionPresenter = presenterProvider.get();
        FragmentActivity activity = getActivity();
        Intent intent = activity == null ? null : activity.getIntent();
        // The id is -1 when there is no activity, no intent or no EXTRA_COLLECTION_ID extra.
        collectionPresenter.collectionId = intent == null ? -1 : intent.getIntExtra("EXTRA_COLLECTION_ID", -1);
        return collectionPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected from the activity's screen component before super.onCreate, where moxy calls
        // providePresenter (which reads presenterProvider).
        AppComponent.ScreenComponent component = ViewUtilsKt.findComponent(this);
        AppComponent.Dependencies deps = component.appComponent.dependencies;
        presenterProvider = () -> new MediaItemCollectionPresenter(deps.getContentRepository(), deps.getRxSchedulers(),
                deps.getErrorMessageResolver(), deps.getResourceResolver(), deps.getBillingEventsManager());
        // The click handler and card selector come from the same screen component as the
        // presenter's dependencies.
        itemViewClickedListener = component.provideItemClickListener();
        cardPresenterSelector = component.cardPresenterSelector();
        analyticManager = deps.getAnalyticEventSender();
        super.onCreate(savedInstanceState);
        // Resource and context work happens after super.onCreate, once the presenter is bound.
        itemsTopOffset = getResources().getDimensionPixelSize(R.dimen.media_item_collection_top_padding);
        titleBlockCardPresenter = new CollectionItemCardPresenter(requireContext(), new CollectionFilterCallback(this));
        // Each row class gets its own ListRowPresenter instance, so tabs and media rows are
        // presented independently of the plain title row.
        ClassPresenterSelector rowPresenters = new ClassPresenterSelector();
        rowPresenters.addClassPresenter(ListRow.class, new ListRowPresenter());
        rowPresenters.addClassPresenter(TabsRow.class, new ListRowPresenter());
        rowPresenters.addClassPresenter(MediaItemsRow.class, new ListRowPresenter());
        rowsAdapter = new ArrayObjectAdapter(rowPresenters);
        // Backed by titleBlockCardPresenter, so its selected and filterVisible flags apply to the
        // title card.
        titleBlockAdapter = new ArrayObjectAdapter(titleBlockCardPresenter);
        tabsAdapter = new ArrayObjectAdapter(cardPresenterSelector);
        // Tabs and media items share cardPresenterSelector, which picks a card presenter per item
        // type.
        mediaItemsAdapter = new ArrayObjectAdapter(cardPresenterSelector);
        setAdapter(rowsAdapter);
        setOnItemViewClickedListener(itemViewClickedListener);
        // The listener holds this fragment and works with lastSelectedItem and the offset setters.
        setOnItemViewSelectedListener(new FragmentRowItemListener(this));
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        super.showAnalyticData(analyticData);
        // Clicks made after this report the screen's analytic data as their source.
        itemViewClickedListener.setItemSource(analyticData);
    }

    /** Moves the rows grid so the selected row sits offset pixels below the top; 0 removes it. */
    public final void setTitleBlockOffset(int offset) {
        // The grid is null before the view exists, and then nothing happens.
        VerticalGridView gridView = getRowsSupportFragment().getVerticalGridView();
        if (gridView != null) {
            gridView.setWindowAlignmentOffset(offset);
        }
    }

    /** Aligns the selected row offset pixels below the window alignment line (a row's top aligns at minus its item alignment offset). */
    public final void setItemsAlignmentOffset(int offset) {
        VerticalGridView gridView = getRowsSupportFragment().getVerticalGridView();
        if (gridView != null) {
            // The value is negated. For example, offset 40 sets the item alignment offset to -40,
            // which places the row's top 40 pixels below the alignment line.
            gridView.setItemAlignmentOffset(-offset);
        }
    }

    @Override
    public void showCollectionData(String title, String logo, String description, List<MediaItem> mediaItems, List<TabsModel.TabItem> tabs) {
        // All rows are rebuilt, so the title block is always at position 0, which showFilterScreen
        // relies on.
        rowsAdapter.clear();
        titleBlockAdapter.clear();
        // A null logo becomes an empty string. The card also gets the screen width in pixels.
        titleBlockAdapter.add(new CollectionTitleBlockItem(title, description, logo == null ? "" : logo, getResources().getDisplayMetrics().widthPixels));
        rowsAdapter.add(new ListRow(null, titleBlockAdapter));
        tabsAdapter.clear();
        // With an empty tab list no TabsRow is added, and the media row moves from position 2 to
        // position 1.
        if (!tabs.isEmpty()) {
            tabsAdapter.addAll(0, tabs);
            rowsAdapter.add(new TabsRow(tabsAdapter));
        }
        mediaItemsAdapter.clear();
        mediaItemsAdapter.addAll(0, mediaItems);
        rowsAdapter.add(new MediaItemsRow(mediaItemsAdapter));
    }

    @Override
    public void updatePurchasedItem(PurchaseOption purchasedOption) {
        // A null content id matches nothing, so no card is redrawn.
        Integer contentId = purchasedOption.getContentId();
        for (int i = 0; i < mediaItemsAdapter.size(); i++) {
            Object item = mediaItemsAdapter.get(i);
            if (item instanceof MediaItem && contentId != null && ((MediaItem) item).getId() == contentId) {
                // Only a redraw is asked for, and the item object stays the same. Every matching
                // position is notified, including duplicates.
                mediaItemsAdapter.notifyArrayItemRangeChanged(i, 1);
            }
        }
    }

    @Override
    public void appendMediaItems(List<MediaItem> mediaItems) {
        // New items go after the current ones in the same adapter, so the row keeps its place and
        // focus.
        mediaItemsAdapter.addAll(mediaItemsAdapter.size(), mediaItems);
    }

    @Override
    public void showErrorScreen(String errorMessage) {
        // Only a toast is shown, and the rows are left as they are.
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFilterItems(List<FilterCategoryItem> filterItems) {
        // The filter items are not used. The call only focuses the title row.
        showFilterScreen();
    }

    @Override
    public void updateFilterButtonStatus(boolean activeStatus) {
        // The flag is set on the shared card presenter. Notifying the whole title adapter makes
        // the card rebind with the new flag.
        titleBlockCardPresenter.selected = activeStatus;
        titleBlockAdapter.notifyArrayItemRangeChanged(0, titleBlockAdapter.size());
    }

    /** The filter screen is the filter block of the title card; focusing it shows the filters. */
    @Override
    public void showFilterScreen() {
        // Position 0 is always the title block row, as built by showCollectionData.
        getRowsSupportFragment().setSelectedPosition(0);
    }

    @Override
    public void updateFilterButtonVisibility(boolean isVisible) {
        titleBlockCardPresenter.filterVisible = isVisible;
        titleBlockAdapter.notifyArrayItemRangeChanged(0, titleBlockAdapter.size());
    }

    /** A reload from the first page: the items are replaced. */
    @Override
    public void showPaginationItems(MediaItemCollectionPresenter.CollectionData data) {
        // The title and tabs rows are kept, and only the items are swapped.
        mediaItemsAdapter.clear();
        mediaItemsAdapter.addAll(0, data.items);
    }

    @Override
    public void showPaginationLoader() {
        showProgress();
    }

    @Override
    public void showPaginationError(String message) {
        // The items are cleared, which leaves only the title and tabs rows visible behind the
        // toast.
        mediaItemsAdapter.clear();
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        setProgressVisible(true);
    }

    @Override
    public void hideProgress() {
        setProgressVisible(false);
    }

    private void setProgressVisible(boolean visible) {
        // Before the view exists, or after it is gone, the call does nothing.
        if (getView() != null) {
            // Half alpha dims the screen while loading, and 1.0 restores it.
            getView().setAlpha(visible ? 0.5f : 1.0f);
        }
    }

    @Override
    public void onDestroyView() {
        // The click handler's state is cleared before the view is torn down.
        itemViewClickedListener.resetClickState();
        super.onDestroyView();
    }

}
