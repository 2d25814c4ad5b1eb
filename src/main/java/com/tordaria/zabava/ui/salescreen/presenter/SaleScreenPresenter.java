/*
 * Presenter for the sale screen that fills a media details view once, when the view first
 * attaches. It first subscribes to update notifications from contentInteractor, delivered on
 * billingInteractor's scheduler. It then sends the view purchase actions built from the item's
 * purchase options, the item's info, its logo with poster background color, and an optional
 * recommendation shelf. mediaItem must be assigned before the view first attaches, and
 * screenAnalytic before getAnalyticsPolicy is called, or an uninitialized-property exception is
 * thrown.
 */
package com.tordaria.zabava.ui.salescreen.presenter;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.Action;

import app.card.model.CardItem;

import app.analytic.data.ScreenAnalyticData;

import app.dispatch.ResultConsumer;

import app.toast.RxUtils;

import app.ui.support.PurchaseOptionItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem;
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.mediaitem.details.MediaItemDetailsView;

import kotlin.collections.EmptyList;

import app.util4.ResourceResolver;

import billing.AnalyticsSender;

import schedulers.RxSchedulers;

import epg.details.EpgDetailsErrorLogger;

import io.reactivex.internal.functions.Functions;

@InjectViewState
public final class SaleScreenPresenter extends BaseMvpPresenter<MediaItemDetailsView> {
    /**
     * Assigned from outside after construction; every read in onFirstViewAttach checks it and
     * throws if it is still null.
     */
    public MediaItemFullInfo mediaItem;
    /**
     * Optional; when null, no recommendation row is sent to the view.
     */
    public ShelfMediaBlock shelfMediaBlock;
    public final AnalyticsSender contentInteractor;
    public final RxSchedulers billingInteractor;
    public ScreenAnalyticData screenAnalytic;
    public final ResourceResolver resourceResolver;
    public SaleScreenPresenter(ResourceResolver resourceResolver, AnalyticsSender contentInteractor, RxSchedulers billingInteractor) {
        super();
        this.resourceResolver = resourceResolver;
        this.contentInteractor = contentInteractor;
        this.billingInteractor = billingInteractor;
    }
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.screenAnalytic;
        if (screenAnalyticData == null) {
            // The exception message names defaultScreenAnalytic, not this field.
            Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
            throw null;
        }
        return screenAnalyticData;
    }
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Each update goes to a ResultConsumer bound to this presenter, and errors go to
        // EpgDetailsErrorLogger.logError; the disposable is registered so it is released with the
        // presenter.
        addDisposable(applySingleDefaults(RxUtils.observeOnObservable(this.contentInteractor.observeUpdates(), this.billingInteractor)).subscribe(new ResultConsumer(this), EpgDetailsErrorLogger.logError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        MediaItemDetailsView mediaItemDetailsView = getViewState();
        ArrayList arrayList = new ArrayList();
        MediaItemFullInfo mediaItemFullInfo = this.mediaItem;
        List recommendations = null;
        if (mediaItemFullInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItem");
            throw null;
        }
        ArrayList<PurchaseOption> purchaseOptions = mediaItemFullInfo.getPurchaseOptions();
        // Becomes true only when at least one option is purchased and at least one is not.
        boolean z2 = false;
        if (purchaseOptions != null) {
            // Holds the first purchased option found, or stays null when none is purchased.
            PurchaseOption obj = null;
            Iterator<PurchaseOption> purchasedOptionsIterator = purchaseOptions.iterator();
            while (purchasedOptionsIterator.hasNext()) {
                PurchaseOption option = purchasedOptionsIterator.next();
                if (option.isPurchased()) {
                    obj = option;
                    break;
                }
            }
            // An upgrade is offered when some option is bought but not all of them
            if (obj != null && !purchaseOptions.isEmpty()) {
                Iterator<PurchaseOption> checkForUnpurchasedOption = purchaseOptions.iterator();
                while (checkForUnpurchasedOption.hasNext()) {
                    if (!checkForUnpurchasedOption.next().isPurchased()) {
                        z2 = true;
                        break;
                    }
                }
            }
        }
        // Worked cases: options [bought, not bought] give only the upgrade action with id 3. Three
        // unbought options give the purchase card with id 2 plus the purchase-options action with
        // id 3. A single option gives the card only. Null or empty options give no actions. All
        // options bought also takes the else branch.
        if (z2) {
            arrayList.add(new Action(3L, this.resourceResolver.getString(R.string.upgrade_plan)));
        } else if (purchaseOptions != null && (!purchaseOptions.isEmpty())) {
            // The builder may return null, in which case no card is added.
            CardItem purchaseOptionItem = new PurchaseOptionItems(purchaseOptions, this.resourceResolver).buildPurchaseOption(2L);
            if (purchaseOptionItem != null) {
                arrayList.add(purchaseOptionItem);
            }
            if (purchaseOptions.size() > 1) {
                arrayList.add(new Action(3L, this.resourceResolver.getString(R.string.purchase_options)));
            }
        }
        // Sent even when the list is empty, so the view always receives an action list.
        mediaItemDetailsView.showActions(arrayList);
        MediaItemDetailsView mediaItemDetailsView2 = getViewState();
        MediaItemFullInfo mediaItemFullInfo3 = this.mediaItem;
        if (mediaItemFullInfo3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItem");
            throw null;
        }
        mediaItemDetailsView2.showMediaInfo(mediaItemFullInfo3);
        MediaItemDetailsView mediaItemDetailsView3 = getViewState();
        MediaItemFullInfo mediaItemFullInfo4 = this.mediaItem;
        if (mediaItemFullInfo4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItem");
            throw null;
        }
        String logo = mediaItemFullInfo4.getLogo();
        MediaItemFullInfo mediaItemFullInfo5 = this.mediaItem;
        if (mediaItemFullInfo5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItem");
            throw null;
        }
        mediaItemDetailsView3.showMediaImage(logo, mediaItemFullInfo5.getPosterBgColor());
        ShelfMediaBlock shelfMediaBlock4 = this.shelfMediaBlock;
        if (shelfMediaBlock4 != null) {
            // Keeps only the non-null inner items of the shelf's blocks; if the shelf has no item
            // list, recommendations stays null.
            Iterable items = shelfMediaBlock4.getItems();
            if (items != null) {
                ArrayList arrayList2 = new ArrayList();
                recommendations = arrayList2;
                for (MediaBlockBaseItem mediaBlockBaseItem : (Iterable<MediaBlockBaseItem>) items) {
                    Object mediaViewItem = mediaBlockBaseItem.getItem();
                    if (mediaViewItem != null) {
                        arrayList2.add(mediaViewItem);
                    }
                }
            }
        }
        // A missing item list becomes an empty list, so the view never gets null.
        if (recommendations == null) {
            recommendations = EmptyList.INSTANCE;
        }
        ShelfMediaBlock shelfMediaBlock5 = this.shelfMediaBlock;
        // Recommendations are shown only when a shelf is present, using the shelf's name as the
        // title.
        if (shelfMediaBlock5 != null) {
            getViewState().showRecommendation(shelfMediaBlock5.getName(), recommendations);
        }
    }
}
