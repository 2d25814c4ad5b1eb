/*
 * Second RxJava Consumer for AuthorizationManager's subscriptions, again with the job picked by
 * variant. Variants 0 and 1 receive errors from the channel and media item loads and show the "no
 * rights" message. Variant 2 receives a reloaded Service and opens the service screen with the
 * presenter's stored service and ids. The default branch, used with variant 3, receives
 * MediaItemDetails from the seasons load and either shows the item or the "no rights" message.
 */
package app.mediaview2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.tw.R;

import mediaitem.MediaItemDetails;

import app.auth.MediaItemView;

import ui.card2.CardImageLoader;

import io.reactivex.functions.Consumer;

public final class ServiceAccessConsumer implements Consumer {
    // Selects which of the callbacks below this instance performs.
    public final int variant;
    public final MediaItemView router;
    public final AuthorizationManager presenter;

    public ServiceAccessConsumer(MediaItemView mediaItemView, AuthorizationManager mediaViewPresenter2, int variant) {
        this.variant = variant;
        this.router = mediaItemView;
        this.presenter = mediaViewPresenter2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0: {
                MediaItemView mediaItemView = this.router;
                AuthorizationManager mediaViewPresenter2 = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mediaItemView, "$router");
                Intrinsics.checkNotNullParameter(mediaViewPresenter2, "this$0");
                mediaItemView.showMessage(mediaViewPresenter2.resources.getString(R.string.you_dont_have_rights_to_open_this_content));
                return;
            }
            case 1: {
                MediaItemView mediaItemView2 = this.router;
                AuthorizationManager mediaViewPresenter22 = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(mediaItemView2, "$router");
                Intrinsics.checkNotNullParameter(mediaViewPresenter22, "this$0");
                mediaItemView2.showMessage(mediaViewPresenter22.resources.getString(R.string.you_dont_have_rights_to_open_this_content));
                return;
            }
            // The stored service is read from the presenter rather than the argument, and the null
            // check throws if it was never set; serviceIds may be null.
            case 2: {
                MediaItemView mediaItemView3 = this.router;
                AuthorizationManager mediaViewPresenter23 = this.presenter;
                Service service = (Service) obj;
                Intrinsics.checkNotNullParameter(mediaItemView3, "$router");
                Intrinsics.checkNotNullParameter(mediaViewPresenter23, "this$0");
                Service currentService = mediaViewPresenter23.service;
                Intrinsics.checkNotNull(currentService);
                int[] serviceIds = mediaViewPresenter23.serviceIds;
                // The service can be bought when it is not active yet and offers purchase options.
                boolean purchasable = false;
                // Example: inactive with one purchase option gives true; active gives false
                // whatever its options; inactive with null or empty options gives false.
                if (!service.getActive()) {
                    Collection purchaseOptions = service.getPurchaseOptions();
                    if (purchaseOptions != null && !purchaseOptions.isEmpty()) {
                        purchasable = true;
                    }
                }
                mediaItemView3.showServiceScreen(currentService, serviceIds, purchasable);
                return;
            }
            // Null details, or an item that is not available to watch, both lead to the "no
            // rights" message.
            default: {
                MediaItemView mediaItemView4 = this.router;
                AuthorizationManager mediaViewPresenter24 = this.presenter;
                MediaItemDetails mediaItemDetails = (MediaItemDetails) obj;
                Intrinsics.checkNotNullParameter(mediaItemView4, "$router");
                Intrinsics.checkNotNullParameter(mediaViewPresenter24, "this$0");
                if (mediaItemDetails == null || !mediaItemDetails.getMediaItemFullInfo().isAvailableToWatch()) {
                    mediaItemView4.showMessage(mediaViewPresenter24.resources.getString(R.string.you_dont_have_rights_to_open_this_content));
                    return;
                }
                // Unlike ContentAccessConsumer variant 1, the flag here is false and forceShow is
                // not consulted; 30 is the defaults mask.
                CardImageLoader.DefaultImpls.loadImage((CardImageLoader) mediaItemView4, mediaItemDetails.getMediaItemFullInfo().getId(), false, false, false, null, 30, null);
                return;
            }
        }
    }
}
