/*
 * Drives a channel and programme-guide selection screen. On first view attach it loads channels
 * with programmes and genres and hands the result and any error to ChannelEpgCallbacks indexes 2
 * and 3. loadEpgs needs lastFocusedChannel to be set first; it fetches that channel's programmes
 * with the genre list, joins them and flags the one matching currentEpg. backToChannels shows the
 * cached tvCardItems again, and restartSelectionTimer keeps a single 3-second timer whose expiry
 * goes to ChannelEpgCallbacks index 4.
 */
package com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.epg.ChannelEpgAndEpgGenre;
import app.epg.ChannelEpgRepository;

import channelepgcallbacks.ChannelEpgCallbacks;

import epg.view.ChannelEpgView;

import kotlin.collections.EmptyList;

import app.ui.support.ErrorMessageResolver;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moxy.InjectViewState;

import io.reactivex.Observable;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import timercallbacks.TimerCallbacks;

@InjectViewState
public final class ChannelAndEpgSelectorPresenter extends BaseMvpPresenter<ChannelEpgView> {
    public final ChannelEpgRepository channelsInteractor;
    public final RxSchedulers schedulers;
    public final ErrorMessageResolver router;
    public ScreenAnalyticData screenAnalytic;
    public Disposable channelsDisposable;
    /**
     * Null until assigned: getLastFocusedChannel then throws UninitializedPropertyAccessException,
     * while backToChannels passes the null on.
     */
    public Channel lastFocusedChannel;
    /**
     * Holds the latest countdown from restartSelectionTimer so that the next call can cancel it.
     */
    public Disposable epgTimerDisposable;
    /**
     * May stay null, in which case loadEpgs flags no programme as current.
     */
    public Epg currentEpg;
    public int selectedChannelIndex;

    public ChannelAndEpgSelectorPresenter(ChannelEpgRepository channelsInteractor, RxSchedulers schedulers, ErrorMessageResolver router) {
        this.channelsInteractor = channelsInteractor;
        this.schedulers = schedulers;
        this.router = router;
        this.screenAnalytic = new ScreenAnalyticData.EmptyScreenData();
        this.selectedChannelIndex = -1;
        EmptyList emptyList = EmptyList.INSTANCE;
        // All three lists start as the shared Kotlin EmptyList, so readers never see null before
        // data arrives.
        this.epgItems = emptyList;
        this.channelItems = emptyList;
        this.tvCardItems = emptyList;
    }

    /**
     * Throws UninitializedPropertyAccessException naming lastFocusedChannel when it is unset; the
     * throw null after it is never reached.
     */
    public final Channel getLastFocusedChannel() {
        Channel channel = this.lastFocusedChannel;
        if (channel != null) {
            return channel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lastFocusedChannel");
        throw null;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalytic;
    }

    /**
     * Hold the latest loaded items; tvCardItems is what backToChannels shows again.
     */
    public List<EpgWithIndex> epgItems;
    public List<ChannelWithIndex> channelItems;
    public List<ChannelEpgAndEpgGenre> tvCardItems;

    public final void restartSelectionTimer() {
        // Cancelling the previous countdown first keeps at most one pending: calls at 0 s and 2 s
        // fire index 4 only once, at 5 s.
        Disposable timer = this.epgTimerDisposable;
        if (timer != null) {
            timer.dispose();
        }
        // Observable.timer emits a single tick after 3 seconds and then completes; errors go to
        // TimerCallbacks.ON_ERROR.
        Disposable disposable = Observable.timer(3L, TimeUnit.SECONDS).subscribe(new ChannelEpgCallbacks(this, 4), TimerCallbacks.ON_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        addDisposable(disposable);
        this.epgTimerDisposable = disposable;
    }

    /**
     * Loads the last focused channel's programmes with their genres and shows them, the current
     * programme selected; a failure is shown as an error.
     */
    public final void loadEpgs() {
        // Captured once, so the view gets this channel even if lastFocusedChannel changes before
        // the response arrives; this line throws when no channel is focused.
        final Channel channel = getLastFocusedChannel();
        // The zip fails if either request fails, and that failure reaches showError.
        io.reactivex.Single<List<EpgData>> epgs = io.reactivex.Single.zip(
                this.channelsInteractor.getEpgList(channel.getId()),
                this.channelsInteractor.getEpgGenres(),
                (epgList, genres) -> {
                    List<EpgData> result = new java.util.ArrayList<>(epgList.size());
                    for (Epg epg : epgList) {
                        ru.rt.video.app.networkdata.data.EpgGenre genre = null;
                        // Linear lookup: the first genre whose id equals the programme's genre
                        // wins, and no match gives a null genre. Cost is programmes times genres,
                        // for example 50 × 20 = 1000 comparisons.
                        for (ru.rt.video.app.networkdata.data.EpgGenre candidate : genres) {
                            if (candidate.getId() == epg.getGenre()) {
                                genre = candidate;
                                break;
                            }
                        }
                        // currentEpg is read when the lists are combined, not when loadEpgs was
                        // called; only the programme with the same id is flagged, and none is when
                        // currentEpg is null.
                        result.add(new EpgData(epg, genre, this.currentEpg != null && this.currentEpg.getId() == epg.getId()));
                    }
                    return result;
                });
        // On success the view gets the joined list, the captured channel and currentEpg as read at
        // delivery.
        addDisposable(RxUtils.observeOnMaybe(epgs, this.schedulers).subscribe(
                list -> getViewState().showEpgs(list, channel, this.currentEpg),
                throwable -> getViewState().showError(throwable)));
    }

    /** Shows the channel list again, focused on the channel whose programmes were open. */
    public final void backToChannels() {
        // Reads the field rather than getLastFocusedChannel, so this never throws; with no channel
        // focused yet the view gets null.
        getViewState().showLoadResult(this.tvCardItems, this.lastFocusedChannel);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // ChannelEpgCallbacks 2 takes the loaded data and 3 any error, delivered through
        // RxUtils.observeOnMaybe with this.schedulers.
        addDisposable(RxUtils.observeOnMaybe(this.channelsInteractor.getChannelEpgAndGenres(true, false), this.schedulers).subscribe(new ChannelEpgCallbacks(this, 2), new ChannelEpgCallbacks(this, 3)));
    }

    /**
     * Value type pairing a channel with its position; two instances are equal only when both index
     * and channel are equal.
     */
    public static final class ChannelWithIndex {
        public final int index;
        public final Channel channel;

        public ChannelWithIndex(int i, Channel channel) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            this.index = i;
            this.channel = channel;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChannelWithIndex)) {
                return false;
            }
            ChannelWithIndex channelWithIndex = (ChannelWithIndex) obj;
            if (this.index != channelWithIndex.index) {
                return false;
            }
            return Intrinsics.areEqual(this.channel, channelWithIndex.channel);
        }

        @Override
        public int hashCode() {
            // The hash is 31 times the index hash plus the channel hash: index 2 gives 62 +
            // channel.hashCode().
            return this.channel.hashCode() + (Integer.hashCode(this.index) * 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = text.StringBuilders.create("ChannelWithIndex(index=");
            builder.append(this.index);
            builder.append(", channel=");
            builder.append(this.channel);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Pairs a programme entry with its position; epg is cached from epgData at construction and
     * left out of equals and hashCode, which use only index and epgData.
     */
    public static final class EpgWithIndex {
        public final EpgData epgData;
        public final Epg epg;
        public final int index;

        public EpgWithIndex(int i, EpgData epgData) {
            Intrinsics.checkNotNullParameter(epgData, "epgData");
            this.index = i;
            this.epgData = epgData;
            this.epg = epgData.getEpg();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EpgWithIndex)) {
                return false;
            }
            EpgWithIndex epgWithIndex = (EpgWithIndex) obj;
            if (this.index != epgWithIndex.index) {
                return false;
            }
            return Intrinsics.areEqual(this.epgData, epgWithIndex.epgData);
        }

        @Override
        public int hashCode() {
            return this.epgData.hashCode() + (Integer.hashCode(this.index) * 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = text.StringBuilders.create("EpgWithIndex(index=");
            builder.append(this.index);
            builder.append(", epgData=");
            builder.append(this.epgData);
            builder.append(')');
            return builder.toString();
        }
    }
}
