/*
 * Moxy presenter that loads upcoming EPG programs once the first view attaches. The chain fetches
 * channels, maps them to chunks of ids with ChannelIdsMapper, loads programs for those chunks,
 * flattens all channels' programs, keeps those starting more than two minutes ahead, sorts them
 * and sends the list to the view through showItems. Errors only reach ErrorLogger. The fragment's
 * click handler also uses remindersInteractor and rxSchedulersAbs from here and registers its own
 * subscriptions through addDisposable.
 */
package com.tordaria.zabava.ui.developer.reminders;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.epg.ChannelEpgRepository;
import reminders.RemindersApi;
import app.util4.ResourceResolver;
import schedulers.RxSchedulers;

import moxy.InjectViewState;

import com.tordaria.zabava.ui.common.presenter.BasePresenter;
import tv.app.client.ui.developer.reminders.ReminderDevelopView;
import tv.app.client.ui.developer.reminders.StartTimeComparator;
import app.toast.RxUtils;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgList;
import ru.rt.video.app.networkdata.data.EpgResponse;

import io.reactivex.Single;

@InjectViewState
public final class ReminderDevelopPresenter extends BasePresenter<ReminderDevelopView> {
    public final ChannelEpgRepository tvInteractor;
    public final RemindersApi remindersInteractor;
    public final RxSchedulers rxSchedulersAbs;

    public final ResourceResolver resourceResolver;
    /**
     * Set to empty analytic data in the constructor and returned as the default screen analytic;
     * nothing here reassigns it.
     */
    public ScreenAnalyticData stateStrategy;

    /**
     * Each dependency is checked with checkNotNullParameter before any field is set, so a null
     * argument throws and no partly built presenter exists.
     */
    public ReminderDevelopPresenter(ChannelEpgRepository tvInteractor,
                                    RemindersApi remindersInteractor,
                                    RxSchedulers rxSchedulersAbs,
                                    ResourceResolver resourceResolver) {
        super();
        Intrinsics.checkNotNullParameter(tvInteractor, "tvInteractor");
        Intrinsics.checkNotNullParameter(remindersInteractor, "remindersInteractor");
        Intrinsics.checkNotNullParameter(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        this.tvInteractor = tvInteractor;
        this.remindersInteractor = remindersInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.resourceResolver = resourceResolver;
        stateStrategy = new ScreenAnalyticData.EmptyAnalyticScreenData();
    }

    @Override
    public ScreenAnalyticData getDefaultScreenAnalytic() {
        return stateStrategy;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs only on the first attach; later re-attaches get the items through the view state
        // instead of reloading.
        Single epgPrograms = ChannelEpgRepository.ChannelEpgRepositoryDefaults.getChannels$default(tvInteractor, false, false, 3, null)
                .map(ChannelIdsMapper.INSTANCE)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object value) {
                        List channelIds = (List) value;
                        // The whole list of id chunks goes to loadEpgPrograms in a single call, so
                        // one EpgResponse comes back for all channels.
                        return ReminderDevelopPresenter.this.tvInteractor.loadEpgPrograms(channelIds);
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object value) {
                        // Flattens the programs of every channel into one list; two channel
                        // entries with 3 and 4 programs give 7 programs before filtering.
                        EpgResponse response = (EpgResponse) value;
                        Iterable items = response.getItems();
                        ArrayList channelPrograms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                        for (EpgList epgList : (Iterable<EpgList>) items) {
                            channelPrograms.add(epgList.getChannelPrograms());
                        }
                        ArrayList allPrograms = new ArrayList<>();
                        for (Iterable programs : (ArrayList<Iterable>) channelPrograms) {
                            CollectionsKt.addAll(allPrograms, programs);
                        }
                        ArrayList upcomingPrograms = new ArrayList<>();
                        for (Object program : allPrograms) {
                            Date startTime = ((Epg) program).getStartTime();
                            // keep only programs that start more than two minutes from now
                            long currentTimeMillis = System.currentTimeMillis();
                            long threshold = TimeUnit.MINUTES.toMillis(2L) + currentTimeMillis;
                            // The cutoff is recomputed from the clock for each program and before
                            // is strict, so with now at 10:00:00.000 the cutoff is 10:02:00.000; a
                            // program starting exactly then is dropped and one starting at
                            // 10:02:01 is kept.
                            if (new Date(threshold).before(startTime)) {
                                upcomingPrograms.add(program);
                            }
                        }
                        // sortedWith returns a new list ordered by StartTimeComparator, leaving
                        // upcomingPrograms as it was.
                        return CollectionsKt.sortedWith(upcomingPrograms, new StartTimeComparator<>());
                    }
                });
        Intrinsics.checkNotNullExpressionValue(epgPrograms, "tvInteractor.loadChannel\u2026.time }\n                }");
        // Success hands the sorted list to the view state; a failure at any stage goes to
        // ErrorLogger, so showItems is never called and the screen keeps whatever items it had.
        Disposable disposable = RxUtils.applySchedulers(epgPrograms, rxSchedulersAbs).subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                List items = (List) value;
                ReminderDevelopView viewState = ReminderDevelopPresenter.this.getViewState();
                viewState.showItems(items);
            }
        }, ErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable, "tvInteractor.loadChannel\u2026e(it) }\n                )");
        // Registers the subscription with the base presenter's addDisposable instead of keeping it
        // in a field here.
        addDisposable(disposable);
    }
}
