/*
 * Handles the two buttons of the exchange-content confirm dialog, chosen by the action code.
 * Action 0 asks the presenter's content repository to exchange the old media item's id for the new
 * one's. It observes the result through the presenter's schedulers and hands success and error to
 * two ExchangeConfirmResultConsumer instances, with codes 0 and 1. Any other action passes the
 * dialog's media view alias to the presenter's showExchangeContent. Before action 0 is clicked,
 * the presenter must hold both oldMediaItem and newMediaItem.
 */
package app.exchange;

import android.view.View;

import content.ContentRepository;
import exchange2.ExchangeConfirmResultConsumer;
import app.toast.RxUtils;

import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentConfirmDialogPresenter;
import com.tordaria.zabava.ui.mediaitem.exchange.view.ExchangeContentConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import io.reactivex.disposables.Disposable;

public final class ExchangeConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final ExchangeContentConfirmDialog dialog;

    public ExchangeConfirmClickListener(ExchangeContentConfirmDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = ExchangeContentConfirmDialog.initialValue;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                ExchangeContentConfirmDialogPresenter presenter = dialog.getPresenter();
                ContentRepository contentRepository = presenter.contentInteractor;
                MediaItemFullInfo oldMediaItem = presenter.oldMediaItem;
                // If either media item is unset, the click throws
                // UninitializedPropertyAccessException and no exchange request is made.
                if (oldMediaItem != null) {
                    int id = oldMediaItem.getId();
                    MediaItem newMediaItem = presenter.newMediaItem;
                    if (newMediaItem != null) {
                        // In subscribe, the first consumer (code 0) receives the exchange result
                        // and the second (code 1) receives any error.
                        Disposable disposable = RxUtils.observeOnMaybe(contentRepository.exchangeContent(id, newMediaItem.getId()), presenter.schedulers).subscribe(new ExchangeConfirmResultConsumer(presenter, 0), new ExchangeConfirmResultConsumer(presenter, 1));
                        // The subscription is kept in the presenter's disposables instead of being
                        // dropped.
                        presenter.disposables.add(disposable);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("newMediaItem");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("oldMediaItem");
                throw null;
            default:
                ExchangeContentConfirmDialog dialog2 = this.dialog;
                int j = ExchangeContentConfirmDialog.initialValue;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                ExchangeContentConfirmDialogPresenter presenter2 = dialog2.getPresenter();
                String mediaViewAlias = dialog2.getMediaViewAlias();
                // Throws here if the dialog has no alias, so a null never reaches
                // showExchangeContent.
                Intrinsics.checkNotNullExpressionValue(mediaViewAlias, "mediaViewAlias");
                presenter2.showExchangeContent(mediaViewAlias);
                return;
        }
    }
}
