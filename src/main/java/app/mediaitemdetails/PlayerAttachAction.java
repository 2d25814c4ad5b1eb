/*
 * Player callback run once a player controller is available. It turns repeat off and, only when
 * the fragment's parent implements PlayerParentCallback, hands the controller and the
 * PlayerDelegateHost to that parent. It then registers the fragment's error and playback-state
 * listeners on the controller's events.
 */
package app.mediaitemdetails;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.mediaitemdetails.PlayerFragment.PlayerParentCallback;
import app.player.core.PlayerApi;
import app.playerview.PlayerDelegateHost;
import ru.rt.video.player.service.PrepareParams.RepeatMode;

public final class PlayerAttachAction extends Lambda<Unit> implements Function1<PlayerApi, Unit> {

    public final PlayerFragment playerFragment;

    /**
     * Passed through unchanged to the parent's onPlayerCreated together with the controller.
     */
    public final PlayerDelegateHost mediator;

    public PlayerAttachAction(PlayerFragment playerFragment, PlayerDelegateHost mediator) {
        super(1);
        this.playerFragment = playerFragment;
        this.mediator = mediator;
    }

    /**
     * Отключает повтор; если родительский фрагмент принимает плеер, передаёт ему плеер и подписывает
     * фрагмент на события плеера.
     */
    @Override
    public Unit invoke(PlayerApi playerController) {
        playerController.setRepeatMode(RepeatMode.NONE);
        Fragment parentFragment = playerFragment.getParentFragment();
        // The cast yields null when there is no parent fragment or the parent lacks the callback.
        // In that case only the repeat mode is changed and no listeners are added.
        PlayerParentCallback parentCallback =
                parentFragment instanceof PlayerParentCallback ? (PlayerParentCallback) parentFragment : null;
        if (parentCallback != null) {
            parentCallback.onPlayerCreated(playerController, mediator);

            // Registration happens only inside this branch, so the fragment's listeners hear
            // player events only when a parent took the player.
            playerController.getEvents().errorListeners.add(playerFragment.playerExceptionListener);
            playerController.getEvents().stateListeners.add(playerFragment.playbackStateListener);
        }
        return Unit.INSTANCE;
    }
}
