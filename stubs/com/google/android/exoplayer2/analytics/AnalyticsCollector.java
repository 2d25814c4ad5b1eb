// Stand-in for ExoPlayer's AnalyticsCollector: keeps the player and the queue of media periods for its events.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.common.collect.ImmutableList;

public class AnalyticsCollector {
    public final MediaPeriodQueueTracker mediaPeriodQueueTracker = new MediaPeriodQueueTracker();
    public Player player;

    public void setPlayer(Player player) {
        this.player = player;
    }

    /** The media periods queued in the player: which plays, which is read, which the player reports. */
    public static final class MediaPeriodQueueTracker {
        public final Timeline.Period period = new Timeline.Period();
        public ImmutableList<MediaPeriodId> mediaPeriodQueue = ImmutableList.of();
        public MediaPeriodId playingMediaPeriod;
        public MediaPeriodId readingMediaPeriod;
        public MediaPeriodId currentPlayerMediaPeriod;
        public Timeline timeline;

        /** The queued period the player plays now: the playing one while the timeline has periods. */
        public static MediaPeriodId findCurrentPlayerMediaPeriodInQueue(Player player, ImmutableList<MediaPeriodId> queue,
                MediaPeriodId playingMediaPeriod, Timeline.Period period) {
            Timeline timeline = player.getCurrentTimeline();
            if (timeline == null || timeline.isEmpty()) {
                return null;
            }
            if (playingMediaPeriod != null && queue.contains(playingMediaPeriod)) {
                return playingMediaPeriod;
            }
            return queue.isEmpty() ? null : queue.get(0);
        }

        public void updateMediaPeriodTimelines(Timeline timeline) {
            this.timeline = timeline;
        }
    }
}
