/*
 * A callback that takes a possibly null Service and, when one is present, asks the presenter's
 * view to navigate to that service's screen. A null service does nothing, and Unit is returned in
 * both cases.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import epg.details.view.EpgDetailsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Service;

public final class ServiceSelectedLambda extends Lambda implements Function1 {
    public final /* synthetic */ EpgDetailsPresenter presenter;

    public ServiceSelectedLambda(EpgDetailsPresenter epgDetailsPresenter) {
        super(1);
        this.presenter = epgDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Service service = (Service) obj;
        if (service != null) {
            ((EpgDetailsView) this.presenter.getViewState()).navigate(new ServiceNavigateLambda(service));
        }
        return Unit.INSTANCE;
    }
}
