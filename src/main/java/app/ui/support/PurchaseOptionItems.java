/*
 * Turns the purchase-option state held by PurchaseOptionState into cards for display: an optional
 * title card, an optional purchase card and one extended card per payable variant of the primary
 * option. Each builder reads inherited fields and takes its card id from the caller. A builder
 * returns null or an empty list when it has nothing to show. The two constructors differ only in
 * whether a usage model reaches the superclass.
 */
package app.ui.support;

import java.util.ArrayList;
import java.util.List;

import app.card.model.CardItem;
import app.card.model.ExtendedCardItem;
import app.purchase3.PurchaseOptionState;
import ru.rt.video.app.networkdata.data.OptionsPaymentMethod;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.Variant;
import ru.rt.video.app.tw.R;
import app.util4.ResourceResolver;

public final class PurchaseOptionItems extends PurchaseOptionState {
    public PurchaseOptionItems(ArrayList<PurchaseOption> purchaseOptions, ResourceResolver resourceResolver) {
        // This constructor forwards a null usage model, while the one at the end passes the
        // caller's value.
        super(purchaseOptions, resourceResolver, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
    }

    /**
     * Returns null unless the option is a trial or cancellable and kotlin.text.StringsKt.isBlank(subtitle) is false.
     * Callers must handle the null.
     */
    public final CardItem buildPurchaseOption(long id) {
        // For example, a trial option whose subtitle is blank or only whitespace gives null, while
        // a cancellable option with subtitle text gives a card built from the subtitle and the
        // price text.
        if ((this.isTrial || this.isCancellable) && !kotlin.text.StringsKt.isBlank(this.subtitle)) {
            return new CardItem(id, this.subtitle, this.priceText, null, this.isPriceVisible, true, 8);
        }
        return null;
    }

    public final CardItem buildTitleOption(long id, CharSequence title) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        // Only options with alternatives get a title card. title is null-checked before this test,
        // so it must be non-null even when the result is null.
        if (this.hasAlternatives) {
            return new CardItem(id, title, null, null, false, false, 60);
        }
        return null;
    }

    public final List<ExtendedCardItem> buildVariantItems(long id) {
        ArrayList arrayList = new ArrayList();
        PurchaseOption primaryOption = this.primaryOption;
        // With no primary option, or with no variants, the loop is skipped and an empty list is
        // returned, never null.
        List<Variant> variants = primaryOption != null ? primaryOption.getVariants() : null;
        if (variants != null) {
            for (Variant variant : variants) {
                String duration = variant.getDuration();
                PurchaseOption purchaseOption = this.primaryOption;
                // The intro price is shown only on the first variant of an intro-priced option.
                boolean isIntroVariant;
                // isIntroPrice() is compared with Boolean.TRUE, so a null flag counts as not
                // intro. For an intro option with three variants, only the variant equal to the
                // first one gets the intro-formatted monthly text.
                if (purchaseOption != null && kotlin.jvm.internal.Intrinsics.areEqual(purchaseOption.isIntroPrice(), Boolean.TRUE)) {
                    PurchaseOption currentOption = this.primaryOption;
                    List<Variant> optionVariants = currentOption != null ? currentOption.getVariants() : null;
                    Variant firstVariant = optionVariants != null ? kotlin.collections.CollectionsKt.firstOrNull(optionVariants) : null;
                    isIntroVariant = kotlin.jvm.internal.Intrinsics.areEqual(firstVariant, variant);
                } else {
                    isIntroVariant = false;
                }
                // A variant is skipped entirely when kotlin.collections.CollectionsKt.J of its payment methods gives null.
                OptionsPaymentMethod optionsPaymentMethod = kotlin.collections.CollectionsKt.firstOrNull(variant.getPaymentMethods());
                if (optionsPaymentMethod != null) {
                    // A missing monthly value becomes an empty string, and for the intro variant
                    // that empty string is still formatted into variant_intro_price.
                    String monthlyText = "";
                    if (!isIntroVariant) {
                        String monthly = optionsPaymentMethod.getMonthly();
                        if (monthly == null) {
                            monthly = "";
                        }
                        monthlyText = monthly;
                    } else {
                        ResourceResolver resourceResolver = this.resourceResolver;
                        Object[] formatArgs = new Object[1];
                        String introMonthly = optionsPaymentMethod.getMonthly();
                        if (introMonthly != null) {
                            monthlyText = introMonthly;
                        }
                        formatArgs[0] = monthlyText;
                        monthlyText = resourceResolver.getString(R.string.variant_intro_price, formatArgs);
                    }
                    // Cards are added in variant order. They all share the caller's id and differ
                    // by the variant's own id, and a null duration is shown as an empty string.
                    arrayList.add(new ExtendedCardItem(id, variant.getId(), optionsPaymentMethod.getTextAmount(), monthlyText, duration != null ? duration : "", null, false, 96));
                }
            }
        }
        return arrayList;
    }

    public PurchaseOptionItems(ArrayList<PurchaseOption> purchaseOptions, ResourceResolver resourceResolver, UsageModel usageModel) {
        super(purchaseOptions, resourceResolver, usageModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
    }
}
