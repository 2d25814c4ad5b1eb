/*
 * Tracks how far TV playback lags behind live server time and which entry of a given EPG list is
 * on screen. The lag is pauseOffset plus, during a pause, the server time elapsed since pausedAt.
 * It counts only when the channel allows time-shift and is not blocked; otherwise playback is
 * treated as live. The current programme is cached, and the next and previous lookups compare
 * start times against it.
 */
package app.epg3;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;

import time.ServerTimeState;

public final class EpgPlaybackTracker implements PlaybackTracker {
    /**
     * Gates pauses in updatePosition: a pause is applied only while this is
     * CONTENT_RESUME_REQUESTED.
     */
    public AdEvent.AdEventType adState;
    public Channel channel;
    /**
     * Holds the last programme found by getCurrentEpg, which is rechecked against the current time
     * on every call.
     */
    public EpgData currentEpgData;
    public final List<EpgData> epgList;
    /**
     * Lag behind live in ms as of the last update; explicit offsets passed to updatePosition are
     * clamped to at most 0.
     */
    public long pauseOffset;
    /**
     * Server time in ms when the current pause began, or 0 while playing.
     */
    public long pausedAt;

    public EpgPlaybackTracker(List<EpgData> epgData) {
        Intrinsics.checkNotNullParameter(epgData, "epgData");
        this.epgList = epgData;
        // A new tracker is not paused (pausedAt 0). A pause request stamps the time only when
        // pausedAt is 0.
        this.pausedAt = 0;
        this.adState = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED;
    }

    /**
     * The interval is half-open: a programme ending at 20:00 and one starting at 20:00 do not both
     * match 20:00.
     */
    public final boolean isEpgActiveAt(EpgData epgData, long time) {
        Intrinsics.checkNotNullParameter(epgData, "<this>");
        return epgData.getEpg().getStartTime().getTime() <= time && time < epgData.getEpg().getEndTime().getTime();
    }

    /**
     * For example, pauseOffset -60000 and a pause stamped 30000 ms ago give -90000, so the paused
     * picture falls further behind live.
     */
    public final long getPausedPosition() {
        Long activePausedAt = null;
        long position = this.pauseOffset;
        Long pausedAtValue = this.pausedAt;
        if (pausedAtValue.longValue() > 0) {
            activePausedAt = pausedAtValue;
        }
        if (activePausedAt != null) {
            long longValue = activePausedAt.longValue();
            ServerTimeState serverTimeState = ServerTimeState.instance;
            position -= ServerTimeState.getServerTime() - longValue;
        }
        return position;
    }

    public final boolean isTstvAvailable() {
        Channel channel = this.channel;
        // A null channel counts as no time-shift, so the playback position stays 0.
        if ((channel == null || !channel.isTstvAllowed()) ? false : true) {
            Channel channel2 = this.channel;
            if ((channel2 == null || channel2.isBlocked()) ? false : true) {
                return true;
            }
        }
        return false;
    }

    @Override // app.epg3.PlaybackTracker
    public long getPlaybackPosition() {
        return isTstvAvailable() ? getPausedPosition() : 0;
    }

    @Override // app.epg3.PlaybackTracker
    public long getEpgPosition() {
        Epg currentEpg = getCurrentEpg();
        if (currentEpg == null) {
            return 0;
        }
        if (isTstvAvailable()) {
            return getCurrentTime() - currentEpg.getStartTime().getTime();
        }
        // Both branches subtract the programme start; this one adds the paused lag to server time
        // directly rather than going through getCurrentTime.
        ServerTimeState serverTimeState = ServerTimeState.instance;
        return (ServerTimeState.getServerTime() + getPausedPosition()) - currentEpg.getStartTime().getTime();
    }

    @Override // app.epg3.PlaybackTracker
    public EpgData findNextEpgData() {
        long currentStart;
        Object next;
        // Returns the first entry in list order that starts after the current programme; with no
        // current programme the threshold is -1. getCurrentEpg runs once per entry.
        Iterator<EpgData> iterator = this.epgList.iterator();
        while (true) {
            currentStart = -1;
            if (iterator.hasNext()) {
                next = iterator.next();
                long time = ((EpgData) next).getEpg().getStartTime().getTime();
                Epg currentEpg = getCurrentEpg();
                if (currentEpg != null) {
                    Date startTime = currentEpg.getStartTime();
                    if (startTime != null) {
                        currentStart = startTime.getTime();
                    }
                }
                if (time > currentStart) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        return (EpgData) next;
    }

    @Override // app.epg3.PlaybackTracker
    public Epg getCurrentEpg() {
        EpgData candidate;
        long currentTime = getCurrentTime();
        EpgData current = this.currentEpgData;
        // The cached entry is reused while it is still active; otherwise the list is scanned from
        // the end, so among overlapping entries the last one listed wins.
        if (current == null || !isEpgActiveAt(current, currentTime)) {
            List<EpgData> list = this.epgList;
            ListIterator<EpgData> listIterator = list.listIterator(list.size());
            while (true) {
                if (!listIterator.hasPrevious()) {
                    candidate = null;
                    break;
                }
                candidate = listIterator.previous();
                if (isEpgActiveAt(candidate, currentTime)) {
                    break;
                }
            }
            current = candidate;
        }
        // The result is cached even when null, in which case the next call rescans.
        this.currentEpgData = current;
        if (current != null) {
            return current.getEpg();
        }
        return null;
    }

    @Override // app.epg3.PlaybackTracker
    public boolean isPaused() {
        return this.pausedAt != 0;
    }

    @Override // app.epg3.PlaybackTracker
    public long getCurrentTime() {
        ServerTimeState serverTimeState = ServerTimeState.instance;
        return ServerTimeState.getServerTime() + getPlaybackPosition();
    }

    @Override // app.epg3.PlaybackTracker
    public EpgData findPreviousEpgData() {
        long currentStart;
        EpgData epgData;
        List<EpgData> list = this.epgList;
        // Returns the last listed entry that starts before the current programme; with no current
        // programme, only starts below -1 match.
        ListIterator<EpgData> listIterator = list.listIterator(list.size());
        while (true) {
            currentStart = -1;
            if (!listIterator.hasPrevious()) {
                epgData = null;
                break;
            }
            epgData = listIterator.previous();
            long time = epgData.getEpg().getStartTime().getTime();
            Epg currentEpg = getCurrentEpg();
            if (currentEpg != null) {
                Date startTime = currentEpg.getStartTime();
                if (startTime != null) {
                    currentStart = startTime.getTime();
                }
            }
            if (time < currentStart) {
                break;
            }
        }
        if (epgData == null) {
            return null;
        }
        return epgData;
    }

    @Override // app.epg3.PlaybackTracker
    public void updatePosition(long offset, boolean pause) {
        Boolean shouldUpdate;
        Long newPausedAt;
        if (pause) {
            // Resume requests skip the adState check.
            shouldUpdate = Boolean.valueOf(this.adState == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        } else {
            shouldUpdate = Boolean.TRUE;
        }
        if (shouldUpdate.booleanValue()) {
            Logger2.LogTree logTree = Logger2.instance;
            logTree.log("TvPlayerFragment - update epg tracker with offset = " + offset + "; pause = " + pause);
            if (pause) {
                // An existing stamp is kept, so repeated pause calls do not restart the
                // elapsed-time count.
                newPausedAt = Long.valueOf(this.pausedAt);
                if (newPausedAt.longValue() == 0) {
                    ServerTimeState serverTimeState = ServerTimeState.instance;
                    newPausedAt = Long.valueOf(ServerTimeState.getServerTime());
                }
            } else {
                // Folds the time spent paused into pauseOffset while pausedAt is still set, since
                // clearing pausedAt first would drop that lag. Without time-shift this stores 0.
                this.pauseOffset = getPlaybackPosition();
                newPausedAt = 0L;
            }
            this.pausedAt = newPausedAt.longValue();
            // A value of -1 keeps the offset computed above; any other value replaces it, so 5000
            // becomes 0 and -120000 stays as it is.
            if (offset != -1) {
                if (offset > 0) {
                    offset = 0;
                }
                this.pauseOffset = offset;
            }
            logTree.log("TvPlayerFragment - updated epg tracker; pausedAt = " + this.pausedAt + "; offset = " + getPlaybackPosition() + "; playing at = " + new Date(getCurrentTime()));
        }
    }
}
