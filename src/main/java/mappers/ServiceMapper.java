package mappers;

import java.util.ArrayList;

import io.reactivex.functions.Function;
import ru.rt.video.app.networkdata.data.Service;

/**
 * Turns the id of a service that was just bought into a Service marked active. Only the id is
 * known from the purchase, so the other fields stay empty, as in Service.generateFakeService;
 * listeners use it as the signal that the service became active.
 */
public final class ServiceMapper implements Function<Integer, Service> {
    public static final ServiceMapper INSTANCE = new ServiceMapper();

    private ServiceMapper() {
    }

    @Override
    public Service apply(Integer serviceId) {
        return Service.Companion.generateFakeService(new ArrayList<>(), true);
    }
}
