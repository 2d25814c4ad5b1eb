package quickbuypresenter;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.service.transformer.quickbuy.presenter.TransformerQuickBuyPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.rt.video.app.networkdata.data.Service;

/**
 * Quick buy's "about the service" step: opens the service's own screen, where its components can
 * be chosen one by one.
 */
public final class ServiceScreenAction implements Function1<ScreenRouter, Unit> {
    public final Service service;
    public final TransformerQuickBuyPresenter presenter;

    public ServiceScreenAction(Service service, TransformerQuickBuyPresenter presenter) {
        this.service = service;
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(ScreenRouter router) {
        router.showServiceScreen(service, null, false);
        return Unit.INSTANCE;
    }
}
