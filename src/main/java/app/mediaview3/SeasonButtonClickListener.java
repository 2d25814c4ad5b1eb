/*
 * Handles the two buttons of the seasons screen, chosen by clickAction: action 0 either opens the
 * selected season or starts billing for its first purchase option, while any other action opens
 * the purchase-options screen for that season. Both paths need the presenter's selectedSeason to
 * be set before a click, or Kotlin's uninitialized-property exception is thrown; the billing path
 * also needs mediaItemData.
 */
package app.mediaview3;

import android.view.View;

import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter;
import com.tordaria.zabava.ui.mediaitem.seasons.view.SeasonsFragment;

import java.util.ArrayList;

import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Season;

import kotlin.jvm.internal.Intrinsics;
import mediaitem.MediaItemDetails;
import collections.CollectionUtils;

public final class SeasonButtonClickListener implements View.OnClickListener {

    /**
     * 0 picks the watch-or-buy path; every other value picks the purchase-options path.
     */
    public final int clickAction;

    public final SeasonsFragment fragment;

    public SeasonButtonClickListener(SeasonsFragment seasonsFragment, int clickAction) {
        this.clickAction = clickAction;
        fragment = seasonsFragment;
    }

    @Override
    public final void onClick(View view) {
        // An unexpected action value falls to the default branch instead of being ignored.
        switch(clickAction){
            case 0: {
                int i = 0;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SeasonsPresenter presenter = fragment.getPresenter();
                // The field is read again before each later use instead of being cached, and every
                // read that finds null throws UninitializedPropertyAccessException.
                Season selectedSeason = presenter.selectedSeason;
                if (selectedSeason == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeason");
                    throw null;
                } else if (selectedSeason.isAvailableToWatch()) {

                    // For a watchable season the presenter handles the click itself, and no
                    // billing screen opens.
                    Season selectedSeason2 = presenter.selectedSeason;
                    if (selectedSeason2 != null) {
                        presenter.onItemClicked(selectedSeason2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedSeason");
                        throw null;
                    }
                } else {
                    Season selectedSeason3 = presenter.selectedSeason;
                    if (selectedSeason3 != null) {
                        // A season with no purchase-options list, or with no first option, ends
                        // the click silently with nothing shown.
                        ArrayList<PurchaseOption> purchaseOptions = selectedSeason3.getPurchaseOptions();
                        if (purchaseOptions != null) {
                            PurchaseOption option = CollectionUtils.firstOrNull(purchaseOptions);
                            if (option != null) {
                                SeasonsView seasonsView = (SeasonsView) presenter.getViewState();
                                MediaItemDetails mediaItemDetails = presenter.mediaItemData;
                                // Billing needs the media item's id, so mediaItemData must be set
                                // here; for example, media item 10 and selected season 3 give
                                // showBillingScreen(10, 3, option).
                                if (mediaItemDetails != null) {
                                    int id = mediaItemDetails.getMediaItemFullInfo().getId();
                                    Season selectedSeason4 = presenter.selectedSeason;
                                    if (selectedSeason4 != null) {
                                        seasonsView.showBillingScreen(id, selectedSeason4.getId(), option);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("selectedSeason");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mediaItemData");
                                    throw null;
                                }
                            }
                        }
                    }else {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedSeason");
                        throw null;
                    }
                }
                return;
            }
            default: {
                SeasonsFragment fragment2 = this.fragment;
                int i2 = 0;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                SeasonsPresenter presenter2 = fragment2.getPresenter();
                // The selected season itself is passed as the purchase parameter of the options
                // screen.
                SeasonsView seasonsView = (SeasonsView) presenter2.getViewState();
                Season selectedSeason = presenter2.selectedSeason;
                if (selectedSeason == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedSeason");
                    throw null;
                }
                seasonsView.showPurchaseOptionsScreen(selectedSeason);
                return;
            }
        }
    }
}
