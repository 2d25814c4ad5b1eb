/*
 * Wraps one ServiceComplexOption as a serializable list item whose equality, hash and text all
 * come from the wrapped option.
 */
package ui.service.items;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.ServiceComplexOption;

public final class SubServiceItem implements Serializable {
    private final ServiceComplexOption subService;

    public SubServiceItem(ServiceComplexOption serviceComplexOption) {
        // Null is rejected here, which lets hashCode call subService.hashCode without a check.
        Intrinsics.checkNotNullParameter(serviceComplexOption, "subService");
        this.subService = serviceComplexOption;
    }

    public final ServiceComplexOption getSubService() {
        return this.subService;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubServiceItem)) {
            return false;
        }
        // Two items are equal exactly when their wrapped options are equal, in line with hashCode.
        if (!Intrinsics.areEqual(this.subService, ((SubServiceItem) obj).subService)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.subService.hashCode();
    }

    public String toString() {
        // Output has the form SubServiceItem(subService=<option text>).
        return StringBuilders.create("SubServiceItem(subService=").append(this.subService).append(')').toString();
    }
}
