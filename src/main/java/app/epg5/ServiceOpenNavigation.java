/*
 * A router step that opens the service screen for the held service through showServiceScreen,
 * passing null and false for its other two arguments.
 */
package app.epg5;

import app.auth.MediaItemView;
import app.ui.support.ScreenRouter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Service;

public final class ServiceOpenNavigation extends Lambda implements Function1 {

    public final Service service;

    @Override
    public Object invoke(Object router) {
        ScreenRouter it = (ScreenRouter) router;
        // A null router throws here, before the screen call.
        Intrinsics.checkNotNullParameter(it, "$this$navigate");
        it.showServiceScreen(service, null, false);
        return Unit.INSTANCE;
    }

    public ServiceOpenNavigation(Service service) {
        super(1);
        this.service = service;
    }
}
