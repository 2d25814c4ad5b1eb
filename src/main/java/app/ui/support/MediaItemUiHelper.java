/*
 * Static helpers for media cards: adding a guided-step fragment, building the year and duration
 * text, choosing a usage badge and choosing a card presenter. createUsageBadge maps a UsageModel
 * through the ordinal table in WhenMappings to one of four labelled statuses and wraps it in an
 * EpgItem. createMediaItemPresenter picks the presenter class from the item's type.
 */
package app.ui.support;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.Presenter;

import app.cards.MediaItemCardPresenter;
import app.cards.MediaServiceCardPresenter;
import kotlin.jvm.functions.Function1;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.tw.R;
import kotlin.jvm.internal.Intrinsics;
import tv.EpgItem;
import app.util4.UsageStatus;
import ui.card2.LayoutCalculator;

public final class MediaItemUiHelper {
    /**
     * Bit value 4 in i2 replaces the container id with the fixed value 16908290 before delegating.
     */
    public static int showFragment$default(FragmentManager fragmentManager, GuidedStepSupportFragment fragment, int i, int i2) {
        if ((i2 & 4) != 0) {
            i = 16908290;
        }
        return showFragment(fragmentManager, fragment, i);
    }

    /**
     * Alias that forwards unchanged to showFragment$default.
     */
    public static int showFragment(FragmentManager fragmentManager, GuidedStepSupportFragment fragment, int i, int i2) {
        return showFragment$default(fragmentManager, fragment, i, i2);
    }

    public static final int showFragment(FragmentManager fragmentManager, GuidedStepSupportFragment fragment, int i) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Returns the int result of GuidedStepSupportFragment.add for the given container.
        return GuidedStepSupportFragment.add(fragmentManager, fragment, i);
    }

    /** The card's time line: the year for series and seasons, else the year and the duration. */
    public static final String createContentDuration(Context context, MediaItemType type, String year, int duration) {
        return viewholders.MediaItemCardViewHolder.buildDescription(context, type, year, duration);
    }

    public static final EpgItem createUsageBadge(Context context, UsageModel usageModel) {
        UsageStatus usageStatus;
        // A null model gives -1, and a model with no table entry reads 0; both end in the default
        // branch.
        int i = usageModel == null ? -1 : WhenMappings.$SwitchMap$ru$rt$video$app$networkdata$data$UsageModel[usageModel.ordinal()];
        // The nested ternaries collapse table values: 1, 2 and 3 keep their own case, 4 and 5 both
        // become case 4, and anything else becomes -1. Example: AVOD has table value 5, so it
        // shows the free label.
        switch (i != 1 ? i != 2 ? i != 3 ? (i == 4 || i == 5) ? 4 : -1 : 3 : 2 : 1) {
            case 1:
                String string = context.getString(R.string.purchased);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.purchased)");
                // All four statuses use the same icon; only the label text differs.
                usageStatus = new UsageStatus(string, R.drawable.media_item_purchased_icon);
                break;
            case 2:
                String string2 = context.getString(R.string.available_by_subscription);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.available_by_subscription)");
                usageStatus = new UsageStatus(string2, R.drawable.media_item_purchased_icon);
                break;
            case 3:
                String string3 = context.getString(R.string.rented);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.rented)");
                usageStatus = new UsageStatus(string3, R.drawable.media_item_purchased_icon);
                break;
            case 4:
                String string4 = context.getString(R.string.free);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.free)");
                usageStatus = new UsageStatus(string4, R.drawable.media_item_purchased_icon);
                break;
            default:
                // Without a recognised usage model the EpgItem carries no status.
                return new EpgItem(null, 0, false, null, false, false, null, 127);
        }
        return new EpgItem(usageStatus, 0, false, null, false, false, null, 126);
    }

    public static final Presenter createMediaItemPresenter(Context context, LayoutCalculator layoutCalculator, Object obj, Function1<Object, EpgItem> function1) {
        // Episodes get the service card presenter, and every other MediaItem gets the generic card
        // presenter with -1. Any other object returns null, so callers must handle a missing
        // presenter.
        if (obj instanceof MediaItem) {
            return ((MediaItem) obj).getType() == MediaItemType.EPISODE ? new MediaServiceCardPresenter(context, layoutCalculator, function1) : new MediaItemCardPresenter(context, layoutCalculator, -1, function1);
        }
        return null;
    }

    /**
     * Ordinal-indexed lookup tables filled once in the static block; slots not assigned stay 0.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$ru$rt$video$app$networkdata$data$MediaItemType;
        public static final int[] $SwitchMap$ru$rt$video$app$networkdata$data$UsageModel;

        static {
            int[] is = new int[MediaItemType.values().length];
            is[MediaItemType.EPISODE.ordinal()] = 1;
            $SwitchMap$ru$rt$video$app$networkdata$data$MediaItemType = is;
            int[] is1 = new int[UsageModel.values().length];
            is1[UsageModel.EST.ordinal()] = 1;
            is1[UsageModel.SERVICE.ordinal()] = 2;
            is1[UsageModel.TVOD.ordinal()] = 3;
            is1[UsageModel.FREE.ordinal()] = 4;
            is1[UsageModel.AVOD.ordinal()] = 5;
            $SwitchMap$ru$rt$video$app$networkdata$data$UsageModel = is1;
        }
    }
}
