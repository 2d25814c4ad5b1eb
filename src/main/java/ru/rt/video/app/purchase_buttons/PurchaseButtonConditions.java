package ru.rt.video.app.purchase_buttons;

import java.util.List;

import ru.rt.video.app.networkdata.data.PurchaseAction;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.ServiceType;
import ru.rt.video.app.networkdata.data.UsageModel;

/**
 * The tests PurchaseButtonStateFactory asks in its fixed order (option list, item option, single
 * option, disabled options, bundle, default); the first that holds picks the binder. They read
 * the item's purchase options and usage model (PurchaseParam); an item of another type has
 * neither. Rules:
 * - an option is bought only when it is purchased AND the item has a usage model (the backend's
 *   right to watch), as PurchaseOptionState.isActivePurchase and PurchaseOptionsPresenter read it;
 * - UNSUBSCRIBE / CANCEL_REQUEST options manage a subscription (the only ones SingleOptionBinder
 *   shows); a service option without an action can't be acted on (PurchaseOptionState shows no
 *   price for it, PurchaseOptionBinder disables it); COMPOSITE options are the bundle
 *   (PurchaseBundleBinder: component and service ids, trial period title).
 * Where both could apply, buying wins over watching: the option list is asked first and needs no
 * usage model, and watching needs a usage model and no unbought offer in front.
 * enableFreeCd is kept but no test reads it: none of its callers sets it, and no rule for it can
 * be read from the code.
 */
public final class PurchaseButtonConditions {
    public final Object data;
    public final boolean enableFreeCd;
    public final List<PurchaseOption> options;
    public final PurchaseOption first;
    public final UsageModel usageModel;

    public PurchaseButtonConditions(Object data, boolean enableFreeCd) {
        this.data = data;
        this.enableFreeCd = enableFreeCd;
        PurchaseParam param = data instanceof PurchaseParam ? (PurchaseParam) data : null;
        this.options = param == null ? null : param.purchaseOptions();
        this.first = options == null || options.isEmpty() ? null : options.get(0);
        this.usageModel = param == null ? null : param.usageModelOptional();
    }

    private boolean isBought(PurchaseOption option) {
        return option.isPurchased() && usageModel != null;
    }

    private boolean hasBoughtOption() {
        if (options != null) {
            for (PurchaseOption option : options) {
                if (isBought(option)) return true;
            }
        }
        return false;
    }

    private static boolean managesSubscription(PurchaseOption option) {
        return option.getAction() == PurchaseAction.UNSUBSCRIBE || option.getAction() == PurchaseAction.CANCEL_REQUEST;
    }

    private static boolean isBundle(PurchaseOption option) {
        return option.getServiceType() == ServiceType.COMPOSITE;
    }

    /** Buy offers: nothing bought yet and the first option is one that can be bought now. */
    public final boolean showsOptionList() {
        return first != null && !hasBoughtOption() && !first.isPurchased() && !managesSubscription(first) && !isBundle(first)
                && (first.getAction() != null || !first.isServicePurchase());
    }

    /** Watch: the backend grants the item (usage model) and either sells nothing or it is bought. */
    public final boolean showsItemOption() {
        return usageModel != null && (first == null || hasBoughtOption());
    }

    /** The first option unsubscribes or cancels a request. */
    public final boolean showsSingleOption() {
        return first != null && managesSubscription(first);
    }

    /** Options that can't be bought now (already purchased without a right to watch, or no action). */
    public final boolean showsDisabledOptions() {
        return first != null && !isBundle(first);
    }

    /** A composite service bundle. */
    public final boolean showsBundle() {
        return first != null && isBundle(first);
    }

    /** Nothing to buy, watch or manage: the view is hidden. */
    public final boolean showsDefaultState() {
        return first == null;
    }
}
