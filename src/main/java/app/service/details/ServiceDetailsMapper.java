/*
 * An RxJava Function that maps a value to a Single for the presenter's loading chain, with the
 * step picked by caseId. Case 0 takes a Service and loads its dictionary, mapping the result
 * through a FunctionDispatcher built from that service; any other caseId takes ServiceFullData and
 * loads the first page of that service's items.
 */
package app.service.details;

import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;

import java.util.Objects;

import app.mapping.FunctionDispatcher;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.single.SingleMap;

import io.reactivex.Single;

import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceFullData;

/**
 * The argument is cast to Service or ServiceFullData according to caseId, so an instance must be
 * placed on a stream of that element type.
 */
public final class ServiceDetailsMapper implements Function<Object, io.reactivex.SingleSource<?>> {

    // Selects which mapping this instance performs
    public final int caseId;

    public final ServiceDetailsPresenter presenter;

    @Override
    public final io.reactivex.SingleSource<?> apply(Object obj) {
        int i = this.caseId;
        if (i == 0) {
            ServiceDetailsPresenter serviceDetailsPresenter = this.presenter;
            Service service = (Service) obj;
            Intrinsics.checkNotNullParameter(serviceDetailsPresenter, "this$0");
            Intrinsics.checkNotNullParameter(service, "service");
            Single serviceDictionary = serviceDetailsPresenter.contentInteractor.getServiceDictionary(service.getId());
            // The dispatcher holds the service so that the mapped result can pair it with the
            // dictionary.
            FunctionDispatcher functionDispatcher = new FunctionDispatcher(service);
            Objects.requireNonNull(serviceDictionary);
            // Builds the map operator directly on the dictionary Single instead of calling its map
            // method.
            return new SingleMap<>(serviceDictionary, functionDispatcher);
        } else {
            ServiceDetailsPresenter serviceDetailsPresenter2 = this.presenter;
            ServiceFullData serviceFullData = (ServiceFullData) obj;
            Intrinsics.checkNotNullParameter(serviceDetailsPresenter2, "this$0");
            Intrinsics.checkNotNullParameter(serviceFullData, "it");
            // Offset 0 requests the first page, which the consumer's case 2 handles.
            return serviceDetailsPresenter2.loadServiceItems(serviceFullData.getService().getId(), 0);
        }
    }

    public ServiceDetailsMapper(ServiceDetailsPresenter serviceDetailsPresenter, int i) {
        this.caseId = i;
        this.presenter = serviceDetailsPresenter;
    }
}
