package app.purchase3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import numbers.NumberUtils;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.PurchaseAction;
import ru.rt.video.app.networkdata.data.PurchaseInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.Variant;
import ru.rt.video.app.tw.R;

import text.StringBuilders;

import views.ViewInflater;

/**
 * Display state for a purchase block, worked out once in the constructor from the first purchase
 * option and the remaining alternatives.
 */
public class PurchaseOptionState {
    public final UsageModel usageModel;
    public boolean hasAlternatives;
    public boolean isCancellable;
    public boolean isPendingChange;
    public boolean isPriceVisible = true;
    public boolean isTrial;
    public PurchaseOption primaryOption;
    public final ResourceResolver resourceResolver;
    public String priceText;
    public String subtitle = "";
    /**
     * Bits 1 and 2 give a hidden label with empty text.
     */
    public StatusLabel statusLabel = new StatusLabel(false, null, 3);

    public static final class StatusLabel {
        public String text;
        public final boolean visible;

        public StatusLabel() {
            this(false, null, 3);
        }

        public StatusLabel(boolean visible, String text) {
            this.visible = visible;
            this.text = text;
        }

        // Bit 1 of defaults resets visible to false, bit 2 sets the text to an empty string.
        public StatusLabel(boolean visible, String text, int defaults) {
            if ((defaults & 1) != 0) {
                visible = false;
            }
            // The text argument is ignored. The label text comes only from bit 2, and without that
            // bit the null check below throws.
            String labelText;
            if ((defaults & 2) != 0) {
                labelText = "";
            } else {
                labelText = null;
            }
            Intrinsics.checkNotNullParameter(labelText, "text");
            this.visible = visible;
            this.text = labelText;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StatusLabel)) {
                return false;
            }
            StatusLabel statusLabel = (StatusLabel) other;
            return this.visible == statusLabel.visible && Intrinsics.areEqual(this.text, statusLabel.text);
        }

        public int hashCode() {
            int visibleHash = this.visible ? 1 : 0;
            return (visibleHash * 31) + this.text.hashCode();
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("StatusLabel(visible=");
            builder.append(this.visible);
            builder.append(", text=");
            return StringBuilders.appendAndClose(builder, this.text, ')');
        }
    }

    /**
     * A null or empty list leaves primaryOption and priceText null, the subtitle empty, the label
     * hidden and the price visible.
     */
    public PurchaseOptionState(ArrayList<PurchaseOption> purchaseOptions, ResourceResolver resourceResolver, UsageModel usageModel) {
        String price = "";
        PurchaseOption firstOption;
        ArrayList<PurchaseOption> alternatives;
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        this.resourceResolver = resourceResolver;
        this.usageModel = usageModel;
        if (purchaseOptions != null) {
            alternatives = new ArrayList<>();
            for (PurchaseOption option : purchaseOptions) {
                // Options that are already bought (other than component changes) are not alternatives.
                if (!(isActivePurchase(option) && !isComponentChangeOption(option))) {
                    alternatives.add(option);
                }
            }
        } else {
            alternatives = null;
        }
        // isPendingChange is still false here, so an option counts as active only if it is
        // purchased and a usage model was given.
        boolean hasActivePurchase = false;
        if (purchaseOptions != null && !purchaseOptions.isEmpty()) {
            Iterator<PurchaseOption> it = purchaseOptions.iterator();
            while (it.hasNext()) {
                if (isActivePurchase(it.next())) {
                    hasActivePurchase = true;
                    break;
                }
            }
        }
        boolean hasUsageModel = this.usageModel != null;
        if (purchaseOptions != null && (firstOption = CollectionsKt.first(purchaseOptions)) != null) {
            Intrinsics.checkNotNullParameter(firstOption, "firstPurchaseOption");
            this.primaryOption = firstOption;
            PurchaseInfo purchaseInfo = firstOption.getPurchaseInfo();
            String actionPlaceholder = purchaseInfo.getActionPlaceholder();
            String byPeriod = purchaseInfo.getByPeriod();
            String status = purchaseInfo.getStatus();
            this.isTrial = false;
            // An explicit trial flag wins over the period-based check below.
            if (Intrinsics.areEqual(firstOption.isTrial(), Boolean.TRUE)) {
                this.isTrial = true;
                String trialByPeriod = firstOption.getPurchaseInfo().getTrialByPeriod();
                this.subtitle = trialByPeriod == null ? "" : trialByPeriod;
                this.priceText = "";
            } else if ((actionPlaceholder == null || actionPlaceholder.length() == 0)
                    && !(byPeriod == null || byPeriod.length() == 0)) {
                // An empty action placeholder with a non-empty period also counts as a trial. The
                // price shows only if the option has an action or is not a service purchase.
                this.isTrial = true;
                this.isPriceVisible = firstOption.getAction() != null || !firstOption.isServicePurchase();
                this.isCancellable = ArraysKt.contains(new PurchaseAction[]{PurchaseAction.UNSUBSCRIBE, PurchaseAction.CANCEL_REQUEST}, firstOption.getAction());
                this.subtitle = byPeriod;
            }
            // Price sources are tried in order: intro price, then full amount, then duration.
            if (Intrinsics.areEqual(firstOption.isIntroPrice(), Boolean.TRUE)) {
                price = ViewInflater.formatIntroPrice(firstOption, this.resourceResolver);
            } else if (firstOption.getPurchaseInfo().getFullAmount() != null) {
                String fullAmount = firstOption.getPurchaseInfo().getFullAmount();
                Intrinsics.checkNotNull(fullAmount);
                price = this.resourceResolver.getString(R.string.full_amount, new Object[]{fullAmount});
            } else {
                List<Variant> variants = firstOption.getVariants();
                if (variants != null && !variants.isEmpty()) {
                    // Duration applies to non-service options, or to service options with an
                    // action. A service option without one gets a null price.
                    if (firstOption.getUsageModel() == UsageModel.SERVICE && firstOption.getAction() != null
                            || firstOption.getUsageModel() != UsageModel.SERVICE) {
                        String duration = firstOption.getPurchaseInfo().getDuration();
                        // If variants exist but there is no duration, the price stays the empty
                        // string, not null.
                        if (duration != null) {
                            price = duration;
                        }
                    } else {
                        price = null;
                    }
                } else {
                    price = null;
                }
            }
            this.priceText = price;
            // Component-change options never get a status label.
            if (status != null && !isComponentChangeOption(firstOption)) {
                this.statusLabel = new StatusLabel(true, status);
            }
            // An active purchase anywhere in the list cancels the trial state.
            if (this.isTrial && hasActivePurchase) {
                this.isTrial = false;
            } else if (!this.isTrial) {
                this.hasAlternatives = false;
            }
        }
        // Let n be the number of alternatives, with null counted as 0. With a usage model n >= 1
        // is enough; without one n >= 2 is needed. So n = 1 gives true only when a usage model is
        // set.
        this.hasAlternatives = !((hasUsageModel || NumberUtils.intOrZero(alternatives == null ? null : Integer.valueOf(alternatives.size())) <= 1)
                && (!hasUsageModel || NumberUtils.intOrZero(alternatives == null ? null : Integer.valueOf(alternatives.size())) < 1));
    }

    /**
     * True only for a non-null option whose action is CHANGE_COMPONENTS, with no change pending
     * and no usage model.
     */
    public final boolean isComponentChangeOption(PurchaseOption purchaseOption) {
        return (purchaseOption == null ? null : purchaseOption.getAction()) == PurchaseAction.CHANGE_COMPONENTS && !this.isPendingChange && this.usageModel == null;
    }

    /**
     * Checks the service's last purchase option first. If that has at most one variant, or service
     * is null, it falls back to primaryOption. Either way more than one variant is required.
     */
    public final boolean hasMultipleVariants(Service service) {
        if (service != null) {
            ArrayList<PurchaseOption> purchaseOptions = service.getPurchaseOptions();
            PurchaseOption lastOption;
            List<Variant> variants;
            if (purchaseOptions != null && (lastOption = CollectionsKt.last(purchaseOptions)) != null) {
                variants = lastOption.getVariants();
            } else {
                variants = null;
            }
            if (variants != null && variants.size() > 1) {
                return true;
            }
        }
        PurchaseOption purchaseOption = this.primaryOption;
        List<Variant> variants;
        int size;
        if (purchaseOption != null && (variants = purchaseOption.getVariants()) != null) {
            size = variants.size();
        } else {
            size = 0;
        }
        return size > 1;
    }

    /**
     * Being purchased is not enough: a pending change or a usage model is also required. A null
     * option gives false.
     */
    public final boolean isActivePurchase(PurchaseOption purchaseOption) {
        return (purchaseOption != null && purchaseOption.isPurchased()) && (this.isPendingChange || this.usageModel != null);
    }
}
