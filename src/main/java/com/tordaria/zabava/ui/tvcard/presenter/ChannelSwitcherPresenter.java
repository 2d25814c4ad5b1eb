/*
 * Backs the channel switcher screen. On first attach it requests the channel list. selectChannel
 * records the channel's number, shows the channel at once and loads its EPG result in the
 * background. switchChannel holds a channel for one second before passing it to
 * PresenterResultConsumer on the main thread, and each call cancels the one still waiting.
 * findChannelByNumber looks a channel up by its number in a given list.
 */
package com.tordaria.zabava.ui.tvcard.presenter;

import app.analytic.data.ScreenAnalyticData;
import app.cache.ErrorLogConsumer;
import app.cache.ErrorLogger;
import app.epg.ChannelEpgRepository;
import app.player.viewstate.ChannelSwitcherView;
import app.presenter.actions.PresenterResultConsumer;
import app.toast.RxUtils;
import app.ui.utils.UiUtilsKt;

import handlers.EmptyHandlers;

import com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherFragment;

import schedulers.RxSchedulers;

import epg.details.EpgDetailsErrorLogger;

import io.reactivex.internal.operators.single.SingleJust;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import callbacks.PresenterResultCallback;

import app.util4.Optional;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

@InjectViewState
public final class ChannelSwitcherPresenter extends BaseMvpPresenter<ChannelSwitcherView> {
    public final ChannelEpgRepository channelInteractor;
    public final RxSchedulers schedulers;
    /**
     * -1 until selectChannel stores a channel's number.
     */
    public int selectedChannelNumber;
    public int pendingChannelNumber;
    public ChannelSwitcherFragment.ChannelSelectionListener fragmentCallback;
    public final CompositeDisposable channelSearchDisposables;
    /**
     * Holds only the pending delayed switch, so switchChannel can cancel it without touching other
     * work.
     */
    public final CompositeDisposable switchDisposables;
    public ScreenAnalyticData analyticData;

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.analyticData;
    }

    public ChannelSwitcherPresenter(final ChannelEpgRepository channelinteractor, final RxSchedulers schedulers) {
        this.channelInteractor = channelinteractor;
        this.schedulers = schedulers;
        this.analyticData = new ScreenAnalyticData.EmptyScreenData();
        this.selectedChannelNumber = -1;
        this.pendingChannelNumber = -1;
        this.channelSearchDisposables = new CompositeDisposable();
        this.switchDisposables = new CompositeDisposable();
    }

    /**
     * Linear scan that returns the first channel whose number matches, or null when the list is
     * empty or nothing matches; with numbers [5, 12, 12] and target 12 the second element wins.
     */
    public final Channel findChannelByNumber(final List<Channel> channels, final int matchTargetNumber) {
        final Iterator<Channel> iterator = channels.iterator();
        while (true) {
            final boolean hasNextChannel = iterator.hasNext();
            Channel matchedChannel;
            if (hasNextChannel) {
                matchedChannel = (Channel) iterator.next();
                if (matchedChannel.getNumber() == matchTargetNumber) {
                    return matchedChannel;
                }
                continue;
            }
            matchedChannel = null;
            return matchedChannel;
        }
    }

    public final void selectChannel(final Channel channel, final boolean showPrompt) {
        selectedChannelNumber = channel.getNumber();
        // The EPG result goes to PresenterResultCallback with the channel and showPrompt, and
        // failures go to logSwitchChannelError; the view is not held back waiting for it.
        addDisposable(RxUtils.observeOnMaybe(channelInteractor.getEpgResult(channel.getId()), schedulers)
                .subscribe(new PresenterResultCallback(this, channel, showPrompt), EpgDetailsErrorLogger.logSwitchChannelError));
        getViewState().showChannel(channel);
    }

    public final void switchChannel(final Channel channel, final boolean showPrompt) {
        // Cancels any switch still waiting, so calls at 0 s and 0.5 s deliver only the second
        // channel, at 1.5 s.
        switchDisposables.clear();
        final Optional optional = RxUtils.toOptional(channel);
        final PresenterResultConsumer obj = new PresenterResultConsumer(ChannelSwitcherPresenter.this, showPrompt);
        final Disposable disposable = new SingleJust<>(optional).delay(1L, TimeUnit.SECONDS)
                .observeOn(schedulers.mainThread())
                .subscribe(obj, EmptyHandlers.ON_ERROR_MISSING);
        UiUtilsKt.addDisposable(disposable, switchDisposables);
        // Also registered through addDisposable, so the same subscription sits in both sets.
        addDisposable(disposable);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        addDisposable(RxUtils.observeOnMaybe(
                ChannelEpgRepository.ChannelEpgRepositoryDefaults.getChannels$default(channelInteractor, true, false, 2, null), schedulers)
                .subscribe(ErrorLogger.IGNORE_LIST, ErrorLogConsumer.IGNORE_SERVER_RESPONSE));
    }
}
