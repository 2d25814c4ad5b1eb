/*
 * Describes one way to buy content: sequence id, usage model, icon, quick-purchase and download
 * flags, the content and service options, purchase features and periods. equals checks all nine
 * fields, and hashCode folds them in the same order with multiplier 31, so nested ContentOption
 * and ServiceOption hashes feed into this one. Action carries it, and PurchaseVariants lists it.
 */
package app.purchase.states;

import java.io.Serializable;
import java.util.List;

import ru.rt.video.app.networkdata.data.PurchaseFeature;
import ru.rt.video.app.networkdata.data.UsageModel;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class PurchaseVariant implements Serializable {
    private ContentOption content;
    private List<PurchaseFeature> features;
    private String icon;
    /**
     * isDownloadAllowed and isQuickPurchase are boxed, so null is a third state that equals keeps
     * distinct from false.
     */
    private Boolean isDownloadAllowed;
    private Boolean isQuickPurchase;
    private List<Object> periods;
    private int seqId;
    private ServiceOption service;
    private UsageModel usageModel;

    public final ServiceOption getService() {
        return this.service;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseVariant)) {
            return false;
        }
        PurchaseVariant purchaseVariant = (PurchaseVariant) other;
        return this.seqId == purchaseVariant.seqId && this.usageModel == purchaseVariant.usageModel && Intrinsics.areEqual(this.icon, purchaseVariant.icon) && Intrinsics.areEqual(this.isQuickPurchase, purchaseVariant.isQuickPurchase) && Intrinsics.areEqual(this.content, purchaseVariant.content) && Intrinsics.areEqual(this.service, purchaseVariant.service) && Intrinsics.areEqual(this.isDownloadAllowed, purchaseVariant.isDownloadAllowed) && Intrinsics.areEqual(this.features, purchaseVariant.features) && Intrinsics.areEqual(this.periods, purchaseVariant.periods);
    }

    public int hashCode() {
        // usageModel is dereferenced without a null check, so it must be set. For example, seqId 1
        // starts the chain at 31 plus the usage model hash.
        int usageModelHash = (this.usageModel.hashCode() + (Integer.hashCode(this.seqId) * 31)) * 31;
        String icon = this.icon;
        int iconHash = (usageModelHash + (icon == null ? 0 : icon.hashCode())) * 31;
        Boolean isQuickPurchase = this.isQuickPurchase;
        // Boolean hashes are 1231 for true and 1237 for false, and a null flag adds 0.
        int quickPurchaseHash = (iconHash + (isQuickPurchase == null ? 0 : isQuickPurchase.hashCode())) * 31;
        ContentOption contentOption = this.content;
        int contentHash = (quickPurchaseHash + (contentOption == null ? 0 : contentOption.hashCode())) * 31;
        ServiceOption serviceOption = this.service;
        int serviceHash = (contentHash + (serviceOption == null ? 0 : serviceOption.hashCode())) * 31;
        Boolean isDownloadAllowed = this.isDownloadAllowed;
        int downloadAllowedHash = (serviceHash + (isDownloadAllowed == null ? 0 : isDownloadAllowed.hashCode())) * 31;
        List<PurchaseFeature> features = this.features;
        // periods must be non-null here, while a null features list adds 0. Both list hashes
        // depend on element order.
        return this.periods.hashCode() + ((downloadAllowedHash + (features != null ? features.hashCode() : 0)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PurchaseVariant(seqId=").append(this.seqId).append(", usageModel=").append(this.usageModel).append(", icon=").append(this.icon).append(", isQuickPurchase=").append(this.isQuickPurchase).append(", content=").append(this.content).append(", service=").append(this.service).append(", isDownloadAllowed=");
        sb.append(this.isDownloadAllowed).append(", features=").append(this.features).append(", periods=");
        return StringBuilders.appendAndBuild(sb, this.periods, ')');
    }
}
