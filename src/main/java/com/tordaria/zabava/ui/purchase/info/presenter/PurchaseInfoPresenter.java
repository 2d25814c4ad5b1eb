/*
 * Shows what a purchase was for. When the first view attaches, it branches on the purchase's
 * content type: it loads a service or a media item by the purchase's content id, or shows the
 * account icon for an account refill. Results and errors go to PurchaseInfoConsumer variants, and
 * each request is kept in the presenter's disposables. The purchase must be set before the view
 * attaches.
 */
package com.tordaria.zabava.ui.purchase.info.presenter;

import app.analytic.data.ScreenAnalyticData;
import kotlin.jvm.internal.Intrinsics;
import content.ContentRepository;
import io.reactivex.disposables.Disposable;
import app.purchase.info.PurchaseInfoConsumer;
import ui.account.MediaItemView;
import io.reactivex.Single;
import app.toast.RxUtils;
import schedulers.RxSchedulers;
import services.ServiceInteractor;
import app.ui.support.ErrorMessageResolver;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Purchase;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

@InjectViewState
public final class PurchaseInfoPresenter extends BaseMvpPresenter<MediaItemView> {
    public final ContentRepository contentInteractor;
    public final ErrorMessageResolver errorMessageResolver;
    public ScreenAnalyticData defaultScreenAnalytic;
    /**
     * Nothing in this class assigns it. It is read through getPurchase, which throws while it is
     * null.
     */
    public Purchase purchase;
    public final RxSchedulers rxSchedulers;
    public final ServiceInteractor serviceInteractor;

    public PurchaseInfoPresenter(RxSchedulers rxSchedulers2, ContentRepository contentInteractor2, ServiceInteractor serviceInteractor2, ErrorMessageResolver errorMessageResolver2) {
        this.rxSchedulers = rxSchedulers2;
        this.contentInteractor = contentInteractor2;
        this.serviceInteractor = serviceInteractor2;
        this.errorMessageResolver = errorMessageResolver2;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalytic = this.defaultScreenAnalytic;
        if (screenAnalytic != null) {
            return screenAnalytic;
        }
        Intrinsics.throwUninitializedProperty("defaultScreenAnalytic");
        throw null;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        ContentType contentType = getPurchase().getContentType();
        // Switching on a null enum throws NullPointerException, so a purchase without a content
        // type leaves the screen unchanged.
        if (contentType != null) {
            switch (contentType) {
                case SERVICE:
                    Single serviceRequest = this.serviceInteractor.getService(getPurchase().getContentId());
                    // A service result goes to consumer 0 and its error to consumer 1.
                    Disposable subscribe = RxUtils.observeOnMaybe(serviceRequest, this.rxSchedulers).subscribe(new PurchaseInfoConsumer(this, 0), new PurchaseInfoConsumer(this, 1));
                    addDisposable(subscribe);
                    return;
                case MEDIA_ITEM:
                    Single mediaItemRequest = this.contentInteractor.getMediaItem(getPurchase().getContentId());
                    // A media item result goes to consumer 4 and its error to consumer 5; variants
                    // 2 and 3 belong to getServiceId.
                    Disposable subscribe2 = RxUtils.observeOnMaybe(mediaItemRequest, this.rxSchedulers).subscribe(new PurchaseInfoConsumer(this, 4), new PurchaseInfoConsumer(this, 5));
                    addDisposable(subscribe2);
                    return;
                case REFILL_ACCOUNT:
                    // A refill has no content to load, so only the icon is shown; any other
                    // content type leaves the screen unchanged.
                    getViewState().showAccountIcon();
                    return;
                default:
                    return;
            }
        }
    }

    public final Purchase getPurchase() {
        Purchase purchase2 = this.purchase;
        if (purchase2 != null) {
            return purchase2;
        }
        // Kotlin's uninitialized-property exception is thrown here, so throw null is never
        // reached.
        Intrinsics.throwUninitializedProperty("purchase");
        throw null;
    }

    /**
     * Loads the service with this id and opens its screen through the view (consumers 2 and 3).
     */
    public final void getServiceId(int serviceId) {
        // Each call starts its own request; repeated calls with the same id are not merged.
        Single serviceRequest = this.serviceInteractor.getService(serviceId);
        addDisposable(RxUtils.observeOnMaybe(serviceRequest, this.rxSchedulers).subscribe(new PurchaseInfoConsumer(this, 2), new PurchaseInfoConsumer(this, 3)));
    }

    /**
     * The media item the purchase is for opens through the view, which holds the navigation.
     */
    public final void openMediaItemScreen() {
        getViewState().openMediaItemScreen();
    }
}
