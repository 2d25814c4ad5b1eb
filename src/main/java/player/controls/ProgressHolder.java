/*
 * Holds one listener set of position providers, created together with the holder.
 */
package player.controls;

import player.state.ListenerSet;

/**
 * Хранитель позиции проигрывания.
 */
public final class ProgressHolder {

    public final ListenerSet<PositionProvider> position = new ListenerSet<>();
}
