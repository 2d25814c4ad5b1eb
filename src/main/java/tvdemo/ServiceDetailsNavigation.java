/*
 * Navigation lambda that opens the service details screen for the captured service through a
 * defaults helper on MediaItemView.
 */
package tvdemo;

import app.auth.MediaItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.support.ScreenRouter;

import ru.rt.video.app.networkdata.data.Service;

public final class ServiceDetailsNavigation extends Lambda implements Function1 {
    public final Service service;

    public ServiceDetailsNavigation(Service service) {
        super(1);
        this.service = service;
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter router = (ScreenRouter) o;
        Intrinsics.checkNotNullParameter(router, "$this$navigate");
        // Mask 6 sets bits 2 and 4. As in the filter item constructors, this means the two
        // parameters after the service take their default values.
        MediaItemView.ScreenViewDefaults.showServiceScreen(router, this.service, null, false, 6, null);
        return Unit.INSTANCE;
    }
}
