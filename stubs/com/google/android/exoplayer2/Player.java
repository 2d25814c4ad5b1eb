// Stand-in for ExoPlayer's Player interface: the calls and listener callbacks this app uses.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.List;

public interface Player {
    /** A position in the playback: window, media item, period, positions and ad indices. */
    final class PositionInfo implements Bundleable {
        /**
         * PositionInfo has no equals here, so two positions with equal values still differ, while
         * ExoPlayer's compares indices, positions and uids.
         */
        public final Object windowUid;
        public final int windowIndex;
        public final MediaItem mediaItem;
        public final Object periodUid;
        public final int periodIndex;
        public final long positionMs;
        public final long contentPositionMs;
        public final int adGroupIndex;
        public final int adIndexInAdGroup;

        public PositionInfo(Object windowUid, int windowIndex, MediaItem mediaItem, Object periodUid, int periodIndex,
                long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
            this.windowUid = windowUid;
            this.windowIndex = windowIndex;
            this.mediaItem = mediaItem;
            this.periodUid = periodUid;
            this.periodIndex = periodIndex;
            this.positionMs = positionMs;
            this.contentPositionMs = contentPositionMs;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
        }

        /** Bundle key of a field: its number in base 36. */
        public static String keyForField(int field) { return Integer.toString(field, 36); }
    }

    /** The commands a player accepts, as a set of command flags. */
    final class Commands implements Bundleable {
        /**
         * Commands compares by identity here, while ExoPlayer's Commands compares the flag sets.
         */
        public static final Commands EMPTY = new Commands(new com.google.android.exoplayer2.util.FlagSet(new android.util.SparseBooleanArray()));
        private final com.google.android.exoplayer2.util.FlagSet flags;
        public Commands(com.google.android.exoplayer2.util.FlagSet flags) { this.flags = flags; }
        public boolean contains(int command) { return flags.contains(command); }
    }

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;

    int TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED = 0;
    int TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    /** Callbacks of the player; every method does nothing unless overridden. */
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, int reason) {}
        /** Old form with the manifest; the stand-in player calls this one, which forwards to the two-argument form. */
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) { onTimelineChanged(timeline, reason); }
        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
        default void onLoadingChanged(boolean isLoading) {}
        default void onIsLoadingChanged(boolean isLoading) { onLoadingChanged(isLoading); }
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        default void onPlaybackStateChanged(int state) {}
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
        default void onPlayerError(PlaybackException error) {}
        /** Old form; the stand-in player calls it for an ExoPlaybackException, and it forwards to the PlaybackException form. */
        default void onPlayerError(ExoPlaybackException error) { onPlayerError((PlaybackException) error); }
        default void onPositionDiscontinuity(int reason) {}
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
        default void onSeekProcessed() {}
        /** Called after the other callbacks of one iteration, with the flags of the events sent. */
        default void onEvents(Player player, Events events) {}
    }

    /** The events sent in one iteration, as flags. */
    final class Events {
        private final com.google.android.exoplayer2.util.FlagSet flags;

        public Events(com.google.android.exoplayer2.util.FlagSet flags) {
            this.flags = flags;
        }

        public boolean contains(int event) {
            return flags.contains(event);
        }

        public int size() {
            return flags.size();
        }

        public int get(int index) {
            return flags.get(index);
        }
    }

    /** All callbacks, including video size, cues and volume. */
    interface Listener extends EventListener, VideoListener {
        default void onCues(List<Cue> cues) {}
        default void onVolumeChanged(float volume) {}
    }

    void addListener(Listener listener);
    void addListener(EventListener listener);
    void removeListener(Listener listener);
    void removeListener(EventListener listener);

    void prepare();
    void play();
    void pause();
    void stop();
    void release();

    int getPlaybackState();
    boolean isPlaying();
    boolean isLoading();
    void setPlayWhenReady(boolean playWhenReady);
    boolean getPlayWhenReady();
    void setRepeatMode(int repeatMode);
    int getRepeatMode();
    void setShuffleModeEnabled(boolean shuffleModeEnabled);
    boolean getShuffleModeEnabled();

    void seekTo(long positionMs);
    void seekTo(int windowIndex, long positionMs);
    void seekToDefaultPosition();

    void setPlaybackParameters(PlaybackParameters playbackParameters);
    PlaybackParameters getPlaybackParameters();

    Timeline getCurrentTimeline();
    Object getCurrentManifest();
    int getCurrentWindowIndex();
    int getNextWindowIndex();
    int getPreviousWindowIndex();
    long getDuration();
    long getCurrentPosition();
    long getBufferedPosition();
    long getContentPosition();
    long getContentDuration();
    boolean isPlayingAd();
    boolean isCurrentWindowDynamic();
    boolean isCurrentWindowLive();
    boolean isCurrentWindowSeekable();

    TrackGroupArray getCurrentTrackGroups();
    TrackSelectionArray getCurrentTrackSelections();

    void setVolume(float volume);
    float getVolume();

    PlaybackException getPlayerError();
}
