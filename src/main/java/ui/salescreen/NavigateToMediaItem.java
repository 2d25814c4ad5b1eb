/*
 * Navigation callback that opens the sale screen presenter's current media item through the
 * ScreenRouter it receives.
 */
package ui.salescreen;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import kotlin.Unit;

public final class NavigateToMediaItem extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {

    public final SaleScreenPresenter presenter;

    public NavigateToMediaItem(SaleScreenPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        // The presenter's mediaItem is read when the callback runs, not when it is built, so the
        // latest value is used. While it is still null, an uninitialized-property exception is
        // thrown and no navigation happens.
        MediaItemFullInfo mediaItem = presenter.mediaItem;
        if (mediaItem != null) {
            navigate.showMediaItem(mediaItem);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItem");

            // Never reached, because the call above always throws.
            throw null;
        }

        return Unit.INSTANCE;
    }
}
