/*
 * Drives a filterable, paged media item list screen. Four FilterItem fields (genre, country, year,
 * sort) hold the user's current selections. selectFilterItem writes into them, and the
 * getSelected* readers turn them into query values for loadFilteredMediaItems and
 * reportScreenOpened. onFirstViewAttach needs filterDataItem set first, fetches dictionaries for
 * categoryId, then loads either the unfiltered or the filtered first page depending on
 * loadWithoutFilters and selectedFilterId. loadMediaItems pages through a collection when
 * collectionId is not -1 and otherwise through the filtered catalog, 30 items per request.
 */
package com.tordaria.zabava.ui.mediaitem.list.presenter;

import app.mvp.AnalyticsView;

import kotlin.Lazy;
import kotlin.Lazy;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.tordaria.zabava.ui.mediaitem.list.FilterType;

import app.pinview.CoreUtilsKt;

import api.client.ApiHolder;

import app.cache.ChainFunction;

import app.ui.support.ErrorMessageResolver;

import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterDataItem;
import app.mediaitem.filter.FilterItem;
import app.mediaitem.filter.GenreFilterDataItem;
import app.mediaitem.filter.SortDataItem;
import app.mediaitem.filter.TitleItem;
import app.mediaitem.filter.YearFilterDataItem;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import mediaitem.list.rx.MediaItemListConsumer;
import mediaitem.list.rx.MediaItemListMapper;

import logging.Logger2;

import app.mediaitem.filter2.MediaItemListView;

import content.ContentRepository;

import moxy.InjectViewState;

import io.reactivex.Single;

import app.util4.ResourceResolver;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.networkdata.data.MediaItemList;
import ru.rt.video.app.networkdata.data.SortDir;
import ru.rt.video.app.networkdata.data.VodCatalogSortBy;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.util3.SharedUtilsKt;

import app.tabs.card.TabsModel;

@InjectViewState
public final class MediaItemListPresenter extends BaseMvpPresenter<MediaItemListView> {
    /**
     * Calendar field 1 is Calendar.YEAR, so this holds the current year in the default locale,
     * read once when the class loads.
     */
    public static final int currentYear = Calendar.getInstance(Locale.getDefault()).get(1);
    public final ErrorMessageResolver errorMessageResolver;
    /**
     * Returned by getAnalyticsPolicy; it starts as an empty screen record until something
     * reassigns it.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    /**
     * Each Lazy below wraps a ResourceResolver string lookup that runs on its first getValue call
     * rather than in the constructor.
     */
    public final Lazy allGenresLabel;
    public final Lazy allCountriesLabel;
    public final Lazy allYearsLabel;
    public final Lazy genreTitle;
    public final Lazy countryTitle;
    public final Lazy yearTitle;
    public final Lazy sortTitle;
    public final Genre defaultGenre;
    public final String defaultSortBy;
    public final SortDir defaultSortDir;
    public final Lazy defaultSortLabel;
    /**
     * Selection state for the four filter tabs. Each starts as a NONE-type placeholder with an
     * empty item list until it is replaced, and getFilterTabs shows them in this order.
     */
    public FilterItem genreFilter;
    public FilterItem countryFilter;
    public FilterItem yearFilter;
    public FilterItem sortFilter;
    /**
     * The value -1 means no collection, so loadMediaItems falls through to the filtered catalog
     * query.
     */
    public int collectionId;
    /**
     * When this is -1 and loadWithoutFilters is set, onFirstViewAttach takes the unfiltered
     * first-load branch.
     */
    public int selectedFilterId;
    public int categoryId;
    /**
     * Must be assigned before onFirstViewAttach runs, which throws
     * UninitializedPropertyAccessException while this is null.
     */
    public FilterDataItem filterDataItem;
    public boolean isFirstLoad;
    public boolean loadWithoutFilters;
    public final ResourceResolver resourceResolver;
    public final ContentRepository mediaItemInteractor;
    public final ApiHolder dictionaryInteractor;
    public final RxSchedulers rxSchedulersAbs;

    public MediaItemListPresenter(ResourceResolver resourceResolver, ContentRepository mediaItemInteractor, ApiHolder dictionaryInteractor, RxSchedulers rxSchedulersAbs, ErrorMessageResolver errorMessageResolver) {
        this.resourceResolver = resourceResolver;
        this.mediaItemInteractor = mediaItemInteractor;
        this.dictionaryInteractor = dictionaryInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.errorMessageResolver = errorMessageResolver;
        this.defaultScreenAnalytic = new ScreenAnalyticData.EmptyScreenData();
        final class AllGenresLabel extends Lambda implements Function0 {
            public AllGenresLabel() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MediaItemListPresenter.this.resourceResolver.getString(R.string.media_filters_all_genres);
            }
        }
        this.allGenresLabel = SharedUtilsKt.lazyUnsafe(new AllGenresLabel());
        final class AllCountriesLabel extends Lambda implements Function0 {
            public AllCountriesLabel() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MediaItemListPresenter.this.resourceResolver.getString(R.string.media_filters_all_countries);
            }
        }
        this.allCountriesLabel = SharedUtilsKt.lazyUnsafe(new AllCountriesLabel());
        final class AllYearsLabel extends Lambda implements Function0 {
            public AllYearsLabel() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MediaItemListPresenter.this.resourceResolver.getString(R.string.media_filters_all_years);
            }
        }
        this.allYearsLabel = SharedUtilsKt.lazyUnsafe(new AllYearsLabel());
        final class GenreTitle extends Lambda implements Function0 {
            public GenreTitle() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MediaItemListPresenter.this.resourceResolver.getString(R.string.media_filters_title_genre);
            }
        }
        this.genreTitle = SharedUtilsKt.lazyUnsafe(new GenreTitle());
        final class CountryTitle extends Lambda implements Function0 {
            public CountryTitle() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MediaItemListPresenter.this.resourceResolver.getString(R.string.media_filters_title_country);
            }
        }
        this.countryTitle = SharedUtilsKt.lazyUnsafe(new CountryTitle());
        final class YearTitle extends Lambda implements Function0 {
            public YearTitle() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MediaItemListPresenter.this.resourceResolver.getString(R.string.media_filters_title_year);
            }
        }
        this.yearTitle = SharedUtilsKt.lazyUnsafe(new YearTitle());
        final class SortTitle extends Lambda implements Function0 {
            public SortTitle() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MediaItemListPresenter.this.resourceResolver.getString(R.string.sort_title);
            }
        }
        this.sortTitle = SharedUtilsKt.lazyUnsafe(new SortTitle());
        // Reading allGenresLabel here forces that lazy string at construction time. The id -1 is
        // the value getSelectedGenreId treats as "all genres" and turns into null.
        this.defaultGenre = new Genre(-1, (String) ((Lazy) this.allGenresLabel).getValue(), -1);
        // loadFilteredMediaItems uses this with defaultSortDir whenever the sort filter holds no
        // SortDataItem, giving start date in descending order.
        this.defaultSortBy = VodCatalogSortBy.START_DATE.toString();
        this.defaultSortDir = SortDir.DESC;
        final class DefaultSortLabel extends Lambda implements Function0 {
            public DefaultSortLabel() {
                super(0);
            }

            @Override
            public Object invoke() {
                return MediaItemListPresenter.this.resourceResolver.getString(R.string.default_sort_option);
            }
        }
        this.defaultSortLabel = SharedUtilsKt.lazyUnsafe(new DefaultSortLabel());
        FilterType filterType = FilterType.NONE;
        // Placeholder filters have no items and no selection, so the getSelected* readers return
        // null until real filter data replaces them.
        this.genreFilter = new FilterItem(new FilterData(filterType, "EMPTY_FILTER_DATA", new TitleItem(""), EmptyList.INSTANCE, null, null, 48));
        this.countryFilter = new FilterItem(new FilterData(filterType, "EMPTY_FILTER_DATA", new TitleItem(""), EmptyList.INSTANCE, null, null, 48));
        this.yearFilter = new FilterItem(new FilterData(filterType, "EMPTY_FILTER_DATA", new TitleItem(""), EmptyList.INSTANCE, null, null, 48));
        this.sortFilter = new FilterItem(new FilterData(filterType, "EMPTY_FILTER_DATA", new TitleItem(""), EmptyList.INSTANCE, null, null, 48));
        this.collectionId = -1;
        this.selectedFilterId = -1;
        // Default category, sent with the dictionary request, the catalog query and the analytics
        // path.
        this.categoryId = 1;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.defaultScreenAnalytic;
    }

    public final void selectFilterItem(FilterDataItem filterDataItem, FilterItem filterItem) {
        // Changes the FilterData held by the given FilterItem, so the next loadFilteredMediaItems
        // or reportScreenOpened picks up the new selection with no further call.
        filterItem.getFilterData().setSelectedItem(filterDataItem);
    }

    // Returns the selected country, or null when nothing or "all countries" is selected.
    public final String getSelectedCountry() {
        // The check against the "all countries" label is plain string equality, so a title equal
        // to that label counts as no country filter.
        FilterDataItem selectedItem = this.countryFilter.getFilterData().getSelectedItem();
        if (selectedItem instanceof TitleItem) {
            TitleItem titleItem = (TitleItem) selectedItem;
            if (!Intrinsics.areEqual(titleItem.getTitle(), (String) this.allCountriesLabel.getValue())) {
                return titleItem.getTitle();
            }
            return null;
        }
        return null;
    }

    public final List<TabsModel.TabItem> getFilterTabs() {
        // Tab order is fixed as genre, country, year, sort; collectionSizeOrDefault only sizes the
        // list to 4 here.
        List<FilterItem> filters = CoreUtilsKt.listOf(this.genreFilter, this.countryFilter, this.yearFilter, this.sortFilter);
        ArrayList<TabsModel.TabItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));
        for (FilterItem filterItem : filters) {
            // Each tab gets id 0, the filter's title and its FilterItem as payload.
            arrayList.add(new TabsModel.TabItem(0, filterItem.getFilterData().getFilterTitle(), filterItem));
        }
        return arrayList;
    }

    // Returns the selected genre id, or null when nothing or the "all genres" entry (id -1) is selected.
    public final String getSelectedGenreId() {
        FilterDataItem selectedItem = this.genreFilter.getFilterData().getSelectedItem();
        if (selectedItem instanceof GenreFilterDataItem) {
            GenreFilterDataItem genreFilterDataItem = (GenreFilterDataItem) selectedItem;
            Genre genre = genreFilterDataItem.getGenre();
            // A null genre passes this check and then yields null below; a genre with id 12
            // becomes the string "12".
            if (!(genre != null && genre.getId() == -1)) {
                Genre genre2 = genreFilterDataItem.getGenre();
                return genre2 == null ? null : Integer.valueOf(genre2.getId()).toString();
            }
            return null;
        }
        return null;
    }

    public final Pair<Integer, Integer> getSelectedYears() {
        FilterDataItem selectedItem = this.yearFilter.getFilterData().getSelectedItem();
        Integer num = null;
        if (selectedItem instanceof YearFilterDataItem) {
            YearFilterDataItem yearFilterDataItem = (YearFilterDataItem) selectedItem;
            // from is boxed from getFrom while to may be null, giving an open-ended range such as
            // (2015, null).
            Integer valueOf = Integer.valueOf(yearFilterDataItem.getFrom());
            num = yearFilterDataItem.getTo();
            return new Pair<>(valueOf, num);
        }
        // Any other selection, including none, means no year limits.
        return new Pair<>(null, null);
    }

    public final Single<MediaItemList> loadMediaItems(int offset) {
        // A set collection id switches to paging that collection instead of the filtered catalog;
        // 30 is the page size and offset is passed through unchanged.
        if (this.collectionId != -1) {
            Logger2.instance.log("load collection " + this.collectionId + " called");
            // The collection result is mapped with MediaItemListMapper variant 2 and subscribed on
            // the io scheduler.
            return RxUtils.observeOnMaybe(this.mediaItemInteractor.getCollection(this.collectionId, 30, offset, null, null, null, null), this.rxSchedulersAbs).map(new MediaItemListMapper(this, 2)).subscribeOn(this.rxSchedulersAbs.io());
        }
        return loadFilteredMediaItems(offset);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        int i = this.categoryId;
        FilterDataItem filterDataItem = this.filterDataItem;
        // Dictionary loading needs the initial filter selection, so a missing filterDataItem fails
        // here before any request is made.
        if (filterDataItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterDataItem");
            throw null;
        }
        // Dictionaries for the current category are mapped through ChainFunction together with the
        // initial selection; the success consumer (variant 0) then runs before either item load
        // below.
        Single flatMap = this.dictionaryInteractor.api.getVodDictionaries(i).map(new ChainFunction(this, filterDataItem));
        Single observeOnMaybe = RxUtils.observeOnMaybe(flatMap, this.rxSchedulersAbs);
        Single doOnSuccess = observeOnMaybe.doOnSuccess(new MediaItemListConsumer(this, 0)).subscribeOn(this.rxSchedulersAbs.io());
        // Filters are skipped on first load only when asked to and no specific filter was
        // preselected. Otherwise mapper variant 1 and consumers 3 and 4 handle the chain instead
        // of mapper 0 and consumers 1 and 2.
        if (this.loadWithoutFilters && this.selectedFilterId == -1) {
            Single map = doOnSuccess.flatMap(new MediaItemListMapper(this, 0));
            addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(map, this.rxSchedulersAbs)).subscribe(new MediaItemListConsumer(this, 1), new MediaItemListConsumer(this, 2)));
        } else {
            Single map2 = doOnSuccess.flatMap(new MediaItemListMapper(this, 1));
            addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(map2, this.rxSchedulersAbs)).subscribe(new MediaItemListConsumer(this, 3), new MediaItemListConsumer(this, 4)));
        }
    }

    public final Single<MediaItemList> loadFilteredMediaItems(int offset) {
        Pair<Integer, Integer> years = getSelectedYears();
        Integer yearFrom = years.getFirst();
        Integer yearTo = years.getSecond();
        String country = getSelectedCountry();
        String genreId = getSelectedGenreId();
        // Sort falls back to the defaults unless the sort filter holds a SortDataItem, in which
        // case its sortBy and sortDir both replace them.
        String str = this.defaultSortBy;
        SortDir sortDir = this.defaultSortDir;
        FilterDataItem selectedItem = this.sortFilter.getFilterData().getSelectedItem();
        if (selectedItem instanceof SortDataItem) {
            SortDataItem sortDataItem = (SortDataItem) selectedItem;
            str = sortDataItem.getSortItem().getSortBy();
            sortDir = sortDataItem.getSortItem().getSortDir();
        }
        Pair pair = new Pair(str, sortDir);
        // Years, genre and country go in as returned by the readers, null included, and consumer
        // variant 7 sees each successful page.
        return this.mediaItemInteractor.getMediaItems(30, offset, yearFrom, yearTo, genreId, country, false, this.categoryId, (String) pair.getFirst(), (SortDir) pair.getSecond()).doOnSuccess(new MediaItemListConsumer(this, 7));
    }

    // Builds the analytics path from the selected filters and reports the screen to the view.
    public final void reportScreenOpened() {
        // Uses the same selection readers as loadFilteredMediaItems, so the reported path reflects
        // the same values as the query.
        Pair<Integer, Integer> years = getSelectedYears();
        Integer yearFrom = years.getFirst();
        Integer yearTo = years.getSecond();
        String country = getSelectedCountry();
        String genreId = getSelectedGenreId();
        StringBuilder path = new StringBuilder("user/media_items");
        // Only present values are appended; e.g. years 2000 to 2010, genre 5, no country and
        // category 1 give "user/media_items&year_ge=2000&year_le=2010&genres=5&category_id=1".
        if (yearFrom != null) {
            path.append(Intrinsics.stringPlus("&year_ge=", Integer.valueOf(yearFrom.intValue())));
        }
        if (yearTo != null) {
            path.append(Intrinsics.stringPlus("&year_le=", Integer.valueOf(yearTo.intValue())));
        }
        if (genreId != null) {
            path.append(Intrinsics.stringPlus("&genres=", genreId));
        }
        if (country != null) {
            path.append(Intrinsics.stringPlus("&countries=", country));
        }
        StringBuilder fullPath = path.append(Intrinsics.stringPlus("&category_id=", Integer.valueOf(this.categoryId)));
        AnalyticsView viewState = getViewState();
        AnalyticScreenLabelTypes types = AnalyticScreenLabelTypes.SCREEN;
        FilterDataItem selectedItem = this.genreFilter.getFilterData().getSelectedItem();
        // String.valueOf turns a missing genre selection into the text "null" rather than an empty
        // title.
        String title = String.valueOf(selectedItem == null ? null : selectedItem.getTitle());
        viewState.showAnalyticData(new ScreenAnalyticData.ScreenData(types, title, fullPath.toString()));
    }
}
