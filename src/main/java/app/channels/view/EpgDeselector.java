/*
 * Clears the selected flag on any EpgData passed in and leaves every other object unchanged.
 */
package app.channels.view;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.EpgData;
import kotlin.Unit;

public final class EpgDeselector extends Lambda implements Function1 {
    /**
     * It has no state, so one shared instance serves every caller.
     */
    public static final EpgDeselector INSTANCE = new EpgDeselector();

    public EpgDeselector() {
        super(1);
    }

    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it instanceof EpgData) {
            ((EpgData) it).setSelected(false);
        }
        return Unit.INSTANCE;
    }
}
