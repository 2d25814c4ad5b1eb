/*
 * Holds a purchasable service: id, service and content types, name, image, status, parent service,
 * external billing, status change time and composite component id. equals compares all ten fields,
 * and hashCode folds them in the same order, calling into ParentService and ExternalBilling for
 * their own hashes. PurchaseState and PurchaseVariant both embed it, so its hash feeds into
 * theirs.
 */
package app.purchase.states;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.ServiceType;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCombiner;

public final class ServiceOption implements Serializable {
    private Integer compositeComponentId;
    private ContentType contentType;
    private ExternalBilling externalBilling;
    private int id;
    private String image;
    private String name;
    private ParentService parentService;
    private ServiceStatus status;
    /**
     * Boxed, so null and 0L compare unequal in equals but both add 0 to the hash.
     */
    private Long statusChangeDate;
    private ServiceType type;

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceOption)) {
            return false;
        }
        ServiceOption serviceOption = (ServiceOption) other;
        // type, contentType and status are compared with ==. The rest go through
        // Intrinsics.areEqual, where two nulls are equal.
        return this.id == serviceOption.id && this.type == serviceOption.type && this.contentType == serviceOption.contentType && Intrinsics.areEqual(this.name, serviceOption.name) && Intrinsics.areEqual(this.image, serviceOption.image) && this.status == serviceOption.status && Intrinsics.areEqual(this.parentService, serviceOption.parentService) && Intrinsics.areEqual(this.externalBilling, serviceOption.externalBilling) && Intrinsics.areEqual(this.statusChangeDate, serviceOption.statusChangeDate) && Intrinsics.areEqual(this.compositeComponentId, serviceOption.compositeComponentId);
    }

    public int hashCode() {
        // type is dereferenced without a null check, so hashing needs it set, while a null
        // contentType adds 0. For example, id 7 gives 217 plus the type hash, then times 31.
        int typeHash = (this.type.hashCode() + (Integer.hashCode(this.id) * 31)) * 31;
        ContentType contentType = this.contentType;
        // name is mixed in through HashCombiner with multiplier 31 rather than a direct hashCode
        // call.
        int nameHash = HashCombiner.combine(this.name, (typeHash + (contentType == null ? 0 : contentType.hashCode())) * 31, 31);
        String image = this.image;
        int imageHash = (nameHash + (image == null ? 0 : image.hashCode())) * 31;
        ServiceStatus serviceStatus = this.status;
        int statusHash = (imageHash + (serviceStatus == null ? 0 : serviceStatus.hashCode())) * 31;
        ParentService parentService = this.parentService;
        int parentServiceHash = (statusHash + (parentService == null ? 0 : parentService.hashCode())) * 31;
        ExternalBilling externalBilling = this.externalBilling;
        int externalBillingHash = (parentServiceHash + (externalBilling == null ? 0 : externalBilling.hashCode())) * 31;
        Long statusChangeDate = this.statusChangeDate;
        // Long.hashCode XORs the high and low 32 bits, so a large timestamp still folds into the
        // int hash.
        int statusChangeDateHash = (externalBillingHash + (statusChangeDate == null ? 0 : statusChangeDate.hashCode())) * 31;
        Integer compositeComponentId = this.compositeComponentId;
        return statusChangeDateHash + (compositeComponentId != null ? compositeComponentId.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ServiceOption(id=").append(this.id).append(", type=").append(this.type).append(", contentType=").append(this.contentType).append(", name=").append(this.name).append(", image=").append(this.image).append(", status=").append(this.status).append(", parentService=").append(this.parentService).append(", externalBilling=").append(this.externalBilling).append(", statusChangeDate=").append(this.statusChangeDate).append(", compositeComponentId=");
        sb.append(this.compositeComponentId).append(')');
        return sb.toString();
    }
}
