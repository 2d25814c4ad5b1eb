/*
 * Callback that asks the given ScreenPresenter to open the details screen for the sale screen's
 * current media item, passing its id with the SHOW_MEDIA_ITEM_DETAILS_SCREEN action.
 */
package ui.salescreen;

import kotlin.jvm.internal.Intrinsics;

import app.auth.ScreenPresenter;

import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import kotlin.Unit;

public final class RequireAuthorization extends Lambda<Unit> implements Function1<ScreenPresenter, Unit> {

    public final SaleScreenPresenter presenter;

    public RequireAuthorization(SaleScreenPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(ScreenPresenter manager) {
        ScreenPresenter authorizationManager = manager;
        Intrinsics.checkNotNullParameter(authorizationManager, "authorizationManager");

        // mediaItem is read when the callback runs. A null value throws an uninitialized-property
        // exception before any screen is requested.
        MediaItemFullInfo mediaItem = presenter.mediaItem;
        if (mediaItem != null) {
            authorizationManager.showMediaItemScreen(mediaItem.getId(), app.auth.ScreenAuthAction.SHOW_MEDIA_ITEM_DETAILS_SCREEN, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItem");

            throw null;
        }

        return Unit.INSTANCE;
    }
}
