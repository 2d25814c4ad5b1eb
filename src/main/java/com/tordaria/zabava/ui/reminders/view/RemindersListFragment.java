/*
 * Shows reminders on a TV screen as a row of filter tabs above a vertical grid of cards. It acts
 * as the CatalogView for RemindersListPresenter and as the listener for filter selection. onCreate
 * takes its dependencies from the router's screen component, builds the presenter and sets up two
 * rows: FiltersRow, backed by filtersAdapter, and CollectionRow, backed by collectionAdapter. The
 * presenter drives loading, results, errors and item removal through view callbacks. Filter
 * changes start a filtered request through the presenter's interactor, and onResume applies the
 * removals the presenter has queued.
 */
package com.tordaria.zabava.ui.reminders.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.app.ProgressBarManager;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.VerticalGridRowPresenter;

import app.analytic.data.ScreenAnalyticData;

import app.leanback.presenter.ContentClickHandler;
import app.leanback.presenter.CardPresenterSelector;

import app.cards.EpgCardPresenter;

import app.catalog.view.CatalogView;
import app.catalog.view.FilterClickHandler;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter;

import app.refill.AppComponent;

import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterItem;

import filtering.FilteredRemindersConsumer;

import app.filter.MediaFiltersFragment;

import app.mvp2.AnalyticsGuidedFragment;



import kotlin.Lazy;

import ui.card2.LayoutCalculator;

import tv.ui.rowlisteners.FragmentRowItemListener;

import modules.AppModule;

import moxy.presenter.InjectPresenter;

import reminders.RemindersApi;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import app.util3.SharedUtilsKt;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import app.tabs.card.TabRowPresenter;
import app.tabs.card.TabsModel;

import app.analytic.AnalyticEventSender;

import app.util4.ResourceResolver;

import app.reminders.RemindersListCallback;

import app.toast.RxUtils;
import app.toast.ToastHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RemindersListFragment
        extends AnalyticsGuidedFragment
        implements CatalogView, MediaFiltersFragment.FilterSelectionListener {

    /**
     * This is passed as the first argument of the filter row's TabRowPresenter.
     */
    public static final int DEFAULT_INDEX = 0;

    public ContentClickHandler itemViewClickedListener;
    public CardPresenterSelector cardPresenterSelector;
    public EpgCardPresenter epgCardPresenter;

    @InjectPresenter
    public RemindersListPresenter presenter;
    /**
     * rowsAdapter holds exactly the two rows, filters first and collection second. The other two
     * adapters hold their contents.
     */
    public ArrayObjectAdapter rowsAdapter;
    public ArrayObjectAdapter collectionAdapter;
    public ArrayObjectAdapter filtersAdapter;
    public LayoutCalculator uiCalculator;
    public ScreenRouter router;

    /**
     * This view is inflated on first use and reused afterwards. showLoadStarted hides it and
     * showNoItems shows it.
     */
    public final Lazy noItemsView = SharedUtilsKt.lazyUnsafe(() -> {
        TextView view = (TextView) ViewUtilsKt.inflateNoItemsView(
                RemindersListFragment.this, R.layout.no_items_view);

        view.setText(getString(R.string.reminders_no_items));
        return view;
    });

    public final Lazy loadingView = SharedUtilsKt.lazyUnsafe(() ->
            ViewUtilsKt.inflateNoItemsView(RemindersListFragment.this, R.layout.filter_loading_view));

    /**
     * The count is read once on first access and depends on uiCalculator, which onCreate assigns
     * before it reads this value.
     */
    public final Lazy columnCount = SharedUtilsKt.lazyUnsafe(() ->
            uiCalculator.uiData.getMediaItemColumnsCount());

    /**
     * This getter and the two that follow throw UninitializedPropertyAccessException if called
     * before onCreate has assigned the field.
     */
    public final CardPresenterSelector getCardPresenterSelector() {
        CardPresenterSelector cardPresenterSelector = this.cardPresenterSelector;
        if (cardPresenterSelector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardPresenterSelector");
            throw null;
        }
        return cardPresenterSelector;
    }

    public final ContentClickHandler getItemViewClickedListener() {
        ContentClickHandler itemViewClickedListener = this.itemViewClickedListener;
        if (itemViewClickedListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemViewClickedListener");
            throw null;
        }
        return itemViewClickedListener;
    }

    public final RemindersListPresenter getPresenter() {
        RemindersListPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The router object is cast to ScreenComponent. Both the app component and the screen
        // component come from it.
        Object component = ViewUtilsKt.findRouter(this);
        AppModule appModule = new AppModule(19);
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) component;
        AppComponent appComponent = screenComponent.appComponent;
        AppComponent.ScreenComponent currentScreenComponent = screenComponent.screenComponent;

        AnalyticEventSender analyticManager = appComponent.analyticModule.getAnalyticManager();
        // Each component getter is checked for null, and a NullPointerException carrying the
        // message is thrown if it returns null.
        Objects.requireNonNull(analyticManager, "Cannot return null from a non-@Nullable component method");
        this.analyticManager = analyticManager;
        RemindersApi remindersInteractor = appComponent.remindersModule.getRemindersInteractor();
        Objects.requireNonNull(remindersInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = appComponent.schedulersModule.getRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = appComponent.coreModule.getResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = appComponent.coreModule.getErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(remindersInteractor, "remindersInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        // The presenter is built directly from the component's dependencies and assigned before
        // super.onCreate runs.
        presenter = new RemindersListPresenter(remindersInteractor, rxSchedulers, resourceResolver, errorMessageResolver);

        router = currentScreenComponent.routerProvider.get();
        itemViewClickedListener = currentScreenComponent.provideSettingsView();
        cardPresenterSelector = currentScreenComponent.provideChannelCardView();
        LayoutCalculator layoutCalculator = appComponent.resourceModule.getLayoutCalculator();
        Objects.requireNonNull(layoutCalculator, "Cannot return null from a non-@Nullable component method");
        uiCalculator = layoutCalculator;

        epgCardPresenter = AppComponent.createEpgPresenter(appComponent);
        super.onCreate(savedInstanceState);
        // The click filter is installed after super.onCreate.
        getItemViewClickedListener().setClickFilter(new FilterClickHandler(this));

        // Only rebind the rows fragment when the click listener actually changes
        ContentClickHandler clickHandler = getItemViewClickedListener();
        if (getOnItemViewClickedListener() != clickHandler) {
            setOnItemViewClickedListener(clickHandler);
            RowsSupportFragment rowsFragment = getRowsSupportFragment();
            // The rows fragment may not exist yet. In that case only this fragment's listener is
            // set.
            if (rowsFragment != null) {
                rowsFragment.setOnItemViewClickedListener(clickHandler);
            }
        }
        setOnItemViewSelectedListener(new FragmentRowItemListener(this));
        // Epg items are drawn with epgCardPresenter, through the selector's cache keyed by item
        // class.
        getCardPresenterSelector().presenterCache.put(Epg.class, epgCardPresenter);

        ClassPresenterSelector rowPresenterSelector = new ClassPresenterSelector();
        TabRowPresenter filtersPresenter = new TabRowPresenter(DEFAULT_INDEX, false, 0, 0, 0, 31);

        VerticalGridRowPresenter rowPresenter = new VerticalGridRowPresenter(1, true, true);
        LayoutCalculator.UiData uiData = uiCalculator.uiData;

        rowPresenter.g = ((Number) columnCount.getValue()).intValue();
        rowPresenter.i = uiData.getMediaItemRowPadding();
        rowPresenter.k = uiData.getMediaItemRowSpacing();
        CardPresenterSelector cardPresenterSelector = getCardPresenterSelector();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        TabsModel tabsModel = new TabsModel(context);

        // Filter tab items of class TabItem are drawn by TabsModel.
        cardPresenterSelector.presenterCache.put(TabsModel.TabItem.class, tabsModel);
        // The row presenter is chosen by row class: CollectionRow gets the vertical grid and
        // FiltersRow gets the tab row.
        rowPresenterSelector.addClassPresenter(CollectionRow.class, rowPresenter);
        rowPresenterSelector.addClassPresenter(FiltersRow.class, filtersPresenter);

        // Both item adapters share one card presenter selector, so tabs and cards are each
        // resolved by their own class.
        filtersAdapter = new ArrayObjectAdapter(getCardPresenterSelector());
        collectionAdapter = new ArrayObjectAdapter(getCardPresenterSelector());
        rowsAdapter = new ArrayObjectAdapter(rowPresenterSelector);

        // Adding at size() appends, so the filters row always sits above the collection row.
        rowsAdapter.add(rowsAdapter.size(), new FiltersRow(filtersAdapter));
        rowsAdapter.add(rowsAdapter.size(), new CollectionRow(collectionAdapter));
        setAdapter(rowsAdapter);
    }

    @Override
    public boolean onFilterChanged(FilterData filterData) {
        Intrinsics.checkNotNullParameter(filterData, "filterData");
        RemindersListPresenter presenter = getPresenter();
        // The new filter is stored in presenter.currentFilter before its content type is derived,
        // so later checks such as showNoItems see this filter.
        ContentType type = presenter.findContentType(presenter.currentFilter = new FilterItem(filterData));
        // Callback 4 runs on success, before FilteredRemindersConsumer receives the list for this
        // type. Errors go to callback 5. The disposable is registered with the presenter, and the
        // method always reports the change as handled.
        presenter.addDisposable(RxUtils.observeOnMaybe(
                RemindersApi.RemindersApiDefaults.getRemindersListWithDefaults(presenter.interactor, type, 0, 30, 2, null),
                presenter.schedulers)
                .doOnSuccess(new RemindersListCallback(presenter, 4))
                .subscribe(
                        new FilteredRemindersConsumer(presenter, type),
                        new RemindersListCallback(presenter, 5)));
        return true;
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down each time the view is destroyed, and the click state is
        // reset, both before the superclass runs.
        getPresenter().onDestroy();
        getItemViewClickedListener().resetClickState();
        super.onDestroyView();
    }

    @Override
    public void showLoadError(String message) {
        // Hides both the fragment's progress bar and the router's loader. It throws if router was
        // never assigned.
        Intrinsics.checkNotNullParameter(message, "message");
        getProgressBarManager().hide();
        ScreenRouter screenRouter = router;
        if (screenRouter != null) {
            screenRouter.hideLoader();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
    }

    @Override
    public void showLoadMoreError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ToastHelper.ToastFactory toastFactory = ToastHelper.factory;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String localizedMessage = throwable.getLocalizedMessage();
        // Falls back to a generic try-again message when the throwable has no localized message.
        if (localizedMessage == null) {
            localizedMessage = getString(R.string.server_unknown_error_try_again_later);
        }
        Intrinsics.checkNotNullExpressionValue(localizedMessage, "throwable.localizedMessage");
        toastFactory.makeToast(context, localizedMessage).show();
    }

    @Override
    public void showLoadStarted(List<TabsModel.TabItem> filterList) {
        // Both adapters are emptied. If filterList is null, the filter row stays empty until
        // showLoadResult or a later call fills it.
        collectionAdapter.clear();
        filtersAdapter.clear();

        if (filterList != null) {
            filtersAdapter.addAll(0, filterList);
        }

        // The progress bar uses loadingView and appears only if loading is still running after 100
        // ms.
        getProgressBarManager().setInitialDelay(100L);
        getProgressBarManager().setProgressBarView((View) loadingView.getValue());
        getProgressBarManager().show();
        ((View) noItemsView.getValue()).setVisibility(View.GONE);
    }

    @Override
    public void showLoadResult(List<TabsModel.TabItem> filterList, List<? extends Object> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Items are appended after whatever the collection already holds, which relies on
        // showLoadStarted having cleared it. Filter tabs are replaced only when items is non-empty
        // and filterList is non-null.
        if (!items.isEmpty()) {
            if (filterList != null) {
                filtersAdapter.clear();
                filtersAdapter.addAll(0, filterList);
            }

            collectionAdapter.addAll(collectionAdapter.size(), items);
        } else {
            showNoItems();
        }

        // The progress bar is hidden whether the result was empty or not.
        getProgressBarManager().hide();
    }

    public final void showNoItems() {
        RemindersListPresenter remindersListPresenter = getPresenter();
        // When the current filter has no content type, the filter row is cleared through the view
        // state, so an empty unfiltered list shows no tabs. With a type selected, the tabs stay.
        if (remindersListPresenter.findContentType(remindersListPresenter.currentFilter) == null) {
            remindersListPresenter.getViewState().clearFilters();
        }

        ((View) noItemsView.getValue()).setVisibility(View.VISIBLE);
        getProgressBarManager().hide();
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        Intrinsics.checkNotNullParameter(analyticData, "analyticData");
        super.showAnalyticData(analyticData);
        getItemViewClickedListener().setItemSource(analyticData);
    }

    @Override
    public void removeItemById(int id) {
        int size = collectionAdapter.size();
        // Only MediaItem and Epg entries can match by id, and every other type is skipped. Only
        // the first match is removed.
        for (int i = 0; i < size; i++) {
            Object currentItem = collectionAdapter.get(i);

            if (currentItem instanceof MediaItem) {
                if (((MediaItem) currentItem).getId() != id) {
                    currentItem = null;
                }
            } else if (currentItem instanceof Epg) {
                if (((Epg) currentItem).getId() != id) {
                    currentItem = null;
                }
            } else {
                currentItem = null;
            }

            // After removing a match the method returns at once, and it shows the empty state if
            // that was the last card. For example, with [Epg 5, MediaItem 7] and id 7, the
            // MediaItem goes and one card remains, so the empty state stays hidden.
            if (currentItem != null) {
                collectionAdapter.remove(currentItem);
                if (collectionAdapter.size() == 0) {
                    showNoItems();
                }

                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RemindersListPresenter presenter = getPresenter();
        // Each queued id is removed through the view state, then the queue is cleared. A duplicate
        // id finds nothing on its second pass.
        Iterator<Integer> it = presenter.pendingUpdateIds.iterator();

        while (it.hasNext()) {
            int id = ((Number) it.next()).intValue();
            presenter.getViewState().removeItemById(id);
        }

        presenter.pendingUpdateIds.clear();
    }

    @Override
    public void clearFilters() {
        // Only the filter tabs are cleared, and the collection is left as it is.
        filtersAdapter.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.reminders_list_title));
    }

    /**
     * FiltersRow and CollectionRow have no header. They exist as separate classes so that
     * ClassPresenterSelector can give each row its own presenter.
     */
    public static final class FiltersRow extends ListRow {
        public FiltersRow(ObjectAdapter adapter) {
            super(null, adapter);
        }
    }

    public static final class CollectionRow extends ListRow {
        public CollectionRow(ObjectAdapter adapter) {
            super(null, adapter);
        }
    }

    /**
     * Marker row type for a row of reminder cards (the developer reminders screen), used only to
     * pick its presenter.
     */
    public static final class RemindersRow extends ListRow {
        public RemindersRow(ObjectAdapter adapter) {
            super(null, adapter);
        }
    }

}
