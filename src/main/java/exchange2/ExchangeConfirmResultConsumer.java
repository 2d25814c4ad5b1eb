/*
 * RxJava consumer for confirming a content exchange: kind 0 handles the NotificationResponse and
 * any other kind handles the error. On success it navigates back and forwards any attached push
 * notification to the presenter's resource helper. It then calls
 * CardImageLoader.DefaultImpls.loadImage with the router and the new media item's id. On an
 * unsuccessful response it shows the exchange error text. Errors either show that same text or
 * navigate back, depending on the server error code, and are always logged.
 */
package exchange2;

import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentConfirmDialogPresenter;

import app.mediadetails.MediaItemView;

import app.network.errors.ServerErrorException;

import app.ui.support.ScreenRouter;

import ui.card2.CardImageLoader;

import logging.Logger2;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class ExchangeConfirmResultConsumer implements Consumer {
    public final int kind;
    public final ExchangeContentConfirmDialogPresenter presenter;

    public ExchangeConfirmResultConsumer(ExchangeContentConfirmDialogPresenter exchangeContentConfirmDialogPresenter, int i) {
        this.kind = i;
        this.presenter = exchangeContentConfirmDialogPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ExchangeContentConfirmDialogPresenter exchangeContentConfirmDialogPresenter = this.presenter;
                NotificationResponse notificationResponse = (NotificationResponse) obj;
                Intrinsics.checkNotNullParameter(exchangeContentConfirmDialogPresenter, "this$0");
                // An unsuccessful response does not navigate anywhere and only shows the
                // exchange_error message.
                if (notificationResponse.getSuccess()) {
                    MediaItemView.MediaItemViewDefaults.navigateBack(exchangeContentConfirmDialogPresenter.router, 0, 1, null);
                    PushMessage notification = notificationResponse.getNotification();
                    // A missing notification is skipped, and the rest of the success path still
                    // runs.
                    if (notification != null) {
                        exchangeContentConfirmDialogPresenter.resourceHelper.onPushMessage(notification);
                    }
                    ScreenRouter screenRouter = exchangeContentConfirmDialogPresenter.router;
                    MediaItem mediaItem = exchangeContentConfirmDialogPresenter.newMediaItem;
                    // newMediaItem must be set before the exchange is confirmed; if it is not, an
                    // UninitializedPropertyAccessException is thrown after the navigation and push
                    // handling have already happened.
                    if (mediaItem != null) {
                        CardImageLoader.DefaultImpls.loadImage(screenRouter, mediaItem.getId(), false, false, false, null, 30, null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("newMediaItem");
                        throw null;
                    }
                } else {
                    exchangeContentConfirmDialogPresenter.getViewState().showErrorMessage(exchangeContentConfirmDialogPresenter.resourceResolver.getString(R.string.exchange_error));
                    return;
                }
            default:
                ExchangeContentConfirmDialogPresenter exchangeContentConfirmDialogPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(exchangeContentConfirmDialogPresenter2, "this$0");
                // Only a ServerErrorException with error code 3000039 keeps the dialog open with
                // the exchange error text; any other throwable, including other server codes,
                // navigates back.
                if ((th instanceof ServerErrorException) && ((ServerErrorException) th).getErrorResponse().getErrorCode() == 3000039) {
                    exchangeContentConfirmDialogPresenter2.getViewState().showErrorMessage(exchangeContentConfirmDialogPresenter2.resourceResolver.getString(R.string.exchange_error));
                } else {
                    MediaItemView.MediaItemViewDefaults.navigateBack(exchangeContentConfirmDialogPresenter2.router, 0, 1, null);
                }
                // Logged after the UI branch, so both outcomes are recorded.
                Logger2.instance.log(Intrinsics.stringPlus("Error confirm exchange content - ", th));
                return;
        }
    }
}
