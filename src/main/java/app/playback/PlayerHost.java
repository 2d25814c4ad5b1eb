package app.playback;

import android.view.ViewGroup;
import app.error3.RecoverableException;
import app.player.core.PlaybackState;
import app.player.core.PlayerApi;
import app.playerview.PlayerDelegateHost;
import kotlin.jvm.internal.Intrinsics;

public interface PlayerHost {

    final class DefaultImpls {
        /**
         * Checks only that both arguments are non-null; playerHost is not checked and nothing is
         * attached here.
         */
        public static void checkAttachArgs(PlayerHost playerHost, PlayerApi playerController, PlayerDelegateHost playerViewMediator) {
            Intrinsics.checkNotNullParameter(playerController, "playerController");
            Intrinsics.checkNotNullParameter(playerViewMediator, "playerViewMediator");
        }
    }

    ViewGroup getPlayerContainer();

    void onAspectRatioChanged(RecoverableException exception);

    /** A player error goes to the same handler as onAspectRatioChanged. */
    default void onPlayerError(RecoverableException exception) { onAspectRatioChanged(exception); }

    void onPlaybackState(PlaybackState playbackState);

    void onPlayerReady();

    /**
     * By default only checks its arguments; hosts that take the player over override it.
     */
    default void attachPlayer(PlayerApi playerController, PlayerDelegateHost playerViewMediator) {
        DefaultImpls.checkAttachArgs(this, playerController, playerViewMediator);
    }
}
