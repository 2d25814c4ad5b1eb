/*
 * A callback that takes a Service that may be null and, when one is present, asks the presenter's
 * view state to apply a ServiceOpenNavigation for it.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import ru.rt.video.app.networkdata.data.Service;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final  class ServiceClickHandler extends Lambda implements Function1 {

    public final  EpgPresenter presenter;

    @Override
    public Object invoke(Object service) {
        Service service2 = (Service) service;
        // A null service is ignored and the function still returns Unit, so callers see no error.
        if (service2 != null) {
            presenter.getViewState().applyUpdate(new ServiceOpenNavigation(service2));
        }
        return Unit.INSTANCE;
    }

    public ServiceClickHandler(EpgPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
