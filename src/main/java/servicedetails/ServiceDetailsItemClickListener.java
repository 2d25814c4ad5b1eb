package servicedetails;

import androidx.leanback.widget.Action;

import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;

import kotlin.jvm.functions.Function1;

/**
 * Click filter of the service details grid: an Action item is handled by the presenter (true);
 * any other item is left to the click handler's own navigation (false).
 */
public final class ServiceDetailsItemClickListener implements Function1<Object, Boolean> {
    public final ServiceDetailsPresenter presenter;

    public ServiceDetailsItemClickListener(ServiceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean invoke(Object item) {
        if (item instanceof Action) {
            presenter.onActionClicked((Action) item);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
