package player;

import app.selection.SelectionListener;

/**
 * Player-side binding a component takes from its parent graph: the selection listener.
 */
public interface PlayerApi {
    SelectionListener getFeatureTracker();
}
