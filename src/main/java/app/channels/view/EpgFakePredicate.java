/*
 * Predicate that is true only for EpgData whose EPG passes ViewInflater.isCurrent.
 */
package app.channels.view;

import views.ViewInflater;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.EpgData;

public final class EpgFakePredicate extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public static final EpgFakePredicate INSTANCE = new EpgFakePredicate();

    public EpgFakePredicate() {
        super(1);
    }

    public Boolean invoke(Object obj) {
        // A non-EpgData object yields false without the check being called.
        return Boolean.valueOf((obj instanceof EpgData) && ViewInflater.isCurrent(((EpgData) obj).getEpg()));
    }
}
