/*
 * Turns the purchase-info presenter's RxJava results into view updates, selected by a kind code.
 * The even kinds handle a loaded service, a service to open or a loaded media item, and the odd
 * kinds and the default handle the matching errors. Error kinds show a message obtained from the
 * presenter's errorMessageResolver.
 */
package app.purchase.info;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter;

import ui.account.MediaItemView;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.Service;

import app.ui.support.ErrorMessageResolver;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class PurchaseInfoConsumer implements Consumer {
    /**
     * Chooses the accept branch; 5 and any unknown value reach the media-item error branch.
     */
    public final int kind;
    public final PurchaseInfoPresenter presenter;

    public PurchaseInfoConsumer(PurchaseInfoPresenter purchaseInfoPresenter, int kind) {
        this.kind = kind;
        this.presenter = purchaseInfoPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        PurchaseInfoPresenter purchaseInfoPresenter = this.presenter;
        switch (kind) {
            case 0:
                Service service = (Service) obj;
                Intrinsics.checkNotNullParameter(purchaseInfoPresenter, "this$0");
                // A null service leaves the icon unchanged; otherwise the view shows the service's
                // image.
                if (service != null) {
                    ((MediaItemView) purchaseInfoPresenter.getViewState()).updateIcon(service.getImage());
                    return;
                }
                return;
            case 1:
                Throwable serviceError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(purchaseInfoPresenter, "this$0");
                // Logs and then shows the resolver message obtained for a null throwable.
                Timber.Forest.e(ErrorMessageResolver.getErrorMessage(purchaseInfoPresenter.errorMessageResolver, (Throwable) null, 0, 3));
                purchaseInfoPresenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(purchaseInfoPresenter.errorMessageResolver, (Throwable) null, 0, 3));
                return;
            case 2:
                Service purchasedService = (Service) obj;
                Intrinsics.checkNotNullParameter(purchaseInfoPresenter, "this$0");
                ((MediaItemView) purchaseInfoPresenter.getViewState()).applyUpdate(new NavigateToServiceAction(purchasedService));
                return;
            case 3:
                Throwable navigationError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(purchaseInfoPresenter, "this$0");
                // Unlike kind 1, this failure is shown but not logged.
                purchaseInfoPresenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(purchaseInfoPresenter.errorMessageResolver, (Throwable) null, 0, 3));
                return;
            case 4:
                MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo) obj;
                Intrinsics.checkNotNullParameter(purchaseInfoPresenter, "this$0");
                if (mediaItemFullInfo != null) {
                    ((MediaItemView) purchaseInfoPresenter.getViewState()).updateIcon(mediaItemFullInfo.getLogo());
                    return;
                }
                return;
            default:
                Throwable mediaItemError = (Throwable) obj;
                Intrinsics.checkNotNullParameter(purchaseInfoPresenter, "this$0");
                // The log uses a message built from the actual error, while the user sees the one
                // obtained for a null throwable.
                Timber.Forest.e(ErrorMessageResolver.getErrorMessage(purchaseInfoPresenter.errorMessageResolver, mediaItemError, 0, 2));
                purchaseInfoPresenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(purchaseInfoPresenter.errorMessageResolver, (Throwable) null, 0, 3));
                return;
        }
    }
}
