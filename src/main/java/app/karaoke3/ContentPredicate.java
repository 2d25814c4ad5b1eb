/*
 * Bundles five RxJava predicates into one class, each shared instance selected by the kind code it
 * is built with. Three filter content-type exceptions by their content type, one checks whether a
 * failed purchase was caused by such an exception, and one keeps active services. test casts its
 * argument to the type its kind expects, so another type throws ClassCastException, and a null
 * argument fails the Kotlin not-null check.
 */
package app.karaoke3;

import kotlin.jvm.internal.Intrinsics;

import billing.PurchaseResult;

import app.push3.PurchaseOptionsHandler;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Service;

import io.reactivex.functions.Predicate;

public final class ContentPredicate implements Predicate {
    public static final ContentPredicate isActiveService;
    public static final ContentPredicate isKaraokeOrService;
    public static final ContentPredicate isMediaOrService;
    public static final ContentPredicate isPurchasedAsset;
    public static final ContentPredicate isService;
    /**
     * Selects the branch in test: 0 to 3 as built in the static block; any other value falls to
     * the active-service check.
     */
    public final int kind;

    static {
        ContentPredicate karaokeOrServicePredicate = new ContentPredicate(0);
        isKaraokeOrService = karaokeOrServicePredicate;
        ContentPredicate mediaOrServicePredicate = new ContentPredicate(1);
        isMediaOrService = mediaOrServicePredicate;
        ContentPredicate servicePredicate = new ContentPredicate(2);
        isService = servicePredicate;
        ContentPredicate purchasedAssetPredicate = new ContentPredicate(3);
        isPurchasedAsset = purchasedAssetPredicate;
        ContentPredicate activeServicePredicate = new ContentPredicate(4);
        isActiveService = activeServicePredicate;
    }

    public ContentPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        boolean matches = false;
        switch (kind) {
            case 0:
                PurchaseOptionsHandler.ContentTypeException contentTypeException = (PurchaseOptionsHandler.ContentTypeException) obj;
                Intrinsics.checkNotNullParameter(contentTypeException, "it");
                // Example: a KARAOKE_ITEM or SERVICE exception passes, a MEDIA_ITEM one does not.
                if (contentTypeException.getContentType() == ContentType.KARAOKE_ITEM || contentTypeException.getContentType() == ContentType.SERVICE) {
                    matches = true;
                }
                return matches;
            case 1:
                PurchaseOptionsHandler.ContentTypeException mediaException = (PurchaseOptionsHandler.ContentTypeException) obj;
                Intrinsics.checkNotNullParameter(mediaException, "it");
                // Same as kind 0, but media items are accepted alongside services instead of
                // karaoke items.
                if (mediaException.getContentType() == ContentType.MEDIA_ITEM || mediaException.getContentType() == ContentType.SERVICE) {
                    matches = true;
                }
                return matches;
            case 2:
                PurchaseOptionsHandler.ContentTypeException serviceException = (PurchaseOptionsHandler.ContentTypeException) obj;
                Intrinsics.checkNotNullParameter(serviceException, "it");
                if (serviceException.getContentType() == ContentType.SERVICE) {
                    matches = true;
                }
                return matches;
            case 3:
                PurchaseResult purchaseResult = (PurchaseResult) obj;
                Intrinsics.checkNotNullParameter(purchaseResult, "it");
                // Expects only failed results: the cast to PurchaseResult.Failure throws for any
                // other result before its throwable is examined.
                return ((PurchaseResult.Failure) purchaseResult).throwable instanceof PurchaseOptionsHandler.ContentTypeException;
            default:
                Service service = (Service) obj;
                Intrinsics.checkNotNullParameter(service, "it");
                // Passes exactly when the service reports itself active.
                return service.getActive();
        }
    }
}
