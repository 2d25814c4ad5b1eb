/*
 * Routes the karaoke player presenter's RxJava results to the right handler by a kind code. The
 * handlers load the item into player metadata, react to purchase content-type exceptions, re-check
 * the item after such an exception and report errors. Kind 0 must run before kind 2, because kind
 * 2 reads the presenter's karaokeItem and throws if it was never set. Kind 2 itself creates
 * consumers of kinds 3 and 4 for the reload it starts and registers that subscription in the
 * presenter's disposables.
 */
package app.karaoke3;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;

import com.tordaria.zabava.ui.playback.karaoke.presenter.KaraokePlayerPresenter;

import app.push3.PurchaseOptionsHandler;

import app.karaoke2.KaraokeSource;

import player.MediaMetaData;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.tw.R;

import app.toast.RxUtils;

import app.util3.SharedUtilsKt;

import karaoke.view.KaraokeView;

import timber.log.Timber;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

public final class KaraokeItemConsumer implements Consumer {
    public final int kind;
    public final KaraokePlayerPresenter presenter;

    public KaraokeItemConsumer(KaraokePlayerPresenter karaokePlayerPresenter, int kind) {
        this.kind = kind;
        this.presenter = karaokePlayerPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        KaraokePlayerPresenter karaokePlayerPresenter = this.presenter;
        switch (kind) {
            case 0:
                KaraokeItem karaokeItem = (KaraokeItem) obj;
                Intrinsics.checkNotNullParameter(karaokePlayerPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(karaokeItem, "it");
                // Stored first, so kind 2 can read it even when the item has no playable asset
                // below.
                karaokePlayerPresenter.karaokeItem = karaokeItem;
                // Only the first available content asset is played; an empty list gives null and
                // takes the error branch.
                Asset asset = CollectionsKt.firstOrNull(SharedUtilsKt.getAvailableContentAssets(karaokeItem.getAssets()));
                if (asset != null) {
                    MediaMetaData mediaMetaData = new MediaMetaData(karaokeItem.getId(), asset, false, null, null, null, null, false, null, null, null, null, null, null, 0L, 32764);
                    mediaMetaData.setMediaTitle(karaokeItem.getName());
                    mediaMetaData.setAsset(asset);
                    mediaMetaData.setArtPath(karaokeItem.getLogo());
                    // The metadata carries the item's id, name, logo and chosen asset to the view.
                    karaokePlayerPresenter.getViewState().updateKaraokeItemInfo(karaokeItem, mediaMetaData);
                } else {
                    Timber.Forest.e(Intrinsics.stringPlus("empty content assets in karaoke item ", karaokeItem));
                    // With no asset the item is treated as not bought: the user sees that message
                    // and the player closes.
                    karaokePlayerPresenter.getViewState().showError(R.string.content_is_not_bought);
                    karaokePlayerPresenter.getViewState().close();
                }
                // Sent on both branches; for example, item 42 yields the path user/media_items/42.
                karaokePlayerPresenter.getViewState().showAnalyticData(new ScreenAnalyticData.Data(AnalyticScreenLabelTypes.PLAYER_VOD, karaokeItem.getName(), Intrinsics.stringPlus("user/media_items/", Integer.valueOf(karaokeItem.getId()))));
                return;
            case 1:
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(karaokePlayerPresenter, "this$0");
                Timber.Forest.e(error);
                karaokePlayerPresenter.getViewState().showError();
                return;
            case 2:
                PurchaseOptionsHandler.ContentTypeException contentTypeException = (PurchaseOptionsHandler.ContentTypeException) obj;
                Intrinsics.checkNotNullParameter(karaokePlayerPresenter, "this$0");
                int itemId = contentTypeException.getItemId();
                KaraokeItem currentItem = karaokePlayerPresenter.karaokeItem;
                if (currentItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("karaokeItem");
                    throw null;
                }
                // An exception about the item now playing closes the player; one about another
                // item instead reloads the current item to check it.
                if (itemId == currentItem.getId()) {
                    karaokePlayerPresenter.getViewState().close();
                } else {
                    KaraokeSource karaokeSource = karaokePlayerPresenter.interactor;
                    KaraokeItem loadedItem = karaokePlayerPresenter.karaokeItem;
                    if (loadedItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("karaokeItem");
                        throw null;
                    }
                    // Results are observed on the presenter's scheduler; success goes to kind 3
                    // and failure to kind 4.
                    Disposable disposable = RxUtils.observeOnMaybe(karaokeSource.getKaraokeItem(loadedItem.getId()), karaokePlayerPresenter.scheduler).subscribe(
                            new KaraokeItemConsumer(karaokePlayerPresenter, 3), new KaraokeItemConsumer(karaokePlayerPresenter, 4));
                    // Tracked in the presenter's disposables alongside its other subscriptions.
                    karaokePlayerPresenter.disposables.add(disposable);
                }
                return;
            case 3:
                KaraokeItem updatedItem = (KaraokeItem) obj;
                Intrinsics.checkNotNullParameter(karaokePlayerPresenter, "this$0");
                // A reloaded item with no usage model closes the player; otherwise nothing
                // changes.
                if (updatedItem.getUsageModel() == null) {
                    ((KaraokeView) karaokePlayerPresenter.getViewState()).close();
                    return;
                }
                return;
            default:
                Throwable failure = (Throwable) obj;
                Intrinsics.checkNotNullParameter(karaokePlayerPresenter, "this$0");
                ((KaraokeView) karaokePlayerPresenter.getViewState()).showError();
                Timber.Forest.e(failure);
                return;
        }
    }
}
