/*
 * Drives the leanback playback controls for one media item. It fills the row text from
 * MediaMetaData, shows seek preview frames, keeps the bitrate and aspect ratio settings in user
 * preferences, and forwards favourite and next actions to PlaybackCallback. Playback starts in
 * prepareAndPlay: with no bound VideoPlayer it connects, and ServiceConnectedCallback stores the
 * service and calls startPlayback; otherwise startPlayback runs at once. startPlayback either
 * resumes the item already loaded or stores the metadata, sets PrepareCallback as the pending
 * action and attaches a freshly prepared player. Shared state is mediaMetaData, which hasChannel
 * tests, the inherited service, bitrateAction and the inherited controlsVisible flag.
 */
package app.seasons.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.FastForwardSpeedAction;
import androidx.leanback.widget.TransportControlsRow;
import androidx.leanback.widget.RestartStreamAction;
import androidx.leanback.widget.RewindSpeedAction;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.NextItemAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.playback.AdAwarePlaybackGlue;
import app.playback.PlayerHost;
import app.playback.ResourceUtils;
import app.player.FavChannelAction;
import app.player.core.PlayerApi;
import app.player.core.PlayerStateListener;
import app.player.core.PlaybackState;
import app.player.settings.BitrateSettingAction;
import app.player.settings.PlayerSettingAction;
import app.player.settings.PlayerSettingActionsKt;
import app.playerview.PlayerDelegateHost;
import app.preferences2.UserPreferences;
import app.error3.AspectRatio;
import app.tv.cards.ButtonPresenterSelector;
import app.ui.support.AppSettings;
import app.util3.SharedUtilsKt;
import app.video.preview.PreviewCallback;
import app.video.preview.PreviewPresenter;
import ads.player.PlaybackConfig;
import tv.ConfigProvider;
import player.MediaMetaData;
import player.state.ListenerSet;
import content.AdsListener;
import logging.Logger2;
import kotlin.collections.ArraysKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.video_preview.PreviewQuality;
import ru.rt.video.player.service.AttachParams;
import ru.rt.video.player.service.PlayerUiMode;
import ru.rt.video.player.service.VideoPlayer;
import ru.rt.video.player.service.VideoServiceConnector;

public final class PlaybackPresenter extends AdAwarePlaybackGlue implements PreviewCallback {
    /**
     * Supplies the user agent that ServiceConnectedCallback hands to a newly connected player.
     */
    public final ConfigProvider playbackSettings2;
    /**
     * Not final because onPlaybackHook rebuilds it; getSettingsItems always returns the latest
     * instance.
     */
    public BitrateSettingAction bitrateAction;
    /**
     * Receives favourite toggles and next-item requests from onActionSelected.
     */
    public final PlaybackCallback listener;
    /**
     * Item currently bound; while null, hasChannel is false and the text getters fall back to
     * placeholders.
     */
    public MediaMetaData mediaMetaData;

    /**
     * May be null; every use in this class checks for null first.
     */
    public final PreviewPresenter previewController;
    public final HashSet<Integer> extraBitrateIds;

    /**
     * Holds the FavChannelAction factory; Lazy returns the same instance on every getValue, so the
     * action can be found again in the row adapter.
     */
    public final Lazy lazyAction;

    private final PlayerStateListener stateListener = new PlayerStateListener() {
        @Override
        public void onStateChanged(PlaybackState playbackState) {
            Intrinsics.checkNotNullParameter(playbackState, "playbackState");
            if (playbackState.state == PlaybackState.PlayerState.ENDED) {
                PlaybackPresenter.this.setBackgroundImage(null);
                PreviewPresenter preview = PlaybackPresenter.this.previewController;
                if (preview != null) {
                    preview.hide();
                }
            }

        }
    };

    public static final int DEFAULT_INDEX = 0;

    /**
     * Returns the favourite action, creating it on first call; populateRow, changeIsFavoritesCheck
     * and onActionSelected all depend on it being the same object.
     */
    public final FavChannelAction getSettingsAction() {
        return (FavChannelAction) lazyAction.getValue();
    }

    public PlaybackPresenter(
            PlaybackSupportFragment fragment,
            PlayerHost host,
            AppSettings navigator,
            ConfigProvider playbackSettings2,
            PlaybackCallback listener,
            PreviewPresenter previewController
    ) {
        super(fragment, host, navigator);

        this.playbackSettings2 = playbackSettings2;
        this.listener = listener;
        this.previewController = previewController;

        Integer[] ids = {102, 103};
        // Capacity is sized for two elements through hashMapCapacity, so the two ids are added
        // without a rehash.
        HashSet<Integer> result = new HashSet<>(SharedUtilsKt.hashMapCapacity(ids.length));
        java.util.Collections.addAll(result, ids);
        extraBitrateIds = result;
        // createBitrateAction throws if the inherited selectedBitrate or availableBitrates is
        // still null at this point.
        bitrateAction = createBitrateAction();

        // The factory runs on first access rather than here, reading the inherited context only
        // when the action is first needed.
        lazyAction = SharedUtilsKt.lazyUnsafe(new Function0() {
            @Override
            public final FavChannelAction invoke() {
                Context context = PlaybackPresenter.this.context;
                Intrinsics.checkNotNullExpressionValue(context, "context");
                return new FavChannelAction(context);
            }
        });
    }

    @Override
    public CharSequence getTitle() {
        String text;
        if (this.hasChannel()) {
            MediaMetaData metaData = this.mediaMetaData;
            text = "";
            if (metaData != null) {
                String value = metaData.getMediaSubTitle();
                if (value != null) {
                    text = value;
                }
            }
        } else {
            text = this.context.getString(R.string.NA);
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.NA)");
        }
        return text;
    }

    @Override
    public void onBitrateSelected(PlaybackConfig bitrate) {
        Intrinsics.checkNotNullParameter(bitrate, "bitrate");
        UserPreferences preferences = this.navigator;
        int height = bitrate.getVideoHeight();
        preferences.vodPlayerVideoHeight.set(height);
        this.bitrateAction.selectBitrate(bitrate);
    }

    @Override
    public CharSequence getSecondaryText() {
        String text;
        if (this.hasChannel()) {
            MediaMetaData metaData = this.mediaMetaData;
            text = "";
            if (metaData != null) {
                String value = metaData.getMediaBody();
                if (value != null) {
                    text = value;
                }
            }
        } else {
            text = "n/a";
        }
        return text;
    }

    @Override
    public CharSequence getSubtitle() {
        String text;
        if (this.hasChannel()) {
            MediaMetaData metaData = this.mediaMetaData;
            text = "";
            if (metaData != null) {
                String value = metaData.getMediaTitle();
                if (value != null) {
                    text = value;
                }
            }
        } else {
            text = this.context.getString(R.string.NA);
            Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.NA)");
        }
        return text;
    }

    @Override
    public boolean hasChannel() {
        return this.mediaMetaData != null;
    }

    @Override
    public void onEnterActive() {
        this.setCurrentTime(SharedUtilsKt.emptyTimeString());
        String duration = SharedUtilsKt.formatHoursMinutesSeconds(this.getDisplayedDuration());
        this.setDescription(duration);
    }

    @Override
    public void onSeekPreview(long position) {
        String duration = SharedUtilsKt.formatHoursMinutesSeconds(this.getDisplayedDuration());
        this.setDescription(duration);
    }

    @Override
    public void onSeekCompleted(long position) {
        this.setBufferedPosition(position);
    }

    @Override
    public void onDurationChanged(long duration) {
        String label = SharedUtilsKt.formatHoursMinutesSeconds(this.getDisplayedPosition());
        this.setCurrentTime(label);
        PreviewPresenter preview = this.previewController;
        if (preview != null && this.controlsVisible) {
            preview.requestPreview(this.getDisplayedPosition(), this);
        }

    }

    @Override
    public boolean hasCustomControls() {
        return true;
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public boolean handleActionClick(Action action, KeyEvent event) {

        boolean isForward = action instanceof RewindSpeedAction || action instanceof FastForwardSpeedAction;
        // The assignment inside the condition sets controlsVisible from isForward even when the
        // preview check that follows fails.
        boolean showPreview = (this.controlsVisible = isForward) && this.previewController != null && this.previewController.isAvailable();
        this.setSubtitleVisible(showPreview);
        return super.handleActionClick(action, event);
    }

    @Override
    public void onPreviewReady(BitmapDrawable preview) {
        if (preview == null) {
            this.controlsVisible = false;
            this.setSubtitleVisible(false);
        } else {
            this.setBackgroundImage(preview);
            this.controlsVisible = true;
        }

    }

    @Override
    public void onControlsUpdated() {
        String skipTitle = ResourceUtils.getStringResource(this.context, R.string.title_skip, "context.resources.getString(R.string.title_skip)");
        Action skipAction = this.skipNextAction;
        if (skipAction != null) {
            skipAction.setLabel1(skipTitle);
        }

    }

    @Override
    public void populateRow(ArrayObjectAdapter row) {
        super.populateRow(row);
        // Inserted at index 0 after the superclass fills the row, so the favourite action is
        // always first.
        row.add(0, this.getSettingsAction());

    }

    @Override
    public void attachPlayer(PlayerApi playerController, PlayerDelegateHost playerViewMediator) {
        Intrinsics.checkNotNullParameter(playerController, "playerController");
        Intrinsics.checkNotNullParameter(playerViewMediator, "playerViewMediator");
        super.attachPlayer(playerController, playerViewMediator);
        ListenerSet listeners = playerController.getEvents().stateListeners;
        // The single state listener is registered once in the player's set. On ENDED it clears the
        // preview image and hides the preview view.
        listeners.items.add(stateListener);
    }

    @Override
    public void onSpeedChanged(int speed) {
        // After the speed change the current metadata is prepared again with a no-op callback;
        // prepareAndPlay throws if nothing is bound.
        super.onSpeedChanged(speed);
        this.prepareAndPlay(this.mediaMetaData, EmptyCallback.INSTANCE);
    }

    @Override
    public AspectRatio getDefaultAspectRatio() {
        return this.navigator.vodPlayerAspectRatio.getEnum(AspectRatio.class, AspectRatio.ASPECT_RATIO_16_9);
    }

    @Override
    public void onAspectRatioChanged(AspectRatio mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.navigator.vodPlayerAspectRatio.setEnum(mode);
    }

    /**
     * Builds the quality setting action from the currently selected bitrate and the available
     * list; both must be non-null or the checks throw.
     */
    public final BitrateSettingAction createBitrateAction() {
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        PlaybackConfig current = this.selectedBitrate;
        List bitrates = this.availableBitrates;
        Intrinsics.checkNotNullParameter(current, "currentBitrate");
        Intrinsics.checkNotNullParameter(bitrates, "bitrateList");
        return PlayerSettingActionsKt.bitrateAction(context, R.string.player_setting_change_quality, current, bitrates);
    }

    @Override
    public List<PlayerSettingAction> getSettingsItems() {
        List<PlayerSettingAction> items = new ArrayList<>();
        items.add(this.getAspectRatioAction());
        items.add(this.bitrateAction);
        return items;
    }

    @Override
    public void applySettingsItem(PlayerSettingAction action) {
        super.applySettingsItem(action);
        if (action instanceof BitrateSettingAction) {
            this.selectBitrateById(((BitrateSettingAction) action).getCheckedValue());
        }

        Logger2.INSTANCE.log("action clicked");
    }

    /**
     * Shows the favourite state on the favourite action of the controls and redraws that action.
     */
    public final void changeIsFavoritesCheck(boolean isChecked) {
        FavChannelAction favoriteAction = getSettingsAction();
        favoriteAction.setChecked(isChecked);
        // Works only when g holds an ArrayObjectAdapter; any other content or a missing row leaves
        // the redraw out.
        Object actions = playbackRowsAdapter == null ? null : playbackRowsAdapter.g;
        if (actions instanceof ArrayObjectAdapter) {
            ArrayObjectAdapter actionsAdapter = (ArrayObjectAdapter) actions;
            int index = actionsAdapter.indexOf(favoriteAction);
            // indexOf gives -1 when the action is not in the row; otherwise only that single item
            // is redrawn.
            if (index >= 0) {
                actionsAdapter.notifyArrayItemRangeChanged(index, 1);
            }
        }
    }

    @Override
    public void onActionSelected(Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        super.onActionSelected(action);
        if (action instanceof FavChannelAction) {
            // Passes the negation of the current checked state; the checked flag itself changes
            // only through changeIsFavoritesCheck.
            this.listener.onPlaybackToggled(!this.getSettingsAction().isChecked());
        } else if (action instanceof NextItemAction) {
            this.listener.onNextRequested();
        } else if (action instanceof RestartStreamAction) {
            // Restart clears the pending seek position, seeks the player to 0, passes 0 to K and
            // then refreshes the progress display.
            this.getSeekController().seekPosition = -1;
            this.seekPlayerTo(0);
            this.controller.K(0L);
            this.updateProgress();
        }

        Logger2.INSTANCE.log("action clicked");
    }

    @Override
    public List<Integer> getEnabledActionIds() {
        // Appends 102 and 103 to the superclass list; an id already present there is not filtered
        // out.
        List<Integer> ids = super.getEnabledActionIds();
        ids.addAll(this.extraBitrateIds);
        return ids;
    }

    public Integer getSelectedItemId() {
        // Yields null when there is no row, g is null, or its presenter is not a ButtonPresenter.
        Integer selectedId;
        TransportControlsRow rowsAdapter = this.playbackRowsAdapter;
        if (rowsAdapter != null) {
            ObjectAdapter selector = rowsAdapter.g;
            selectedId = null;
            Presenter presenter;
            if (selector != null) {
                presenter = selector.getPresenter(null);
            } else {
                presenter = null;
            }

            ButtonPresenterSelector.ButtonPresenter buttonPresenter;
            if (presenter instanceof ButtonPresenterSelector.ButtonPresenter) {
                buttonPresenter = (ButtonPresenterSelector.ButtonPresenter) presenter;
            } else {
                buttonPresenter = null;
            }

            if (buttonPresenter != null) {
                selectedId = buttonPresenter.tintColor;
            }
        } else {
            selectedId = null;
        }

        return selectedId;
    }

    @Override
    public int getNoSelectionIndex() {
        return this.navigator.vodPlayerVideoHeight.get();
    }

    @Override
    public void onPlaybackHook() {
        // Rebuilds the quality action so it reflects the current selectedBitrate and
        // availableBitrates.
        this.bitrateAction = createBitrateAction();
    }

    /**
     * Both metadata null, or both present with an equal built item, counts as the same item, but
     * only while the player reports a current item; otherwise the new item is prepared.
     */
    public final void startPlayback(VideoPlayer service, MediaMetaData mediaMetaData, Function1<? super PlaybackPresenter, Unit> doAfterPrepare) {
        MediaMetaData lastCorrectMeta = this.mediaMetaData;
        VideoPlayer currentService = this.service;
        AdsListener currentItem = null;
        if (currentService != null) {
            PlayerApi playerApi = currentService.getPlayer();
            if (playerApi != null) {
                currentItem = playerApi.getAdsListener();
            }
        }
        // Already playing the same item: just resume instead of preparing again
        boolean areEqual = currentItem != null && (lastCorrectMeta == null && mediaMetaData == null || lastCorrectMeta != null && mediaMetaData != null && Intrinsics.areEqual(this.buildPlaybackItem(mediaMetaData), currentItem));
        if (areEqual) {
            this.resetPlayback();
        } else {
            // The metadata and bitrate list are stored, and PrepareCallback is set as the pending
            // action, before the player is prepared and attached.
            this.mediaMetaData = mediaMetaData;
            this.availableBitrates = this.bitrates;
            this.pendingAction = new PrepareCallback(this, doAfterPrepare);
            // Prepares the new item on the service, attaches the service's view to the player
            // container with no player UI, and passes both to attachPlayer; a RecoverableException
            // is passed to the view mediator.
            try { this.attachPlayer(VideoPlayer.DefaultImpls.prepareDefault$default(service, this.buildPlaybackItem(mediaMetaData), null, true, 2, null),
                    service.attach(new AttachParams(this.viewMediator.getPlayerContainer(), PlayerUiMode.NONE, null, null, null, null, 60))); } catch (app.error3.RecoverableException error) { this.getViewMediator().onAspectRatioChanged(error); }
        }

    }

    /**
     * Entry point for playing an item; throws RuntimeException on null metadata, shows the preview
     * in FHD for the asset, then either connects to the service or plays straight away.
     */
    public final void prepareAndPlay(MediaMetaData mediaMetaData, Function1<? super PlaybackPresenter, Unit> doAfterPrepare) {
        Intrinsics.checkNotNullParameter(doAfterPrepare, "doAfterPrepare");
        String message = "prepareIfNeededAndPlay mediaMetaData = " + mediaMetaData;

        Logger2.INSTANCE.log(message);
        if (mediaMetaData == null) {
            throw new RuntimeException("Provided metadata is null!");
        } else {
            PreviewPresenter preview = this.previewController;
            if (preview != null) {
                preview.show();
                preview.bindPreview(mediaMetaData.getAsset().getAssetName(), PreviewQuality.FHD);
            }
            VideoPlayer currentService;
            // Without a service the metadata is stored and the state refreshed first, so the
            // controls show the item while the connection is pending.
            if ((currentService = service) == null) {
                this.mediaMetaData = mediaMetaData;
                this.refreshPlaybackState();

                VideoServiceConnector connector = VideoServiceConnector.INSTANCE;
                FragmentActivity activity = this.fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "playbackSupportFragment.requireActivity()");
                connector.connect(activity, new ServiceConnectedCallback(mediaMetaData, doAfterPrepare));
            }
            else {
                this.startPlayback(currentService, mediaMetaData, doAfterPrepare);
            }
        }

    }




    /**
     * Builds the player item from the stream URL, item id and asset id; startPlayback compares it
     * with the player's current item through equals.
     */
    public final AdsListener buildPlaybackItem(MediaMetaData mediaMetaData) {
        return new AdsListener(mediaMetaData.getAsset().getStreamUrl(),
                "media_item", mediaMetaData.getId(), mediaMetaData.getAsset().getId(),
                null, null, null, "", false
                );
    }



    /**
     * Implemented by the owner of the presenter to react to the favourite and next actions.
     */
    public interface PlaybackCallback {
        void onPlaybackToggled(boolean ctomToggled);
        void onNextRequested();
    }

    /**
     * Runs once the service connection is ready, then continues the playback start that
     * prepareAndPlay could not finish without a service.
     */
    public final class ServiceConnectedCallback extends Lambda implements Function1 {
        public final MediaMetaData mediaMetaData;
        public final Function1<? super PlaybackPresenter, Unit> doAfterPrepare;

        public ServiceConnectedCallback(MediaMetaData mediaMetaData, Function1<? super PlaybackPresenter, Unit> doAfterPrepare) {
            super(1);
            this.mediaMetaData = mediaMetaData;
            this.doAfterPrepare = doAfterPrepare;
        }

        @Override
        public Object invoke(Object service) {
            VideoPlayer player = (VideoPlayer) service;
            Intrinsics.checkNotNullParameter(player, "service");
            AdAwarePlaybackGlue glue = PlaybackPresenter.this;
            // The service is stored before startPlayback, so later prepareAndPlay calls take the
            // direct path instead of reconnecting.
            glue.service = player;
            player.setListener(glue.navigator);
            player.setUrl(PlaybackPresenter.this.playbackSettings2.getUserAgent());
            PlaybackPresenter.this.startPlayback(player, this.mediaMetaData, this.doAfterPrepare);
            return Unit.INSTANCE;
        }

    }

}
