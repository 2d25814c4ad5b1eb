/*
 * Transport listener that ignores start events and, on each stop, asks the fragment to run
 * ReplayAction once a player is ready.
 */
package app.mediaitemdetails;

import player.controls.TransportListener;

/**
 * Прослушиваем остановку воспроизведения. При возобновлении воспроизведения начнем проигрываться с начала.
 */
public final class PlayerReplayListener implements TransportListener {

    public final PlayerFragment presenter;

    public PlayerReplayListener(PlayerFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Deferred through executeWhenReady. ReplayAction seeks the player to position 0.
        presenter.executeWhenReady(ReplayAction.INSTANCE);
    }
}
