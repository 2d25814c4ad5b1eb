// Stand-in for ExoPlayer's SimpleExoPlayer: decodes nothing; keeps state, position and listeners, and reports states.
// On prepare (posted on its looper, ready after the caller set it up, as a device loads) it reads an HLS media playlist (http) for the media's length: a VOD playlist (#EXT-X-ENDLIST) gives the
// duration, and playback ends there (position runs with the clock, the end is posted on the player's looper).
// A master playlist gives the tracks: its variants (EXT-X-STREAM-INF) one video group, its renditions (EXT-X-MEDIA
// TYPE=AUDIO / SUBTITLES) a group each; the track selector's parameters pick the tracks played.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.video.VideoListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer extends BasePlayer implements ExoPlayer, TrackSelector.InvalidationListener {
    /** The stand-in's renderers: one each of video, audio and text. */
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Nothing in this stub calls these listeners, as no frame is rendered; ExoPlayer reports video
     * size changes and the first rendered frame to them.
     */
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
    /** The prepared media's tracks by renderer (video, audio, text); none until a master playlist lists them. */
    private TrackGroupArray[] rendererTrackGroups = {TrackGroupArray.EMPTY, TrackGroupArray.EMPTY, TrackGroupArray.EMPTY};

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
        if (trackSelector != null) trackSelector.init(this, bandwidthMeter);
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
        // Setting a source while prepared neither reloads nor changes state in this stub, and
        // prepare() then returns early; ExoPlayer loads the new source without another prepare
        // call.
        this.mediaSource = mediaSource;
        if (resetPosition) setPosition(0);
        timeline = new Timeline.SinglePeriodTimeline(0, C.TIME_UNSET, true, false);
        for (EventListener l : listeners) l.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
    }

    @Override public void prepare() {
        // Without a media source this stub does nothing, whereas ExoPlayer moves to ENDED when
        // prepared with an empty playlist.
        if (released || mediaSource == null || playbackState != STATE_IDLE) return;
        playerError = null;
        setState(STATE_BUFFERING);
        // The media loads as on a device: the player is ready on its looper, after the caller has set it up.
        MediaSource source = mediaSource;
        handler().post(() -> {
            if (!released && mediaSource == source && playbackState == STATE_BUFFERING) ready(source);
        });
    }

    /** The media loaded: its timeline and tracks are known, the player is ready. */
    private void ready(MediaSource source) {
        // The stub fetches and parses the manifest itself, synchronously on the player's looper,
        // whereas ExoPlayer loads media on its own playback thread through the media source.
        Media media = loadMedia(source.getMediaItem());
        Timeline loaded = media == null ? null : media.timeline;
        if (media != null) rendererTrackGroups = media.trackGroups;
        if (trackSelector instanceof MappingTrackSelector) ((MappingTrackSelector) trackSelector).mapTracks(RENDERER_TYPES, rendererTrackGroups);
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

    private android.os.Handler handler() {
        if (endHandler == null) endHandler = new android.os.Handler(looper != null ? looper : Looper.getMainLooper());
        return endHandler;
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

    /**
     * Only BUFFERING counts as loading in this stub; ExoPlayer also reports loading while READY as
     * it buffers ahead.
     */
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
        // This stub throws IllegalArgumentException and accepts any index on an empty timeline;
        // ExoPlayer throws IllegalSeekPositionException, also for a negative index on an empty
        // timeline.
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
        // A seek here stays in READY, or leaves ENDED straight for READY; ExoPlayer moves to
        // BUFFERING on any seek outside IDLE.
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
    /**
     * Always null in this stub; ExoPlayer gives the current window's manifest, such as a loaded
     * HLS or DASH manifest.
     */
    @Override public Object getCurrentManifest() { return null; }
    /**
     * Always window 0 in this stub, whatever the timeline holds, unlike ExoPlayer, which reports
     * the window being played.
     */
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

    /**
     * Nothing is buffered ahead in this stub, so the buffered position equals the playback
     * position; ExoPlayer reports how far media has loaded.
     */
    @Override public long getBufferedPosition() { return getCurrentPosition(); }
    @Override public long getContentPosition() { return getCurrentPosition(); }
    /**
     * Never true in this stub, even after prepareAds, whereas ExoPlayer reports true while an ad
     * plays.
     */
    @Override public boolean isPlayingAd() { return false; }

    // Tracks and renderers.

    @Override public TrackGroupArray getCurrentTrackGroups() {
        List<TrackGroup> groups = new ArrayList<>();
        for (TrackGroupArray array : rendererTrackGroups) for (int i = 0; i < array.length; i++) groups.add(array.get(i));
        return groups.isEmpty() ? TrackGroupArray.EMPTY : new TrackGroupArray(groups.toArray(new TrackGroup[0]));
    }

    /** A renderer's selection as the track selector's parameters give it (null: the renderer plays nothing). */
    @Override public TrackSelectionArray getCurrentTrackSelections() {
        TrackSelection[] selections = new TrackSelection[RENDERER_TYPES.length];
        for (int r = 0; r < selections.length; r++) selections[r] = select(r);
        return new TrackSelectionArray(selections);
    }

    /** The selector's parameters changed: the tracks are selected again. */
    @Override public void onTrackSelectionsInvalidated() {
        if (released || mediaSource == null || playbackState == STATE_IDLE) return;
        for (EventListener l : listeners) l.onTracksChanged(getCurrentTrackGroups(), getCurrentTrackSelections());
    }

    @Override public int getRendererCount() { return RENDERER_TYPES.length; }

    @Override public int getRendererType(int index) { return RENDERER_TYPES[index]; }

    public TrackSelector getTrackSelector() { return trackSelector; }

    public int getVideoScalingMode() { return videoScalingMode; }

    public void setVideoScalingMode(int videoScalingMode) { this.videoScalingMode = videoScalingMode; }

    /**
     * Available as soon as tracks are selected in this stub; ExoPlayer gives null until the video
     * renderer has received a format.
     */
    public Format getVideoFormat() { TrackSelection s = select(0); return s == null ? null : s.getFormat(0); }

    public Format getAudioFormat() { TrackSelection s = select(1); return s == null ? null : s.getFormat(0); }

    /**
     * Null in this stub; ExoPlayer returns its current audio attributes, AudioAttributes.DEFAULT
     * unless set.
     */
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
    /**
     * Clears the held surface whatever view is passed, whereas ExoPlayer clears only when the view
     * is the one currently set.
     */
    public void clearVideoSurfaceView(SurfaceView surfaceView) { this.surface = null; }
    /**
     * Does nothing in this stub, and the view's surface is not even held; ExoPlayer renders into
     * the texture view.
     */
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
        handler().removeCallbacks(endCheck);
        long duration = getDuration();
        if (released || !playing() || duration == C.TIME_UNSET || playbackParameters.speed <= 0) return;
        long left = (long) Math.ceil((duration - getCurrentPosition()) / playbackParameters.speed);
        endHandler.postDelayed(endCheck, Math.max(0, left));
    }

    /** Media as its HLS playlist gives it: the timeline (null: unknown) and the tracks by renderer. */
    static final class Media {
        final Timeline timeline;
        final TrackGroupArray[] trackGroups;

        Media(Timeline timeline, TrackGroupArray[] trackGroups) {
            this.timeline = timeline;
            this.trackGroups = trackGroups;
        }
    }

    /**
     * The media's timeline and tracks as its HLS playlist (an http(s) uri ending in .m3u8) gives
     * them. A master playlist lists the tracks: its variants (EXT-X-STREAM-INF: bandwidth,
     * resolution) form the video group, each audio and subtitles rendition (EXT-X-MEDIA) a group of
     * its own; the length is the first variant's. A media playlist: a VOD one (#EXT-X-ENDLIST) lasts
     * the sum of its segments (#EXTINF), a live one has no duration. Null when the media is not such
     * a playlist or cannot be read (the placeholder timeline stays: unknown duration, playback never ends).
     */
    static Media loadMedia(MediaItem mediaItem) {
        if (mediaItem == null || mediaItem.playbackProperties == null || mediaItem.playbackProperties.uri == null) return null;
        String uri = mediaItem.playbackProperties.uri.toString();
        if (uri.startsWith("http") && mediaItem.playbackProperties.uri.getPath().endsWith(".mpd")) return loadDash(uri);
        if (!uri.startsWith("http") || !mediaItem.playbackProperties.uri.getPath().endsWith(".m3u8")) return null;
        String playlist = readPlaylist(uri);
        if (playlist == null) return null;
        TrackGroupArray[] groups = {TrackGroupArray.EMPTY, TrackGroupArray.EMPTY, TrackGroupArray.EMPTY};
        if (!playlist.contains("#EXT-X-STREAM-INF:")) return new Media(timeline(playlist), groups);
        List<Format> variants = new ArrayList<>();
        List<TrackGroup> audio = new ArrayList<>(), text = new ArrayList<>();
        String firstVariant = null;
        String[] lines = playlist.split("\\r?\\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("#EXT-X-MEDIA:")) {
                java.util.Map<String, String> a = attributes(lines[i].substring(13));
                Format.Builder f = new Format.Builder().setId(a.get("GROUP-ID") + ":" + a.get("NAME")).setLabel(a.get("NAME")).setLanguage(a.get("LANGUAGE"));
                if ("AUDIO".equals(a.get("TYPE"))) audio.add(new TrackGroup(f.setSampleMimeType("audio/mp4a-latm").build()));
                else if ("SUBTITLES".equals(a.get("TYPE"))) text.add(new TrackGroup(f.setSampleMimeType("text/vtt").build()));
            } else if (lines[i].startsWith("#EXT-X-STREAM-INF:") && i + 1 < lines.length) {
                java.util.Map<String, String> a = attributes(lines[i].substring(18));
                Format.Builder f = new Format.Builder().setId(Integer.toString(variants.size())).setSampleMimeType("video/avc");
                if (a.containsKey("BANDWIDTH")) f.setAverageBitrate(Integer.parseInt(a.get("BANDWIDTH")));
                String resolution = a.get("RESOLUTION");
                if (resolution != null) {
                    int x = resolution.indexOf('x');
                    f.setWidth(Integer.parseInt(resolution.substring(0, x))).setHeight(Integer.parseInt(resolution.substring(x + 1)));
                }
                variants.add(f.build());
                if (firstVariant == null) firstVariant = java.net.URI.create(uri).resolve(lines[i + 1].trim()).toString();
            }
        }
        if (!variants.isEmpty()) groups[0] = new TrackGroupArray(new TrackGroup(variants.toArray(new Format[0])));
        if (!audio.isEmpty()) groups[1] = new TrackGroupArray(audio.toArray(new TrackGroup[0]));
        if (!text.isEmpty()) groups[2] = new TrackGroupArray(text.toArray(new TrackGroup[0]));
        String media = firstVariant == null ? null : readPlaylist(firstVariant);
        return new Media(media == null ? null : timeline(media), groups);
    }

    /**
     * A DASH manifest's timeline and tracks: its length (mediaPresentationDuration; none: live); the
     * video adaptation set's representations one group, each audio and text adaptation set a group.
     */
    private static Media loadDash(String uri) {
        com.google.android.exoplayer2.source.dash.manifest.DashManifest manifest;
        try {
            manifest = com.google.android.exoplayer2.source.dash.DashUtil.loadManifest(new com.google.android.exoplayer2.upstream.DefaultHttpDataSource(null, 8000, 8000, false, null), android.net.Uri.parse(uri));
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
        List<List<TrackGroup>> byType = new ArrayList<>();
        for (int r = 0; r < RENDERER_TYPES.length; r++) byType.add(new ArrayList<>());
        for (int p = 0; p < manifest.getPeriodCount() && p < 1; p++) {
            for (com.google.android.exoplayer2.source.dash.manifest.AdaptationSet set : manifest.getPeriod(p).adaptationSets) {
                if (set.representations.isEmpty()) continue;
                Format[] formats = new Format[set.representations.size()];
                for (int i = 0; i < formats.length; i++) formats[i] = set.representations.get(i).format;
                for (int r = 0; r < RENDERER_TYPES.length; r++) if (RENDERER_TYPES[r] == set.type) byType.get(r).add(new TrackGroup(formats));
            }
        }
        TrackGroupArray[] groups = new TrackGroupArray[RENDERER_TYPES.length];
        for (int r = 0; r < groups.length; r++) groups[r] = byType.get(r).isEmpty() ? TrackGroupArray.EMPTY : new TrackGroupArray(byType.get(r).toArray(new TrackGroup[0]));
        return new Media(manifest.durationMs == C.TIME_UNSET ? new Timeline.SinglePeriodTimeline(0, C.TIME_UNSET, false, true)
                : new Timeline.SinglePeriodTimeline(0, manifest.durationMs * 1000, true, false), groups);
    }

    /** The text of an HLS playlist at this uri; null when it cannot be read or is none. */
    private static String readPlaylist(String uri) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(uri).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != 200) return null;
            String playlist;
            try (java.io.InputStream in = connection.getInputStream()) {
                playlist = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            return playlist.startsWith("#EXTM3U") ? playlist : null;
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** A media playlist's timeline: VOD lasts the sum of its segments, live has no duration. */
    private static Timeline timeline(String playlist) {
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
    }

    /** A playlist tag's attribute list (NAME=value, NAME="quoted value"). */
    private static java.util.Map<String, String> attributes(String list) {
        java.util.Map<String, String> out = new java.util.LinkedHashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)").matcher(list);
        while (m.find()) out.put(m.group(1), m.group(2).startsWith("\"") ? m.group(2).substring(1, m.group(2).length() - 1) : m.group(2));
        return out;
    }

    /**
     * The renderer's track as the selector's parameters choose it: video the override's track, else
     * the highest variant within the size limits (adaptive, nothing holds the bandwidth back); audio
     * the rendition of the preferred language, else the first; text the rendition of the preferred
     * language, else none (subtitles off).
     */
    private TrackSelection select(int renderer) {
        TrackGroupArray groups = rendererTrackGroups[renderer];
        if (groups.isEmpty()) return null;
        DefaultTrackSelector.Parameters p = trackSelector instanceof DefaultTrackSelector ? ((DefaultTrackSelector) trackSelector).getParameters() : null;
        if (renderer == 0) {
            TrackGroup group = groups.get(0);
            DefaultTrackSelector.SelectionOverride override = p == null ? null : p.getSelectionOverride(0, groups);
            if (override != null && override.groupIndex == 0 && override.length > 0) return new Selected(group, override.tracks[0]);
            int best = -1;
            for (int i = 0; i < group.length; i++) {
                Format f = group.getFormat(i);
                boolean fits = p == null || (f.width <= p.maxVideoWidth && f.height <= p.maxVideoHeight);
                if (fits && (best < 0 || f.height > group.getFormat(best).height)) best = i;
            }
            return new Selected(group, best < 0 ? 0 : best);
        }
        List<String> preferred = p == null ? new ArrayList<>() : renderer == 1 ? p.preferredAudioLanguages : p.preferredTextLanguages;
        for (String language : preferred) {
            for (int g = 0; g < groups.length; g++) {
                String code = groups.get(g).getFormat(0).language;
                if (code != null && language != null && com.google.android.exoplayer2.util.Util.normalizeLanguageCode(code)
                        .equals(com.google.android.exoplayer2.util.Util.normalizeLanguageCode(language))) return new Selected(groups.get(g), 0);
            }
        }
        return renderer == 1 ? new Selected(groups.get(0), 0) : null;
    }

    /** One selected track of a group. */
    private static final class Selected implements TrackSelection {
        private final TrackGroup group;
        private final int index;

        Selected(TrackGroup group, int index) {
            this.group = group;
            this.index = index;
        }

        @Override public TrackGroup getTrackGroup() { return group; }
        @Override public int length() { return 1; }
        @Override public Format getFormat(int i) { return group.getFormat(index); }
        @Override public int getIndexInTrackGroup(int i) { return index; }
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
        /**
         * Null unless set in this stub; ExoPlayer's builder falls back to a shared default
         * bandwidth meter.
         */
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
