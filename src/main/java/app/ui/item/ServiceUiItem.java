/*
 * Wraps a Service as a list entry whose id is the service id and whose equality and hash follow
 * the service alone.
 */
package app.ui.item;

import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.BaseItem;

public final class ServiceUiItem extends UiItem implements ItemHolder {
    public final Service service;
    public final int serviceId;

    public ServiceUiItem(Service service) {
        this.service = service;
        // The id is read once here, so a null service fails at construction rather than in getId.
        this.serviceId = service.getId();
    }

    @Override
    public int getId() {
        return this.serviceId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceUiItem)) {
            return false;
        }
        ServiceUiItem serviceUiItem = (ServiceUiItem) obj;
        // serviceId is not compared, only the service.
        return Intrinsics.areEqual(this.service, serviceUiItem.service);
    }

    @Override
    public BaseItem getItem() {
        return this.service;
    }

    public int hashCode() {
        // Matches equals, which compares only the service.
        return this.service.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ServiceUiItem(service=");
        builder.append(this.service);
        builder.append(')');
        return builder.toString();
    }
}
