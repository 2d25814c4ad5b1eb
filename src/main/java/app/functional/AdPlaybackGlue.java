/*
 * Drives a leanback VOD player screen that plays ads around content, where adEventType decides
 * whether titles, action buttons and settings show ad labels or the media's own metadata.
 * prepareAndPlay is the entry point: it stores the MediaMetaData, rebuilds the media session and
 * player when the content changes, and marks content as resumed. Playback state, ad pause/resume
 * events, seeks and detaching start or stop a five-minute media-position timer, and the part of
 * the interval already used is kept in lastSentPosition. Settings actions (subtitles, aspect
 * ratio, quality, speed) are built lazily, filled from the player's track source and applied back
 * through updateTrackSelection, with some choices saved to app settings.
 */
package app.functional;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.session.MediaSession;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.SharedClickListener;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackTransportRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.TransportHolderListener;

import app.card.model.CardItem;

import ads.player.PlaybackConfig;
import ru.rt.video.player.service.VideoPlayer;

import app.error3.AspectRatio;
import app.mediaitem.view.MediaItemView;
import app.playback.AbstractPlayerPresenter;
import app.playback.ResourceUtils;
import app.player.SeasonsAndSeriesAction;
import app.player.SelectableSettingsAction;
import app.player.SubtitlesLanguageAction;
import app.player.settings.AspectRatioSettingAction;
import app.player.settings.BitrateSettingAction;
import app.player.settings.PlayerSettingAction;
import app.player.settings.PlayerSettingActionsKt;
import app.player.settings.PlayerSettingValue;
import app.player.settings.PlayerSpeedSettingAction;
import app.player.settings.SubtitleLanguageSettingAction;
import app.tv.cards.ButtonPresenterSelector;
import app.ui.support.LanguageNames;
import app.video.preview.PreviewCallback;
import app.video.preview.PreviewPresenter;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.tordaria.zabava.ui.playback.PlayerMode;
import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;

import content.AdsListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import logging.Logger2;

import mediaposition.MediaPositionConsumer;

import player.MediaMetaData;

import player3.ManifestSource;

import app.ui.support.AppSettings;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import speed.PlaybackSpeed;

import app.util4.ResourceResolver;

import app.util3.SharedUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;

public class AdPlaybackGlue extends AbstractPlayerPresenter implements PreviewCallback {
    /**
     * May be null, and every use checks it; preview frames requested from it come back through
     * onPreviewReady, because this glue passes itself as the PreviewCallback.
     */
    public final PreviewPresenter adPlaybackListener;
    /**
     * Receives the previous episode id from onSkipPrevious; starts as a no-op.
     */
    public Function1<? super Integer, Unit> onAudioChanged;
    /**
     * Receives the next episode id from onSkipNext; starts as a no-op.
     */
    public Function1<? super Integer, Unit> onSubtitlesChanged;
    public final ResourceResolver resourceResolver;
    public final RxSchedulers scheduler;
    /**
     * Quality choices, rebuilt from selectedBitrate and availableBitrates in the constructor,
     * onContentPrepared and resetTrackSettings; getTrackGroups offers whichever instance is
     * current.
     */
    public BitrateSettingAction bitrateOptions;
    /**
     * Holds the SeasonsAndSeriesAction shown in the controls for serials, created on first
     * getValue.
     */
    public final Lazy settingsAction;
    /**
     * Speed choices, one per PlaybackSpeed, with the ordinal as the value id.
     */
    public final Lazy speedOption;
    /**
     * Subtitle language choice; getTrackGroups refills its values on every call.
     */
    public final Lazy subtitlesOption;
    /**
     * Checkable subtitles on/off button: clicks flip it, the settings choice sets it and
     * resetTrackSettings clears it.
     */
    public final Lazy subtitlesToggleAction;
    /**
     * Live interval subscription that sends the media position; null until first started, and
     * disposed rather than cleared when stopped.
     */
    public Disposable mediaPositionDisposable;
    /**
     * Wall-clock time of the last send or timer start; handleAdEvent measures from it how much of
     * the interval has passed.
     */
    public long lastSentTimeMillis;
    /**
     * Milliseconds of the current interval already used when the timer stopped; 0 makes the next
     * start wait a full interval.
     */
    public long lastSentPosition;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Optional; on each updateProgress it is told the player's current position, but only while a
     * player exists.
     */
    public AdPlaybackGlue.PositionListener positionListener;
    /**
     * Content being played; null until prepareAndPlay, and hasChannel is simply this field being
     * non-null.
     */
    public MediaMetaData mediaMetaData;

    @Override
    public void handleAdEvent(AdEvent event) {
        // The base class handles the event first; here only the content pause and resume requests
        // matter, for the position timer.
        super.handleAdEvent(event);
        AdEvent.AdEventType type = event.getType();
        if (type == AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED) {
            // Keeps the time since the last send so the restarted timer finishes the same
            // five-minute window: an ad starting 120000 ms after a send leaves a first delay of
            // 300000 - 120000 = 180000 ms.
            stopAutoSendingMediaPosition(System.currentTimeMillis() - lastSentTimeMillis);
        } else if (type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            // Restarts only if content is active and no timer is running; see
            // startAutoSendingMediaPosition.
            startAutoSendingMediaPosition();
        }
    }

    @Override
    public CharSequence getTitle() {
        String title;
        // Until content has resumed (during ads, or before any ad event) the title is a fixed ad
        // label chosen by whether the content is a serial; afterwards it is the media subtitle,
        // empty when absent, and n/a when no metadata is set.
        if (this.adEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            MediaMetaData data = this.mediaMetaData;
            if (data != null && data.isSerial()) {
                title = this.resourceResolver.getString(R.string.ad_subtitle_tv_serial);
            } else {
                title = this.resourceResolver.getString(R.string.ad_subtitle_movie);
            }
        } else if (this.hasChannel()) {
            MediaMetaData data = this.mediaMetaData;
            if (data != null) {
                title = data.getMediaSubTitle();
                if (title != null) {
                    return title;
                }
            }
            title = "";
        } else {
            title = "n/a";
        }

        return title;
    }

    @Override
    public void onBitrateSelected(PlaybackConfig bitrate) {
        // Saves the chosen video height so getDefaultBitrateIndex returns it later, then marks the
        // bitrate in the current quality action.
        AppSettings preferences = getPlaybackConfig();
        int videoHeight = bitrate.getVideoHeight();
        preferences.vodPlayerVideoHeight.set(videoHeight);
        this.bitrateOptions.selectBitrate(bitrate);
    }

    @Override
    public CharSequence getSubtitle() {
        String subtitle;
        // Follows the same rules as getTitle: ad label before content resumes, then the media
        // title, empty when missing.
        if (this.adEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            subtitle = this.resourceResolver.getString(R.string.ad_title);
        } else if (this.hasChannel()) {
            MediaMetaData data = this.mediaMetaData;
            if (data != null) {
                subtitle = data.getMediaTitle();
                if (subtitle != null) {
                    return subtitle;
                }
            }
            subtitle = "";
        } else {
            subtitle = "n/a";
        }

        return subtitle;
    }

    @Override
    public List<Integer> getEnabledActionIds() {
        // Id order is 102, then 100, then 103 and 101 for serials only; non-serials and null
        // metadata get only the first two.
        List<Integer> commonActions = CollectionsKt.mutableListOf(100);
        List<Integer> actionIds = CollectionsKt.mutableListOf(102);
        actionIds.addAll(commonActions);
        MediaMetaData data = this.mediaMetaData;
        if (data != null && data.isSerial()) {
            // Episode navigation is only offered for serials
            actionIds.add(103);
            actionIds.add(101);
            MediaMetaData nextData = this.mediaMetaData;
            // Skip buttons are enabled only when the neighbouring episode id exists; for
            // non-serials these flags keep their earlier values.
            this.skipNextEnabled = (nextData == null ? null : nextData.getNextEpisodeId()) != null;
            MediaMetaData prevData = this.mediaMetaData;
            this.skipPreviousEnabled = (prevData != null ? prevData.getPrevEpisodeId() : null) != null;
        }
        return actionIds;
    }

    @Override
    public void onAspectRatioChanged(AspectRatio aspectRatio) {
        // Stored as an enum in app settings; getDefaultAspectRatio reads it back.
        getPlaybackConfig().vodPlayerAspectRatio.setEnum(aspectRatio);
    }

    @Override
    public boolean isContentResumeAllowed() {
        MediaMetaData data = this.mediaMetaData;
        // Trailers never resume content after an ad, and with no metadata the answer is also
        // false.
        return data != null && !data.isTrailer();
    }

    @Override
    public CharSequence getSecondaryText() {
        // Empty during ads and whenever the metadata or its body is missing; n/a only when content
        // has resumed without metadata.
        AdEvent.AdEventType eventType = this.adEventType;
        String text = "";
        if (eventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            String body;
            if (this.hasChannel()) {
                MediaMetaData data = this.mediaMetaData;
                if (data == null) {
                    return text;
                }
                body = data.getMediaBody();
                if (body == null) {
                    return text;
                }
            } else {
                body = "n/a";
            }
            text = body;
        }
        return text;
    }

    @Override
    public void onActionSelected(Action action) {
        // Base handling runs first; the branches below add behaviour for subtitles, the seasons
        // picker and repeat.
        super.onActionSelected(action);
        if (action instanceof SubtitlesLanguageAction) {
            // The toggle takes the opposite of the clicked action's checked state, then the row is
            // redrawn so the button shows it.
            this.getSubtitlesToggleAction().setChecked(!((SubtitlesLanguageAction) action).isChecked());
            this.notifyRowChanged();
            PlaybackSupportFragment currentFragment = this.fragment;
            if (currentFragment instanceof MediaItemView) {
                ((MediaItemView) currentFragment).onVisibleSubtitles(this.getSubtitlesToggleAction().isChecked());
                // When subtitles have just been turned on, the fragment is told the language of
                // the first real track.
                if (this.getSubtitlesToggleAction().isChecked()) {
                    ManifestSource source = this.getPlayer2().getAudioFocusManager();
                    String track = null;
                    if (source != null) {
                        Iterable tracks = source.getUrls();
                        if (tracks != null) {
                            Iterator iterator = tracks.iterator();
                            // The first track that is not the "off" entry
                            do {
                                // An empty track list, or one that holds only the off entry,
                                // throws NoSuchElementException here.
                                if (!iterator.hasNext()) {
                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                }
                                track = (String) iterator.next();
                            } while (Intrinsics.areEqual(track, "Выкл"));
                        }
                    }
                    // With no track source or no track list the code is empty, and a code without
                    // a known name is shown as an empty string.
                    String code = track == null ? "" : track;
                    MediaItemView view = (MediaItemView) this.fragment;
                    String name = LanguageNames.nameOf(code);
                    view.onChangeSubtitleAction(name != null ? name : "");
                }
            }
        } else if (action instanceof SeasonsAndSeriesAction) {
            PlaybackSupportFragment currentFragment = this.fragment;
            if (currentFragment instanceof MediaItemView) {
                // Controls are hidden before the fragment opens its seasons and episodes screen.
                currentFragment.hideControlsOverlay(true);
                ((MediaItemView) this.fragment).onClickSeasonsAndEpisodesAction();
            }
        } else if (action instanceof PlaybackControlsRow.RepeatAction) {
            // Clears any pending seek target so it does not override the jump to the start.
            this.getSeekController().seekPosition = -1;
            // Seeks to 0, refreshes progress and stops the position timer so the next start waits
            // a full interval.
            this.setPosition(0);
            // When a transport seek listener is attached it is moved to 0 as well, so the seek bar
            // stays in step.
            PlaybackTransportRowPresenter.PositionTarget seekListener = this.controller.z;
            if (seekListener != null) {
                ((TransportHolderListener) seekListener).a.g(0L);
            }
        }

        // Logged for every action, whichever branch ran.
        Logger2.LOG.debug("action clicked");
    }

    @Override
    public void onSeekPreview(long position) {
        // The preview position is not used; only the duration text is refreshed.
        this.setDescription(SharedUtilsKt.formatHoursMinutesSeconds(this.getDisplayedDuration()));
    }

    @Override
    public void onSeekCompleted(long position) {
        // Narrowed to int, so a position above Integer.MAX_VALUE ms would wrap around.
        this.seekTo((int) position);
    }

    @Override
    public void onDurationChanged(long position) {
        // The argument is not used; the time text and the preview request both take
        // getDisplayedPosition.
        this.setCurrentTime(SharedUtilsKt.formatHoursMinutesSeconds(this.getDisplayedPosition()));
        PreviewPresenter previewPresenter = this.adPlaybackListener;
        // A preview frame is requested only while controlsVisible is set; handleActionClick sets
        // it for rewind and fast-forward, and onPreviewReady clears it when no image comes back.
        if (previewPresenter != null && this.controlsVisible) {
            previewPresenter.requestPreview(this.getDisplayedPosition(), this);
        }
    }

    public AdPlaybackGlue(final Context context, PlaybackSupportFragment fragment, String userAgent,
            PreviewPresenter previewPresenter, ResourceResolver resourceResolver, RxSchedulers scheduler) {
        super(context, fragment, userAgent);
        this.adPlaybackListener = previewPresenter;
        this.resourceResolver = resourceResolver;
        this.scheduler = scheduler;
        // Built now from the bitrate state the base class holds, then rebuilt when content is
        // prepared.
        this.bitrateOptions = this.createQualityOptions();
        // The actions below are created only on first use, from the context captured here.
        this.subtitlesOption = SharedUtilsKt.lazyUnsafe((Function0<SubtitleLanguageSettingAction>) () -> {
            String title = context.getString(R.string.player_subtitles);
            return new SubtitleLanguageSettingAction(title, EmptyList.INSTANCE);
        });
        this.settingsAction = SharedUtilsKt.lazyUnsafe((Function0<SeasonsAndSeriesAction>) () -> new SeasonsAndSeriesAction(context));
        this.subtitlesToggleAction = SharedUtilsKt.lazyUnsafe((Function0<SubtitlesLanguageAction>) () -> new SubtitlesLanguageAction(context));
        this.speedOption = SharedUtilsKt.lazyUnsafe((Function0<PlayerSpeedSettingAction>) () -> {
            String title = context.getString(R.string.player_change_playback_speed);
            PlaybackSpeed[] speeds = PlaybackSpeed.values();
            ArrayList<PlayerSettingValue> values = new ArrayList<>(speeds.length);
            for (PlaybackSpeed speed : speeds) {
                // The ordinal becomes the value id, and updateTrackSelection maps a checked id
                // back to a PlaybackSpeed by the same ordinal.
                long id = speed.ordinal();
                String name = context.getString(speed.getTitle());
                values.add(new PlayerSettingValue(id, name, false, 0, 12));
            }
            return new PlayerSpeedSettingAction(title, values);
        });
        // No-op defaults, so onSkipNext and onSkipPrevious can invoke the callbacks before real
        // handlers are assigned.
        this.onSubtitlesChanged = NoOpIntCallbackB.INSTANCE;
        this.onAudioChanged = NoOpIntCallbackA.INSTANCE;
    }

    @Override
    public void onContentPrepared() {
        // Rebuilt once the prepared stream has reported its bitrates, replacing the choices made
        // from the default list set in prepareAndPlay.
        this.bitrateOptions = this.createQualityOptions();
    }

    public final BitrateSettingAction createQualityOptions() {
        Context context = this.context;
        PlaybackConfig currentBitrate = this.selectedBitrate;
        List bitrates = this.availableBitrates;
        return PlayerSettingActionsKt.bitrateAction(context, R.string.player_setting_change_quality, currentBitrate, bitrates);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Timer rules: state 3 starts it when playWhenReady is true and stops it otherwise, state
        // 4 stops it, and any other state leaves it alone; each stop here passes 0, so the next
        // start waits a full five minutes.
        super.onPlayerStateChanged(playWhenReady, playbackState);
        if (playbackState != 3) {
            if (playbackState == 4) {
                this.stopAutoSendingMediaPosition(0L);
            }
        } else if (playWhenReady) {
            this.startAutoSendingMediaPosition();
        } else {
            this.stopAutoSendingMediaPosition(0L);
        }
    }

    @Override
    public void pause() {
        // Reported only for content, not ads, in whole seconds: a playback position of 95400 ms
        // (getBufferedPosition, the seek target while seeking) is sent as 95.
        if (this.isPlaying() && !this.getPlayer2().isPlayingAd()) {
            PlaybackPositionView playerView = this.getPlayerView();
            if (playerView != null) {
                playerView.onPlaybackPaused(this.getBufferedPosition() / 1000);
            }
        }

        // The position is reported before super runs, so isPlaying still shows the state from
        // before the pause.
        super.pause();
    }

    @Override
    public void onGlueDetached() {
    }

    @Override
    public void restorePlaceholder() {
        super.restorePlaceholder();
        // Rebuilds the action buttons from actionList in the container the row presenter exposes,
        // after clearing the presenter's r field; no buttons are rebuilt when no holder is
        // attached.
        PlaybackTransportRowPresenter rowPresenter = this.controller;
        rowPresenter.r = null;
        List<Action> actions = this.actionList;
        PlaybackTransportRowPresenter.ActionButtonsTarget actionsHolder = rowPresenter.C;
        if (actionsHolder != null) {
            PlaybackTransportRowPresenter.ViewHolder holder =
                    ((PlaybackTransportRowPresenter.c) actionsHolder).val$a;
            // Old buttons are removed first so repeated calls do not stack duplicates.
            holder.P.removeAllViews();
            for (Action action : actions) {
                View view = LayoutInflater.from(holder.P.getContext())
                        .inflate(R.layout.action_player_item, holder.P, false);
                UiKitButton button = (UiKitButton) view.findViewById(R.id.actionButton);
                view.setOnClickListener(new SharedClickListener(holder, action));
                // Only CardItem actions get a title, subtitle, enabled state and background; any
                // other action gets an unlabelled button that still forwards clicks.
                if (action instanceof CardItem) {
                    CardItem buttonAction = (CardItem) action;
                    CharSequence label1 = buttonAction.getLabel1();
                    if (label1 != null) {
                        button.setTitle(label1.toString());
                    }
                    CharSequence label2 = buttonAction.getLabel2();
                    String subtitle;
                    if (label2 != null) {
                        subtitle = label2.toString();
                    } else {
                        subtitle = "";
                    }
                    // An empty or missing second label hides the subtitle line: a null label2
                    // gives "" and hideSubtitle.
                    if (!subtitle.isEmpty()) {
                        button.setSubtitle(subtitle);
                        button.showSubtitle();
                    } else {
                        button.hideSubtitle();
                    }
                    button.setEnabled(buttonAction.enabled);
                    // Highlighted actions get the light background and all others the dark one.
                    button.setDarkBackground(!buttonAction.highlighted);
                }
                holder.P.addView(button);
            }
        }
    }

    @Override
    public boolean hasChannel() {
        // Title, subtitle and secondary text fall back to n/a only when this is false.
        return this.mediaMetaData != null;
    }

    @Override
    public void onEnterActive() {
        // On becoming active, the description shows the total duration as hours, minutes and
        // seconds.
        this.setDescription(SharedUtilsKt.formatHoursMinutesSeconds(this.getDisplayedDuration()));
    }

    public final void refreshArtwork() {
        // Looks up the presenter chosen for a null item in the rows adapter's g adapter; when that
        // is a ButtonPresenter bound to a skip action, the next-item info gets that action's label
        // and the neighbouring episode's artwork, with index -1.
        ObjectAdapter adapter = this.playbackRowsAdapter == null ? null : this.playbackRowsAdapter.g;
        PresenterSelector selector;
        Presenter presenter;
        if (adapter != null && (selector = adapter.getPresenterSelector()) != null) {
            presenter = selector.getPresenter(null);
        } else {
            presenter = null;
        }

        Action boundAction;
        if (presenter instanceof ButtonPresenterSelector.ButtonPresenter) {
            boundAction = ((ButtonPresenterSelector.ButtonPresenter) presenter).boundItem;
        } else {
            boundAction = null;
        }

        if (boundAction instanceof PlaybackControlsRow.SkipNextAction) {
            String label = boundAction.getLabel1().toString();
            MediaMetaData data = this.mediaMetaData;
            this.setNextItemInfo(label, data != null ? data.getNextEpisodeDrawable() : null, -1);
        } else if (boundAction instanceof PlaybackControlsRow.SkipPreviousAction) {
            String label = boundAction.getLabel1().toString();
            MediaMetaData data = this.mediaMetaData;
            this.setNextItemInfo(label, data != null ? data.getPrevEpisodeDrawable() : null, -1);
        }
    }

    @Override
    public void setPosition(int position) {
        // Seek, then refresh progress, then stop the position timer with 0 so a later start waits
        // a full interval.
        this.getPlayer2().seekTo(position);
        this.updateProgress();
        this.stopAutoSendingMediaPosition(0L);
    }

    @Override
    public void onPreviewReady(BitmapDrawable image) {
        // A null image means no preview, so the controls are marked hidden and the subtitle line
        // is hidden; a real image becomes the background and the controls are marked visible.
        if (image == null) {
            this.controlsVisible = false;
            this.setSubtitleVisible(false);
        } else {
            this.setBackgroundImage(image);
            this.controlsVisible = true;
        }
    }

    public final void selectSubtitleLanguage(String languageName) {
        // Reverse lookup from a display name to its language code: the first key in namesByCode
        // whose name equals languageName is used, and if nothing matches the code stays empty.
        Iterator<String> iterator = LanguageNames.namesByCode.keySet().iterator();
        String code;
        do {
            if (!iterator.hasNext()) {
                code = "";
                break;
            }
            code = iterator.next();
        } while (!Intrinsics.areEqual(LanguageNames.namesByCode.get(code), languageName));

        ManifestSource source = this.getPlayer2().getAudioFocusManager();
        if (source != null) {
            // "Выкл" marks the switched-off subtitles entry
            source.setSelectedTrack(code.length() == 0 ? "Выкл" : code);
        }

        // The player gets the code as found, empty when no name matched, while the source above
        // got the off entry in that case.
        this.getPlayer2().selectSubtitles(code);
    }

    @Override
    public void detachFromPlayerView() {
        // Detaching from the view also stops the timer, and the next start waits a full interval.
        super.detachFromPlayerView();
        this.stopAutoSendingMediaPosition(0L);
    }

    @Override
    public void onSkipPrevious() {
        MediaMetaData data = this.mediaMetaData;
        if (data != null) {
            // Nothing happens without metadata or a previous episode; otherwise the id goes to
            // onAudioChanged.
            Integer episodeId = data.getPrevEpisodeId();
            if (episodeId != null) {
                this.onAudioChanged.invoke(episodeId);
            }
        }
    }

    @Override
    public void onSkipNext() {
        MediaMetaData data = this.mediaMetaData;
        if (data != null) {
            // Nothing happens without metadata or a next episode; otherwise the id goes to
            // onSubtitlesChanged.
            Integer episodeId = data.getNextEpisodeId();
            if (episodeId != null) {
                this.onSubtitlesChanged.invoke(episodeId);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // While ads are in control, any key resets playbackMode to DEFAULT, and for a skippable ad
        // (skip offset above 0) it refreshes whether the skip counter shows; the key goes to super
        // either way.
        if (this.adEventType != AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            this.playbackMode = PlayerMode.DEFAULT;
            if (this.adSkipOffset > 0L) {
                this.setAdCountVisible(this.shouldShowSkipButton());
            }
        }

        return super.onKey(v, keyCode, event);
    }

    @Override
    public void onSpeedChanged(int speed) {
        super.onSpeedChanged(speed);
        // Re-enters prepareAndPlay with the current metadata at position 0 and a no-op callback;
        // because the metadata is the same object, this only resumes playback unless the
        // initialized player reports playback state 1, in which case the player is rebuilt. A null
        // mediaMetaData throws.
        prepareAndPlay(mediaMetaData, 0, IgnoreReceiverLambda.INSTANCE);
    }

    public final void prepareAndPlay(MediaMetaData data, int startPosition,
            Function1<? super AdPlaybackGlue, Unit> doAfterPrepare) {
        Logger2.LOG.debug("prepareIfNeededAndPlay mediaMetaData = " + data);
        boolean needsTrackReset = false;
        // Null metadata is rejected before any state changes.
        if (data == null) {
            throw new RuntimeException("Provided metadata is null!");
        }
        MediaMetaData current = this.mediaMetaData;
        // Same content means the same object, or equal non-null media item ids with the same
        // content type; ids 7 and 7 with different content types count as new content.
        boolean sameContent = current == data
                || current != null && data.getMediaItemId() != null
                && Intrinsics.areEqual(data.getMediaItemId(), current.getMediaItemId())
                && data.getContentType() == current.getContentType();
        // Same content only resumes an existing player, but it is rebuilt anyway when the
        // initialized player reports playback state 1.
        if (sameContent && !(this.isPlayerInitialized() && this.getPlayer2().getPlaybackState() == 1)) {
            if (this.isPlayerInitialized()) {
                this.getPlayer2().setPlayWhenReady(true);
                this.updatePlaybackState(3);
                this.refreshPlaybackState();
            }
        } else {
            // New content: the old media session is released, and a new one is created if none
            // remains.
            this.releaseMediaSession();
            if (this.mediaSession == null) {
                this.mediaSession = new MediaSession(this.context, "Video Session");
                this.updatePlaybackState(0);
            }
            MediaMetaData previous = this.mediaMetaData;
            // Tracks are reset when either the old or the new content has custom tracks, but only
            // after the new player exists.
            if (previous != null && previous.hasCustomTracks() || data.hasCustomTracks()) {
                needsTrackReset = true;
            }
            this.updatePlaybackState(2);
            // PlaybackConfig choices fall back to the defaults until the new stream reports its own.
            this.availableBitrates = this.bitrateList;
            // Must be set before createContentInfo, which reads this field and throws if it is
            // null.
            this.mediaMetaData = data;
            AdsListener contentInfo = this.createContentInfo();
            if (this.isPlayerInitialized()) {
                // Any previous player is released before a new one is created from the content
                // info.
                this.releasePlayer();
            }
            this.createPlayer(contentInfo, true);
            // A failed creation has already told the fragment; there is no player to prepare.
            if (!this.isPlayerInitialized()) {
                return;
            }
            // From here on the glue treats playback as content, so titles and actions show media
            // data.
            this.adEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED;
            if (needsTrackReset) {
                this.resetTrackSettings();
            }
            ads.player.AbstractWinkPlayer player = this.getPlayer2();
            // Seeks to the start position before the media item is loaded and playback is
            // requested.
            this.getPlayer2().seekTo(startPosition);
            player.loadMediaItem(contentInfo, false, false);
            player.setPlayWhenReady(true);
            // doAfterPrepare is handed, together with this glue, to the pending resume action.
            this.setPendingResumeAction(new AfterPrepareRunnable(this, doAfterPrepare));
            this.updatePlaybackState(6);
            this.refreshPlaybackState();
        }
    }

    public AdsListener createContentInfo() {
        MediaMetaData data = this.mediaMetaData;
        // Requires metadata; without it this fails with a NullPointerException carrying this
        // message.
        Objects.requireNonNull(data, "Cannot create content info for null data!");
        // Built from the asset's stream url and id, the media id and the extras, under the type
        // media_item.
        return new AdsListener(data.getAsset().getStreamUrl(), "media_item", data.getId(), data.getAsset().getId(),
                null, null, null, data.getExtras(), false);
    }

    public final SubtitlesLanguageAction getSubtitlesToggleAction() {
        return (SubtitlesLanguageAction) this.subtitlesToggleAction.getValue();
    }

    public final PlaybackPositionView getPlayerView() {
        PlaybackSupportFragment currentFragment = this.fragment;
        // Null when the fragment does not implement PlaybackPositionView, so every caller checks
        // it.
        return currentFragment instanceof PlaybackPositionView
                ? (PlaybackPositionView) currentFragment
                : null;
    }

    public final void startAutoSendingMediaPosition() {
        // Starts only after content has resumed, with a known content type, and when no live
        // subscription exists, so repeated calls never run two timers.
        if (this.adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            MediaMetaData data = this.mediaMetaData;
            if ((data == null ? null : data.getContentType()) != null) {
                Disposable disposable = this.mediaPositionDisposable;
                if (disposable == null || disposable.isDisposed()) {
                    Ref.BooleanRef isNeedToRescheduleTime = new Ref.BooleanRef();
                    long lastProgress = this.lastSentPosition;
                    // The position is sent every 5 minutes
                    long interval = 300000L;
                    // A stored remainder shortens the delay: lastSentPosition 120000 gives an
                    // interval of 180000 ms and sets the reschedule flag passed to the consumer.
                    if (lastProgress != 0L) {
                        isNeedToRescheduleTime.element = true;
                        interval = 300000L - lastProgress;
                    }
                    Logger2.LOG.info("startAutoSendingMediaPosition - with interval(" + interval
                            + "), isNeedToRescheduleTime = " + isNeedToRescheduleTime.element);
                    // The consumer calls this after each send: it clears the remainder and stamps
                    // the time that handleAdEvent measures from.
                    Function0<Unit> onPositionSent = () -> {
                        this.lastSentPosition = 0L;
                        this.lastSentTimeMillis = System.currentTimeMillis();
                        return Unit.INSTANCE;
                    };
                    // Emissions use the schedulers applied by RxUtils; errors go to
                    // ON_ERROR_MISSING, which passes them to RxJavaPlugins' error handler.
                    this.mediaPositionDisposable = RxUtils.applySchedulers(Observable.interval(interval, TimeUnit.MILLISECONDS), this.scheduler)
                            .subscribe(new MediaPositionConsumer(isNeedToRescheduleTime, this, onPositionSent),
                                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    // Called right away so the remainder is cleared and the start time recorded
                    // even before the first send.
                    onPositionSent.invoke();
                }
            }
        }
    }

    public final void stopAutoSendingMediaPosition(long progress) {
        Disposable disposable = this.mediaPositionDisposable;
        // Nothing is recorded if the timer was never started, so lastSentPosition keeps its
        // earlier value.
        if (disposable == null) {
            return;
        }
        // Kept for the next start; 0 means a full interval.
        this.lastSentPosition = progress;
        if (disposable != null) {
            // Disposing ends the interval, and a later start sees isDisposed and subscribes again.
            disposable.dispose();
        }
        Logger2.LOG.info("stopAutoSendingMediaPosition() - lastSendingMediaPositionProgress(" + progress + ")");
    }

    @Override
    public void updateProgress() {
        // After the base update, the listener gets the raw current position, but only while a
        // player exists.
        super.updateProgress();
        if (this.isPlayerInitialized()) {
            PositionListener listener = this.positionListener;
            if (listener != null) {
                listener.onPositionChanged(this.getPlayer2().getCurrentPosition());
            }
        }
    }

    @Override
    public void configureAdapter(ArrayObjectAdapter adapter) {
        // Visible actions in order: seasons for serials, the subtitles toggle when the track
        // source has alternatives, and the settings item unless the fragment is a
        // VideoSupportFragment. During ads the list is empty. A serial with alternatives in any
        // other fragment type shows seasons, subtitles and settings.
        List emptyList = EmptyList.INSTANCE;
        MediaMetaData data = this.mediaMetaData;
        List actions;
        if (data != null && data.isSerial()) {
            actions = CollectionsKt.plus(emptyList, (SeasonsAndSeriesAction) this.settingsAction.getValue());
        } else {
            actions = emptyList;
        }
        ManifestSource source = this.getPlayer2().getAudioFocusManager();
        if (source != null && source.hasAlternatives()) {
            actions = CollectionsKt.plus(actions, this.getSubtitlesToggleAction());
        }
        List withSettings = !(this.fragment instanceof VideoSupportFragment)
                ? CollectionsKt.plus(actions, this.settingsActionItem())
                : actions;
        List visibleActions = this.adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED ? withSettings : emptyList;
        // The adapter is cleared before the new list is added, so no stale buttons remain.
        adapter.clear();
        adapter.addAll(0, visibleActions);
    }

    @Override
    public AspectRatio getDefaultAspectRatio() {
        // Falls back to 16:9 when no ratio has been stored.
        return getPlaybackConfig().vodPlayerAspectRatio.getEnum(AspectRatio.class, AspectRatio.ASPECT_RATIO_16_9);
    }

    @Override
    public int getDefaultBitrateIndex() {
        // Returns the video height stored by onBitrateSelected.
        return getPlaybackConfig().vodPlayerVideoHeight.get();
    }

    @Override
    public List<PlayerSettingAction> getTrackGroups() {
        ArrayList<PlayerSettingAction> settings = new ArrayList<>();
        // Without a player view the list is empty; otherwise the order is subtitles (only when
        // there are alternative tracks), aspect ratio, quality and speed.
        if (this.playerView != null) {
            settings.clear();
            ManifestSource source = this.getPlayer2().getAudioFocusManager();
            if (source != null && source.hasAlternatives()) {
                SubtitleLanguageSettingAction subtitlesSetting = (SubtitleLanguageSettingAction) this.subtitlesOption.getValue();
                ManifestSource selectedSource = this.getPlayer2().getAudioFocusManager();
                String selectedCode;
                if (selectedSource == null) {
                    selectedCode = null;
                } else {
                    selectedCode = selectedSource.getSelectedTrack();
                }
                // The selected track's code becomes a display name, and a null code or an unknown
                // name gives an empty string.
                String selected = LanguageNames.nameOf(selectedCode == null ? "" : selectedCode);
                if (selected == null) {
                    selected = "";
                }

                ManifestSource tracksSource = this.getPlayer2().getAudioFocusManager();
                Iterable tracks;
                if (tracksSource == null) {
                    tracks = null;
                } else {
                    tracks = tracksSource.getUrls();
                }
                List values = null;
                if (tracks != null) {
                    ArrayList<PlayerSettingValue> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));
                    int index = 0;
                    // Each track gets its list index as its id, and a code without a name is shown
                    // with the switch-off title.
                    for (Object track : tracks) {
                        String name = LanguageNames.nameOf((String) track);
                        if (name == null) {
                            name = "";
                        }
                        String title;
                        if (name.length() == 0) {
                            title = this.context.getResources().getString(R.string.title_switch_off_subtitles);
                        } else {
                            title = name;
                        }
                        // An entry is checked when its name equals the selected name, so with no
                        // selected name every nameless entry is checked, the off entry included.
                        boolean isSelected = Intrinsics.areEqual(selected, name);
                        mapped.add(new PlayerSettingValue(index, title, isSelected, 0, 8));
                        index++;
                    }
                    values = mapped;
                }

                // A missing track list leaves the choice with no values.
                subtitlesSetting.setValues(values == null ? EmptyList.INSTANCE : values);
                settings.add((SubtitleLanguageSettingAction) this.subtitlesOption.getValue());
            }

            settings.add(this.aspectRatioSettingItem());
            settings.add(this.bitrateOptions);
            settings.add((PlayerSpeedSettingAction) this.speedOption.getValue());
        }

        return settings;
    }

    @Override
    public void updateTrackSelection(PlayerSettingAction setting) {
        // Subtitle choices only affect a MediaItemView fragment; other fragments ignore them.
        if (setting instanceof SubtitleLanguageSettingAction) {
            if (this.fragment instanceof MediaItemView) {
                Iterator<PlayerSettingValue> iterator = setting.getValues().iterator();
                PlayerSettingValue checkedValue;
                do {
                    if (!iterator.hasNext()) {
                        // A value list with nothing checked throws NoSuchElementException.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    checkedValue = iterator.next();
                } while (!checkedValue.isChecked());

                String selectedName = checkedValue.getName();
                String offTitle = ResourceUtils.getStringResource(this.context, R.string.title_switch_off_subtitles,
                        "context.resources.getString(R.string.title_switch_off_subtitles)");
                // Any choice other than the switch-off title turns the toggle on and is reported
                // to the fragment by name.
                this.getSubtitlesToggleAction().setChecked(!Intrinsics.areEqual(selectedName, offTitle));
                this.notifyRowChanged();
                ((MediaItemView) this.fragment).onVisibleSubtitles(this.getSubtitlesToggleAction().isChecked());
                if (!Intrinsics.areEqual(selectedName, offTitle)) {
                    ((MediaItemView) this.fragment).onChangeSubtitleAction(selectedName);
                }
            }
        } else if (setting instanceof BitrateSettingAction) {
            // The checked quality value is applied through the base selectBitrate.
            this.selectBitrate(((BitrateSettingAction) setting).getCheckedValue());
        } else if (setting instanceof PlayerSpeedSettingAction) {
            // Speed changes only apply to a VodPlayerFragment, and the checked value's id is
            // matched against PlaybackSpeed ordinals.
            if (this.fragment instanceof VodPlayerFragment) {
                Iterator<PlayerSettingValue> iterator = setting.getValues().iterator();
                PlayerSettingValue newSelected;
                do {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    newSelected = iterator.next();
                } while (!newSelected.isChecked());

                for (PlaybackSpeed speed : PlaybackSpeed.values()) {
                    if (speed.ordinal() == newSelected.getId()) {
                        VodPlayerFragment vodFragment = (VodPlayerFragment) this.fragment;
                        // Selecting the speed already in use does nothing.
                        if (vodFragment.getCurrentPlaybackSpeed() == speed) {
                            return;
                        }
                        vodFragment.setCurrentPlaybackSpeed(speed);
                        AbstractPlayerPresenter playerGlue = vodFragment.playerGlue;
                        // The fragment and its own glue both receive the new speed.
                        playerGlue.setPlaybackSpeed(speed);
                        return;
                    }
                }

                // Reached when the checked id matches no PlaybackSpeed ordinal.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        } else {
            // Aspect ratio and any other setting are handled by the base class.
            super.updateTrackSelection(setting);
        }
    }

    @Override
    public void updateTitle(boolean focused, Action action, int index) {
        // Episode artwork is passed only while the skip button is focused; losing focus passes
        // null with the same label.
        Bitmap bitmap = null;
        if (action instanceof PlaybackControlsRow.SkipPreviousAction) {
            if (focused) {
                MediaMetaData data = this.mediaMetaData;
                if (data != null) {
                    bitmap = data.getPrevEpisodeDrawable();
                }
            }
            this.setNextItemInfo(action.getLabel1().toString(), bitmap, index);
        } else if (action instanceof PlaybackControlsRow.SkipNextAction) {
            if (focused) {
                MediaMetaData data = this.mediaMetaData;
                if (data != null) {
                    bitmap = data.getNextEpisodeDrawable();
                }
            }
            this.setNextItemInfo(action.getLabel1().toString(), bitmap, index);
        } else {
            super.updateTitle(focused, action, index);
        }
    }

    @Override
    public boolean handleActionClick(Action action, KeyEvent event) {
        // controlsVisible is set only for rewind and fast-forward, and the preview shows only if
        // the preview presenter exists and reports itself available.
        boolean isRewind = action instanceof androidx.leanback.widget.RewindSpeedAction;
        boolean showPreview = false;
        boolean isSeekAction;
        if (!isRewind && !(action instanceof androidx.leanback.widget.FastForwardSpeedAction)) {
            isSeekAction = false;
        } else {
            isSeekAction = true;
        }
        this.controlsVisible = isSeekAction;
        if (isSeekAction) {
            PreviewPresenter previewPresenter = this.adPlaybackListener;
            if (previewPresenter != null && previewPresenter.isAvailable()) {
                showPreview = true;
            }
        }
        this.setSubtitleVisible(showPreview);
        // Rewind, fast-forward and repeat are reported to the position view as a user seek.
        if (isRewind || action instanceof androidx.leanback.widget.FastForwardSpeedAction
                || action instanceof PlaybackControlsRow.RepeatAction) {
            PlaybackPositionView playerView = this.getPlayerView();
            if (playerView != null) {
                playerView.onUserSeek(true);
            }
        }
        // Base handling runs last, and its result is returned.
        return super.handleActionClick(action, event);
    }

    /**
     * Content with tracks of its own replaced, or was replaced by, other content: the subtitles
     * toggle goes off and the quality choices are rebuilt from the bitrates known now.
     */
    public final void resetTrackSettings() {
        this.getSubtitlesToggleAction().setChecked(false);
        this.bitrateOptions = this.createQualityOptions();
    }

    /**
     * Receives the value of the player's getCurrentPosition on each updateProgress.
     */
    public interface PositionListener {
        void onPositionChanged(long position);
    }
}
