/*
 * Callbacks for a card selection, carrying an error, and a channel selection, carrying a playback
 * state.
 */
package app.preview;

import app.error3.RecoverableException;

import app.player.core.PlaybackState;

public interface SelectionListener {
    void onCardSelected(RecoverableException error);

    void onChannelSelected(PlaybackState state);
}
