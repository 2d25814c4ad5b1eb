/*
 * Serializable record of one purchase flow. The triggering item's id, its content type and the
 * purchase group are fixed at construction. The ticket id, validity, payment method, result code
 * and unsubscribe reason are filled in later through setters as the flow moves on. Equality,
 * hashing and the text form use only the three fixed fields, so one instance stays equal to itself
 * and keeps the same hash while its mutable fields change.
 */
package app.analytic.data;

import java.io.Serializable;
import java.util.Objects;

import ru.rt.video.app.networkdata.data.ContentType;

public final class PurchaseAnalyticData implements Serializable {

    /**
     * These three final fields make up the object's identity for equals and hashCode.
     */
    private final Integer triggerId;
    private final ContentType triggerContentType;
    private final int purchaseGroupId;

    /**
     * The fields from here on are mutable progress details, and none of them take part in
     * equality.
     */
    private String tickedId;
    private String validUntil;
    private int paymentMethodId;
    private int resultCode;
    private boolean isShouldLinkCard;
    private String paymentMethodName;
    private String unsubscribeReason;

    public PurchaseAnalyticData(Integer triggerId, ContentType triggerContentType, int purchaseGroupId) {
        this.triggerId = triggerId;
        this.triggerContentType = triggerContentType;
        this.purchaseGroupId = purchaseGroupId;
        // Starts true, and since the class has no setter for it, it stays true.
        this.isShouldLinkCard = true;
    }

    /**
     * Gives a null trigger id, a null content type and purchase group 0. All such instances are
     * equal to each other.
     */
    public PurchaseAnalyticData() {
        this(null, null, 0);
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public int getPurchaseGroupId() {
        return purchaseGroupId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getTickedId() {
        return tickedId;
    }

    public ContentType getTriggerContentType() {
        return triggerContentType;
    }

    public Integer getTriggerId() {
        return triggerId;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public boolean isShouldLinkCard() {
        return isShouldLinkCard;
    }

    /** Name of the payment method the purchase went through; null until one is set. */
    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    /** Reason the user gave for unsubscribing; null when none was given. */
    public String getUnsubscribeReason() {
        return unsubscribeReason;
    }

    public void setUnsubscribeReason(String unsubscribeReason) {
        this.unsubscribeReason = unsubscribeReason;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setTickedId(String tickedId) {
        this.tickedId = tickedId;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    /**
     * Two objects with the same trigger and group are equal even if their payment method, result
     * code or ticket differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchaseAnalyticData)) {
            return false;
        }
        PurchaseAnalyticData that = (PurchaseAnalyticData) o;
        if (!Objects.equals(triggerId, that.triggerId)) {
            return false;
        }
        if (triggerContentType != that.triggerContentType) {
            return false;
        }
        return purchaseGroupId == that.purchaseGroupId;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as equals' fields, with null treated as 0. For example, trigger
        // id 5, null content type and group 3 give 155, then 4805, then 4808.
        int result = (triggerId == null ? 0 : triggerId.hashCode()) * 31;
        result = (result + (triggerContentType != null ? triggerContentType.hashCode() : 0)) * 31;
        return Integer.hashCode(purchaseGroupId) + result;
    }

    @Override
    public String toString() {
        // Prints only the three identity fields, leaving out the mutable progress details.
        return new StringBuilder("PurchaseAnalyticData(triggerId=").append(triggerId)
                .append(", triggerContentType=").append(triggerContentType).append(", purchaseGroupId=")
                .append(purchaseGroupId).append(')').toString();
    }
}
