/*
 * Requests the channel and EPG pairs once, when the first view attaches, and hands the outcome to
 * the selector's success or error consumer. The request from ChannelEpgRepository is observed
 * through the app's schedulers, and the subscription is passed to disposeOnDestroy. Screen
 * analytics default to empty data.
 */
package com.tordaria.zabava.ui.tvcard.channelselect.presenter;

import app.analytic.data.ScreenAnalyticData;
import schedulers.RxSchedulers;
import app.epg.ChannelEpgRepository;

import moxy.InjectViewState;

import com.tordaria.zabava.ui.common.presenter.BasePresenter;
import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorErrorConsumer;
import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorSuccessConsumer;
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorView;
import app.toast.RxUtils;

import kotlin.jvm.internal.Intrinsics;

@InjectViewState
public final class ChannelSelectorPresenter extends BasePresenter<ChannelSelectorView> {
    public final RxSchedulers rxSchedulers;
    public ScreenAnalyticData screenAnalytic;
    public final ChannelEpgRepository tvInteractor;

    public ChannelSelectorPresenter(ChannelEpgRepository tvInteractor, RxSchedulers rxSchedulersAbs) {
        Intrinsics.checkParameterIsNotNull(tvInteractor, "tvInteractor");
        Intrinsics.checkParameterIsNotNull(rxSchedulersAbs, "rxSchedulersAbs");
        this.tvInteractor = tvInteractor;
        this.rxSchedulers = rxSchedulersAbs;
        this.screenAnalytic = new ScreenAnalyticData.EmptyAnalyticScreenData();
    }

    @Override
    public ScreenAnalyticData getDefaultScreenAnalytic() {
        return this.screenAnalytic;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Both consumers are built with this presenter. The request is made only in
        // onFirstViewAttach, so attaching a view again does not reload the channels.
        io.reactivex.disposables.Disposable disposable = RxUtils.observeOnMaybe(this.tvInteractor.getChannelEpgPairs(true, false), this.rxSchedulers).subscribe(new ChannelSelectorSuccessConsumer(this), new ChannelSelectorErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "tvInteractor.loadChannel…Error(it) }\n            )");
        disposeOnDestroy(disposable);
    }
}
