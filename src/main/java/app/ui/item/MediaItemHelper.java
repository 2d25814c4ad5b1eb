/*
 * Turns network data into UI values: a usage badge for a media item and analytics data for a shelf
 * block.
 */
package app.ui.item;

import app.analytic.data.ExtraAnalyticData;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock;
import ru.rt.video.app.tw.R;
import app.util4.ResourceResolver;
import app.util4.UsageStatus;

public final class MediaItemHelper {
    /**
     * resourceResolver is checked before usageModel, so it must be non-null even when no badge
     * results.
     */
    public static final UsageStatus createUsageBadge(ResourceResolver resourceResolver, UsageModel usageModel) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        if (usageModel == null) {
            return null;
        }
        // Each badge pairs a different text with the same purchased icon; FREE and AVOD share the
        // free text.
        switch (usageModel) {
            case EST:
                return new UsageStatus(resourceResolver.getString(R.string.purchased), R.drawable.media_item_purchased_icon);
            case SERVICE:
                return new UsageStatus(resourceResolver.getString(R.string.in_subscription), R.drawable.media_item_purchased_icon);
            case TVOD:
                return new UsageStatus(resourceResolver.getString(R.string.rented), R.drawable.media_item_purchased_icon);
            case FREE:
            case AVOD:
                return new UsageStatus(resourceResolver.getString(R.string.free), R.drawable.media_item_purchased_icon);
            // Any other usage model gets no badge, the same as a null one.
            default:
                return null;
        }
    }

    public static final ExtraAnalyticData createAnalyticData(ShelfMediaBlock shelfMediaBlock) {
        // Copies name, type and A/B test from the block and leaves the third field null; a null
        // block throws NullPointerException.
        return new ExtraAnalyticData(shelfMediaBlock.getName(), shelfMediaBlock.getType(), null, shelfMediaBlock.getAbTest());
    }
}
