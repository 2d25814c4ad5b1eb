package services;

import io.reactivex.Single;

import java.util.List;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.GetServiceItemsResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceComponentsResponse;
import ru.rt.video.app.networkdata.data.ServiceDictionary;
import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem;
import ru.rt.video.app.networkdata.data.ServiceTabWithMediaView;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

/**
 * TV services: the service tabs, one service with its purchase options, its items, dictionaries
 * and transformer components. Implemented by ServiceRepository.
 */
public interface ServiceInteractor {
    Single<List<ServiceTabWithMediaView>> getServiceTabs();

    Single<ServerResponse> updateServiceTransformerComponents(int transformerId, List<Integer> components);

    Single<MediaView> getMediaView(int viewId);

    Single<GetServiceItemsResponse> getServiceItems(int serviceId, Integer pageNumber, Integer pageCount, ServiceDictionaryTypeOfItem fieldsArgument, List<Integer> list);

    Single<Service> getService(int serviceId);

    Single<Service> getService(TargetLink.ServiceItem serviceLink);

    Single<ServiceComponentsResponse> getDefaultServiceTransformerComponents(int serviceId, int contentId, ContentType contentType);

    Single<ServiceDictionary> getServiceDictionary(int serviceId);

    /**
     * The service list screen shows the service tabs.
     */
    default Single<List<ServiceTabWithMediaView>> getServices() {
        return getServiceTabs();
    }

    /**
     * The service with its description and purchase options.
     */
    default Single<Service> getServiceInfo(int serviceId) {
        return getService(serviceId);
    }

    default Single<Service> getServiceInfo(TargetLink.ServiceItem serviceLink) {
        return getService(serviceLink);
    }

    default Single<Service> getServiceById(int serviceId) {
        return getService(serviceId);
    }

    /**
     * The service loaded again, so its purchase options reflect the latest purchases.
     */
    default Single<Service> getPurchaseOptions(int serviceId) {
        return getService(serviceId);
    }
}
