/*
 * A router action that captures one Service and opens that service's screen through the defaults
 * helper, passing null and false for the next two arguments.
 */
package epg.details;

import app.ui.support.ScreenRouter;
import app.auth.MediaItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Service;

public final class ServiceNavigateLambda extends Lambda implements Function1 {
    public final /* synthetic */ Service service;

    public ServiceNavigateLambda(Service service) {
        super(1);
        this.service = service;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        MediaItemView.ScreenViewDefaults.showServiceScreen(screenRouter, this.service, null, false, 6, null);
        return Unit.INSTANCE;
    }
}
