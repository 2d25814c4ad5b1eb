/*
 * Button action listener for an AbstractPlayerPresenter. It first lets the presenter update its
 * title, then keeps in playPauseAction3 the action most recently reported with a true flag.
 */
package app.playback;

import androidx.leanback.widget.Action;
import app.tv.cards.ButtonPresenterSelector;
import java.util.Objects;

public final class AdsSelectionListener implements ButtonPresenterSelector.ButtonPresenter.ButtonActionListener {
    public final AbstractPlayerPresenter owner;

    public AdsSelectionListener(AbstractPlayerPresenter abstractPlayerPresenter) {
        this.owner = abstractPlayerPresenter;
    }

    @Override
    public void onAction(boolean z, Action action, int i) {
        this.owner.updateTitle(z, action, i);
        AbstractPlayerPresenter abstractPlayerPresenter = this.owner;
        Objects.requireNonNull(abstractPlayerPresenter);
        // A true flag stores the action. A false flag clears the stored action only when its id
        // matches, so a false report for a different button leaves it in place.
        if (z) {
            abstractPlayerPresenter.playPauseAction3 = action;
        } else {
            if (z) {
                return;
            }
            Action action2 = abstractPlayerPresenter.playPauseAction3;
            if (action2 != null && action2.getId() == action.getId()) {
                abstractPlayerPresenter.playPauseAction3 = null;
            }
        }
    }
}
