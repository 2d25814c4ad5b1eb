/*
 * Handles clicks in the exchange-content dialog, chosen by the action code. Action 0 logs the like
 * analytics event and closes the dialog through the presenter's view state. Any other action logs
 * the exchange-button event, then opens the exchange screen in exchangeContentContainer with the
 * alias and the presenter's mediaItemFullInfo. If the exchange data has no alias, it closes the
 * dialog instead. The presenter's exchangeContentData must be set before that click.
 */
package app.exchange;

import android.view.View;

import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentDialogPresenter;
import com.tordaria.zabava.ui.mediaitem.exchange.view.ExchangeContentDialog;

import app.ui.support.ScreenRouter;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.ExchangeContentData;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.tw.R;

public final class ExchangeDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ExchangeContentDialog dialog;

    public ExchangeDialogClickListener(ExchangeContentDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = ExchangeContentDialog.initialValue;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ExchangeContentDialogPresenter presenter = dialog.getPresenter();
                // The event name is a string resource resolved through the presenter's
                // resourceResolver.
                presenter.sendAnalyticsEvent(presenter.resourceResolver.getString(R.string.analytic_exchange_like));
                presenter.getViewState().closeExchangeDialog();
                return;
            default:
                ExchangeContentDialog dialog2 = this.dialog;
                int j = ExchangeContentDialog.initialValue;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                ExchangeContentDialogPresenter presenter2 = dialog2.getPresenter();
                // The event is logged before the data checks, so it is sent even when the click
                // then throws.
                presenter2.sendAnalyticsEvent(presenter2.resourceResolver.getString(R.string.analytic_exchange_button));
                ExchangeContentData exchangeContentData = presenter2.exchangeContentData;
                if (exchangeContentData != null) {
                    String mediaViewAlias = exchangeContentData.getMediaViewAlias();
                    // With a null alias there is nothing to open, so control falls through to
                    // closing the dialog.
                    if (mediaViewAlias != null) {
                        ScreenRouter router = presenter2.router;
                        MediaItemFullInfo mediaItemFullInfo = presenter2.mediaItemFullInfo;
                        // mediaItemFullInfo is required only when an alias exists; if it is unset,
                        // UninitializedPropertyAccessException is thrown.
                        if (mediaItemFullInfo != null) {
                            router.openExchangeContent(R.id.exchangeContentContainer, mediaViewAlias, mediaItemFullInfo);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
                            throw null;
                        }
                    }
                    presenter2.getViewState().closeExchangeDialog();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("exchangeContentData");
                throw null;
        }
    }
}
