/*
 * Maps each ServiceStatus.Duration ordinal to a switch case number: INDEFINITE to 1, NONE to 2,
 * and any other constant to 0, the array's default.
 */
package player.state;

import ru.rt.video.player.service.ServiceStatus;

public final class PlaybackStateSwitchMap {
    public static final int[] $SwitchMap$ru$rt$video$player$service$ServiceStatus$Duration;

    static {
        int[] mapping = new int[ServiceStatus.Duration.values().length];
        mapping[ServiceStatus.Duration.INDEFINITE.ordinal()] = 1;
        mapping[ServiceStatus.Duration.NONE.ordinal()] = 2;
        $SwitchMap$ru$rt$video$player$service$ServiceStatus$Duration = mapping;
    }
}
