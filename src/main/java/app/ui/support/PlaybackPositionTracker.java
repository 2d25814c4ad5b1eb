/*
 * Tracks a playback position and an isPlaying flag, driven by handleEvent with PlaybackEvent
 * subclasses. The position and the replay and skip flags persist between events, so a
 * ChannelSwitched result depends on the events before it. ChannelSwitched recomputes the position
 * only while isPlaying is false, and then resets both request flags. The position is -1 when
 * timeshift is not allowed, or for a live program with no saved position and no replay request.
 */
package app.ui.support;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaPosition;
import kotlin.jvm.internal.DefaultConstructorMarker;
import views.ViewInflater;
import logging.Logger2;

public final class PlaybackPositionTracker {
    /**
     * Set true by ProgramSelected, PlaybackStarted and PlaybackPaused, and false by
     * PositionChanged; while true, ChannelSwitched leaves the position and flags alone.
     */
    public boolean isPlaying;
    public boolean isReplayRequested;
    public boolean isSkipRequested;
    public int position;

    public void handleEvent(PlaybackEvent event) {
        Logger2.instance.info(event.getClass().getSimpleName());
        if (event instanceof PlaybackEvent.ProgramSelected) {
            Epg epg = ((PlaybackEvent.ProgramSelected) event).epg;
            isPlaying = true;
            // The position is set 10000 before the program's end. For example, a duration of
            // 3600000 gives 3590000, while a duration under 10000 gives a negative value.
            position = ((int) epg.getDuration()) - 10000;
        } else if (event instanceof PlaybackEvent.ChannelSwitched) {
            PlaybackEvent.ChannelSwitched channelSwitched = (PlaybackEvent.ChannelSwitched) event;
            Channel channel = channelSwitched.channel;
            Epg epg2 = channelSwitched.epg;
            MediaPosition mediaPosition = channelSwitched.mediaPosition;
            if (!isPlaying) {
                // Checks run in order. Timeshift not allowed gives -1. A skip request gives 0. A
                // live program with a saved position gives its timepoint. A program that is not
                // live, or a replay request, gives 0 when there is no saved position or it is
                // viewed, and gives the timepoint when the saved EPG id matches, else 0. The
                // remaining case, a live program with no saved position and no replay request,
                // gives -1.
                position = !channel.isTstvAllowed() ? -1 : isSkipRequested ? 0 : ViewInflater.isLiveEpg(epg2) && mediaPosition != null ? (int) mediaPosition.getData().getTimepointInMillisec() : (!ViewInflater.isLiveEpg(epg2) || isReplayRequested) ? (mediaPosition == null || mediaPosition.getData().isViewed()) ? 0 : (mediaPosition.getEpg() != null && mediaPosition.getEpg().getId() == epg2.getId()) ? (int) mediaPosition.getData().getTimepointInMillisec() : 0 : -1;
                // The flags are cleared only when the position is recomputed; a switch while
                // isPlaying is true keeps them for the next switch.
                isSkipRequested = false;
                isReplayRequested = false;
            }
        } else if (event instanceof PlaybackEvent.PlaybackStarted) {
            isPlaying = true;
            position = 0;
        } else if (event instanceof PlaybackEvent.PlaybackPaused) {
            isPlaying = true;
        } else if (event instanceof PlaybackEvent.PositionChanged) {
            int i = ((PlaybackEvent.PositionChanged) event).position;
            // Clearing isPlaying lets the next ChannelSwitched recompute the position.
            isPlaying = false;
            position = i;
        } else if (event instanceof PlaybackEvent.SeekEvent) {
            // A seek updates the position without changing isPlaying or the request flags.
            position = ((PlaybackEvent.SeekEvent) event).seekPosition;
        } else if (event instanceof PlaybackEvent.ReplayRequested) {
            isReplayRequested = true;
        } else if (event instanceof PlaybackEvent.SkipRequested) {
            isSkipRequested = true;
        }
    }

    /**
     * Stateless events expose a shared INSTANCE, while the others carry the values handleEvent
     * reads.
     */
    public static abstract class PlaybackEvent {
        public PlaybackEvent(DefaultConstructorMarker constructorMarker) {
        }

        /**
         * handleEvent checks mediaPosition for null but calls a method on channel whenever it
         * recomputes the position.
         */
        public static final class ChannelSwitched extends PlaybackEvent {
            public final Channel channel;
            public final Epg epg;
            public final MediaPosition mediaPosition;

            public ChannelSwitched(Channel channel, Epg epg2, MediaPosition mediaPosition2) {
                super((DefaultConstructorMarker) null);
                this.channel = channel;
                this.epg = epg2;
                this.mediaPosition = mediaPosition2;
            }
        }

        public static final class PlaybackPaused extends PlaybackEvent {
            public static final PlaybackPaused INSTANCE = new PlaybackPaused();

            public PlaybackPaused() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class PlaybackStarted extends PlaybackEvent {
            public static final PlaybackStarted INSTANCE = new PlaybackStarted();

            public PlaybackStarted() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class PositionChanged extends PlaybackEvent {
            public final int position;

            public PositionChanged(int i) {
                super((DefaultConstructorMarker) null);
                this.position = i;
            }
        }

        public static final class ProgramSelected extends PlaybackEvent {
            public final Epg epg;

            public ProgramSelected(Epg epg2) {
                super((DefaultConstructorMarker) null);
                this.epg = epg2;
            }
        }

        public static final class ReplayRequested extends PlaybackEvent {
            public static final ReplayRequested INSTANCE = new ReplayRequested();

            public ReplayRequested() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class SeekEvent extends PlaybackEvent {
            public final int seekPosition;

            public SeekEvent(int i) {
                super((DefaultConstructorMarker) null);
                this.seekPosition = i;
            }
        }

        public static final class SkipRequested extends PlaybackEvent {
            public static final SkipRequested INSTANCE = new SkipRequested();

            public SkipRequested() {
                super((DefaultConstructorMarker) null);
            }
        }
    }
}
