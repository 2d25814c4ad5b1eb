/*
 * Wraps a ServiceDetailsPresenter as a one-argument Kotlin function reference that serves as an
 * item handler and returns whether it consumed the item.
 */
package app.service.filters;

import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import ru.rt.video.app.networkdata.data.KaraokeItem;

public final class KaraokeItemClickFunction extends FunctionReferenceImpl implements Function1 {
    public KaraokeItemClickFunction(ServiceDetailsPresenter serviceDetailsPresenter) {
        super(1, serviceDetailsPresenter, ServiceDetailsPresenter.class, "itemClicked", "itemClicked(Ljava/lang/Object;)Z", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ServiceDetailsPresenter serviceDetailsPresenter = (ServiceDetailsPresenter) this.receiver;
        // Throws NullPointerException if the bound receiver is null, before the item is looked at.
        Objects.requireNonNull(serviceDetailsPresenter);
        // FALSE is returned for anything that is not a KaraokeItem and for a KaraokeItem already
        // available to watch. Only an unavailable karaoke item reaches navigateToBuy, with an
        // empty LinkedHashMap, and returns TRUE.
        if (!(obj instanceof KaraokeItem) || ((KaraokeItem) obj).isAvailableToWatch()) {
            return Boolean.FALSE;
        }
        serviceDetailsPresenter.navigateToBuy(new LinkedHashMap());
        return Boolean.TRUE;
    }
}
