/*
 * Drives the collection screen. When the view first attaches, it subscribes to purchase options
 * and requests the collection's dictionaries; after that it loads the collection page by page for
 * the selected tab. Each page request is built from that tab's type and from the checked items in
 * its genre, year and country filters. Results go either to a callback or to the view through
 * showCollection. tabs, selectedTabIndex and collectionId are public mutable state that every load
 * reads through currentTab(), so they must hold a valid tab and id before loading starts. TabData
 * and CollectionData are value holders compared field by field.
 */
package com.tordaria.zabava.ui.mediaitem.collection.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.cache.CallbackConsumer;
import app.cards2.MediaItemCollectionConsumer;
import mappers.DictionaryMapper;
import app.mapper.ResponseMapper;
import app.mapping.FunctionDispatcher;
import app.toast.RxUtils;
import app.ui.support.ErrorMessageResolver;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import moxy.InjectViewState;

import io.reactivex.internal.operators.single.SingleMap;

import billing.AnalyticsSender;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;
import tv.ui.rowlisteners.MediaItemCollectionView;

import ui.filter.items.CheckBoxItemWithId;
import ui.filter.items.CheckBoxItemWithMultipleIntegerItems;
import ui.filter.items.FilterCategoryItem;
import ui.filter.items.FilterItem;
import ui.filter.items.FilterType;

import content.ContentRepository;

import io.reactivex.Single;

import logging.Logger2;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

@InjectViewState
public final class MediaItemCollectionPresenter extends BaseMvpPresenter<MediaItemCollectionView> {
    public final ContentRepository collectionInteractor;
    /**
     * Starts at -1 and is sent unchanged with every request, so it must be assigned before the
     * view first attaches.
     */
    public int collectionId;
    /**
     * True when the last page came back full (30 items), so another page may follow. Set by each
     * load's result; the row listener clears it while it asks for the next page.
     */
    public boolean canLoadMore;
    public ScreenAnalyticData loadingState;
    public final ResourceResolver resourceResolver;
    public final ErrorMessageResolver resourceResolverHelper;
    public final RxSchedulers schedulers;
    public int selectedTabIndex;
    public String filterQuery = "";
    public List<TabData> tabs = new ArrayList();
    /**
     * Used here only as the source of the purchase-options stream in onFirstViewAttach.
     */
    public final AnalyticsSender userInteractor;

    public MediaItemCollectionPresenter(ContentRepository contentRepository, RxSchedulers rxSchedulers, ErrorMessageResolver errorMessageResolver, ResourceResolver resourceResolver, AnalyticsSender analyticsSender) {
        this.collectionInteractor = contentRepository;
        this.schedulers = rxSchedulers;
        this.resourceResolverHelper = errorMessageResolver;
        this.resourceResolver = resourceResolver;
        this.userInteractor = analyticsSender;
        this.loadingState = new ScreenAnalyticData.EmptyScreenData();
        this.collectionId = -1;
    }

    /**
     * One tab: a required display name, an optional type sent as the query type, and the filter
     * categories whose checked items narrow each query.
     */
    public static final class TabData {
        public final String name;
        public final String type;
        public final List<FilterCategoryItem> filters;

        public TabData(String name, String type, List<FilterCategoryItem> filters) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.type = type;
            this.filters = filters;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TabData)) {
                return false;
            }
            TabData tabData = (TabData) other;
            return Intrinsics.areEqual(this.name, tabData.name) && Intrinsics.areEqual(this.type, tabData.type) && Intrinsics.areEqual(this.filters, tabData.filters);
        }

        @Override
        public int hashCode() {
            int hashCode = this.name.hashCode();
            String str = this.type;
            // Chains hashes with multiplier 31: for name hash n, type hash t (0 when type is null)
            // and filters hash f, the result is (n*31 + t)*31 + f; a null filters list throws
            // NullPointerException here.
            return this.filters.hashCode() + ((((hashCode * 31) + (str == null ? 0 : str.hashCode())) * 31));
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("TabData(name=");
            builder.append(this.name);
            builder.append(", type=");
            builder.append((Object) this.type);
            builder.append(", filters=");
            builder.append(this.filters);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * A plain list lookup: it throws IndexOutOfBoundsException while tabs is empty or
     * selectedTabIndex is out of range, and every load and filter check calls it.
     */
    public final TabData currentTab() {
        return this.tabs.get(this.selectedTabIndex);
    }

    /**
     * One loaded page: the collection's name, optional logo and description, a total item count,
     * and this page's items.
     */
    public static final class CollectionData {
        public final String name;
        public final String logo;
        public final String description;
        public final int totalItems;
        public final List<MediaItem> items;

        /**
         * Only name and items are checked for null; logo and description may be null, and both
         * equals and hashCode allow that.
         */
        public CollectionData(String name, String logo, String description, int totalItems, List<MediaItem> items) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(items, "items");
            this.name = name;
            this.logo = logo;
            this.description = description;
            this.totalItems = totalItems;
            this.items = items;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CollectionData)) {
                return false;
            }
            CollectionData collectionData = (CollectionData) other;
            return Intrinsics.areEqual(this.name, collectionData.name) && Intrinsics.areEqual(this.logo, collectionData.logo) && Intrinsics.areEqual(this.description, collectionData.description) && this.totalItems == collectionData.totalItems && Intrinsics.areEqual(this.items, collectionData.items);
        }

        @Override
        public int hashCode() {
            int hashCode = this.name.hashCode() * 31;
            String str = this.logo;
            int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.description;
            int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
            int hashCode4 = (hashCode3 + this.totalItems) * 31;
            return this.items.hashCode() + hashCode4;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("CollectionData(name=");
            builder.append(this.name);
            builder.append(", logo=");
            builder.append(this.logo);
            builder.append(", description=");
            builder.append(this.description);
            builder.append(", totalItems=");
            builder.append(this.totalItems);
            builder.append(", items=");
            builder.append(this.items);
            builder.append(')');
            return builder.toString();
        }
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.loadingState;
    }

    /**
     * Fetches the given page for the current tab through loadCollection and passes the
     * CollectionData to callback via CallbackConsumer; errors go to MediaItemCollectionConsumer
     * with selector 3, and the subscription is tracked in disposables.
     */
    public final void loadTabItems(int page, Function1<? super CollectionData, Unit> callback) {
        Disposable subscribe;
        subscribe = applyObservableDefaults(RxUtils.observeOnMaybe(loadCollection(this.collectionId, page), this.schedulers)).subscribe(new CallbackConsumer(this, callback), new MediaItemCollectionConsumer(this, 3));
        this.disposables.add(subscribe);
    }

    /**
     * The filter button status is updated first. Because hasNoItemsForFilters is true when some
     * filter item is checked, an empty page under active filters shows the
     * no-data-with-current-filters message. Any other page, including an empty one with no filters
     * checked, shows the loader and then the items.
     */
    public static final void showCollection(MediaItemCollectionPresenter presenter, CollectionData collection) {
        presenter.getViewState().updateFilterButtonStatus(presenter.hasNoItemsForFilters());
        if (collection.items.isEmpty() && presenter.hasNoItemsForFilters()) {
            presenter.getViewState().showPaginationError(presenter.resourceResolver.getString(R.string.no_data_with_current_filters_message));
        } else {
            presenter.getViewState().showPaginationLoader();
            presenter.getViewState().showPaginationItems(collection);
        }
    }

    /**
     * Builds the request from the current tab: its type, plus the checked items of the first
     * GENRE, YEAR and COUNTRY categories. Later categories of the same type are ignored, since
     * each search stops at its first match. Filters are read now, at call time, but the request
     * runs only when the returned Single is subscribed, on the io scheduler, and its response is
     * mapped by ResponseMapper.COLLECTION_DATA.
     */
    public final Single<CollectionData> loadCollection(int collectionId, int page) {
        Logger2.instance.debug("load collection " + collectionId + " called");
        ContentRepository contentRepository = this.collectionInteractor;
        String type = currentTab().type;
        FilterCategoryItem genreFilter = null;
        for (FilterCategoryItem filter : currentTab().filters) {
            if (filter.getType() == FilterType.GENRE) {
                genreFilter = filter;
                break;
            }
        }
        List<FilterItem> checkBoxItems;
        ArrayList<Integer> genreIds;
        // genreIds is null when the tab has no GENRE category or that category's item list is
        // null; it is an empty list when the category exists but nothing is checked.
        if (genreFilter != null && (checkBoxItems = genreFilter.getCheckBoxItems()) != null) {
            ArrayList<FilterItem> checkedGenres = new ArrayList<>();
            for (FilterItem item : checkBoxItems) {
                if (item.isChecked()) {
                    checkedGenres.add(item);
                }
            }
            genreIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(checkedGenres, 10));
            for (FilterItem item : checkedGenres) {
                // Each checked genre item must be a CheckBoxItemWithId, or this cast throws
                // ClassCastException.
                genreIds.add(Integer.valueOf(((CheckBoxItemWithId) item).getId()));
            }
        } else {
            genreIds = null;
        }
        // Unlike genreIds and countryIds, yearIds is never null: with no YEAR category or no
        // checked year it stays empty.
        ArrayList<Integer> yearIds = new ArrayList<>();
        FilterCategoryItem yearFilter = null;
        for (FilterCategoryItem filter : currentTab().filters) {
            if (filter.getType() == FilterType.YEAR) {
                yearFilter = filter;
                break;
            }
        }
        if (yearFilter != null) {
            List<FilterItem> yearItems = yearFilter.getCheckBoxItems();
            if (yearItems != null) {
                ArrayList<FilterItem> checkedYears = new ArrayList<>();
                for (FilterItem item : yearItems) {
                    if (item.isChecked()) {
                        checkedYears.add(item);
                    }
                }
                for (FilterItem item : checkedYears) {
                    // A checked year item holds several integers, and all of them are added:
                    // checked items holding [2019, 2020] and [2021] give yearIds [2019, 2020,
                    // 2021]. Each checked item must be a CheckBoxItemWithMultipleIntegerItems, or
                    // the cast throws.
                    yearIds.addAll(((CheckBoxItemWithMultipleIntegerItems) item).getItems());
                }
            }
        }
        FilterCategoryItem countryFilter = null;
        for (FilterCategoryItem filter : currentTab().filters) {
            if (filter.getType() == FilterType.COUNTRY) {
                countryFilter = filter;
                break;
            }
        }
        List<FilterItem> countryItems;
        ArrayList<String> countryIds;
        if (countryFilter != null && (countryItems = countryFilter.getCheckBoxItems()) != null) {
            ArrayList<FilterItem> checkedCountries = new ArrayList<>();
            for (FilterItem item : countryItems) {
                if (item.isChecked()) {
                    checkedCountries.add(item);
                }
            }
            countryIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(checkedCountries, 10));
            for (FilterItem item : checkedCountries) {
                // Countries are sent by item name rather than by id; the null and empty cases
                // follow the same rule as genreIds.
                countryIds.add(item.getName());
            }
        } else {
            countryIds = null;
        }
        // 30 is the page size, which is also the count a page must reach for canLoadMore to allow
        // another request.
        Single single = RxUtils.observeOnMaybe(contentRepository.getCollection(collectionId, 30, page, type, genreIds, yearIds, countryIds), this.schedulers);
        return single.flatMap(ResponseMapper.COLLECTION_DATA).subscribeOn(this.schedulers.getIoScheduler());
    }

    /**
     * Starts two independent subscriptions, both tracked through addDisposable. The first is
     * purchase options, handled by MediaItemCollectionConsumer selector 0 with the EmptyHandlers
     * defaults for error, completion and subscription. The second is the dictionaries request,
     * whose result passes through DictionaryMapper and FunctionDispatcher before selectors 1 and 2
     * handle success and error.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        Disposable subscribe = this.userInteractor.getPurchaseOptions().subscribe(new MediaItemCollectionConsumer(this, 0), EmptyHandlers.onErrorMissing, EmptyHandlers.emptyAction, EmptyHandlers.emptyConsumer);
        addDisposable(subscribe);
        // collectionId is read at attach time, so a value assigned later does not affect this
        // request.
        Disposable subscribe2 = applyObservableDefaults(RxUtils.observeOnMaybe(this.collectionInteractor.getCollectionDictionaries(this.collectionId).map(DictionaryMapper.INSTANCE).flatMap(new FunctionDispatcher(this)), this.schedulers)).subscribe(new MediaItemCollectionConsumer(this, 1), new MediaItemCollectionConsumer(this, 2));
        addDisposable(subscribe2);
    }

    // True when any filter of the current tab has a checked item.
    public final boolean hasNoItemsForFilters() {
        // Returns true at the first checked item in any category; a tab with no categories, or
        // with nothing checked, gives false.
        List<FilterCategoryItem> filters = currentTab().filters;
        for (FilterCategoryItem filter : filters) {
            List<FilterItem> items = filter.getCheckBoxItems();
            for (FilterItem item : items) {
                if (item.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }
}
