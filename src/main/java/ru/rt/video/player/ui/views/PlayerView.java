/*
 * Hosts video playback: a FrameLayout that inflates a layout of player controls, places a
 * SurfaceView or TextureView at the bottom of an aspect-ratio frame, and holds an
 * AbstractWinkPlayer in a delegated property. The nested PlayerEventListener turns player
 * callbacks into UI changes (play/pause button visibility, artwork, aspect ratio, subtitle cues)
 * and forwards them to optional outside listeners. Visibility of the control overlay is kept in a
 * delegated flag and shown through alpha animations, and the subtitle bottom margin follows that
 * flag. The current ad event type decides whether the skip, live and replay buttons may show.
 * Texture accessors work only in TextureView mode and throw in any other mode.
 */
package ru.rt.video.player.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.exoplayer2.video.VideoSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import ru.rt.video.app.tw.R;

import app.transformer.editcomponents.ActionRunnable;
import app.error3.AspectRatio;
import app.player.controls.LiveButtonLookup;
import app.player.controls.PauseToPlayDrawableFactory;
import app.player.controls.PlayPauseButtonLookup;
import app.player.controls.PlayToPauseDrawableFactory;
import app.player.controls.PlayerClickListener;
import app.player.controls.PlayerContentFrameLookup;
import app.player.controls.PlayerControlView;
import app.player.controls.PlayerControlsOverlayLookup;
import controls.PlayerControlsVisibleProperty;
import controls.PlayerProperty;
import app.player.controls.PlayerStateException;
import app.player.controls.PlayerViewRunnable;
import app.player.controls.RelayButtonLookup;
import app.player.controls.SkipNextButtonLookup;
import app.player.controls.SkipPrevButtonLookup;
import controls.TvDebugViewLookup;
import app.player.controls.VolumeControlLookup;
import app.player.controls.VolumeIconLookup;
import app.player.controls.VolumeProgressBarLookup;
import overlay.ShowControlsEndAction;
import ads.player.AbstractWinkPlayer;
import app.ui.click.ClickThrottle;
import app.ui.click.ViewExtensionsKt;

/**
 * Each Lazy view field looks up its child on first access, so it must not be read before the
 * constructor has inflated the layout; afterwards every getter returns the same cached instance.
 */
public final class PlayerView extends FrameLayout {
    // Property references used by the delegates; only the slots in use are filled.
    public static final KProperty<?>[] delegatedProperties;
    /**
     * Holds no state; the constructor takes only a marker argument, which the static block passes
     * as null.
     */
    public static final Companion Companion;
    public ViewPropertyAnimator playerControlsAnimator;
    public SkipActionsListener skipActionsListener;
    public TextureView.SurfaceTextureListener surfaceTextureListener;
    public View surfaceView;
    public Surface surface;
    public PlayerProgressView customPlayerControlView;
    public PlayerEventListener playerListener;
    public PlayerStateListener playerStateListener;
    public PlaybackExceptionListener playbackExceptionListener;
    public PlayerControlAnimationListener playerControlAnimationListener;
    public PositionDiscontinuityListener positionDiscontinuityListener;
    public DebugTextViewHelper tvDebugHelper;
    /**
     * Defaults used when the layout attributes give no value; the constructor overwrites them from
     * the styled attributes and setSurfaceType passes them to the content frame.
     */
    public int resizeMode = 1;
    /**
     * Width-to-height ratio handed to the content frame; onVideoSizeChanged replaces it with the
     * real video ratio, and updateArtwork sets the frame from the artwork size without touching
     * this field.
     */
    public float aspectRatio = 1.6F;
    public int controllerShowTimeoutMs = 5000;
    public boolean controllerHideOnTouch = true;
    public final Lazy<TextView> tvDebugView = LazyKt.lazy(new TvDebugViewLookup(this));
    public final Lazy<View> playerControlsOverlay = LazyKt.lazy(new PlayerControlsOverlayLookup(this));
    public final Lazy<ImageView> playPauseButton = LazyKt.lazy(new PlayPauseButtonLookup(this));
    public final Lazy<AppCompatImageButton> skipNextButton = LazyKt.lazy(new SkipNextButtonLookup(this));
    public final Lazy<AppCompatImageButton> skipPrevButton = LazyKt.lazy(new SkipPrevButtonLookup(this));
    public final Lazy<ImageView> liveButton = LazyKt.lazy(new LiveButtonLookup(this));
    public final Lazy<ImageView> replayButton = LazyKt.lazy(new RelayButtonLookup(this));
    public final Lazy<CustomSeekBar> volumeBrightnessControlProgress = LazyKt.lazy(new VolumeProgressBarLookup(this));
    public final Lazy<View> volumeBrightnessControl = LazyKt.lazy(new VolumeControlLookup(this));
    public final Lazy<ImageView> volumeBrightnessControlIcon = LazyKt.lazy(new VolumeIconLookup(this));
    public final Lazy<AspectRatioFrameLayout> contentFrame = LazyKt.lazy(new PlayerContentFrameLookup(this));
    /**
     * Compared against 2 in onVolumeIconClick, where only mode 2 lets the volume icon toggle mute.
     */
    public int controllerMode = 3;
    /**
     * Not read or written by any code in this class.
     */
    public int itemsHideAnimationDelay;
    public final ReadWriteProperty<Object, Boolean> playerControlsIsVisibleDelegate;
    /**
     * Starts at CONTENT_RESUME_REQUESTED so isContentPlayback is true before any ad event arrives.
     */
    public AdEvent.AdEventType adEventType;
    public final Lazy<AnimatedVectorDrawableCompat> animPauseToPlay;
    public final Lazy<AnimatedVectorDrawableCompat> animPlayToPause;
    public boolean shouldShowControllerOnTouch;
    public final ReadWriteProperty<Object, AbstractWinkPlayer> playerDelegate;
    public boolean controllerAutoShow;
    /**
     * 0 builds a SurfaceView and any other value a TextureView, while the texture accessors accept
     * only 1; the field defaults to 0 unless the layout attribute sets it.
     */
    public int surfaceType;
    public ImageView artworkView;

    static {
        // The array has 15 slots, but the getters and setters here index only 11 and 14, so those
        // two entries must stay at these positions.
        KProperty<?>[] properties = new KProperty<?>[15];
        properties[11] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PlayerView.class), "playerControlsIsVisible",
                "getPlayerControlsIsVisible()Z"));
        properties[14] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PlayerView.class), "player",
                "getPlayer()Lru/rt/video/player/AbstractWinkPlayer;"));
        delegatedProperties = properties;
        Companion = new Companion(null);
    }

    /**
     * Fields that use an initializer (the defaults and the Lazy lookups) are set before this body
     * runs; the styled attributes then overwrite the defaults, and the layout is inflated before
     * any lazy view lookup runs.
     */
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Boolean initialVisibility = Boolean.FALSE;
        playerControlsIsVisibleDelegate = new PlayerControlsVisibleProperty(initialVisibility, initialVisibility, this);
        adEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED;
        animPauseToPlay = LazyKt.lazy(new PauseToPlayDrawableFactory(context));
        animPlayToPause = LazyKt.lazy(new PlayToPauseDrawableFactory(context));
        shouldShowControllerOnTouch = true;
        playerDelegate = new PlayerProperty(null, null, this);
        playerListener = new PlayerEventListener();
        new WeakHandler(this);
        // In the layout editor the attributes are not read and nothing is inflated, so every lazy
        // view lookup later finds nothing.
        if (!isInEditMode()) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlayerView, 0, 0);
            int resourceId;
            try {
                // Attributes are read by their index in the PlayerView styleable; each falls back
                // to the field's current default when the layout leaves it unset.
                resizeMode = array.getInt(21, resizeMode);
                aspectRatio = array.getFloat(2, aspectRatio);
                controllerAutoShow = array.getBoolean(3, controllerAutoShow);
                controllerShowTimeoutMs = array.getInt(27, controllerShowTimeoutMs);
                controllerHideOnTouch = array.getBoolean(10, controllerHideOnTouch);
                surfaceType = array.getInt(32, surfaceType);
                // Layout resource to inflate, falling back to R.layout.player_view.
                resourceId = array.getResourceId(15, R.layout.player_view);
            } finally {
                // Recycled in finally so the TypedArray is returned even when reading an attribute
                // throws; resourceId was already stored before the recycle.
                array.recycle();
            }
            LayoutInflater.from(context).inflate(resourceId, this);
            // The first call always passes the early-return check because surfaceView is still
            // null, so the surface view is built here.
            setSurfaceType(surfaceType);
            artworkView = (ImageView) findViewById(R.id.playerArtwork);
            ImageView volumeBrightnessControlIcon = getVolumeBrightnessControlIcon();
            if (volumeBrightnessControlIcon != null) {
                // The last argument of PlayerClickListener selects the action: 0 for the volume
                // icon, 1 for skip next and 2 for skip previous; each goes through ClickThrottle.
                ClickThrottle.setThrottledClickListener(volumeBrightnessControlIcon, new PlayerClickListener(this, 0));
            }
            AppCompatImageButton skipNextButton = getSkipNextButton();
            if (skipNextButton != null) {
                ClickThrottle.setThrottledClickListener(skipNextButton, new PlayerClickListener(this, 1));
            }
            AppCompatImageButton skipPrevButton = getSkipPrevButton();
            if (skipPrevButton != null) {
                ClickThrottle.setThrottledClickListener(skipPrevButton, new PlayerClickListener(this, 2));
            }
            // Applies the mobile subtitle size, background colour and font to the inflated
            // SubtitleView.
            setupSubtitleView(R.integer.subtitle_text_size_mobile, R.color.bern_60, R.font.basic_medium);
        }
    }

    /**
     * Acts only when the icon is visible and controllerMode is 2. Example: a volume of 0.0 sets
     * 1.0; a volume of 0.4 sets 0.0; with no current player the volume is null and the call sets
     * 0.0.
     */
    public static void onVolumeIconClick(PlayerView playerView, View view) {
        ImageView volumeBrightnessControlIcon = playerView.getVolumeBrightnessControlIcon();
        boolean iconVisible = volumeBrightnessControlIcon != null
                && volumeBrightnessControlIcon.getVisibility() == View.VISIBLE;
        if (iconVisible && playerView.controllerMode == 2) {
            AbstractWinkPlayer player = playerView.getPlayer();
            if (player != null) {
                // getPlayer is read a second time; AbstractWinkPlayer is assigned to a
                // SimpleExoPlayer here, so it extends that type.
                SimpleExoPlayer currentPlayer = playerView.getPlayer();
                Float volume;
                if (currentPlayer == null) {
                    volume = null;
                } else {
                    volume = currentPlayer.getVolume();
                }
                // Toggle between muted and full volume.
                player.applyVolume(volume != null && volume.floatValue() == 0.0F ? 1.0F : 0.0F);
            }
        }
    }

    /**
     * Only clears the visibility flag and notifies; unlike hidePlayerControls it neither hides the
     * custom control view nor moves the subtitles.
     */
    public static void hideControlsAndNotify(PlayerView playerView) {
        playerView.setPlayerControlsIsVisible(false);
        PlayerControlAnimationListener playerControlAnimationListener = playerView.getPlayerControlAnimationListener();
        if (playerControlAnimationListener != null) {
            playerControlAnimationListener.onControlsHidden();
        }
    }

    /**
     * Hides the custom control view first, then clears the flag, then updates the subtitle margin.
     * The margin is read from the flag, so it must follow setPlayerControlsIsVisible(false).
     */
    public static void hidePlayerControls(PlayerView playerView) {
        PlayerProgressView customPlayerControlView = playerView.getCustomPlayerControlView();
        if (customPlayerControlView != null) {
            customPlayerControlView.hide();
        }
        playerView.setPlayerControlsIsVisible(false);
        playerView.updateSubtitleMargin();
        PlayerControlAnimationListener playerControlAnimationListener = playerView.getPlayerControlAnimationListener();
        if (playerControlAnimationListener != null) {
            playerControlAnimationListener.onControlsHidden();
        }
    }

    /**
     * Does nothing when no skip listener is set, so buttons without a handler keep whatever state
     * the layout gave them. INVISIBLE keeps the buttons' layout space, so nearby views do not
     * move.
     */
    public static final void hideSkipButtons(PlayerView view) {
        if (view.skipActionsListener != null) {
            ImageButton skipNextButton = view.getSkipNextButton();
            if (skipNextButton != null) {
                skipNextButton.setEnabled(false);
            }
            ImageButton skipPrevButton = view.getSkipPrevButton();
            if (skipPrevButton != null) {
                skipPrevButton.setEnabled(false);
            }
            if (view.skipActionsListener != null) {
                ImageButton skipNextButton1 = view.getSkipNextButton();
                if (skipNextButton1 != null) {
                    skipNextButton1.setVisibility(View.INVISIBLE);
                }
                ImageButton skipPrevButton1 = view.getSkipPrevButton();
                if (skipPrevButton1 != null) {
                    skipPrevButton1.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public static final void hideLiveButton(PlayerView view) {
        ImageView liveButton = view.getLiveButton();
        if (liveButton != null) {
            liveButton.setVisibility(View.INVISIBLE);
        }
    }

    public static final void hideReplayButton(PlayerView view) {
        ImageView replayButton = view.getReplayButton();
        if (replayButton != null) {
            replayButton.setVisibility(View.INVISIBLE);
        }
    }

    /** During an ad the skip buttons are hidden; with content they are shown and enabled again, when a skip listener is set. */
    public static final void updateSkipButtons(PlayerView view) {
        if (!view.isContentPlayback()) {
            hideSkipButtons(view);
            return;
        }
        if (view.skipActionsListener != null) {
            for (ImageButton button : new ImageButton[]{view.getSkipNextButton(), view.getSkipPrevButton()}) {
                if (button != null) {
                    button.setEnabled(true);
                    button.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /** The live button is hidden during an ad; with content it keeps its state. */
    public static final void updateLiveButton(PlayerView view) {
        if (!view.isContentPlayback()) hideLiveButton(view);
    }

    /** The replay button is hidden during an ad; with content it keeps its state. */
    public static final void updateReplayButton(PlayerView view) {
        if (!view.isContentPlayback()) hideReplayButton(view);
    }

    /** True unless an ad is being played. */
    public final boolean isContentPlayback() {
        // Any other ad event type, such as a start or a pause, counts as ad playback and hides the
        // skip, live and replay buttons.
        return adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED || adEventType == AdEvent.AdEventType.SKIPPED;
    }

    /**
     * Static bridge so the nested listener can reach the private lazy getter.
     */
    public static final AspectRatioFrameLayout getContentFrameFor(PlayerView view) {
        return view.getContentFrame();
    }

    private final AnimatedVectorDrawableCompat getAnimPauseToPlay() {
        return animPauseToPlay.getValue();
    }

    private final AnimatedVectorDrawableCompat getAnimPlayToPause() {
        return animPlayToPause.getValue();
    }

    private final AspectRatioFrameLayout getContentFrame() {
        return contentFrame.getValue();
    }

    private final ImageView getLiveButton() {
        return liveButton.getValue();
    }

    private final ImageView getPlayPauseButton() {
        return playPauseButton.getValue();
    }

    /**
     * Reads through the delegate at slot 11; the PlayerControlsVisibleProperty passed the
     * constructor's initial values and may react to changes.
     */
    private final boolean getPlayerControlsIsVisible() {
        return playerControlsIsVisibleDelegate.getValue(this, delegatedProperties[11]);
    }

    private final View getPlayerControlsOverlay() {
        return playerControlsOverlay.getValue();
    }

    private final ImageView getReplayButton() {
        return replayButton.getValue();
    }

    private final AppCompatImageButton getSkipNextButton() {
        return skipNextButton.getValue();
    }

    private final AppCompatImageButton getSkipPrevButton() {
        return skipPrevButton.getValue();
    }

    private final TextView getTvDebugView() {
        return tvDebugView.getValue();
    }

    private final View getVolumeBrightnessControl() {
        return volumeBrightnessControl.getValue();
    }

    private final ImageView getVolumeBrightnessControlIcon() {
        return volumeBrightnessControlIcon.getValue();
    }

    private final CustomSeekBar getVolumeBrightnessControlProgress() {
        return volumeBrightnessControlProgress.getValue();
    }

    public static final ImageView getLiveButtonFor(PlayerView view) {
        return view.getLiveButton();
    }

    public static final ImageView getPlayPauseButtonFor(PlayerView view) {
        return view.getPlayPauseButton();
    }

    public static final ImageView getReplayButtonFor(PlayerView view) {
        return view.getReplayButton();
    }

    public static final AppCompatImageButton getSkipNextButtonFor(PlayerView view) {
        return view.getSkipNextButton();
    }

    public static final AppCompatImageButton getSkipPrevButtonFor(PlayerView view) {
        return view.getSkipPrevButton();
    }

    public static final View getVolumeBrightnessControlFor(PlayerView view) {
        return view.getVolumeBrightnessControl();
    }

    public static final ImageView getVolumeBrightnessControlIconFor(PlayerView view) {
        return view.getVolumeBrightnessControlIcon();
    }

    /**
     * Writes through the delegate, so any side effects of PlayerControlsVisibleProperty run on
     * every call, even when the value does not change.
     */
    public final void setPlayerControlsIsVisible(boolean visible) {
        playerControlsIsVisibleDelegate.setValue(this, delegatedProperties[11], visible);
    }

    /**
     * Returns early only when the type is unchanged and a view already exists. If the content
     * frame is missing, the type is stored but no view is built, so surfaceView stays null.
     */
    private final void setSurfaceType(int newSurfaceType) {
        if (surfaceType == newSurfaceType && surfaceView != null) {
            return;
        }
        surfaceType = newSurfaceType;
        AspectRatioFrameLayout contentFrame = getContentFrame();
        if (contentFrame != null) {
            // The old view is removed before the new one is added, so the frame never holds two
            // surfaces; with a null surfaceView nothing is removed.
            contentFrame.removeView(surfaceView);
            contentFrame.setAspectRatio(aspectRatio);
            contentFrame.setResizeMode(resizeMode);
            // -1 is MATCH_PARENT for both width and height, so the surface fills the aspect-ratio
            // frame.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            View view;
            if (surfaceType == 0) {
                view = new SurfaceView(getContext());
            } else {
                view = new TextureView(getContext());
            }
            view.setLayoutParams(params);
            // Index 0 puts the surface beneath the artwork and overlay children already inflated
            // into the frame.
            contentFrame.addView(view, 0);
            // The TextureView path wraps each new texture in its own Surface, gives it to the
            // player, and then relays the event to the outside listener in surfaceTextureListener.
            if (view instanceof TextureView) {
                ((TextureView) view).setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                        PlayerView.this.surface = new Surface(surfaceTexture);
                        SimpleExoPlayer player = PlayerView.this.getPlayer();
                        if (player != null) {
                            player.setVideoSurface(PlayerView.this.surface);
                        }
                        TextureView.SurfaceTextureListener listener = PlayerView.this.surfaceTextureListener;
                        if (listener != null) {
                            listener.onSurfaceTextureAvailable(surfaceTexture, width, height);
                        }
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                        TextureView.SurfaceTextureListener listener = PlayerView.this.surfaceTextureListener;
                        // When an outside listener returns false, the surface is kept and false is
                        // returned, so under the TextureView contract the texture is not released
                        // here. With no listener, or one that returns true, the player is detached
                        // and the Surface released.
                        if (listener == null ? false : !listener.onSurfaceTextureDestroyed(surfaceTexture)) {
                            return false;
                        }
                        SimpleExoPlayer player = PlayerView.this.getPlayer();
                        if (player != null) {
                            player.clearVideoSurface(PlayerView.this.surface);
                        }
                        // Released and cleared so the next onSurfaceTextureAvailable wraps the new
                        // texture in a fresh Surface.
                        if (PlayerView.this.surface != null) {
                            PlayerView.this.surface.release();
                        }
                        PlayerView.this.surface = null;
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                        TextureView.SurfaceTextureListener listener = PlayerView.this.surfaceTextureListener;
                        if (listener != null) {
                            listener.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
                        }
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                        TextureView.SurfaceTextureListener listener = PlayerView.this.surfaceTextureListener;
                        if (listener != null) {
                            listener.onSurfaceTextureUpdated(surfaceTexture);
                        }
                    }
                });
            }
            surfaceView = view;
        }
    }

    /**
     * The custom control view gets the key first; the normal dispatch runs only when that view is
     * absent or does not handle the key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PlayerControlView controlView = customPlayerControlView;
        return (controlView == null ? false : controlView.handleKeyEvent(event)) || super.dispatchKeyEvent(event);
    }

    public final PlayerProgressView getCustomPlayerControlView() {
        return customPlayerControlView;
    }

    /**
     * Reads through the delegate at slot 14; the value may be null before setPlayer is called.
     */
    public final AbstractWinkPlayer getPlayer() {
        return playerDelegate.getValue(this, delegatedProperties[14]);
    }

    public final PlayerControlAnimationListener getPlayerControlAnimationListener() {
        return playerControlAnimationListener;
    }

    public final boolean getShouldShowControllerOnTouch() {
        return shouldShowControllerOnTouch;
    }

    /**
     * Valid only in TextureView mode (surfaceType 1); otherwise it throws PlayerStateException.
     * Returns null when no view was built.
     */
    public final SurfaceTexture getSurfaceTexture() {
        if (surfaceType != 1) {
            throw new PlayerStateException(null, 1);
        }
        TextureView textureView = (TextureView) surfaceView;
        return textureView != null ? textureView.getSurfaceTexture() : null;
    }

    /**
     * Also throws outside mode 1; with no view it reports false instead of throwing.
     */
    public final boolean getSurfaceTextureAvailable() {
        if (surfaceType != 1) {
            throw new PlayerStateException(null, 1);
        }
        TextureView textureView = (TextureView) surfaceView;
        return textureView == null ? false : textureView.isAvailable();
    }

    /**
     * Also throws outside mode 1, so callers must check surfaceType first.
     */
    public final TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        if (surfaceType != 1) {
            throw new PlayerStateException(null, 1);
        }
        return surfaceTextureListener;
    }

    /**
     * Uses the show margin while controls are visible so subtitles clear them, and the hide margin
     * otherwise. Only the bottom argument is given; the other three are passed as null.
     */
    public final void updateSubtitleMargin() {
        int bottomMargin = getPlayerControlsIsVisible()
                ? getResources().getDimensionPixelSize(R.dimen.bottom_margin_subtitle_show)
                : getResources().getDimensionPixelSize(R.dimen.bottom_margin_subtitle_hide);
        SubtitleView subtitleView = (SubtitleView) findViewById(R.id.subTitleView);
        if (subtitleView != null) {
            ViewExtensionsKt.setMargins(subtitleView, null, null, null, bottomMargin);
        }
    }

    /**
     * Stops and drops the debug helper, so the next showDebugInfo builds a fresh one, and detaches
     * the player from the control view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugTextViewHelper helper = tvDebugHelper;
        if (helper != null) {
            helper.stop();
        }
        tvDebugHelper = null;
        PlayerControlView controlView = customPlayerControlView;
        if (controlView != null) {
            controlView.setPlayer(null);
        }
    }

    /**
     * Consumes every touch without acting on it, so touches never reach views behind the player;
     * controllerHideOnTouch and shouldShowControllerOnTouch are not read here.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * A trackball event forces the controller to show, but only when a custom control view exists;
     * otherwise the event is not consumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        if (customPlayerControlView == null) {
            return false;
        }
        maybeShowController(true);
        return true;
    }

    /**
     * The icon matches the state at the time of the call. Example: while playing, animate=true
     * shows the play-to-pause animation ending on the pause icon, and animate=false sets
     * ic_player_pause directly; with no player both paths treat it as not playing.
     */
    public final void setPlayPauseIcon(boolean animate) {
        SimpleExoPlayer player = getPlayer();
        boolean isPlaying = player != null && player.isPlaying();
        if (animate) {
            AnimatedVectorDrawableCompat drawable;
            if (isPlaying) {
                drawable = getAnimPlayToPause();
            } else {
                drawable = getAnimPauseToPlay();
            }
            ImageView playPauseButton = getPlayPauseButton();
            if (playPauseButton != null) {
                playPauseButton.setImageDrawable(drawable);
            }
            if (drawable != null) {
                // mutate() is called before start() so the running animation state is not shared
                // with other users of the drawable's constant state.
                drawable.mutate();
            }
            if (drawable != null) {
                drawable.start();
            }
        } else if (isPlaying) {
            ImageView playPauseButton = getPlayPauseButton();
            if (playPauseButton != null) {
                playPauseButton.setImageResource(R.drawable.ic_player_pause);
            }
        } else {
            ImageView playPauseButton = getPlayPauseButton();
            if (playPauseButton != null) {
                playPauseButton.setImageResource(R.drawable.ic_player_play);
            }
        }
    }

    /**
     * Stops refreshing the debug text but keeps the helper, so showDebugInfo can restart it.
     */
    public final void hideDebugInfo() {
        DebugTextViewHelper helper = tvDebugHelper;
        if (helper != null) {
            helper.stop();
        }
        getTvDebugView().setVisibility(View.GONE);
    }

    /**
     * Arguments are resource ids: an integer resource for the size in dp, a colour resource for
     * the background and a font resource.
     */
    public final void setupSubtitleView(int textSizeRes, int colorRes, int fontRes) {
        SubtitleView subtitleView = (SubtitleView) findViewById(R.id.subTitleView);
        if (subtitleView != null) {
            Context context = subtitleView.getContext();
            int backgroundColor = ContextCompat.getColor(context, colorRes);
            Typeface typeface = ResourcesCompat.getFont(subtitleView.getContext(), fontRes);
            // -1 as a colour int is opaque white for the text; the window colour 0 is transparent,
            // edge type 0 means no edge, and the background comes from colorRes.
            subtitleView.setStyle(new CaptionStyleCompat(-1, backgroundColor, 0, 0, -1, typeface));
            float textSize = subtitleView.getContext().getResources().getInteger(textSizeRes);
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    /**
     * Shows the overlay when forced, when controls are already showing with no timeout (timeout <=
     * 0), or when shouldShowController holds. Example: paused with controllerAutoShow true gives
     * shouldShowIndefinitely true, so the overlay shows even when not forced.
     */
    public final void maybeShowController(boolean isForced) {
        PlayerControlView controlView = customPlayerControlView;
        if (controlView == null) {
            return;
        }
        boolean wasShowingIndefinitely = controlView.isControlsShown() && controlView.getShowTimeoutMs() <= 0;
        boolean shouldShowIndefinitely = shouldShowController();
        if (isForced || wasShowingIndefinitely || shouldShowIndefinitely) {
            showControlsOverlay(shouldShowIndefinitely);
        }
    }

    /**
     * Maps each mode to AspectRatioFrameLayout resize modes 0 (fit), 1 (fixed width) and 2 (fixed
     * height). Any other enum value leaves the current mode as it is.
     */
    public final void setAspectRatioMode(AspectRatio aspectRatioMode) {
        AspectRatioFrameLayout contentFrame = getContentFrame();
        if (contentFrame != null) {
            switch (aspectRatioMode) {
                case ASPECT_RATIO_AUTO:
                    contentFrame.setResizeMode(0);
                    break;
                case ASPECT_RATIO_16_9:
                    contentFrame.setResizeMode(1);
                    break;
                case ASPECT_RATIO_4_3:
                    contentFrame.setResizeMode(2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only stores the view; unlike setPlayerControlView it does not hand over the current player.
     */
    public final void setCustomPlayerControlView(PlayerProgressView view) {
        customPlayerControlView = view;
    }

    public final void setOnSkipActionsClickListener(SkipActionsListener listener) {
        skipActionsListener = listener;
    }

    /**
     * The click goes through ClickThrottle, and the lambda's Boolean result is handled by
     * SharedClickListener.
     */
    public final void setPlayPauseClickListener(Function0<Boolean> onClick) {
        ImageView playPauseButton = getPlayPauseButton();
        if (playPauseButton != null) {
            ClickThrottle.setThrottledClickListener(playPauseButton, new androidx.leanback.widget.SharedClickListener(onClick, this));
        }
    }

    public final void setPlaybackExceptionListener(PlaybackExceptionListener playbackExceptionListener) {
        this.playbackExceptionListener = playbackExceptionListener;
    }

    public final void setPlayer(AbstractWinkPlayer player) {
        playerDelegate.setValue(this, delegatedProperties[14], player);
    }

    public final void setPlayerControlAnimationListener(PlayerControlAnimationListener listener) {
        playerControlAnimationListener = listener;
    }

    /**
     * Hands the current player to the new view, which may be null if no player is set yet.
     */
    public final void setPlayerControlView(PlayerProgressView view) {
        customPlayerControlView = view;
        if (view != null) {
            view.setPlayer(getPlayer());
        }
    }

    /**
     * Showing uses shouldShowController to choose the mode. Hiding fades the overlay to alpha 0
     * over 300 ms, and the start action runs as soon as the fade begins.
     */
    public final void setPlayerControlViewShown(boolean shown) {
        if (shown) {
            showControlsOverlay(shouldShowController());
        } else {
            PlayerViewRunnable hideAction = new PlayerViewRunnable(this, 1);
            View playerControlsOverlay = getPlayerControlsOverlay();
            if (playerControlsOverlay != null) {
                playerControlsOverlay.animate().withStartAction(hideAction).alpha(0.0F).setDuration(300L).start();
            }
        }
    }

    public final void setPlayerPositionDiscontinuity(PositionDiscontinuityListener positionDiscontinuityListener) {
        this.positionDiscontinuityListener = positionDiscontinuityListener;
    }

    public final void setPlayerStateChangedListener(PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    /**
     * The argument is ignored; no tap listener is stored.
     */
    public final void setPlayerViewTapListener(PlayerViewTapListener listener) {}

    public final void setShouldShowControllerOnTouch(boolean shouldShow) {
        shouldShowControllerOnTouch = shouldShow;
    }

    /**
     * Throws outside mode 1, and ignores a null texture or a missing TextureView.
     */
    public final void setSurfaceTexture(SurfaceTexture texture) {
        if (surfaceType != 1) {
            throw new PlayerStateException(null, 1);
        }
        TextureView textureView = (TextureView) surfaceView;
        if (texture != null && textureView != null) {
            textureView.setSurfaceTexture(texture);
        }
    }

    public final void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        if (surfaceType != 1) {
            throw new PlayerStateException(null, 1);
        }
        surfaceTextureListener = listener;
    }

    /**
     * The surface view also gets the new visibility, so hiding the player hides its surface as
     * well.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        View view = surfaceView;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * True only with controllerAutoShow set and a player present, when the state is 1 (idle) or 4
     * (ended) or the player is not playing. Example: buffering while playWhenReady is set gives
     * isPlaying false, so it returns true.
     */
    public final boolean shouldShowController() {
        SimpleExoPlayer player = getPlayer();
        if (player == null) {
            return false;
        }
        int state = player.getPlaybackState();
        return controllerAutoShow && (state == 1 || state == 4 || !player.isPlaying());
    }

    /**
     * No start() is needed because ViewPropertyAnimator starts on the next frame. The end action
     * receives shouldShow, so it can handle indefinite and timed display differently.
     */
    public final void showControlsOverlay(boolean shouldShow) {
        ShowControlsEndAction endAction = new ShowControlsEndAction(this, shouldShow);
        View playerControlsOverlay = getPlayerControlsOverlay();
        if (playerControlsOverlay != null) {
            playerControlsOverlay.animate().alpha(1.0F).setDuration(300L).withEndAction(endAction);
        }
    }

    /**
     * The helper is built only once a player exists; without a player the debug view is still made
     * visible but is not updated.
     */
    public final void showDebugInfo() {
        if (tvDebugHelper == null) {
            AbstractWinkPlayer player = getPlayer();
            if (player != null) {
                tvDebugHelper = new DebugTextViewHelper(player, getTvDebugView());
            }
        }
        DebugTextViewHelper helper = tvDebugHelper;
        if (helper != null) {
            helper.start();
        }
        getTvDebugView().setVisibility(View.VISIBLE);
    }

    /**
     * With a video track selected the artwork is cleared and hidden. Otherwise the first ID3
     * picture frame found across the selected tracks is decoded and shown, and the frame takes its
     * aspect ratio.
     */
    public final void updateArtwork() {
        SimpleExoPlayer player = getPlayer();
        if (player == null) {
            return;
        }
        TrackSelectionArray trackSelections = player.getCurrentTrackSelections();
        // Renderer index i and selection index i refer to the same renderer, so the type check and
        // the lookup below use the same index.
        int length = trackSelections.length;
        List<Integer> videoRendererIndices = new ArrayList<>();
        for (int index = 0; index < length; index++) {
            // Track type 2 is video.
            if (player.getRendererType(index) == 2) {
                videoRendererIndices.add(index);
            }
        }
        List<TrackSelection> videoSelections = new ArrayList<>(videoRendererIndices.size());
        for (Integer index : videoRendererIndices) {
            videoSelections.add(trackSelections.get(index));
        }
        boolean hasVideoSelection = false;
        for (TrackSelection selection : videoSelections) {
            if (selection != null) {
                hasVideoSelection = true;
                break;
            }
        }
        // INVISIBLE rather than GONE keeps the artwork's layout slot, and the transparent image
        // drops the old bitmap.
        if (hasVideoSelection) {
            ImageView artwork = artworkView;
            if (artwork != null) {
                artwork.setImageResource(android.R.color.transparent);
                artwork.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // Runs only when no video selection exists; it scans every non-null selection, which
        // includes audio tracks that carry embedded pictures.
        List<TrackSelection> selections = new ArrayList<>();
        for (int index = 0; index < length; index++) {
            TrackSelection selection = trackSelections.get(index);
            if (selection != null) {
                selections.add(selection);
            }
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        for (TrackSelection selection : selections) {
            int formatCount = selection.length();
            List<Metadata> metadataList = new ArrayList<>();
            for (int formatIndex = 0; formatIndex < formatCount; formatIndex++) {
                Metadata metadata = selection.getFormat(formatIndex).metadata;
                if (metadata != null) {
                    metadataList.add(metadata);
                }
            }
            List<Bitmap> selectionBitmaps = new ArrayList<>();
            for (Metadata metadata : metadataList) {
                int entryCount = metadata.length();
                // Builds a list the same length as the metadata, with null for each entry that is
                // not an ApicFrame, then picks the first non-null one.
                List<ApicFrame> pictureFrames = new ArrayList<>(entryCount);
                for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                    Metadata.Entry entry = metadata.get(entryIndex);
                    pictureFrames.add(entry instanceof ApicFrame ? (ApicFrame) entry : null);
                }
                ApicFrame pictureFrame = null;
                for (ApicFrame frame : pictureFrames) {
                    if (frame != null) {
                        pictureFrame = frame;
                        break;
                    }
                }
                Bitmap decoded = null;
                if (pictureFrame != null) {
                    byte[] pictureData = pictureFrame.pictureData;
                    // decodeByteArray returns null for data it cannot decode, and such a frame is
                    // skipped.
                    decoded = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
                }
                if (decoded != null) {
                    selectionBitmaps.add(decoded);
                }
            }
            bitmaps.addAll(selectionBitmaps);
        }
        // Only the first decoded bitmap is shown, but every picture frame has already been decoded
        // by this point.
        Bitmap bitmap = bitmaps.isEmpty() ? null : bitmaps.get(0);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Example: a 600x600 cover gives a ratio of 1.0 for the content frame. A bitmap with
            // height 0 passes this check and would give an infinite ratio.
            if (width >= 0 && height >= 0) {
                AspectRatioFrameLayout contentFrame = getContentFrame();
                if (contentFrame != null) {
                    contentFrame.setAspectRatio((float) width / height);
                }
                ImageView artwork = artworkView;
                if (artwork != null) {
                    artwork.setImageBitmap(bitmap);
                    artwork.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Relays player callbacks into view updates and then to whichever outside listeners are set;
     * this class does not register it with the player.
     */
    public final class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // State 2 is buffering: the play/pause button is hidden. On any other state it is
            // shown again only while the controls are visible.
            if (playbackState == 2) {
                ImageView playPauseButton = PlayerView.getPlayPauseButtonFor(PlayerView.this);
                if (playPauseButton != null) {
                    ViewExtensionsKt.hide(playPauseButton);
                }
            } else {
                PlayerControlView customPlayerControlView = PlayerView.this.getCustomPlayerControlView();
                if (customPlayerControlView != null && customPlayerControlView.isControlsShown()) {
                    ImageView playPauseButton = PlayerView.getPlayPauseButtonFor(PlayerView.this);
                    if (playPauseButton != null) {
                        ViewExtensionsKt.show(playPauseButton);
                    }
                }
            }
            PlayerStateListener listener = PlayerView.this.playerStateListener;
            if (listener != null) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }

        /**
         * A change of tracks may add or remove video, so the artwork is recomputed.
         */
        @Override
        public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray selections) {
            PlayerView.this.updateArtwork();
        }

        /**
         * Example: 1920x1080 with pixel ratio 1.0 gives 1.778; 0x0 stores 0.0. The ratio is stored
         * in aspectRatio so a rebuilt surface in setSurfaceType reuses it.
         */
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            AspectRatioFrameLayout layout = PlayerView.getContentFrameFor(PlayerView.this);
            if (layout == null) {
                return;
            }
            int height = videoSize.height;
            int width = videoSize.width;
            float ratio;
            if (height != 0 && width != 0) {
                ratio = width * videoSize.pixelWidthHeightRatio / height;
            } else {
                ratio = 0.0F;
            }
            PlayerView.this.aspectRatio = ratio;
            layout.setAspectRatio(ratio);
        }

        /**
         * Speed and pitch changes need no change to the view.
         */
        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        /**
         * Errors go only to the outside listener, so the view itself shows nothing for them.
         */
        @Override
        public void onPlayerError(PlaybackException error) {
            PlaybackExceptionListener listener = PlayerView.this.playbackExceptionListener;
            if (listener != null) {
                listener.onPlaybackError(error);
            }
        }

        /**
         * Cues are pushed straight to the SubtitleView, then the margin is set again from the
         * current control visibility.
         */
        @Override
        public void onCues(List<Cue> cues) {
            ((SubtitleView) PlayerView.this.findViewById(R.id.subTitleView)).setCues(cues);
            PlayerView.this.updateSubtitleMargin();
        }

        /**
         * The reason code is dropped; the listener only learns that a jump happened.
         */
        @Override
        public void onPositionDiscontinuity(int reason) {
            PositionDiscontinuityListener listener = PlayerView.this.positionDiscontinuityListener;
            if (listener != null) {
                listener.onPositionDiscontinuity();
            }
        }
    }

    public interface PlayerStateListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    public interface PlaybackExceptionListener {
        void onPlaybackError(PlaybackException error);
    }

    public interface PlayerViewTapListener {}

    public interface PositionDiscontinuityListener {
        void onPositionDiscontinuity();
    }

    public interface SkipActionsListener {
        void onSkipNextClick();

        void onSkipPreviousClick();
    }

    public interface PlayerControlAnimationListener {
        void onControlsHidden();
    }

    /**
     * Holds the view weakly, so a pending message does not keep a detached view alive; a message
     * that arrives after the view is collected is ignored.
     */
    public static final class WeakHandler extends Handler {
        public final WeakReference<PlayerView> viewReference;

        public WeakHandler(PlayerView view) {
            viewReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerView view = viewReference.get();
            if (view == null) {
                return;
            }
            // Message that fades out the volume/brightness control.
            if (msg.what == 1307) {
                View volumeControl = PlayerView.getVolumeBrightnessControlFor(view);
                if (volumeControl != null) {
                    ImageView volumeIcon = PlayerView.getVolumeBrightnessControlIconFor(view);
                    if (volumeIcon != null) {
                        // Fades the volume/brightness control to alpha 0 over 300 ms, and the end
                        // action runs HideVolumeIconAction through ActionRunnable.
                        HideVolumeIconAction endAction = new HideVolumeIconAction(volumeIcon, view);
                        ViewPropertyAnimator animator = volumeControl.animate().alpha(0.0F).setDuration(300L)
                                .withEndAction(new ActionRunnable(endAction, 1));
                        animator.start();
                        // Stored in playerControlsAnimator so other code can cancel or inspect the
                        // running fade.
                        view.playerControlsAnimator = animator;
                    }
                }
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
