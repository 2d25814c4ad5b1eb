package app.channels.view;

import a8.Intrinsics;
import jm.Function1;
import km.Lambda;
import ru.rt.video.app.networkdata.data.EpgData;
import yl.Unit;

/**
 * Clears the selected flag on EpgData items. Any other object is left unchanged, and Unit.a is
 * always returned.
 */
public final class EpgDeselector extends Lambda implements Function1 {
    public static final EpgDeselector INSTANCE = new EpgDeselector();

    public EpgDeselector() {
        super(1);
    }

    public Object invoke(Object it) {
        Intrinsics.k(it, "it");
        if (it instanceof EpgData) {
            ((EpgData) it).setSelected(false);
        }
        return Unit.a;
    }
}
