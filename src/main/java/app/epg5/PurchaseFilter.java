/*
 * A single Predicate class whose kind field selects one of several tests for filtering purchase
 * streams. Kind 0 keeps service purchase options. Kinds 1 to 3 keep failed purchase results whose
 * throwable is a PurchaseOptionsHandler.ContentTypeException. Any other kind keeps such exceptions
 * whose content type is a channel or a service. The five static instances each fix one kind from 0
 * to 4.
 */
package app.epg5;

import app.push3.PurchaseOptionsHandler;
import billing.PurchaseResult;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class PurchaseFilter implements Predicate {

    /**
     * Values outside 0 to 3 all fall to the default test, so kind 4 and any larger or negative
     * value behave alike.
     */
    public final int kind;

    public static final PurchaseFilter servicePurchase = new PurchaseFilter(0);

    public static final PurchaseFilter contentFilter1 = new PurchaseFilter(1);

    public static final PurchaseFilter contentFilter2 = new PurchaseFilter(2);

    public static final PurchaseFilter contentFilter3 = new PurchaseFilter(3);

    public static final PurchaseFilter channelOrService = new PurchaseFilter(4);

    @Override
    public boolean test(Object it) {

        switch (this.kind) {

            case 0: {

                PurchaseOption it2 = (PurchaseOption) it;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.isServicePurchase();
            }
            case 1: {

                PurchaseResult it2 = (PurchaseResult) it;

                Intrinsics.checkNotNullParameter(it2, "it");

                // The input must be a PurchaseResult.Failure; any other PurchaseResult throws
                // ClassCastException here, so only failures may reach this filter.
                return ((PurchaseResult.Failure) it2).throwable instanceof PurchaseOptionsHandler.ContentTypeException;
            }
            // Kinds 1, 2 and 3 run the same test; they differ only as separate instances.
            case 2: {

                PurchaseResult it2 = (PurchaseResult) it;

                Intrinsics.checkNotNullParameter(it2, "it");

                return ((PurchaseResult.Failure) it2).throwable instanceof PurchaseOptionsHandler.ContentTypeException;
            }
            case 3: {

                PurchaseResult it2 = (PurchaseResult) it;

                Intrinsics.checkNotNullParameter(it2, "it");

                return ((PurchaseResult.Failure) it2).throwable instanceof PurchaseOptionsHandler.ContentTypeException;
            }
            default: {

                // Example: an exception whose getContentType returns CHANNEL or SERVICE passes,
                // and one returning EPG fails. Input of another type throws ClassCastException.
                PurchaseOptionsHandler.ContentTypeException it2 = (PurchaseOptionsHandler.ContentTypeException) it;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.getContentType() == ContentType.CHANNEL || it2.getContentType() == ContentType.SERVICE;
            }
        }
    }

    public PurchaseFilter(int kind) {
        this.kind = kind;
    }
}
