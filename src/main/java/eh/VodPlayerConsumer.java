/*
 * Collects the VOD player presenter's reactive callbacks in one class, with the branch number
 * choosing which value arrives and how it is handled: errors are logged and may show an error or
 * close the view, purchase options can trigger a reload, a media position response can open the
 * exchange screen, player events and media views update the view, and a refetched media item can
 * close it. Branch 6 subscribes a new instance with branch 9, so one branch's work chains into the
 * default branch. Every branch reads or writes fields on the presenter and drives its view state.
 */
package eh;

import android.content.Context;
import android.content.Intent;

import com.tordaria.zabava.ui.mediaitem.exchange.view.ExchangeContentActivity;
import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter;

import app.cache.ErrorLogConsumer;

import kotlin.Pair;

import events.PlayerEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import logging.Logger2;

import app.push3.PurchaseOptionsHandler;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.CreateMediaPositionResponse;
import ru.rt.video.app.networkdata.data.ExchangeContentData;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import app.toast.RxUtils;

import app.ui.support.ScreenRouter;

import content.ContentRepository;

import app.util2.CommonUtilsKt;

import app.mediaitem.view.MediaItemView;

public final class VodPlayerConsumer implements Consumer {

    public final int branch;
    public final VodPlayerPresenter presenter;

    public VodPlayerConsumer(VodPlayerPresenter vodPlayerPresenter, int i) {
        this.branch = i;
        this.presenter = vodPlayerPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // z records whether any purchase option matched in branch 1; the other branches do not
        // read it.
        boolean z = false;
        switch (this.branch) {
            case 0:
                VodPlayerPresenter vodPlayerPresenter = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter, "this$0");
                // After this failure isFirstLoad is set to true and the error is only logged; the
                // view is not changed.
                vodPlayerPresenter.isFirstLoad = true;
                Logger2.instance.logThrowable(th);
                return;
            case 1:
                VodPlayerPresenter vodPlayerPresenter2 = this.presenter;
                ArrayList<PurchaseOption> list = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter2, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "purchaseOptions");
                // Reload happens only if at least one option is for a MEDIA_ITEM or SERVICE; an
                // empty list, or one holding only other content types, leaves everything as is.
                // Example: for types [SERVICE, MEDIA_ITEM] the loop stops at SERVICE and reloads
                // once.
                if (!list.isEmpty()) {
                    for (PurchaseOption purchaseOption : list) {
                        if (purchaseOption.getContentType() == ContentType.MEDIA_ITEM || purchaseOption.getContentType() == ContentType.SERVICE) {
                            z = true;
                            break;
                        }
                    }
                }
                if (z) {
                    vodPlayerPresenter2.loadMediaItem(true);
                    vodPlayerPresenter2.loadMediaView();
                    return;
                }
                return;
            case 2:
                VodPlayerPresenter vodPlayerPresenter3 = this.presenter;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter3, "this$0");
                // Unlike branch 0, this error both logs and shows the view's error state.
                Logger2.instance.logThrowable(th2);
                ((MediaItemView) vodPlayerPresenter3.getViewState()).showError();
                return;
            case 3:
                VodPlayerPresenter vodPlayerPresenter4 = this.presenter;
                CreateMediaPositionResponse createMediaPositionResponse = (CreateMediaPositionResponse) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter4, "this$0");
                // The view is closed on every response, before the exchange check, so the screen
                // closes even when no exchange is possible.
                ExchangeContentData exchangeContent = createMediaPositionResponse.getExchangeContent();
                ((MediaItemView) vodPlayerPresenter4.getViewState()).close();
                // Exchange starts only when canExchange is exactly TRUE (null counts as no) and
                // exchange data is present.
                if (Intrinsics.areEqual(createMediaPositionResponse.getCanExchange(), Boolean.TRUE) && exchangeContent != null) {
                    ScreenRouter profileRepository = vodPlayerPresenter4.profileRepository;
                    MediaItemFullInfo mediaItemFullInfo = vodPlayerPresenter4.mediaItemInfo;
                    if (mediaItemFullInfo != null) {
                        Objects.requireNonNull(profileRepository);
                        Context context = profileRepository.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        // The intent carries the exchange data and the current media item under
                        // the two string keys below and is started through the ScreenRouter with
                        // its context.
                        Intent intent = new Intent(context, ExchangeContentActivity.class);
                        intent.putExtras(androidx.core.os.BundleKt.bundleOf(new Pair<>("EXCHANGE_CONTENT_DATA", exchangeContent), new Pair<>("MEDIA_ITEM_INFO", mediaItemFullInfo)));
                        profileRepository.startActivity(intent);
                        return;
                    }
                    // With no current media item, an uninitialized property error for
                    // mediaItemFullInfo is thrown after the view has already closed.
                    Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
                    throw null;
                }
                return;
            case 4:
                VodPlayerPresenter vodPlayerPresenter5 = this.presenter;
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter5, "this$0");
                Logger2.Tree logger2 = Logger2.instance;
                // The throwable is turned into text and logged as a plain message, then the view
                // is closed.
                logger2.logMessage(Intrinsics.stringPlus("Can't load check content availability data ", th3));
                ((MediaItemView) vodPlayerPresenter5.getViewState()).close();
                return;
            case 5:
                VodPlayerPresenter vodPlayerPresenter6 = this.presenter;
                PlayerEvent playerEvent = (PlayerEvent) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter6, "this$0");
                // Only Triggered events reach the view; any other event type is ignored.
                if (playerEvent instanceof PlayerEvent.Triggered) {
                    ((MediaItemView) vodPlayerPresenter6.getViewState()).onEventTriggered();
                }
                return;
            case 6:
                VodPlayerPresenter vodPlayerPresenter7 = this.presenter;
                PurchaseOptionsHandler.ContentTypeException contentTypeException = (PurchaseOptionsHandler.ContentTypeException) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter7, "this$0");
                int itemId = contentTypeException.getItemId();
                MediaItemFullInfo mediaItemFullInfo2 = vodPlayerPresenter7.mediaItemInfo;
                if (mediaItemFullInfo2 != null) {
                    // If the exception names the item being shown, the view closes at once;
                    // otherwise the current item is fetched again and the branch-9 handler decides
                    // whether to close.
                    if (itemId == mediaItemFullInfo2.getId()) {
                        ((MediaItemView) vodPlayerPresenter7.getViewState()).close();
                        return;
                    }
                    ContentRepository contentRepository = vodPlayerPresenter7.seasonsRepository;
                    MediaItemFullInfo mediaItemFullInfo3 = vodPlayerPresenter7.mediaItemInfo;
                    if (mediaItemFullInfo3 != null) {
                        // The subscription is added to the presenter's disposables, so it is
                        // tracked with its other subscriptions; fetch errors go to the plain error
                        // logger and leave the view open.
                        vodPlayerPresenter7.disposables.add(RxUtils.applySchedulers(contentRepository.getMediaItem(mediaItemFullInfo3.getId()), vodPlayerPresenter7.schedulers).subscribe(new VodPlayerConsumer(vodPlayerPresenter7, 9), ErrorLogConsumer.LOG_ERROR_PLAIN));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
                    throw null;
                }
                // Both the comparison and the refetch read mediaItemInfo; if it is null, the same
                // uninitialized property error is thrown.
                Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
                throw null;
            case 7:
                VodPlayerPresenter vodPlayerPresenter8 = this.presenter;
                MediaView mediaView = (MediaView) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter8, "this$0");
                // Only the first block is used; an empty block list shows no row. A null first
                // block is stored on the presenter before the uninitialized property error below
                // is thrown.
                if (mediaView.getMediaBlocks().isEmpty()) {
                    return;
                }
                MediaBlock mediaBlock = mediaView.getMediaBlocks().get(0);
                vodPlayerPresenter8.mediaBlock = mediaBlock;
                MediaItemView mediaItemView = (MediaItemView) vodPlayerPresenter8.getViewState();
                if (mediaBlock != null) {
                    mediaItemView.showSeeAlsoRow(mediaBlock);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaBlock");
                    throw null;
                }
            case 8:
                VodPlayerPresenter vodPlayerPresenter9 = this.presenter;
                Throwable th4 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter9, "this$0");
                // Only logs, with the presenter's itemId in the message; the see-also row stays as
                // it was.
                Logger2.instance.logThrowableWithMessage(th4, Intrinsics.stringPlus("problem to load MediaView for item with id = ", vodPlayerPresenter9.itemId));
                return;
            default:
                VodPlayerPresenter vodPlayerPresenter10 = this.presenter;
                MediaItemFullInfo mediaItemFullInfo4 = (MediaItemFullInfo) obj;
                Intrinsics.checkNotNullParameter(vodPlayerPresenter10, "this$0");
                // Reached with branch 9 after a refetch, or any other unmatched branch value: an
                // item with no usage model closes the view, any other item leaves it open.
                if (mediaItemFullInfo4.getUsageModel() == null) {
                    ((MediaItemView) vodPlayerPresenter10.getViewState()).close();
                    return;
                }
                return;
        }
    }
}
