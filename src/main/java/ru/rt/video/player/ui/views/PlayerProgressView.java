/*
 * Extends PlayerControlView with three progress layouts chosen by playerMode. updateProgress first
 * runs the base refresh and notifies the progress listener. Then, only while controls are fully
 * visible, the view is attached and a player exists, it writes the labels. SIMPLE shows position
 * and media or ad duration. DEMO drives the seek bar from the EPG span and demoPosition and shows
 * the time remaining. TV shows EPG start and end clock times and, in live mode, sets a live seek
 * position. show() and hide() toggle seekability before delegating.
 */
package ru.rt.video.player.ui.views;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import app.player.controls.PlayerControlView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;

import kotlin.jvm.functions.Function1;

import ads.player.AbstractWinkPlayer;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.Player;

public final class PlayerProgressView extends PlayerControlView {
    /**
     * demoPosition, epgStartTime and epgEndTime are milliseconds; the EPG times are epoch values
     * passed to Date, and demoPosition is an offset from the start.
     */
    public long demoPosition;
    public long epgEndTime;
    public long epgStartTime;
    public boolean liveMode;
    public PlayerProgressUpdateListener playerProgressUpdateListener;
    public PlayerMode playerMode = PlayerMode.SIMPLE;
    public ScrubListener scrubListener = null;
    /**
     * H:mm prints clock times without a leading hour zero, for example 9:05, in the default locale
     * and time zone.
     */
    public SimpleDateFormat timeFormatter = new SimpleDateFormat("H:mm");

    public interface PlayerProgressUpdateListener {
        void onProgressUpdate();
    }

    public enum PlayerMode {
        SIMPLE,
        DEMO,
        TV
    }

    public interface ScrubListener {
    }

    public final void setOnScrubListener(ScrubListener scrubListener) {
        this.scrubListener = scrubListener;
    }

    public final void setLiveMode(boolean z) {
        this.liveMode = z;
    }

    public final long getEpgStartTime() {
        return this.epgStartTime;
    }

    public final void setEpgStartTime(long j) {
        this.epgStartTime = j;
    }

    public final long getEpgEndTime() {
        return this.epgEndTime;
    }

    public final void setEpgEndTime(long j) {
        this.epgEndTime = j;
    }

    public final ScrubListener getOnScrubListener() {
        return this.scrubListener;
    }

    public final void setScrubLimiterFunction(Function1<? super Long, Boolean> limiterFunction) {
        Intrinsics.checkNotNullParameter(limiterFunction, "limiterFunction");
        // Delegates to the seek bar; the function is not stored in this view.
        getSeekBar().setAllowedPositionPredicate(limiterFunction);
    }

    public final void setPlayerProgressUpdateListener(PlayerProgressUpdateListener playerProgressUpdateListener) {
        Intrinsics.checkNotNullParameter(playerProgressUpdateListener, "playerProgressUpdateListener");
        this.playerProgressUpdateListener = playerProgressUpdateListener;
    }

    protected PlayerProgressView() {
        super(null, null);
    }

    public final PlayerMode getPlayerMode() {
        return this.playerMode;
    }

    public final void setPlayerMode(PlayerMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.playerMode = value;
        // In DEMO mode the position label keeps its layout space but is
        // not drawn. Every other mode sets it to VISIBLE.
        getPositionView().setVisibility(value == PlayerMode.DEMO ? View.INVISIBLE : View.VISIBLE);
    }

    public final void setTimeFormatter(SimpleDateFormat simpleDateFormat) {
        Intrinsics.checkNotNullParameter(simpleDateFormat, "<set-?>");
        this.timeFormatter = simpleDateFormat;
    }

    public final SimpleDateFormat getTimeFormatter() {
        return this.timeFormatter;
    }

    @Override
    public void updateProgress() {
        super.updateProgress();
        long j;
        // The listener fires on every refresh, even when the checks below skip the label updates.
        PlayerProgressUpdateListener playerProgressUpdateListener = this.playerProgressUpdateListener;
        if (playerProgressUpdateListener != null) {
            playerProgressUpdateListener.onProgressUpdate();
        }
        if (isControlsFullyVisible() && isAttachedToWindow()) {
            Player player = getPlayer();
            if (player != null) {
                switch (this.playerMode) {
                    case SIMPLE:
                        if (player.isPlayingAd()) {
                            // The ad duration is multiplied by 1000 to match the millisecond
                            // window duration used otherwise.
                            j = getAdDuration() * 1000L;
                        } else {
                            j = getWindow().getDurationMs();
                        }
                        // Only SIMPLE lets the duration label follow scrolling; DEMO and TV turn
                        // this off.
                        setChangeDurationViewWhenScroll(true);
                        TextView positionView = getPositionView();
                        StringBuilder formatBuilder = getFormatBuilder();
                        Formatter formatter = getFormatter();
                        Player player2 = getPlayer();
                        // Position is read again from getPlayer(), and is 0 when that is null. For
                        // example, 65000 ms prints 01:05 and a 3600000 ms duration prints 1:00:00.
                        positionView.setText(Util.getStringForTime(formatBuilder, formatter, player2 != null ? player2.getCurrentPosition() : 0L));
                        getDurationView().setText(Util.getStringForTime(getFormatBuilder(), getFormatter(), j));
                        return;
                    case DEMO:
                        setChangeDurationViewWhenScroll(false);
                        getPositionView().setText("");
                        // Remaining time is the EPG span minus demoPosition, clamped at 0 below.
                        // For example, start 1000000, end 4600000 and demoPosition 600000 give
                        // 3000000, shown as 50:00; demoPosition 4000000 gives -400000, shown as
                        // 00:00.
                        long epgEndTime = (this.epgEndTime - this.epgStartTime) - this.demoPosition;
                        // The seek bar is rescaled to the EPG span on each refresh, so changed EPG
                        // times take effect on the next call.
                        getSeekBar().setDuration(this.epgEndTime - this.epgStartTime);
                        getSeekBar().setPosition(this.demoPosition);
                        getDurationView().setText(Util.getStringForTime(getFormatBuilder(), getFormatter(), epgEndTime > 0 ? epgEndTime : 0L));
                        return;
                    case TV:
                        setChangeDurationViewWhenScroll(false);
                        // Labels show wall-clock times; an epgStartTime at 18:00 local time prints
                        // 18:00.
                        getPositionView().setText(this.timeFormatter.format(new Date(this.epgStartTime)));
                        getDurationView().setText(this.timeFormatter.format(new Date(this.epgEndTime)));
                        if (this.liveMode) {
                            // Only an AbstractWinkPlayer's current position is used; any other
                            // player type pins the bar at 0. Outside live mode the seek bar is
                            // left unchanged.
                            long f = getPlayer() instanceof AbstractWinkPlayer ? 0L + player.getCurrentPosition() : 0L;
                            getSeekBar().setDuration(this.epgEndTime - this.epgStartTime);
                            getSeekBar().setPosition(f);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public final void setSeekable(boolean z) {
        getSeekBar().setSeekable(z);
    }

    /**
     * Enables seeking before the base show runs; hide() below disables it before hiding.
     */
    @Override
    public void show() {
        setSeekable(true);
        super.show();
    }

    @Override
    public void hide() {
        setSeekable(false);
        super.hide();
    }

    public final long getDemoPosition() {
        return this.demoPosition;
    }

    public final void setDemoPosition(long j) {
        this.demoPosition = j;
    }
}
