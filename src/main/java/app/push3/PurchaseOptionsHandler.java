/*
 * Holds a set of collaborators and offers two loaders that hand a ready value to a callback on the
 * main thread. Each loader wraps a non-null argument in a SingleJust, moves delivery to
 * schedulers.mainThread(), and subscribes a callback object built from this handler and the value.
 * A null argument instead makes the router go back, and nothing is subscribed.
 */
package app.push3;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;

import app.cache.CallbackConsumer;
import app.cache.CallbackDispatcher;
import app.cache.ErrorLogConsumer;

import ads.ErrorConsumer;

import app.common.contracts.Navigator;
import app.common.contracts.ResolverProvider;
import app.common.contracts.Reloadable;
import app.common.contracts.ResponseCache;

import app.errors.ErrorResponseSource;

import billing.BillingUpdate;

import certificates.CertificatesCacheApi;

import java.util.ArrayList;

import schedulers.RxSchedulers;

import analytics.AnalyticsTracker;

import io.reactivex.internal.operators.single.SingleJust;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;

import app.ui.support.ScreenRouter;
import app.util4.EventsBroadcastManager;

import services.ServiceInteractor;

public final class PurchaseOptionsHandler {
    public final ResolverProvider purchaseRepository;

    public final Reloadable contentRepository;

    public final Navigator userRepository;

    public final ErrorResponseSource billingService;

    /**
     * Supplies the main-thread scheduler that both loaders deliver on.
     */
    public final RxSchedulers schedulers;

    public final AnalyticsTracker analytics;

    public final ResponseCache cache;

    /**
     * Used to go back when either loader receives null.
     */
    public final ScreenRouter router;

    public final EventsBroadcastManager view;

    public final CertificatesCacheApi eventsTracker;

    public final ServiceInteractor preferences;

    public PurchaseOptionsHandler(final ResolverProvider purchaseRepository, final Reloadable contentRepository, final Navigator userRepository, final ErrorResponseSource billingService, final RxSchedulers schedulers, final AnalyticsTracker analytics, final ResponseCache cache, final ScreenRouter router, final EventsBroadcastManager view, final CertificatesCacheApi eventsTracker, final ServiceInteractor preferences) {
        super();
        this.purchaseRepository = purchaseRepository;
        this.contentRepository = contentRepository;
        this.userRepository = userRepository;
        this.billingService = billingService;
        this.schedulers = schedulers;
        this.analytics = analytics;
        this.cache = cache;
        this.router = router;
        this.view = view;
        this.eventsTracker = eventsTracker;
        this.preferences = preferences;
    }

    @SuppressLint("CheckResult")
    public final void loadPersonsBlock(final BillingUpdate personsBlock) {
        // With null, goBack runs at once on the calling thread and no subscription is made.
        if (personsBlock != null) {
            // SingleJust emits its value as soon as it is subscribed, and observeOn moves delivery
            // to CallbackConsumer onto the main-thread scheduler. Errors go to
            // ErrorLogConsumer.LOG_ERROR_NINTH. The returned Disposable is not kept, which is why
            // the CheckResult lint check is suppressed.
            new SingleJust<>(personsBlock).observeOn(this.schedulers.mainThread()).subscribe(new CallbackConsumer(this, personsBlock), ErrorLogConsumer.LOG_ERROR_NINTH);
        }
        else {
            this.router.goBack();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadPurchaseOptions(final ArrayList<PurchaseOption> purchaseOptions) {
        if (purchaseOptions != null) {
            // Same shape as loadPersonsBlock, but the callback is CallbackDispatcher and errors go
            // to ErrorConsumer.IGNORE_ERROR rather than to the logging consumer.
            new SingleJust<>(purchaseOptions).observeOn(this.schedulers.mainThread()).subscribe(new CallbackDispatcher(this, purchaseOptions), ErrorConsumer.IGNORE_ERROR);
        }
        else {
            this.router.goBack();
        }
    }

    /**
     * A checked exception recording which item id and content type it concerns. A null content
     * type fails the constructor's null check.
     */
    public static final class ContentTypeException extends Exception
    {
        private final ContentType contentType;
        private final int itemId;

        public ContentTypeException(final int itemId, final ContentType contentType) {
            super();
            Intrinsics.checkNotNullParameter(contentType, "contentType");
            this.itemId = itemId;
            this.contentType = contentType;
        }

        public final ContentType getContentType() {
            return this.contentType;
        }

        public final int getItemId() {
            return this.itemId;
        }
    }
}
