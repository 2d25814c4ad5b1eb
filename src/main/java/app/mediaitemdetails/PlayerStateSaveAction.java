/*
 * Player callback that saves into the fragment whether playback is running, for use after resume.
 * When the fragment's retryAfterError flag is set, it also clears the flag and releases the
 * player.
 */
package app.mediaitemdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.player.core.PlayerApi;

public final class PlayerStateSaveAction extends Lambda<Unit> implements Function1<PlayerApi, Unit> {

    public final PlayerFragment playerFragment;

    public PlayerStateSaveAction(PlayerFragment playerFragment) {
        super(1);
        this.playerFragment = playerFragment;
    }

    @Override
    public Unit invoke(PlayerApi it) {
        // Read on every call, so the saved value reflects the player's state at the moment this
        // action runs.
        playerFragment.needToStartPlayingAfterResume = it.isPlaying();

        if (playerFragment.retryAfterError) {
            // Reset before release, so a later run of this action does not release again unless
            // the flag is set anew.
            playerFragment.retryAfterError = false;
            it.release();
        }

        return Unit.INSTANCE;
    }
}
