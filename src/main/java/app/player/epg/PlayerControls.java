/*
 * Adds showing and hiding an error and resetting the controls to a ChannelPlayer.
 */
package app.player.epg;

public interface PlayerControls extends ChannelPlayer {

    void showError();

    void resetControls();

    void hideError();
}
