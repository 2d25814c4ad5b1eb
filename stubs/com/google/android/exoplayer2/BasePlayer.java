// Stand-in for ExoPlayer's BasePlayer: the Player calls that follow from the others.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {
    protected final Timeline.Window window = new Timeline.Window();

    @Override public final void play() { setPlayWhenReady(true); }
    @Override public final void pause() { setPlayWhenReady(false); }

    /**
     * Only the playback state and playWhenReady are checked here; ExoPlayer's BasePlayer also
     * requires that there be no playback suppression reason, so this stub can report playing where
     * the library reports not playing.
     */
    @Override public final boolean isPlaying() {
        return getPlaybackState() == STATE_READY && getPlayWhenReady();
    }

    @Override public final void seekTo(long positionMs) { seekTo(getCurrentWindowIndex(), positionMs); }
    @Override public final void seekToDefaultPosition() { seekTo(getCurrentWindowIndex(), C.TIME_UNSET); }

    @Override public final int getNextWindowIndex() {
        Timeline timeline = getCurrentTimeline();
        return timeline.isEmpty() ? C.INDEX_UNSET : timeline.getNextWindowIndex(getCurrentWindowIndex(), getRepeatMode() == REPEAT_MODE_ONE ? REPEAT_MODE_OFF : getRepeatMode(), getShuffleModeEnabled());
    }

    @Override public final int getPreviousWindowIndex() {
        Timeline timeline = getCurrentTimeline();
        return timeline.isEmpty() ? C.INDEX_UNSET : timeline.getPreviousWindowIndex(getCurrentWindowIndex(), getRepeatMode() == REPEAT_MODE_ONE ? REPEAT_MODE_OFF : getRepeatMode(), getShuffleModeEnabled());
    }

    @Override public final boolean isCurrentWindowDynamic() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), window).isDynamic;
    }

    @Override public final boolean isCurrentWindowLive() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), window).isLive;
    }

    @Override public final boolean isCurrentWindowSeekable() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), window).isSeekable;
    }

    @Override public final long getContentDuration() {
        Timeline timeline = getCurrentTimeline();
        return timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindow(getCurrentWindowIndex(), window).getDurationMs();
    }
}
