/*
 * Drives the search screen. Queries enter searchSubject through search or searchAt, then are
 * debounced, deduplicated and switch-mapped on the background scheduler through
 * FunctionDispatcher. Results are handled on the main thread by SearchPresenterCallback instances
 * picked by index. searchQuery is shared state: it feeds the analytics screen path, the query
 * passed with group views, and search analytics events. searchGroups is the list that group
 * selection looks up by title. On first attach the presenter also subscribes to purchase options
 * and playback error events, then either restores a non-empty query into the view or shows current
 * results.
 */
package com.tordaria.zabava.ui.search.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.AnalyticEventSender;

import app.analytic.data.ScreenAnalyticData;

import app.analytic.data.SearchAnalyticData;

import app.mapping.FunctionDispatcher;

import app.pinview.CoreUtilsKt;

import app.regex.StringUtils;

import app.search.SearchPresenterCallback;

import app.search.SearchQuery;

import app.tabs.card.TabsModel;

import app.ui.support.ErrorMessageResolver;

import app.ui.support.PlaybackErrorType;

import search.SearchApi;

import search.view.SearchView;

import session.SessionStore;

import schedulers.RxSchedulers;

import billing.AnalyticsSender;

import app.util4.ResourceResolver;

import subjects.BehaviorValue;

import io.reactivex.Observable;

import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;

import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle;

import io.reactivex.internal.operators.observable.ObservableSwitchMap;

import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.functions.ObjectHelper;

import events.PlaybackErrorEvents;

import kotlin.Unit;

import io.reactivex.functions.Action;

import io.reactivex.functions.Consumer;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import moxy.InjectViewState;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.SearchGroup;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

@InjectViewState
public final class SearchPresenter extends BaseMvpPresenter<SearchView> {
    public final AnalyticEventSender analyticsInteractor;
    public final AnalyticsSender analyticsSender;
    public final SessionStore configProvider;
    public final ResourceResolver contentInteractor;
    public final ErrorMessageResolver errorMessageResolver;
    public boolean hasPendingQuery;
    public KaraokeItem karaokeItem;
    public MediaView mediaView;
    /**
     * Set true when showCurrentResults displays the cached mediaView.
     */
    public boolean mediaViewShown;
    /**
     * Sent along with the query in sendSearchAnalytics.
     */
    public int position;
    public ScreenAnalyticData screenAnalytic;
    public String searchQuery;
    public final RxSchedulers searchInteractor;
    /**
     * Starts empty; findGroupByTitle and indexOfGroupByTitle search it by title.
     */
    public List<SearchGroup> searchGroups = new ArrayList<>();
    /**
     * Every search request is emitted here and consumed by the pipeline built in
     * onFirstViewAttach.
     */
    public final BehaviorValue<SearchQuery> searchSubject = new BehaviorValue<>();
    public TabsModel.TabItem selectedGroupItem;
    public final SearchApi router;

    public SearchPresenter(SearchApi router, RxSchedulers moduleInteractor, ErrorMessageResolver errorMessageResolver, AnalyticsSender analytics, AnalyticEventSender analyticsInteractor, SessionStore configProvider, ResourceResolver contentInteractor) {
        this.router = router;
        this.searchInteractor = moduleInteractor;
        this.errorMessageResolver = errorMessageResolver;
        this.analyticsSender = analytics;
        this.analyticsInteractor = analyticsInteractor;
        this.configProvider = configProvider;
        this.contentInteractor = contentInteractor;
        // Built while searchQuery is still null, so the initial path is just user/search.
        this.screenAnalytic = buildAnalytic();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalytic;
    }

    /**
     * Example: a query of cats gives the path user/search?query=cats, while a null or blank query
     * such as two spaces gives user/search.
     */
    public final ScreenAnalyticData.ScreenData buildAnalytic() {
        String screenPath;
        AnalyticScreenLabelTypes analyticScreenLabelTypes = AnalyticScreenLabelTypes.SEARCH;
        String str = this.searchQuery;
        if (str != null) {
            Intrinsics.checkNotNull(str);
            // XOR with true negates isBlank, so the suffix is added only for non-blank text.
            screenPath = StringUtils.isBlank(str) ^ true ? Intrinsics.stringPlus("?query=", this.searchQuery) : "";
        } else {
            screenPath = "";
        }
        return new ScreenAnalyticData.ScreenData(analyticScreenLabelTypes, "Поиск", Intrinsics.stringPlus("user/search", screenPath));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        BehaviorValue<SearchQuery> behaviorValue = this.searchSubject;
        SearchPresenterCallback onSubscribe = new SearchPresenterCallback(this, 0);
        Objects.requireNonNull(behaviorValue);
        Action action = Functions.EMPTY_ACTION;
        // The onSubscribe callback runs when the pipeline subscribes. The debounce passes only the
        // last query of a burst: typing c, ca, cat within 500 ms forwards only cat.
        Observable debounced = new ObservableDoOnLifecycle<>(behaviorValue, onSubscribe, action).debounce(500L, TimeUnit.MILLISECONDS);
        Function identity = Functions.identity();
        // Consecutive queries equal by equals are dropped, so repeating the same search triggers
        // no new request.
        Observable t = new ObservableDistinctUntilChanged<>(debounced, identity, ObjectHelper.equalsPredicate()).observeOn(this.searchInteractor.background());
        FunctionDispatcher functionDispatcher = new FunctionDispatcher(this);
        // switchMapSingle drops the result of a still-running request when a newer query arrives,
        // so only the latest query's result reaches the main thread.
        Observable t2 = t.switchMapSingle(functionDispatcher).observeOn(this.searchInteractor.mainThread());
        SearchPresenterCallback onEach = new SearchPresenterCallback(this, 1);
        Consumer<Object> consumer = Functions.emptyConsumer();
        // The onEach callback runs before the subscriber for each result, and errors go to
        // callback 3; under RxJava an error ends this subscription.
        addDisposable(t2.doOnNext(onEach).subscribe(new SearchPresenterCallback(this, 2), new SearchPresenterCallback(this, 3), action, consumer));
        // Purchase option updates go to callback 4, and errors go to RxJava's default error
        // consumer.
        addDisposable(this.analyticsSender.getPurchaseOptions().subscribe(new SearchPresenterCallback(this, 4), Functions.ERROR_CONSUMER, action, consumer));
        PlaybackErrorEvents openSettingsAction = PlaybackErrorEvents.INSTANCE;
        // When a playback error type is emitted through PlaybackErrorEvents, this asks the view to
        // retry the connection. The argument must not be null.
        final class RetryHandler extends Lambda implements Function1 {
            public RetryHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((PlaybackErrorType) obj, "it");
                SearchPresenter.this.getViewState().retryConnectionClicked();
                return Unit.INSTANCE;
            }
        }
        // Registered as a disposable so the playback error subscription is released with the
        // presenter.
        addDisposable(PlaybackErrorEvents.subscribe(new RetryHandler()));
        String str = this.searchQuery;
        boolean z = false;
        // A non-empty saved query is put back into the view instead of showing current results.
        if (str != null && (str.length() > 0)) {
            z = true;
        }
        if (z) {
            String str2 = this.searchQuery;
            if (str2 == null) {
                return;
            }
            getViewState().setSearchQuery(str2, false);
            return;
        }
        showCurrentResults();
    }

    /**
     * Analytics are refreshed in the view before the query is emitted, and position 0 is used.
     */
    public final void search(String keyword) {
        this.searchQuery = keyword;
        getViewState().updateAnalyticData(buildAnalytic());
        this.searchSubject.onNext(new SearchQuery(keyword, 0, null, 4));
    }

    /**
     * Same as search, but the query carries the given int in place of 0.
     */
    public final void searchAt(String keyword, int i) {
        this.searchQuery = keyword;
        getViewState().updateAnalyticData(buildAnalytic());
        this.searchSubject.onNext(new SearchQuery(keyword, i, null, 4));
    }

    /**
     * With no cached mediaView, an empty query is sent through the debounced pipeline;
     * distinctUntilChanged drops it when the previous query was equal.
     */
    public final void showCurrentResults() {
        MediaView mediaView = this.mediaView;
        if (mediaView == null) {
            this.searchSubject.onNext(new SearchQuery("", 0, null, 4));
            return;
        }
        getViewState().showMediaView(mediaView);
        this.mediaViewShown = true;
    }

    /**
     * Linear scan returning the first group whose title equals str, or null; a null str matches
     * only a null title.
     */
    public final SearchGroup findGroupByTitle(String str) {
        SearchGroup obj;
        Iterator<SearchGroup> it = this.searchGroups.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(str, obj.getTitle())) {
                break;
            }
        }
        return obj;
    }

    // Returns the one-based position of the group, or 0 when no group has this title
    public final int indexOfGroupByTitle(String title) {
        // Example: for groups titled A, B and C, the title B returns 2.
        Intrinsics.checkNotNullParameter(title, "title");
        int indexToReturn = 0;
        for (SearchGroup searchGroup : this.searchGroups) {
            int nextIndex = indexToReturn + 1;
            // The index turns negative only if the count passes Integer.MAX_VALUE, and then this
            // throws.
            if (indexToReturn < 0) {
                CoreUtilsKt.throwIndexOverflow();
                throw null;
            } else if (Intrinsics.areEqual(searchGroup.getTitle(), title)) {
                return nextIndex;
            } else {
                indexToReturn = nextIndex;
            }
        }
        return 0;
    }

    /**
     * A matching title selects that group and shows it alone; otherwise the selection is cleared
     * and all groups are shown. A null query is passed as an empty string in both cases.
     */
    public final void onGroupItemSelected(TabsModel.TabItem searchGroupItem) {
        Intrinsics.checkNotNullParameter(searchGroupItem, "searchGroupItem");
        SearchGroup group2 = findGroupByTitle(searchGroupItem.getText());
        if (group2 != null) {
            this.selectedGroupItem = searchGroupItem;
            SearchView viewState = getViewState();
            String str = this.searchQuery;
            if (str == null) {
                str = "";
            }
            viewState.showSearchGroup(str, group2);
            return;
        }
        this.selectedGroupItem = null;
        SearchView viewState2 = getViewState();
        String str2 = this.searchQuery;
        if (str2 == null) {
            str2 = "";
        }
        viewState2.showSearchGroups(str2, this.searchGroups);
    }

    /**
     * A null query is sent as an empty string, together with the current position.
     */
    public final void sendSearchAnalytics() {
        AnalyticEventSender analyticEventSender = this.analyticsInteractor;
        String str = this.searchQuery;
        if (str == null) {
            str = "";
        }
        SearchAnalyticData searchAnalyticData = new SearchAnalyticData(str, this.position);
        Objects.requireNonNull(analyticEventSender);
        Intrinsics.checkNotNullParameter(searchAnalyticData, "searchAnalyticData");
        analyticEventSender.sendEvent(analyticEventSender.analyticEventHelper.createSearchAnalyticEvent(searchAnalyticData));
    }
}
