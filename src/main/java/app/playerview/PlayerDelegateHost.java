package app.playerview;

import jm.l_2;

import player.controls.PlayerControlListeners;
import player.controls.PlayerViewControl;
import player.controls.SecondaryListeners;
import player.controls.SubtitleListener;

import yl.n_2;

/**
 * Exposes the player's listener sets and runs caller code against each view delegate.
 */
public interface PlayerDelegateHost {
    PlayerControlListeners getListeners();

    SecondaryListeners getAdListeners();

    void withPlayerViewDelegate(l_2<? super PlayerViewControl, n_2> block);

    void withPlayerControlViewDelegate(l_2<? super SubtitleListener, n_2> block);
}
