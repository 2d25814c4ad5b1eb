/*
 * RxJava consumer for loading an exchange media view: kind 0 handles the loaded MediaView and any
 * other kind handles the error. Success shows the title from the presenter's mediaItemFullInfo and
 * then the media view itself. Failure hides the router's loader and logs the error with the
 * presenter's mediaViewAlias. Both paths need a presenter property to have been set first.
 */
package exchange2;

import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentPresenter;

import app.ui.support.ScreenRouter;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import app.exchange.MediaViewBlockView;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class ExchangeViewResultConsumer implements Consumer {
    public final int kind;
    public final ExchangeContentPresenter presenter;

    public ExchangeViewResultConsumer(ExchangeContentPresenter exchangeContentPresenter, int i) {
        this.kind = i;
        this.presenter = exchangeContentPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ExchangeContentPresenter exchangeContentPresenter = this.presenter;
                MediaView mediaView = (MediaView) obj;
                Intrinsics.checkNotNullParameter(exchangeContentPresenter, "this$0");
                MediaViewBlockView viewState = exchangeContentPresenter.getViewState();
                MediaItemFullInfo mediaItemFullInfo = exchangeContentPresenter.mediaItemFullInfo;
                // mediaItemFullInfo must be set before the view arrives; if it is unset, an
                // UninitializedPropertyAccessException is thrown and neither block is shown.
                if (mediaItemFullInfo != null) {
                    viewState.showTitleBlock(mediaItemFullInfo.getName());
                    MediaViewBlockView viewState2 = exchangeContentPresenter.getViewState();
                    // The title is shown before this check, so a null media view fails only after
                    // the title block is already on screen.
                    Intrinsics.checkNotNullExpressionValue(mediaView, "it");
                    viewState2.showMediaInfo(mediaView);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
                    throw null;
                }
            default:
                ExchangeContentPresenter exchangeContentPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(exchangeContentPresenter2, "this$0");
                ScreenRouter screenRouter = exchangeContentPresenter2.router;
                // The loader is hidden first, so it is hidden even when the alias is unset and the
                // method throws before logging.
                screenRouter.hideLoader();
                Logger2.LogTree logTree = Logger2.instance;
                // For example, alias "exchange" and an IOException with message "timeout" log
                // "Error load media view data for exchange param - java.io.IOException: timeout".
                StringBuilder builder = new StringBuilder().append("Error load media view data for ");
                String str = exchangeContentPresenter2.mediaViewAlias;
                if (str != null) {
                    builder.append(str);
                    builder.append(" param - ");
                    builder.append(th);
                    logTree.log(builder.toString());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mediaViewAlias");
                throw null;
        }
    }
}
