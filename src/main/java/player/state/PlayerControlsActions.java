package player.state;

import player3.PlayerActions;

/**
 * The seek and step actions of the player controls, as taps on the player view drive them.
 */
public interface PlayerControlsActions extends PlayerActions {
}
