/*
 * Predicate for choosing which EpgData item to select. With a captured id, it matches only the
 * item whose EPG id equals that id. With a null id, it matches the item whose EPG passes
 * ViewInflater.isCurrent.
 */
package app.channels.view;

import views.ViewInflater;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.EpgData;

public final class EpgIdMatcher extends Lambda implements Function1 {
    public final Integer $epgIdToSelect;

    public EpgIdMatcher(Integer num) {
        super(1);
        this.$epgIdToSelect = num;
    }

    public Object invoke(Object obj) {
        int epgId;
        boolean z = false;
        if (obj instanceof EpgData) {
            // Example: with id 42, only an item with EPG id 42 gives true. With a null id, a
            // current item gives true and any other item gives false, because the comparison
            // against null fails.
            if (this.$epgIdToSelect != null || !ViewInflater.isCurrent(((EpgData) obj).getEpg())) {
                epgId = ((EpgData) obj).getEpg().getId();
                Integer num = this.$epgIdToSelect;
                if (num != null && epgId == num.intValue()) {
                    z = true;
                }
            } else {
                z = true;
            }
        }
        return Boolean.valueOf(z);
    }
}
