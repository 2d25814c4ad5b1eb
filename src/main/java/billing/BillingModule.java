package billing;

import java.io.Serializable;

import app.analytic.data.PurchaseAnalyticData;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;

/**
 * Module of one billing screen: carries the values the screen was opened with (the purchase
 * option, its analytic data, the media item when there is one, and the buy arguments) to the
 * presenter the providers build.
 */
public final class BillingModule {
    public final PurchaseOption purchaseOption;
    public final PurchaseAnalyticData purchaseAnalyticData;
    public final MediaItemFullInfo mediaItemFullInfo;
    /**
     * The buy arguments from the fragment's arguments; the presenter reads them as a map.
     */
    public final Serializable params;

    public BillingModule(PurchaseOption purchaseOption, PurchaseAnalyticData purchaseAnalyticData, MediaItemFullInfo mediaItemFullInfo, Serializable params) {
        this.purchaseOption = purchaseOption;
        this.purchaseAnalyticData = purchaseAnalyticData;
        this.mediaItemFullInfo = mediaItemFullInfo;
        this.params = params;
    }
}
