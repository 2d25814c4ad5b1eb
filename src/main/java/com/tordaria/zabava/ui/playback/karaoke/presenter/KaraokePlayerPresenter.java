/*
 * Drives the karaoke player screen. When the first view attaches, it loads the item for
 * karaokeItemId and listens to purchase results, both observed on the given scheduler. The item
 * result, its error and each matching purchase result go to KaraokeItemConsumer instances told
 * apart by their second argument: 0, 1 and 2. Both subscriptions are registered through
 * addDisposable.
 */
package com.tordaria.zabava.ui.playback.karaoke.presenter;

import billing.AnalyticsSender;

import karaoke.view.KaraokeView;

import app.karaoke2.KaraokeSource;

import app.karaoke3.ContentPredicate;
import app.karaoke3.ItemPredicate;
import app.karaoke3.KaraokeItemConsumer;

import app.cache.ResponseMapper;

import moxy.InjectViewState;

import app.epg5.PurchaseFilter;

import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

@InjectViewState
public final class KaraokePlayerPresenter extends BaseMvpPresenter<KaraokeView> {
    public KaraokeItem karaokeItem;
    /**
     * This is read only in onFirstViewAttach, so it must be set before the first view attaches;
     * otherwise the int default 0 is requested.
     */
    public int karaokeItemId;
    public final KaraokeSource interactor;
    public final RxSchedulers scheduler;
    public final AnalyticsSender repository;
    /**
     * It starts as EmptyScreenData and this class never replaces it, so getAnalyticsPolicy returns
     * empty data unless a caller sets the public field.
     */
    public ScreenAnalyticData screenAnalytic;

    public KaraokePlayerPresenter(KaraokeSource interactor, RxSchedulers scheduler, AnalyticsSender repository) {
        this.interactor = interactor;
        this.scheduler = scheduler;
        this.repository = repository;
        this.screenAnalytic = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalytic;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        this.addDisposable(this.applyObservableDefaults(RxUtils.observeOnMaybe(this.interactor.getKaraokeItem(this.karaokeItemId), this.scheduler))
                .subscribe(new KaraokeItemConsumer(this, 0), new KaraokeItemConsumer(this, 1)));

        // Only purchase results that pass both filters, unwrap, and then satisfy
        // ContentPredicate.isKaraokeOrService reach consumer 2.
        this.addDisposable(RxUtils.observeOnObservable(this.repository.getPurchaseResults()
                        .filter(ItemPredicate.isPurchaseResult)
                        .filter(PurchaseFilter.contentFilter1)
                        .map(ResponseMapper.UNWRAP_OK_RESULT)
                        .filter(ContentPredicate.isKaraokeOrService), this.scheduler)
                .subscribe(new KaraokeItemConsumer(this, 2), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }
}
