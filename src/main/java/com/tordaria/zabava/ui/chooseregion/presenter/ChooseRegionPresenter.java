/*
 * Backs the region picker. loadLocations fetches all locations and the current location together
 * and hands the zipped result or the error to ChooseRegionConsumer. Typed search text passes
 * through a 300 ms debounce and FunctionDispatcher to another ChooseRegionConsumer. showLocations
 * turns a location list into the screen's rows: a header naming the current region, region items
 * labelled by initial letter and interleaved into two columns, and a bottom action. It reads
 * currentLocation and isExpanded, so currentLocation must be set before it runs; a retry event
 * reloads everything.
 */
package com.tordaria.zabava.ui.chooseregion.presenter;

import kotlin.jvm.internal.Intrinsics;

import location.LocationRepository;

import changeregion.ChangeRegionView;

import app.regions.BottomRegionSearchActionItem;
import app.regions.RegionItem;
import app.regions.SearchWithTitleItem;

import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import moxy.InjectViewState;

import app.rx.schedule.DispatchAdapter;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.CurrentLocationResponse;
import ru.rt.video.app.networkdata.data.LocationsData;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.Unit;

import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import app.mapping.FunctionDispatcher;
import app.analytic.data.ScreenAnalyticData;
import app.pinview.CoreUtilsKt;
import app.toast.RxUtils;

import subjects.BehaviorValue;

import io.reactivex.disposables.Disposable;

import handlers.EmptyHandlers;

import chooseregion.ChooseRegionConsumer;

import kotlin.text.StringsKt;

import unnamed.RetryEventBus;

@InjectViewState
public final class ChooseRegionPresenter extends BaseMvpPresenter<ChangeRegionView> {

    /**
     * Dereferenced by showLocations for the header name and to mark the selected row; it must be
     * non-null before that runs.
     */
    public CurrentLocationResponse currentLocation;
    public boolean isExpanded;
    /**
     * Starts as an empty list rather than null.
     */
    public List<LocationsData> locations;
    public final LocationRepository systemInfoInteractor;
    public final ResourceResolver resourceManager;
    public ScreenAnalyticData screenState;
    /**
     * Holds the latest search text, which onFirstViewAttach debounces into the search pipeline.
     */
    public final BehaviorValue<String> searchSubject;
    public final RxSchedulers schedulers;

    public ChooseRegionPresenter(ResourceResolver resourceManager, LocationRepository systemInfoInteractor, RxSchedulers schedulers) {
        this.resourceManager = resourceManager;
        this.systemInfoInteractor = systemInfoInteractor;
        this.schedulers = schedulers;
        this.locations = EmptyList.INSTANCE;
        this.searchSubject = new BehaviorValue<String>();
        // Analytics screen data labelled as management, with the localized screen title.
        this.screenState = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, resourceManager.getString(R.string.choose_region_title), null, 4);
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenState;
    }

    public final void loadLocations() {
        // Each load resets isExpanded, so the bottom action shows the choose-region text again
        // after a reload.
        this.isExpanded = false;
        // zip waits for both requests and fails as a whole if either fails. Each request is
        // subscribed on the io scheduler, so they may run concurrently. The success goes to the
        // consumer built with 1 and the error to the one built with 2.
        Disposable disposable2 = RxUtils.observeOnMaybe(Single.zip(
                this.systemInfoInteractor.getLocations().subscribeOn(schedulers.io()),
                this.systemInfoInteractor.getCurrentLocation().subscribeOn(schedulers.io()),
                DispatchAdapter.TYPE_19
        ), schedulers)
                .subscribe(new ChooseRegionConsumer(this, 1), new ChooseRegionConsumer(this, 2));
        // Registered so the request is disposed with the presenter.
        disposables.add(disposable2);
    }

    public final void showLocations(boolean b, List<LocationsData> list) {
        String h = this.resourceManager.getFormattedString(R.string.choose_region_current_region, new Object[]{this.currentLocation.getCurrentLocationName()});
        String str = "";
        List single = CoreUtilsKt.listOfSingle(new SearchWithTitleItem(h));
        ArrayList filtered = new ArrayList();
        for (LocationsData locationsData : list) {
            Object obj = locationsData;
            // With b true only parent locations pass; with b false every location passes.
            if ((b ? locationsData.isParent() : true)) {
                filtered.add(obj);
            }
        }
        List l = filtered;
        ArrayList list2 = new ArrayList();
        Iterator<LocationsData> iterator = l.iterator();
        String str3 = str;
        // str3 holds the letter of the last labelled row and starts empty. A row whose first
        // letter differs gets that letter, and later rows with the same letter get null: names
        // Abc, Avo, Bor give A, null, B. Only the previous row is compared, so a letter that
        // returns after another one is labelled again.
        while (iterator.hasNext()) {
            LocationsData locationsData2 = iterator.next();
            String name = locationsData2.getName();
            if (name == null) {
                name = str;
            }
            // A null name counts as empty, and an empty name yields an empty letter. That matches
            // the initial empty str3, so a leading unnamed row gets no letter label.
            String str4 = name.isEmpty() ? str : String.valueOf(StringsKt.first(name));
            if (!Intrinsics.areEqual(str3, str4)) {
                int id2 = locationsData2.getId();
                String s = locationsData2.getName();
                if (s == null) {
                    s = str;
                }
                // The row is marked as selected when its id equals the current location id.
                boolean b2 = locationsData2.getId() == this.currentLocation.getCurrentLocationId();
                list2.add(new RegionItem(id2, str4, s, b2));
                str3 = str4;
            } else {
                int id3 = locationsData2.getId();
                String name2 = locationsData2.getName();
                if (name2 == null) {
                    name2 = str;
                }
                String s2 = null;
                boolean b4 = locationsData2.getId() == this.currentLocation.getCurrentLocationId();
                list2.add(new RegionItem(id3, s2, name2, b4));
            }
        }
        int size = list2.size();
        List idList;
        // A single row is shown as is; an empty list takes the other branch and stays empty.
        if (list2.size() == 1) {
            idList = list2;
        } else {
            // Interleave the first and second halves so the regions read column by column
            int n = size / 2;
            List p;
            // For odd sizes the first half is padded with null so both halves have equal length.
            // With five rows a to e, n is 2 and the halves are [a, b, null] and [c, d, e]. Pairing
            // gives a, c, b, d, null, e, and dropping nulls yields a, c, b, d, e. Four rows give
            // a, c, b, d.
            if (size % 2 != 0) {
                p = CollectionUtils.plus(list2.subList(0, n), CoreUtilsKt.listOfSingle(null));
            } else {
                p = list2.subList(0, n);
            }
            List subList = list2.subList(n, size);
            Iterator iterator2 = p.iterator();
            Iterator iterator3 = subList.iterator();
            // The capacity hint is the shorter half, which equals the number of pairs produced.
            int min = Math.min(CollectionsKt.collectionSizeOrDefault((Iterable) p, 10), CollectionsKt.collectionSizeOrDefault((Iterable) subList, 10));
            ArrayList<Pair> list3 = new ArrayList<Pair>(min);
            while (iterator2.hasNext() && iterator3.hasNext()) {
                list3.add(new Pair(iterator2.next(), iterator3.next()));
            }
            ArrayList list4 = new ArrayList();
            for (Pair pair : list3) {
                CollectionsKt.addAll(list4, CoreUtilsKt.listOf((RegionItem) pair.getFirst(), (RegionItem) pair.getSecond()));
            }
            ArrayList list5 = list4;
            idList = new ArrayList();
            // Drops only the null padding added for odd sizes.
            for (Object next : list5) {
                if (next != null) {
                    idList.add(next);
                }
            }
        }
        List q = CollectionUtils.plus(single, idList);
        BottomRegionSearchActionItem e;
        // The bottom action reads choose-region when collapsed and show-all when expanded.
        if (!this.isExpanded) {
            String h2 = this.resourceManager.getString(R.string.choose_region_bottom_action_choose_region);
            e = new BottomRegionSearchActionItem(h2);
        } else {
            String h3 = this.resourceManager.getString(R.string.choose_region_bottom_action_show_all);
            e = new BottomRegionSearchActionItem(h3);
        }
        // The final list is the header, then the ordered regions, then the bottom action.
        List q2 = CollectionUtils.plus(q, CoreUtilsKt.listOfSingle(e));
        ((ChangeRegionView) this.getViewState()).showAvailableRegions(q2);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Every event from the retry bus reloads the locations, and the subscription is kept in
        // disposables.
        Disposable disposable = RetryEventBus.subscribe(new ReloadLocationsOnError());
        disposables.add(disposable);
        this.loadLocations();
        // Only text left unchanged for 300 ms reaches FunctionDispatcher. Its result goes to the
        // consumer built with 0, and the subscription is registered for disposal.
        this.addDisposable(RxUtils.observeOnObservable(
                this.searchSubject.debounce(300L, TimeUnit.MILLISECONDS).map(new FunctionDispatcher(this)),
                this.schedulers
        )
                .subscribe(new ChooseRegionConsumer(this, 0), EmptyHandlers.ON_ERROR_MISSING, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
    }

    /**
     * Handles retry-bus events: ignores the event value, calls loadLocations and returns Unit.
     */
    public final class ReloadLocationsOnError extends Lambda implements Function1 {
        public ReloadLocationsOnError() {
            super(1);
        }

        @Override
        public final Object invoke(final Object o) {
            ChooseRegionPresenter.this.loadLocations();
            return Unit.INSTANCE;
        }
    }
}
