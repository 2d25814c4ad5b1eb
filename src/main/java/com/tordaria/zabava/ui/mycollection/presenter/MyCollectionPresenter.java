/*
 * Drives the my collection screen. It keeps the chosen content type, search filter and sort as
 * mutable fields, turns them into collection page requests, and hands the results to numbered
 * MyCollectionResultConsumer callbacks and the Moxy view state. On first view attach it subscribes
 * to favorite items and purchase options, then loads the dictionary together with the first page,
 * and reloads whenever a playback error event arrives. Filter choices come in through applyFilter
 * or loadItemsWithoutFilter, which update that state, clear the shown items and request a fresh
 * page. getFilterItems and buildSortFilter build the tab and sort models that the view shows.
 */
package com.tordaria.zabava.ui.mycollection.presenter;

import billing.AnalyticsSender;

import androidx.leanback.widget.SharedCallbacks;

import app.cache.CallbackDispatcher;
import app.mapper.ResponseMapper;

import app.mycollection2.MyCollectionDictionaryMapper;
import app.mycollection2.MyCollectionResultConsumer;

import app.mycollection.filter.PurchaseView;

import com.tordaria.zabava.ui.mediaitem.list.FilterType;

import app.pinview.CoreUtilsKt;

import events.PlaybackErrorEvents;

import app.favorites.ContentApi;

import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterDataItem;
import app.mediaitem.filter.FilterItem;
import app.mediaitem.filter.MyCollectionCategoryFilterDataItem;
import app.mediaitem.filter.MyCollectionFilterDataItem;
import app.mediaitem.filter.SortDataItem;
import app.mediaitem.filter.TitleItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import app.mapper.ResponseMapper;

import moxy.InjectViewState;

import mycollection.MyCollectionApi;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.SortDir;
import ru.rt.video.app.networkdata.data.SortItem;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleMap;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.PlaybackErrorType;

import app.tabs.card.TabsModel;

import app.util4.ResourceResolver;

import app.util3.SharedUtilsKt;

/**
 * Filter state persists between calls, so choices add up. Picking a category and then a sort sends
 * both in the second request.
 */
@InjectViewState
public final class MyCollectionPresenter extends BaseMvpPresenter<PurchaseView> {

    /**
     * An AnalyticsSender. In this class it only supplies the getPurchaseOptions stream that
     * onFirstViewAttach subscribes to.
     */
    public final AnalyticsSender favoriteRepository;

    public final MyCollectionApi collectionRepository;

    public final ResourceResolver resourceResolver;

    public final RxSchedulers schedulers;

    public final ContentApi userSettings;

    public final ErrorMessageResolver accountManager;

    public final TitleItem allCollectionTitle;

    /**
     * Category type sent with every page request. Null means no category, which is what each reset
     * sets.
     */
    public String contentType;

    /**
     * getAnalyticsPolicy returns this field, which starts as EmptyScreenData. sendAnalyticScreen
     * sends its data straight to the view and leaves this field unchanged.
     */
    public ScreenAnalyticData screenAnalytic;

    /**
     * The three FilterItem fields start as NONE-type placeholders with empty item lists.
     * getFilterItems lists them in the order sort, type, extra.
     */
    public FilterItem typeFilter;

    public boolean isLoading;

    public FilterItem sortFilter;

    public FilterItem extraFilter;

    public String searchFilter;

    public final Lazy<String> filtersTitle;

    public final Lazy<String> sortTitle;

    /**
     * Sort field and direction held as one pair. (null, null) means no sort.
     */
    public Pair<String, ? extends SortDir> sortState;
    /** A full page came last, so the next page may be requested. */
    public boolean canLoadMore;


public MyCollectionPresenter(MyCollectionApi myCollectionApi, AnalyticsSender analyticsSender, RxSchedulers rxSchedulers, ResourceResolver resourceResolver, ErrorMessageResolver errorMessageResolver, ContentApi contentApi) {
        this.collectionRepository = myCollectionApi;
        this.favoriteRepository = analyticsSender;
        this.schedulers = rxSchedulers;
        this.resourceResolver = resourceResolver;
        this.accountManager = errorMessageResolver;
        this.userSettings = contentApi;
        this.screenAnalytic = new ScreenAnalyticData.EmptyScreenData();
        this.typeFilter = new FilterItem(new FilterData(FilterType.NONE, "EMPTY_FILTER_DATA", new TitleItem(""), EmptyList.INSTANCE, null, null, 48));
        this.sortFilter = new FilterItem(new FilterData(FilterType.NONE, "EMPTY_FILTER_DATA", new TitleItem(""), EmptyList.INSTANCE, null, null, 48));
        this.extraFilter = new FilterItem(new FilterData(FilterType.NONE, "EMPTY_FILTER_DATA", new TitleItem(""), EmptyList.INSTANCE, null, null, 48));
        this.allCollectionTitle = new TitleItem(resourceResolver.getString(R.string.my_collection_all_collection));
        this.sortTitle = SharedUtilsKt.lazyUnsafe(new Function0<String>() {
            @Override
            public String invoke() {
                return MyCollectionPresenter.this.resourceResolver.getString(R.string.sort_title);
            }
        });
        this.filtersTitle = SharedUtilsKt.lazyUnsafe(new Function0<String>() {
            @Override
            public String invoke() {
                return MyCollectionPresenter.this.resourceResolver.getString(R.string.filters_title);
            }
        });
        this.sortState = new Pair<>(null, null);
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalytic;
    }

    /**
     * The filters step's reset: content type, search filter and sort are all cleared and the
     * first page is loaded again without them.
     */
    public final void loadItemsWithoutFilter(FilterData filterData) {
        // applyFilter then applies whatever item filterData has selected, so the request carries
        // at most that one choice. For example, a selected SortDataItem still sets a sort.
        this.contentType = null;
        this.searchFilter = null;
        this.sortState = new Pair<>(null, null);
        applyFilter(filterData);
    }

    /**
     * Only the state field matching the selected item's class changes; the others keep their
     * values. An item of any other class changes nothing, and the page is still reloaded with the
     * unchanged state.
     */
    public final void applyFilter(FilterData filterData) {
        FilterDataItem selectedItem = filterData.getSelectedItem();
        if (selectedItem instanceof MyCollectionCategoryFilterDataItem) {
            this.contentType = ((MyCollectionCategoryFilterDataItem) selectedItem).getMyCollectionDictionaryItem().getType();
        } else if (selectedItem instanceof SortDataItem) {
            SortItem sortItem = ((SortDataItem) selectedItem).getSortItem();
            String component1 = sortItem.getSortBy();
            SortDir component2 = sortItem.getSortDir();
            this.sortState = new Pair<>(component1, component2);
        } else if (selectedItem instanceof TitleItem) {
            // A TitleItem resets everything only when it equals the first entry of the items list.
            // Any other TitleItem, or an empty list, leaves the state as it was.
            FilterDataItem findSelected = CollectionsKt.firstOrNull(filterData.getItems());
            if (findSelected != null && Intrinsics.areEqual(findSelected, selectedItem)) {
                this.contentType = null;
                this.searchFilter = null;
                this.sortState = new Pair<>(null, null);
            }
        } else if (selectedItem instanceof MyCollectionFilterDataItem) {
            this.searchFilter = ((MyCollectionFilterDataItem) selectedItem).getMyCollectionFilter().getFilter();
        }
        // The view is cleared before the request is even built, whatever the request's outcome.
        getViewState().clearItems();
        String str = this.sortState.component1();
        SortDir component22 = this.sortState.component2();
        final String str2 = this.contentType;
        String str3 = this.searchFilter;
        final int i11 = 20;
        final Integer str4 = null;
        // The mask 4 (binary 100) makes DefaultImpls use the declared default for the third
        // argument only. The null there is replaced, while 20, contentType, the search filter and
        // the sort are passed through. The payload is then taken out with
        // ResponseMapper.PAYLOAD_VALUE.
        Single observeOnMaybe = RxUtils.observeOnMaybe(MyCollectionApi.DefaultImpls.getCollectionPage$default(this.collectionRepository, str2, i11, str4, str3, str, component22, 4, null).map(ResponseMapper.PAYLOAD_VALUE), this.schedulers);
        final MyCollectionResultConsumer myCollectionResultConsumer = new MyCollectionResultConsumer(this, 6);
        // Consumer 6 runs on success before the CallbackDispatcher, which also receives
        // filterData. Failures go to consumer 7.
        addDisposable(applyObservableDefaults(observeOnMaybe.doOnSuccess(myCollectionResultConsumer)).subscribe(new CallbackDispatcher(this, filterData), new MyCollectionResultConsumer(this, 7)));
    }

    /**
     * Wraps each SortItem in a SortDataItem, keeping list order. An empty list gives a SORT filter
     * with no items. The sortTitle lazy is resolved here on its first use.
     */
    public final FilterData buildSortFilter(List<SortItem> list) {
        List sortItems = SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(list), new Function1<SortItem, FilterDataItem>() {
            @Override
            public FilterDataItem invoke(SortItem sortItem) {
                SortItem sortItem2 = sortItem;
                Intrinsics.checkNotNullParameter(sortItem2, "it");
                return new SortDataItem(sortItem2);
            }
        }));
        return new FilterData(FilterType.SORT, this.sortTitle.getValue(), null, sortItems, null, null, 48);
    }

    /**
     * Builds one tab per filter field, each with id 0 and its filter's title, so placeholders
     * still show up as tabs.
     */
    public final List<TabsModel.TabItem> getFilterItems() {
        Iterable listOf = CoreUtilsKt.listOf(this.sortFilter, this.typeFilter, this.extraFilter);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listOf, 10));
        Iterator it2 = listOf.iterator();
        while (it2.hasNext()) {
            FilterItem filterItem = (FilterItem) it2.next();
            arrayList.add(new TabsModel.TabItem(0, filterItem.getFilterData().getFilterTitle(), filterItem));
        }
        return (List) arrayList;
    }

    /**
     * The dictionary and the first page are each subscribed on io, so they run in parallel, and
     * zip waits for both. If either one fails, the zip fails and consumer 4 gets the error. Mask
     * 14 (binary 1110) defaults the second, third and fourth arguments, so only contentType and
     * the sort are sent, and searchFilter is not.
     */
    public final void loadCollection() {
        String str = this.sortState.component1();
        SortDir component2 = this.sortState.component2();
        Single dictionary = this.collectionRepository.getDictionary().subscribeOn(this.schedulers.io());
        Single collectionPage = MyCollectionApi.DefaultImpls.getCollectionPage$default(this.collectionRepository, this.contentType, null, null, null, str, component2, 14, null);
        ResponseMapper pageResultMapper = ResponseMapper.PAYLOAD_VALUE;
        // Single.map would do this null check itself. Building SingleMap directly means the check
        // has to be done here.
        Objects.requireNonNull(collectionPage);
        Single zipped = Single.zip(dictionary, new SingleMap(collectionPage, pageResultMapper).subscribeOn(this.schedulers.io()), SharedCallbacks.v);
        MyCollectionDictionaryMapper dictionaryMapper = new MyCollectionDictionaryMapper(this, 0);
        Single observeOn = applyObservableDefaults(RxUtils.observeOnMaybe(new SingleMap(zipped, dictionaryMapper), this.schedulers));
        MyCollectionResultConsumer myCollectionResultConsumer = new MyCollectionResultConsumer(this, 1);
        SingleDoOnSuccess observableOnErrorResume = new SingleDoOnSuccess(observeOn, myCollectionResultConsumer);

        MyCollectionResultConsumer action1 = new MyCollectionResultConsumer(this, 2);
        // doOnSubscribe is the outermost wrapper, so consumer 2 runs at subscription, before
        // either request starts. Consumer 1 runs on success, before consumer 3 receives the value.
        SingleDoOnSubscribe observableDoOnSuccess = new SingleDoOnSubscribe(observableOnErrorResume, action1);
        Disposable subscribe = observableDoOnSuccess.subscribe(
             new MyCollectionResultConsumer(this, 3), new MyCollectionResultConsumer(this, 4));
        this.disposables.add(subscribe);
    }

    /**
     * The path comes from str2. Null gives user/my_collection, while "film" gives
     * user/my_collection&type=film. The ScreenData carries the label MY and str.
     */
    public final void sendAnalyticScreen(String str, String str2) {
        String m;
        if (str2 == null) {
            m = "";
        } else {
            m = Intrinsics.stringPlus("&type=", str2);
            if (m == null) {
                m = "";
            }
        }
        String m2 = Intrinsics.stringPlus("user/my_collection", m);
        getViewState().showAnalyticData(new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MY, str, m2));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Favorites are delivered to consumer 5 on the UI scheduler. Because of ON_ERROR_MISSING,
        // an error on this stream goes to RxJavaPlugins.onError as OnErrorNotImplementedException.
        Observable favoriteItems = this.userSettings.getFavoriteItems().observeOn(this.schedulers.ui());

        MyCollectionResultConsumer action = new MyCollectionResultConsumer(this, 5);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = Functions.emptyConsumer();

        Disposable subscribeFavorites = favoriteItems.subscribe(
                action, onError, onComplete, onSubscribe);
        addDisposable(subscribeFavorites);

        // Purchase options get no observeOn here, so consumer 0 runs on whichever thread the
        // stream emits from.
        Observable observeSubscribeAction = this.favoriteRepository.getPurchaseOptions();
        Disposable subscribeActions = observeSubscribeAction.subscribe(new MyCollectionResultConsumer(this, 0), onError, onComplete, onSubscribe);
        addDisposable(subscribeActions);

        loadCollection();
        PlaybackErrorEvents eventBus = PlaybackErrorEvents.INSTANCE;
        // Reload the collection whenever the event bus reports a playback error
        final Function1<PlaybackErrorType, Unit> function1 = new Function1<PlaybackErrorType, Unit>() {
            @Override
            public Unit invoke(PlaybackErrorType playbackErrorType) {
                Intrinsics.checkNotNullParameter(playbackErrorType, "it");
                MyCollectionPresenter.this.loadCollection();
                return Unit.INSTANCE;
            }
        };
        // Each event runs a full loadCollection, dictionary included, keeping the current
        // contentType and sort.
        Disposable subscribeOnEventBus = PlaybackErrorEvents.subscribe(function1);
        addDisposable(subscribeOnEventBus);

    }
}
