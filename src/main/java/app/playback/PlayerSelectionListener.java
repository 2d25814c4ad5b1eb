/*
 * Button action listener for AdAwarePlaybackGlue. It first updates the action label, then keeps in
 * playPauseAction2 the action last reported with a true flag.
 */
package app.playback;

import androidx.leanback.widget.Action;
import app.tv.cards.ButtonPresenterSelector;
import java.util.Objects;

public final class PlayerSelectionListener implements ButtonPresenterSelector.ButtonPresenter.ButtonActionListener {
    public final AdAwarePlaybackGlue owner;

    public PlayerSelectionListener(AdAwarePlaybackGlue adAwarePlaybackGlue) {
        this.owner = adAwarePlaybackGlue;
    }

    @Override
    public void onAction(boolean z, Action action, int i) {
        this.owner.updateActionLabel(z, action, i);
        AdAwarePlaybackGlue adAwarePlaybackGlue = this.owner;
        Objects.requireNonNull(adAwarePlaybackGlue);
        // A false flag clears the stored action only if its id matches the reported action's id;
        // otherwise the stored action stays.
        if (z) {
            adAwarePlaybackGlue.playPauseAction2 = action;
        } else {
            if (z) {
                return;
            }
            Action action2 = adAwarePlaybackGlue.playPauseAction2;
            if (action2 != null && action2.getId() == action.getId()) {
                adAwarePlaybackGlue.playPauseAction2 = null;
            }
        }
    }
}
