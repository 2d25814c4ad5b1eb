package app.leanback.presenter;


import app.ui.support.ScreenRouter;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.Service;

// Consumer that opens the selected service and resets the click flag after 500 ms
public final class ServiceSelectHandler<T> implements io.reactivex.functions.Consumer {
    // Handler that provides the router used to open the service
    public final ContentClickHandler presenter;

    // Handler whose click flag is reset by the timer
    public final ContentClickHandler host;

    public ServiceSelectHandler(ContentClickHandler host, ContentClickHandler presenter) {
        this.host = host;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // Items other than Service fail this cast with ClassCastException.
        Service service = (Service) o;
        ScreenRouter router = presenter.router;
        Intrinsics.checkNotNullExpressionValue(service, "it");
        router.showServiceScreen(service, null, false);
        // The click flag stays set until this timer task runs 500 ms after the screen is opened.
        // It runs on the Timer's own thread.
        host.itemSource.schedule(new ResetTask(host), 500L);
    }
}
