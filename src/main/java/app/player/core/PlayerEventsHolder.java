/*
 * Holds the listener sets through which PlayerImpl publishes state, error, end, command, ad and
 * bitrate events. It also turns the player's numeric states into PlaybackState values. Each set is
 * created once in the constructor and kept for the life of the holder.
 */
package app.player.core;

import collection.callbacks.ItemsCallback;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

import player.state.ListenerSet;

public final class PlayerEventsHolder {
    /**
     * Back reference that notifiers such as MuteStateNotifier use to read the player's mute state.
     */
    public final PlayerImpl player;
    /**
     * Receives the mute state after mute and unmute, through MuteStateNotifier.
     */
    public final ListenerSet<PlayWhenReadyListener> playWhenReadyListeners;
    public final ListenerSet<PlayerStateListener> stateListeners;
    public final ListenerSet<PlayerErrorListener> errorListeners;
    public final ListenerSet<PlayerEndListener> endListeners;
    public final ListenerSet<PlaybackCommandListener> commandListeners;
    public final ListenerSet<PlayerAdEventsListener> adsListeners;
    /**
     * Filled through BitrateListener, which PlayerImpl attaches when it publishes bitrate options.
     */
    public final ListenerSet<ItemsCallback> bitrateListeners;

    public PlayerEventsHolder(PlayerImpl playerImpl) {
        this.player = playerImpl;
        playWhenReadyListeners = new ListenerSet<>();
        stateListeners = new ListenerSet<>();
        errorListeners = new ListenerSet<>();
        endListeners = new ListenerSet<>();
        new LinkedHashSet<>();
        adsListeners = new ListenerSet<>();
        bitrateListeners = new ListenerSet<>();
        commandListeners = new ListenerSet<>();
    }

    // Maps the player's numeric state (1..4) to a PlayerState
    public final PlaybackState createState(boolean playWhenReady, int playbackState) {
        // Example: createState(true, 3) yields PlaybackState(true, READY). The codes match
        // ExoPlayer's STATE_IDLE, STATE_BUFFERING, STATE_READY and STATE_ENDED.
        PlaybackState.PlayerState playerState;
        if (playbackState != 1) {
            if (playbackState != 2) {
                if (playbackState != 3) {
                    if (playbackState == 4) {
                        playerState = PlaybackState.PlayerState.ENDED;
                    } else {
                        // Any other code, such as 0 or 5, throws IllegalArgumentException with the
                        // code in its message, and no state is built.
                        throw new IllegalArgumentException(Intrinsics.stringPlus("Unknown player state ", Integer.valueOf(playbackState)));
                    }
                } else {
                    playerState = PlaybackState.PlayerState.READY;
                }
            } else {
                playerState = PlaybackState.PlayerState.BUFFERING;
            }
        } else {
            playerState = PlaybackState.PlayerState.IDLE;
        }
        return new PlaybackState(playWhenReady, playerState);
    }
}
