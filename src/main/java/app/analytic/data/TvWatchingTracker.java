/*
 * Turns TV playback state into start and stop analytic events for the current channel and
 * programme. updateMedia sets what is playing; if the channel changed, it closes the old span and
 * opens a new one. start sends a START event and, while watching, re-sends a START status once a
 * minute from a background timer on the main thread. pause, onPause, rewind and stopWatching send
 * one STOP and cancel the timer. lastAction keeps repeated start or stop calls from sending
 * duplicates. No event is sent while locked is true or until both media data and a position
 * provider are set.
 */
package app.analytic.data;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.analytic.AnalyticEventSender;
import extensions.EpgExtensions;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.AnalyticTvWatchingType;
import ru.rt.video.app.analytic.events.AnalyticVodWatchingStatus;
import ru.rt.video.app.analytic.events.TvContentEvent;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;
import schedulers.RxSchedulers;

public final class TvWatchingTracker implements WatchingEventListener {

    public final RxSchedulers schedulers;
    public final AnalyticEventSender analyticsManager;
    public PositionProvider positionProvider;
    public PlaybackStateProvider playbackStateProvider;
    /**
     * Null until the first updateMedia call and again after release; it is needed by isReady.
     */
    public MediaData currentMediaData;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public AnalyticVodWatchingStatus watchingStatus = AnalyticVodWatchingStatus.PAUSE;
    /**
     * Starts as STOP, so a stop before any start sends nothing, and the first start goes through.
     */
    public AnalyticActions lastAction = AnalyticActions.TV_CONTENT_WATCH_STOP;
    /**
     * While true, start, stopWatching and the periodic ticks send nothing.
     */
    public boolean locked;

    public TvWatchingTracker(AnalyticEventSender analyticsManager, RxSchedulers schedulers) {
        this.analyticsManager = analyticsManager;
        this.schedulers = schedulers;
    }

    @Override
    public void start() {
        if (locked || !isReady()) {
            return;
        }
        // A second start while already watching would otherwise resend START and restart the
        // timer.
        if (lastAction == AnalyticActions.TV_CONTENT_WATCH_START) {
            return;
        }

        TvContentEvent event = buildTvContentEvent(currentMediaData);
        analyticsManager.sendEvent(analyticsManager.analyticEventHelper
                .createTvContentStatusEvent(AnalyticActions.TV_CONTENT_WATCH_START, event));
        lastAction = AnalyticActions.TV_CONTENT_WATCH_START;
        watchingStatus = AnalyticVodWatchingStatus.WATCHING;

        // Clears any earlier timer so that only one periodic subscription runs at a time.
        disposables.clear();
        // periodic tick while watching
        disposables.add(Observable.interval(1L, TimeUnit.MINUTES, schedulers.background())
                .filter(tick -> !locked && isReady())
                .observeOn(schedulers.mainThread())
                .map(tick -> buildTvContentEvent(currentMediaData))
                .subscribe(tvEvent -> analyticsManager.sendEvent(analyticsManager.analyticEventHelper
                        .createTvContentStatusEvent(AnalyticActions.TV_CONTENT_WATCH_START, tvEvent))));
    }

    @Override
    public void onPause() {
        // Leaves cancelling the timer to stopWatching, which only does it when it actually sends a
        // STOP.
        stopWatching(AnalyticVodWatchingStatus.PAUSE);
    }

    @Override
    public void pause() {
        // Cancels the timer first, so it stops even when the guards in stopWatching return early.
        disposables.clear();
        stopWatching(AnalyticVodWatchingStatus.PAUSE);
    }

    @Override
    public void rewind() {
        // Sends the same STOP as pause but records REWIND as the status.
        stopWatching(AnalyticVodWatchingStatus.REWIND);
    }

    @Override
    public void release() {
        disposables.clear();
        // Resetting to null rather than STOP means a later start is not blocked. Once media data
        // or the position provider is cleared, isReady is false and nothing is sent until both are
        // set again.
        lastAction = null;
        currentMediaData = null;
        positionProvider = null;
    }

    public void stopWatching(AnalyticVodWatchingStatus status) {
        if (locked || !isReady()) {
            return;
        }
        // Skips sending when the last event was already a STOP, so stopping twice in a row is
        // reported only once.
        if (lastAction == AnalyticActions.TV_CONTENT_WATCH_STOP) {
            return;
        }
        TvContentEvent event = buildTvContentEvent(currentMediaData);
        analyticsManager.sendEvent(analyticsManager.analyticEventHelper
                .createTvContentStatusEvent(AnalyticActions.TV_CONTENT_WATCH_STOP, event));
        lastAction = AnalyticActions.TV_CONTENT_WATCH_STOP;
        watchingStatus = status;

        // Cancels the once-a-minute START ticks so that no START follows this STOP.
        disposables.clear();
    }

    public TvContentEvent buildTvContentEvent(MediaData mediaData) {
        final Channel channel = mediaData.channel;
        final Epg epg = mediaData.epg;
        final EpgGenre epgGenre = mediaData.epgGenre;

        final AnalyticTvWatchingType type;
        // A blocked channel is always DEMO. Otherwise, an on-air programme is LIVE only when the
        // playback provider reports live, and ARCHIVE if the provider is missing or not live. A
        // programme that is not on air is always ARCHIVE.
        if (channel.isBlocked()) {
            type = AnalyticTvWatchingType.DEMO;
        } else if (EpgExtensions.isOnAir(epg)) {
            if (playbackStateProvider != null && playbackStateProvider.isLive()) {
                type = AnalyticTvWatchingType.LIVE;
            } else {
                type = AnalyticTvWatchingType.ARCHIVE;
            }
        } else {
            type = AnalyticTvWatchingType.ARCHIVE;
        }

        final Long watchingDuration;
        // Only archive viewing reports a duration, taken from the current position. LIVE, DEMO, or
        // a missing position provider give null.
        if ((type == AnalyticTvWatchingType.ARCHIVE) && (positionProvider != null)) {
            watchingDuration = positionProvider.getPosition();
        } else {
            watchingDuration = null;
        }

        // The first argument joins the programme name and id, for example name "News" and id 7
        // give "News, 7".
        return new TvContentEvent(
                epg.getName() + ", " + epg.getId(),
                type,
                epg.getStartTime().getTime(),
                watchingDuration,
                epg.getId(),
                epg.getChannelId(),
                channel.getName(),
                epgGenre == null ? null : epgGenre.getName(),
                channel.getUsageModel(),
                null
        );
    }

    public void updateMedia(
            Channel channel,
            Epg epg,
            EpgGenre epgGenre
    ) {
        // The old channel is captured before currentMediaData is replaced, so it can be compared
        // afterwards.
        final Channel previousChannel = currentMediaData == null ? null : currentMediaData.channel;
        // Closes the span for the old channel while currentMediaData still describes it, so the
        // STOP carries the old programme.
        if (currentMediaData != null && !Objects.equals(currentMediaData.channel, channel)) {
            stopWatching(AnalyticVodWatchingStatus.PAUSE);
        }
        currentMediaData = new MediaData(channel, epg, epgGenre);
        // A new programme on the same channel only updates the data. A new channel clears
        // lastAction so start is not blocked by an earlier START, and a fresh span opens.
        if (!Objects.equals(previousChannel, channel)) {
            lastAction = null;
            start();
        }
    }

    public boolean isReady() {
        // Both media data and a position provider are needed, since an event is built from the
        // media data and archive duration reads the position.
        return currentMediaData != null && positionProvider != null;
    }

    /**
     * Immutable snapshot of the channel, programme and optional genre being watched, compared by
     * value across all three.
     */
    public static final class MediaData {

        public final Channel channel;
        public final Epg epg;
        public final EpgGenre epgGenre;

        public MediaData(Channel channel, Epg epg, EpgGenre epgGenre) {
            this.channel = channel;
            this.epg = epg;
            this.epgGenre = epgGenre;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MediaData)) {
                return false;
            }
            MediaData that = (MediaData) o;
            if (!Objects.equals(channel, that.channel)) {
                return false;
            }
            if (!Objects.equals(epg, that.epg)) {
                return false;
            }
            return Objects.equals(epgGenre, that.epgGenre);
        }

        @Override
        public int hashCode() {
            int result = channel.hashCode() * 31;
            result = (epg.hashCode() + result) * 31;
            return result + (epgGenre == null ? 0 : epgGenre.hashCode());
        }

        @Override
        public String toString() {
            return new StringBuilder("MediaData(channel=").append(channel).append(", epg=").append(epg)
                    .append(", epgGenre=").append(epgGenre).append(')').toString();
        }
    }
}
