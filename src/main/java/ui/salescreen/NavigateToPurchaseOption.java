/*
 * Navigation callback that opens the purchase options for one PurchaseOption on the sale screen's
 * current media item. When invoked, it reads the presenter's mediaItem, passes its content id with
 * content type MEDIA_ITEM, and supplies a RequireAuthorization callback for a user who lacks the
 * needed permissions.
 */
package ui.salescreen;

import kotlin.jvm.internal.Intrinsics;

import app.auth.ScreenPresenter;
import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;

import kotlin.Unit;

public final class NavigateToPurchaseOption extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {

    public final PurchaseOption purchaseOption;

    public final SaleScreenPresenter presenter;

    public NavigateToPurchaseOption(PurchaseOption purchaseOption, SaleScreenPresenter presenter) {
        super(1);
        this.purchaseOption = purchaseOption;
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        PurchaseOption option = purchaseOption;
        // mediaItem is read twice, once for the content id and again for the item passed on.
        // Either read being null throws an uninitialized-property exception before any screen
        // opens.
        MediaItemFullInfo mediaItem = presenter.mediaItem;

        if (mediaItem != null) {
            int contentId = mediaItem.contentId();
            ContentType contentType = ContentType.MEDIA_ITEM;
            MediaItemFullInfo currentMediaItem = presenter.mediaItem;
            if (currentMediaItem != null) {
                // The callback holds the presenter rather than the item, so it reads mediaItem
                // again whenever it runs.
                Function1<ScreenPresenter, Unit> onDoesNotHaveNecessaryPermissions = new RequireAuthorization(presenter);
                MediaItemView.MediaItemViewDefaults.showPurchaseOptions$default(navigate, option, contentId, contentType, 0, currentMediaItem, null, onDoesNotHaveNecessaryPermissions, 40, null);

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mediaItem");

                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItem");

            throw null;
        }

        return Unit.INSTANCE;
    }
}
