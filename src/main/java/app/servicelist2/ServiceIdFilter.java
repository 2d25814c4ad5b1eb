/*
 * Kotlin-style predicate that answers true only for a Service whose id equals the captured
 * serviceId; any other object, or a null serviceId, yields false.
 */
package app.servicelist2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Service;

public final class ServiceIdFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public final Integer $serviceId;

    public ServiceIdFilter(Integer serviceId) {
        super(1);
        this.$serviceId = serviceId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(Object item) {
        boolean matches = false;
        if (item instanceof Service) {
            int id = ((Service) item).getId();
            Integer serviceId = this.$serviceId;
            // The null check keeps intValue() from unboxing null, so an absent id matches nothing.
            if (serviceId != null && id == serviceId.intValue()) {
                matches = true;
            }
        }
        return Boolean.valueOf(matches);
    }
}
