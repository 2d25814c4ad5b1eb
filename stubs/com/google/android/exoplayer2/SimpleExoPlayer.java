// Stand-in for ExoPlayer's SimpleExoPlayer: decodes nothing; keeps state, position and listeners, and reports states.
// On prepare it reads an HLS media playlist (http) for the media's length: a VOD playlist (#EXT-X-ENDLIST) gives the
// duration, and playback ends there (position runs with the clock, the end is posted on the player's looper).
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.video.VideoListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer extends BasePlayer implements ExoPlayer {
    /** The stand-in's renderers: one each of video, audio and text. */
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private final BandwidthMeter bandwidthMeter;
    private final Looper looper;
    private final long seekBackIncrementMs;

    private MediaSource mediaSource;
    private Timeline timeline = Timeline.EMPTY;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean shuffleModeEnabled;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private float volume = 1f;
    private int videoScalingMode = C_VIDEO_SCALING_MODE_DEFAULT;
    private PlaybackException playerError;
    private boolean released;
    private Surface surface;

    /** Position in ms at positionAnchorRealtimeMs; it advances with the clock while playing in READY. */
    private long positionAnchorMs;
    private long positionAnchorRealtimeMs;

    private static final int C_VIDEO_SCALING_MODE_DEFAULT = 1;

    /** Posts the end of playback on the player's looper, at the time the position reaches the duration. */
    private android.os.Handler endHandler;
    private final Runnable endCheck = this::checkEnded;

    protected SimpleExoPlayer(Builder builder) {
        this.trackSelector = builder.trackSelector;
        this.loadControl = builder.loadControl;
        this.bandwidthMeter = builder.bandwidthMeter;
        this.looper = builder.looper;
        this.seekBackIncrementMs = builder.seekBackIncrementMs;
    }

    // Listeners.

    @Override public void addListener(Listener listener) { addListener((EventListener) listener); addVideoListener(listener); }
    @Override public void addListener(EventListener listener) { if (listener != null && !listeners.contains(listener)) listeners.add(listener); }
    @Override public void removeListener(Listener listener) { removeListener((EventListener) listener); removeVideoListener(listener); }
    @Override public void removeListener(EventListener listener) { listeners.remove(listener); }
    public void addVideoListener(VideoListener listener) { if (listener != null && !videoListeners.contains(listener)) videoListeners.add(listener); }
    public void removeVideoListener(VideoListener listener) { videoListeners.remove(listener); }

    // Media.

    @Override public void setMediaSource(MediaSource mediaSource) { setMediaSource(mediaSource, true); }

    @Override public void setMediaSource(MediaSource mediaSource, long startPositionMs) {
        setMediaSource(mediaSource, true);
        seekTo(0, startPositionMs);
    }

    @Override public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {
        this.mediaSource = mediaSource;
        if (resetPosition) setPosition(0);
        timeline = new Timeline.SinglePeriodTimeline(0, C.TIME_UNSET, true, false);
        for (EventListener l : listeners) l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
    }

    @Override public void prepare() {
        if (released || mediaSource == null || playbackState != STATE_IDLE) return;
        playerError = null;
        setState(STATE_BUFFERING);
        Timeline loaded = loadTimeline(mediaSource.getMediaItem());
        if (loaded != null) {
            timeline = loaded;
            for (EventListener l : listeners) l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
        }
        for (EventListener l : listeners) l.onTracksChanged(getCurrentTrackGroups(), getCurrentTrackSelections());
        setState(STATE_READY);
        if (loaded != null && positionAnchorMs > getDuration()) setPosition(getDuration());
        scheduleEnd();
        if (mediaSource instanceof AdsMediaSource) ((AdsMediaSource) mediaSource).prepareAds();
    }

    @Override public void stop() {
        if (playbackState == STATE_IDLE) return;
        setPosition(getCurrentPosition());
        setState(STATE_IDLE);
    }

    @Override public void release() {
        if (released) return;
        stop();
        released = true;
        if (endHandler != null) endHandler.removeCallbacks(endCheck);
        mediaSource = null;
        listeners.clear();
        videoListeners.clear();
    }

    // Playback state.

    @Override public int getPlaybackState() { checkEnded(); return playbackState; }

    @Override public boolean isLoading() { return playbackState == STATE_BUFFERING; }

    @Override public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        setPosition(getCurrentPosition());
        boolean wasPlaying = playing();
        this.playWhenReady = playWhenReady;
        for (EventListener l : listeners) {
            l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
        if (wasPlaying != playing()) for (EventListener l : listeners) l.onIsPlayingChanged(playing());
        scheduleEnd();
    }

    @Override public boolean getPlayWhenReady() { return playWhenReady; }

    @Override public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) return;
        this.repeatMode = repeatMode;
        for (EventListener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    @Override public int getRepeatMode() { return repeatMode; }

    @Override public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        if (this.shuffleModeEnabled == shuffleModeEnabled) return;
        this.shuffleModeEnabled = shuffleModeEnabled;
        for (EventListener l : listeners) l.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override public boolean getShuffleModeEnabled() { return shuffleModeEnabled; }

    @Override public void seekTo(int windowIndex, long positionMs) {
        if (!timeline.isEmpty() && (windowIndex < 0 || windowIndex >= timeline.getWindowCount())) {
            throw new IllegalArgumentException("windowIndex " + windowIndex);
        }
        long duration = getDuration();
        long target = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        if (duration != C.TIME_UNSET) target = Math.min(target, duration);
        setPosition(target);
        for (EventListener l : listeners) {
            l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
            l.onSeekProcessed();
        }
        if (playbackState == STATE_ENDED && (duration == C.TIME_UNSET || target < duration)) setState(STATE_READY);
        checkEnded();
        scheduleEnd();
    }

    public long getSeekBackIncrement() { return seekBackIncrementMs; }

    @Override public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        PlaybackParameters params = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        if (params.equals(this.playbackParameters)) return;
        setPosition(getCurrentPosition());
        this.playbackParameters = params;
        for (EventListener l : listeners) l.onPlaybackParametersChanged(params);
        scheduleEnd();
    }

    @Override public PlaybackParameters getPlaybackParameters() { return playbackParameters; }

    @Override public PlaybackException getPlayerError() { return playerError; }

    // Timeline and position.

    @Override public Timeline getCurrentTimeline() { return timeline; }
    @Override public Object getCurrentManifest() { return null; }
    @Override public int getCurrentWindowIndex() { return 0; }

    @Override public long getDuration() {
        return timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindow(0, window).getDurationMs();
    }

    @Override public long getCurrentPosition() {
        long position = positionAnchorMs;
        if (playing()) {
            position += (long) ((SystemClock.elapsedRealtime() - positionAnchorRealtimeMs) * playbackParameters.speed);
        }
        long duration = timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindow(0, window).getDurationMs();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    @Override public long getBufferedPosition() { return getCurrentPosition(); }
    @Override public long getContentPosition() { return getCurrentPosition(); }
    @Override public boolean isPlayingAd() { return false; }

    // Tracks and renderers.

    @Override public TrackGroupArray getCurrentTrackGroups() { return TrackGroupArray.EMPTY; }

    @Override public TrackSelectionArray getCurrentTrackSelections() { return new TrackSelectionArray(); }

    @Override public int getRendererCount() { return RENDERER_TYPES.length; }

    @Override public int getRendererType(int index) { return RENDERER_TYPES[index]; }

    public TrackSelector getTrackSelector() { return trackSelector; }

    public int getVideoScalingMode() { return videoScalingMode; }

    public void setVideoScalingMode(int videoScalingMode) { this.videoScalingMode = videoScalingMode; }

    public Format getVideoFormat() { return null; }

    public Format getAudioFormat() { return null; }

    public Object getAudioAttributes() { return null; }

    public Object getAudioDecoderCounters() { return null; }

    public Object getVideoDecoderCounters() { return null; }

    // Output: no rendering, the surfaces are only held.

    @Override public void setVolume(float volume) {
        float v = Math.max(0f, Math.min(1f, volume));
        if (v == this.volume) return;
        this.volume = v;
        for (EventListener l : listeners) if (l instanceof Listener) ((Listener) l).onVolumeChanged(v);
    }

    @Override public float getVolume() { return volume; }

    public void setVideoSurface(Surface surface) { this.surface = surface; }
    public void clearVideoSurface(Surface surface) { if (surface != null && surface == this.surface) this.surface = null; }
    public void clearVideoSurface() { this.surface = null; }
    public void setVideoSurfaceView(SurfaceView surfaceView) { this.surface = surfaceView == null ? null : surfaceView.getHolder().getSurface(); }
    public void clearVideoSurfaceView(SurfaceView surfaceView) { this.surface = null; }
    public void setVideoTextureView(TextureView textureView) {}
    public void clearVideoTextureView(TextureView textureView) {}

    public Looper getApplicationLooper() { return looper; }

    // Internals.

    private void setPosition(long positionMs) {
        positionAnchorMs = positionMs;
        positionAnchorRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setState(int state) {
        if (playbackState == state) return;
        boolean wasPlaying = playing();
        playbackState = state;
        for (EventListener l : listeners) {
            l.onPlaybackStateChanged(state);
            l.onPlayerStateChanged(playWhenReady, state);
        }
        if (wasPlaying != playing()) for (EventListener l : listeners) l.onIsPlayingChanged(playing());
    }

    /** Playing by the state as held (isPlaying() reads getPlaybackState(), which checks the end by the position). */
    private boolean playing() { return playbackState == STATE_READY && playWhenReady; }

    /** Posts the end check for the time the position reaches a known duration, while playing. */
    private void scheduleEnd() {
        if (looper == null) return;
        if (endHandler == null) endHandler = new android.os.Handler(looper);
        endHandler.removeCallbacks(endCheck);
        long duration = getDuration();
        if (released || !playing() || duration == C.TIME_UNSET || playbackParameters.speed <= 0) return;
        long left = (long) Math.ceil((duration - getCurrentPosition()) / playbackParameters.speed);
        endHandler.postDelayed(endCheck, Math.max(0, left));
    }

    /**
     * The media's timeline as its HLS media playlist gives it: the playlist (an http(s) uri ending
     * in .m3u8) is read; a VOD one (#EXT-X-ENDLIST) lasts the sum of its segments (#EXTINF), a live
     * one has no duration. Null when the media is not such a playlist or cannot be read (the
     * placeholder timeline stays: unknown duration, playback never ends).
     */
    static Timeline loadTimeline(MediaItem mediaItem) {
        if (mediaItem == null || mediaItem.playbackProperties == null || mediaItem.playbackProperties.uri == null) return null;
        String uri = mediaItem.playbackProperties.uri.toString();
        if (!uri.startsWith("http") || !mediaItem.playbackProperties.uri.getPath().endsWith(".m3u8")) return null;
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(uri).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != 200) return null;
            String playlist;
            try (java.io.InputStream in = connection.getInputStream()) {
                playlist = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            if (!playlist.startsWith("#EXTM3U")) return null;
            double seconds = 0;
            boolean ended = false;
            for (String line : playlist.split("\\r?\\n")) {
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    seconds += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    ended = true;
                }
            }
            return ended
                    ? new Timeline.SinglePeriodTimeline(0, (long) (seconds * 1_000_000), true, false)
                    : new Timeline.SinglePeriodTimeline(0, C.TIME_UNSET, false, true);
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** Reaching a known duration while READY ends playback. */
    private void checkEnded() {
        if (playbackState != STATE_READY) return;
        long duration = timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindow(0, window).getDurationMs();
        if (duration != C.TIME_UNSET && getCurrentPosition() >= duration) {
            setPosition(duration);
            setState(STATE_ENDED);
        }
    }

    public static final class Builder {
        private final Context context;
        private final RenderersFactory renderersFactory;
        private TrackSelector trackSelector;
        private LoadControl loadControl = new DefaultLoadControl();
        private BandwidthMeter bandwidthMeter;
        private Looper looper;
        private long seekBackIncrementMs = 5000;
        private boolean built;

        public Builder(Context context) { this(context, new DefaultRenderersFactory(context)); }

        public Builder(Context context, RenderersFactory renderersFactory) {
            this.context = context;
            this.renderersFactory = renderersFactory;
            this.looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }

        public Builder setTrackSelector(TrackSelector trackSelector) { check(); this.trackSelector = trackSelector; return this; }
        public Builder setLoadControl(LoadControl loadControl) { check(); this.loadControl = loadControl; return this; }
        public Builder setBandwidthMeter(BandwidthMeter bandwidthMeter) { check(); this.bandwidthMeter = bandwidthMeter; return this; }
        public Builder setLooper(Looper looper) { check(); this.looper = looper; return this; }

        public Builder setSeekBackIncrementMs(long seekBackIncrementMs) {
            check();
            if (seekBackIncrementMs <= 0) throw new IllegalArgumentException();
            this.seekBackIncrementMs = seekBackIncrementMs;
            return this;
        }

        public SimpleExoPlayer build() {
            check();
            built = true;
            if (trackSelector == null) trackSelector = new DefaultTrackSelector(context);
            return new SimpleExoPlayer(this);
        }

        private void check() { if (built) throw new IllegalStateException("built already"); }
    }
}
