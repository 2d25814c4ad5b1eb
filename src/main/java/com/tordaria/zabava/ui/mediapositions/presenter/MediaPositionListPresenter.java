/*
 * Presenter for the media positions list. It keeps a primary and a secondary filter, rebuilds the
 * filter tabs from them, and loads the position dictionary together with the first page of
 * positions whenever the list must be refreshed. On first view attach it sends screen analytics
 * and subscribes to position changes, position updates and playback error events; a playback error
 * reloads the list. Every subscription is registered with addDisposable, and results reach the
 * view through MediaPositionListConsumer instances built with different tags.
 */
package com.tordaria.zabava.ui.mediapositions.presenter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import androidx.leanback.widget.SharedCallbacks;

import app.content.MediaPositionView;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.tabs.card.TabsModel;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.PlaybackErrorType;

import java.util.ArrayList;
import java.util.List;

import app.mediaposition.handlers.MediaPositionListConsumer;

import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterDataItem;
import app.mediaitem.filter.FilterItem;
import app.mediaitem.filter.MediaPositionFilterDataItem;
import app.mediaitem.filter.TitleItem;

import com.tordaria.zabava.ui.mediaitem.list.FilterType;

import moxy.InjectViewState;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.MediaPositionDictionaryItem;
import ru.rt.video.app.networkdata.data.MediaPositionsResponse;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.mediaposition2.MediaPositionApi;

import app.util4.ResourceResolver;

import app.cache.ErrorLogger;

import handlers.EmptyHandlers;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.pinview.CoreUtilsKt;

import app.toast.RxUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import events.PlaybackErrorEvents;

@InjectViewState
public final class MediaPositionListPresenter extends BaseMvpPresenter<MediaPositionView> {
    /**
     * Dictionary entry built once in the constructor from a localized string, with 0 and null for
     * its other two arguments.
     */
    public final MediaPositionDictionaryItem allHistoryItem;
    /**
     * Built the same way as allHistoryItem, but from the clear-history button text.
     */
    public final MediaPositionDictionaryItem clearHistoryItem;
    public boolean isAllHistory;
    public final MediaPositionApi mediaPositionInteractor;
    /**
     * Returned by getAnalyticsPolicy; the screen analytics for this list are sent explicitly
     * through sendScreenAnalytic instead.
     */
    public ScreenAnalyticData noOpAnalytic = new ScreenAnalyticData.EmptyScreenData();
    /**
     * Its selected item decides which position type loadPage asks the API for; onFilterSelected
     * replaces it.
     */
    public FilterItem primaryFilter;
    public final ResourceResolver resourceResolver;
    public final ErrorMessageResolver router;
    /**
     * Appears as a second tab only when createFilterItems is called with true; it has no effect on
     * loadPage.
     */
    public FilterItem secondaryFilter;
    public final RxSchedulers schedulers;

    public MediaPositionListPresenter(MediaPositionApi mediaPositionApi, RxSchedulers rxSchedulers, ResourceResolver resourceResolver, ErrorMessageResolver errorMessageResolver) {
        this.mediaPositionInteractor = mediaPositionApi;
        this.schedulers = rxSchedulers;
        this.resourceResolver = resourceResolver;
        this.router = errorMessageResolver;
        this.allHistoryItem = new MediaPositionDictionaryItem(resourceResolver.getString(R.string.media_position_all_history), 0, null);
        this.clearHistoryItem = new MediaPositionDictionaryItem(resourceResolver.getString(R.string.clear_history_button), 0, null);
        FilterType filterType = FilterType.NONE;
        EmptyList emptyList = EmptyList.INSTANCE;
        // Both filters start as placeholder data of type NONE with an empty title and no items,
        // and they stay that way until onFilterSelected replaces them.
        this.primaryFilter = new FilterItem(new FilterData(filterType, "EMPTY_FILTER_DATA", new TitleItem(""), emptyList, null, null, 48));
        this.secondaryFilter = new FilterItem(new FilterData(filterType, "EMPTY_FILTER_DATA", new TitleItem(""), emptyList, null, null, 48));
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.noOpAnalytic;
    }

    /**
     * Builds one tab per filter: primary and secondary when z is true, only the primary otherwise.
     * Each tab gets id 0, the filter's title and the FilterItem itself as payload, so a tab click
     * can hand the filter back.
     */
    public final List<TabsModel.TabItem> createFilterItems(boolean z) {
        Iterable list;
        if (z) {
            list = CoreUtilsKt.listOf(new FilterItem[]{this.primaryFilter, this.secondaryFilter});
        } else {
            list = CoreUtilsKt.listOfSingle(this.primaryFilter);
        }
        // collectionSizeOrDefault presizes the list with the source's size, falling back to 10
        // when the source is not a collection.
        ArrayList<TabsModel.TabItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (FilterItem filterItem : (Iterable<FilterItem>) list) {
            arrayList.add(new TabsModel.TabItem(0, filterItem.getFilterData().getFilterTitle(), filterItem));
        }
        return arrayList;
    }

    /**
     * Takes the filter chosen on the filters step: it replaces the filter of the same type (the
     * primary one unless the secondary has that type) and the list is loaded again from its start.
     */
    public final void onFilterSelected(FilterData filterData) {
        FilterItem filterItem = new FilterItem(filterData);
        // Only an exact type match sends the filter to the secondary slot; for example, with
        // secondary of type A, a filter of type A replaces it, while a filter of any other type
        // replaces the primary.
        if (this.secondaryFilter != null && this.secondaryFilter.getFilterData().getFilterType() == filterData.getFilterType()) {
            this.secondaryFilter = filterItem;
        } else {
            this.primaryFilter = filterItem;
        }
        loadMediaPositions();
    }

    /**
     * Reloads the list from its start with the current primary filter.
     */
    public final void loadMediaPositions() {
        RxSchedulers rxSchedulers = this.schedulers;
        // The dictionary and the first page are loaded together
        Single zip = Single.zip(
                this.mediaPositionInteractor.getMediaPositionDictionary().subscribeOn(rxSchedulers.io()),
                loadPage(0).subscribeOn(rxSchedulers.io()),
                SharedCallbacks.u);
        // The consumer tagged 0 runs on subscription, tag 1 receives the combined result and tag 2
        // receives the error.
        addDisposable(RxUtils.observeOnMaybe(zip, rxSchedulers)
                .doOnSubscribe(new MediaPositionListConsumer(this, 0))
                .subscribe(new MediaPositionListConsumer(this, 1), new MediaPositionListConsumer(this, 2)));
    }

    /**
     * Asks the API for positions of one type, passing the page argument i together with a fixed
     * 30. The type is the dictionary type of the primary filter's selected item.
     */
    public final Single<MediaPositionsResponse> loadPage(int i) {
        FilterDataItem selectedItem = this.primaryFilter.getFilterData().getSelectedItem();
        // A null selected item also passes this test; the cast of null then succeeds, and the null
        // checks below leave str null. An item of any other class leaves str null as well.
        boolean z = selectedItem == null ? true : selectedItem instanceof MediaPositionFilterDataItem;
        String str = null;
        if (z) {
            MediaPositionFilterDataItem mediaPositionFilterDataItem = (MediaPositionFilterDataItem) selectedItem;
            if (mediaPositionFilterDataItem != null) {
                MediaPositionDictionaryItem dictionaryItem = mediaPositionFilterDataItem.getMediaPositionDictionaryItem();
                if (dictionaryItem != null) {
                    str = dictionaryItem.getType();
                }
            }
        }
        // A null str means no type restriction is sent, which is the case for the initial
        // placeholder filter.
        return this.mediaPositionInteractor.getMediaPositions(str, i, 30, null);
    }

    /**
     * Labels the screen as MY, titles it with the media positions title, and passes str as the
     * third field; the view sends it on.
     */
    public final void sendScreenAnalytic(String str) {
        getViewState().showAnalyticData(new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MY, this.resourceResolver.getString(R.string.media_positions_title), str));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        sendScreenAnalytic("user/media_positions");
        // Position changes are observed on the ui scheduler; the consumer tagged 3 handles them,
        // and errors go to EmptyHandlers.ON_ERROR_MISSING.
        Observable observeOn = this.mediaPositionInteractor.observeMediaPosition().observeOn(this.schedulers.ui());
        MediaPositionListConsumer updateConsumer = new MediaPositionListConsumer(this, 3);
        Consumer<Throwable> onError = EmptyHandlers.ON_ERROR_MISSING;
        Action emptyAction = EmptyHandlers.EMPTY_ACTION;
        Consumer<Object> emptyConsumer = EmptyHandlers.EMPTY_CONSUMER;
        // RxJava's four-argument subscribe takes onNext, onError, onComplete and onSubscribe
        // handlers; here the last two do nothing.
        addDisposable(observeOn.subscribe(updateConsumer, onError, emptyAction, emptyConsumer));
        // Updated positions are also handled on the ui scheduler, by the consumer tagged 4, with
        // errors passed to ErrorLogger.LOG_ERROR_TWO.
        addDisposable(this.mediaPositionInteractor.observeUpdatedPositions().observeOn(this.schedulers.ui())
                .subscribe(new MediaPositionListConsumer(this, 4), ErrorLogger.LOG_ERROR_TWO, emptyAction, emptyConsumer));
        PlaybackErrorEvents playbackErrorEvents = PlaybackErrorEvents.INSTANCE;
        // Kotlin one-argument function (arity 1 passed to Lambda) that ignores which playback
        // error occurred and reloads the dictionary and first page with the current filters.
        final class ReloadOnPlaybackError extends Lambda implements Function1 {
            public ReloadOnPlaybackError() {
                super(1);
            }

            @Override
            public Object invoke(Object o1) {
                // Kotlin's null check on the argument: it throws if the event is null, before any
                // reload starts.
                Intrinsics.checkNotNullParameter((PlaybackErrorType) o1, "it");
                MediaPositionListPresenter.this.loadMediaPositions();
                // Kotlin functions that return nothing must still return Unit.INSTANCE.
                return Unit.INSTANCE;
            }
        }
        addDisposable(PlaybackErrorEvents.subscribe(new ReloadOnPlaybackError()));
    }
}
