/*
 * Two listener sets, both created eagerly: one holds controls-visibility callbacks and the other,
 * whatever its field name, holds track-selection callbacks.
 */
package player.controls;

import player.state.ListenerSet;

public final class SecondaryListeners {

    public final ListenerSet<ControlsVisibilityListener> controlsListeners = new ListenerSet<>();

    public final ListenerSet<TrackListener> visibilityListeners = new ListenerSet<>();
}
