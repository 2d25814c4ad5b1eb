package v2;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.PurchaseInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.tw.R;

/**
 * Texts of the purchase buttons: the title says what the button does (the server's action
 * placeholder, else the period), the subtitle gives the price.
 */
public final class PurchaseOptionsUtils {
    public final ResourceResolver resourceResolver;
    /**
     * The purchase buttons redesign flag; the watch button offers "watch for free" only while it is
     * exactly FALSE.
     */
    public final Boolean freeOfferEnabled;

    public PurchaseOptionsUtils(ResourceResolver resourceResolver, Boolean freeOfferEnabled) {
        this.resourceResolver = resourceResolver;
        this.freeOfferEnabled = freeOfferEnabled;
    }

    public final String getTitle(PurchaseOption option) {
        PurchaseInfo info = option.getPurchaseInfo();
        String placeholder = info.getActionPlaceholder();
        if (placeholder != null && placeholder.length() > 0) {
            return placeholder;
        }
        String period = Boolean.TRUE.equals(option.isTrial()) ? info.getTrialByPeriod() : info.getByPeriod();
        if (period != null && period.length() > 0) {
            return period;
        }
        return option.getTextAmountOrEmpty();
    }

    public final String getSubtitle(PurchaseOption option) {
        PurchaseInfo info = option.getPurchaseInfo();
        if (Boolean.TRUE.equals(option.isTrial())) {
            String trialAmount = info.getTrialTextAmount();
            if (trialAmount != null && trialAmount.length() > 0) {
                return trialAmount;
            }
        }
        String fullAmount = info.getFullAmount();
        if (Boolean.TRUE.equals(option.isIntroPrice()) && fullAmount != null && fullAmount.length() > 0) {
            // The intro price first, then the full price it turns into.
            return option.getTextAmountOrEmpty() + " " + resourceResolver.getString(R.string.full_amount, fullAmount);
        }
        String priceDesc = option.getPriceDesc();
        if (priceDesc != null && priceDesc.length() > 0) {
            return (option.getTextAmountOrEmpty() + " " + priceDesc).trim();
        }
        return option.getTextAmountOrEmpty();
    }
}
