package app.playback;

import androidx.leanback.widget.c_2;
import app.tv.cards.ButtonPresenterSelector;
import java.util.Objects;

/**
 * Tracks the action currently held down as the presenter's playPauseAction3; updateTitle runs
 * first on every callback.
 */
public final class AdsSelectionListener implements ButtonPresenterSelector.ButtonPresenter.ButtonActionListener {
    public final AbstractPlayerPresenter owner;

    public AdsSelectionListener(AbstractPlayerPresenter abstractPlayerPresenter) {
        this.owner = abstractPlayerPresenter;
    }

    @Override
    public void onAction(boolean z, c_2 action, int i) {
        this.owner.updateTitle(z, action, i);
        AbstractPlayerPresenter abstractPlayerPresenter = this.owner;
        Objects.requireNonNull(abstractPlayerPresenter);
        if (z) {
            abstractPlayerPresenter.playPauseAction3 = action;
        } else {
            if (z) {
                return;
            }
            c_2 action2 = abstractPlayerPresenter.playPauseAction3;
            // Clearing only on a matching field a keeps a release of another action from dropping
            // the tracked one.
            if (action2 != null && action2.a == action.a) {
                abstractPlayerPresenter.playPauseAction3 = null;
            }
        }
    }
}
