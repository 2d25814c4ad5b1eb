/*
 * Action listener that, on each action, defers a player state save until the fragment has a
 * player.
 */
package app.mediaitemdetails;

import player.controls.ActionListener;

public final class PlayerStateSaver implements ActionListener {

    public final PlayerFragment presenter;

    public PlayerStateSaver(PlayerFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAction() {
        // A new action is built per event because it holds this fragment reference.
        presenter.executeWhenReady(new PlayerStateSaveAction(presenter));
    }
}
