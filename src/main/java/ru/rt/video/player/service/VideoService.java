package ru.rt.video.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.view.ViewGroup;
import android.view.ViewParent;

import ads.player.AbstractWinkPlayer;
import ads.player.DefaultPlayerFactory;
import ads.player.PlayerSettings;

import app.error3.RecoverableException;
import app.player.core.PlayerApi;
import app.player.core.PlayerImpl;
import app.playerview.PlayerDelegateHost;
import app.playerview.PlayerViewBinder;

import content.AdsListener;

import logging.Logger2;

import ru.rt.video.player.view.WinkPlayerControlView;
import ru.rt.video.player.view.WinkPlayerView;

/**
 * The app's video player, kept in a started and bound service so playback can outlive one screen.
 * Screens reach it through VideoServiceConnector: the binder handed to them is the VideoPlayer.
 * One player at a time: a new prepare releases the previous one unless it plays the same content.
 */
public final class VideoService extends Service {
    public final PlayerBinder binder = new PlayerBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // Screens that pass no player settings (the details screen's trailer) play with the app's settings.
        if (binder.settings == null) binder.settings = app.ui.support.AppSettings.instance;
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.release();
        super.onDestroy();
    }

    /** The VideoPlayer handed to the bound screens. */
    public final class PlayerBinder extends Binder implements VideoPlayer {
        /** Player settings (user agent, DRM licence, languages) the players are built with. */
        public PlayerSettings settings;
        /** The name the players carry (the app's user agent). */
        public String appName = "";
        public AbstractWinkPlayer exoPlayer;
        public PlayerImpl player;
        public PlayerViewBinder currentState;
        public WinkPlayerView playerView;
        public WinkPlayerControlView playerControlView;

        /**
         * Puts a new player view (with its control view) into the container, showing the current
         * player if there is one. A view attached earlier is taken out of its container first.
         */
        @Override
        public PlayerDelegateHost attach(AttachParams attachParams) {
            detachViews();
            ViewGroup container = attachParams.container;
            WinkPlayerView view = new WinkPlayerView(container.getContext(), null);
            WinkPlayerControlView controlView = new WinkPlayerControlView(container.getContext(), null);
            view.setPlayerControlView(controlView);
            // The controls report to the view's listeners (read as soon as they get a player).
            controlView.listeners = view.getListeners();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A screen attached with no player UI (NONE) shows its own controls row: the player's controls stay out of the
            // container, with the margin params they lay themselves out by.
            if (attachParams.playerUiMode == PlayerUiMode.NONE) controlView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            else container.addView(controlView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // In their container (the controls lay out their margins as they get the player).
            view.setPlayer(exoPlayer);
            if (player != null) view.setPlayerController(player);
            playerView = view;
            playerControlView = controlView;
            PlayerViewBinder state = new PlayerViewBinder(view, controlView);
            state.playerViewDelegate = view;
            state.playerControlViewDelegate = controlView;
            currentState = state;
            return state;
        }

        @Override
        public PlayerDelegateHost getCurrentState() {
            return currentState;
        }

        @Override
        public PlayerApi getPlayer() {
            return player;
        }

        /**
         * Builds a player for the content (DASH or HLS by its URL) and loads it. The running player
         * is kept when it already plays the same URL and forceUpdate is not set.
         */
        @Override
        public PlayerApi prepare(AdsListener adsListener, PrepareParams prepareParams, boolean publishOnReady) throws RecoverableException {
            PlayerImpl current = player;
            if (current != null && !prepareParams.forceUpdate && current.adsListener.url.equals(adsListener.url)) {
                current.setRepeatMode(prepareParams.repeatMode);
                return current;
            }
            releasePlayer();
            if (settings == null) {
                throw new IllegalStateException("setListener must pass the player settings before prepare");
            }
            Logger2.instance.info("prepare player for " + adsListener.url);
            AbstractWinkPlayer newPlayer = new DefaultPlayerFactory(VideoService.this, null, settings, appName)
                    .createPlayer(adsListener, adsListener.adsUrl.length() > 0);
            PlayerImpl impl = new PlayerImpl(adsListener, newPlayer, publishOnReady);
            newPlayer.loadMediaItem(adsListener, prepareParams.playWhenReady, prepareParams.startPosition <= 0);
            // The players take their second flag as a position reset (HlsPlaybackSource) and start nothing themselves.
            newPlayer.setPlayWhenReady(prepareParams.playWhenReady);
            impl.setRepeatMode(prepareParams.repeatMode);
            if (prepareParams.startPosition > 0) {
                impl.seekTo(prepareParams.startPosition);
            }
            exoPlayer = newPlayer;
            player = impl;
            if (playerView != null) {
                playerView.setPlayer(newPlayer);
                playerView.setPlayerController(impl);
            }
            return impl;
        }

        /** Releases the player and takes the views out of their container. */
        @Override
        public void release() {
            releasePlayer();
            detachViews();
            currentState = null;
        }

        /** Moves the attached views into another container; null only takes them out of theirs. */
        @Override
        public void setContainer(ViewGroup viewGroup) {
            if (playerView == null) {
                return;
            }
            boolean controlsShown = playerControlView.getParent() != null;
            removeFromParent(playerView);
            removeFromParent(playerControlView);
            if (viewGroup == null) return;
            viewGroup.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (controlsShown) viewGroup.addView(playerControlView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void setListener(PlayerSettings playerSettings) {
            settings = playerSettings;
        }

        @Override
        public void setUrl(String str) {
            appName = str == null ? "" : str;
        }

        private void releasePlayer() {
            if (player != null) {
                player.release();
            }
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            player = null;
            exoPlayer = null;
        }

        private void detachViews() {
            if (playerView != null) {
                removeFromParent(playerView);
                removeFromParent(playerControlView);
            }
            playerView = null;
            playerControlView = null;
        }

        private void removeFromParent(android.view.View view) {
            ViewParent parent = view == null ? null : view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }
}
