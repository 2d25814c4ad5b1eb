package app.lorberio;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.GuidedAction;

import ru.rt.video.app.networkdata.data.EpgData;

/**
 * Guided action for one programme row.
 */
public final class EpgAction extends GuidedAction {

    public EpgData epgData;

    public final EpgData getEpgData() {
        EpgData epgData = this.epgData;
        // Reading epgData before it is set fails with an exception.
        if (epgData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgData");
            throw null;
        }
        return epgData;
    }
}
