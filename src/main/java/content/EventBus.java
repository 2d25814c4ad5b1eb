/*
 * UI event hub that either turns a clicked content object into a navigation call or republishes it
 * to subscribers. postUiEvent throttles clicks through a static timestamp and rejects events equal
 * to the empty event. It pushes every accepted event to pendingSubject, then routes supported
 * content to the ContentNavigator held by ContentClickHandler. Only unrouted events reach
 * eventSubject, which getUiEvents exposes read-only and getUiEventsFor filters by view id.
 */
package content;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ExtraAnalyticData;

import ui.card2.CardImageLoader;

import app.ui.click.ClickThrottle;

import app.ui.events.UiEventController;
import app.ui.events.UiEventData;

import io.reactivex.internal.operators.observable.ObservableHide;

import java.util.ArrayList;
import java.util.Objects;

import logging.Logger2;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetService;

import app.toast.RxUtils;

import io.reactivex.subjects.PublishSubject;

import app.util4.Optional;

import io.reactivex.Observable;

public final class EventBus extends UiEventController {
    /**
     * Sentinel with view id 0 and no value; postUiEvent refuses any event equal to it.
     */
    public static final UiEventData<Object> emptyEvent = new UiEventData<>(0, null, null, 4);
    public final PublishSubject<UiEventData<Object>> eventSubject;
    public final ContentClickHandler clickHandler;
    /**
     * Receives each accepted event, routed or not, before routing is attempted.
     */
    public PublishSubject<UiEventData<Object>> pendingSubject;

    public EventBus(ContentNavigator navigator) {
        this.eventSubject = PublishSubject.create();
        this.clickHandler = new ContentClickHandler(navigator);
        this.pendingSubject = PublishSubject.create();
    }

    @Override
    public Observable<UiEventData<Object>> getUiEvents() {
        // ObservableHide hides the subject's identity, so subscribers cannot cast the result back
        // to a subject and call onNext.
        PublishSubject<UiEventData<Object>> subject = this.eventSubject;
        Objects.requireNonNull(subject);
        return new ObservableHide<>(subject);
    }

    @Override
    public Observable<UiEventData<?>> getUiEventsFor(int targetId) {
        // The raw cast widens the element type from UiEventData<Object> to UiEventData<?>. Only
        // events whose viewId equals targetId pass through.
        return (Observable<UiEventData<?>>) (Observable) getUiEvents().filter(new EventIdPredicate(targetId));
    }

    @Override
    public void postUiEvent(int targetId, Object value, ExtraAnalyticData extraAnalyticData, boolean ignoreClickThrottle) {
        long time = System.currentTimeMillis();
        // Stays true for every routing branch below, including a karaoke item with no purchase
        // options. Those events therefore never reach eventSubject.
        boolean handled = true;
        // Clicks within 500 ms of the last accepted click are logged and dropped, and the
        // timestamp is a static field shared by all instances. Example: a last click at 1000 means
        // a click at 1300 is dropped (300 < 500) and one at 1500 passes.
        if (!ignoreClickThrottle && time - ClickThrottle.lastClickTime < 500L) {
            Logger2.Companion.debug(Intrinsics.stringPlus("throttled event ", value));
            return;
        }
        // Only posts that honour the throttle advance the timestamp, so a post that ignores it is
        // neither throttled nor resets the window for later clicks.
        if (!ignoreClickThrottle) {
            ClickThrottle.lastClickTime = time;
        }
        UiEventData<Object> eventData = new UiEventData<>(targetId, value, null, 4);
        eventData.extraAnalyticData = extraAnalyticData;
        // Runs after the timestamp update, so a rejected empty event still starts a new 500 ms
        // window.
        if (Intrinsics.areEqual(eventData, emptyEvent)) {
            throw new IllegalArgumentException("Can't post event with null data! At least one argument should be provided.".toString());
        }
        this.pendingSubject.onNext(eventData);
        ContentClickHandler handler = this.clickHandler;
        // Wrapping in Optional and unwrapping with valueOrNull gives back the value or null. That
        // value feeds both the debug log and the routing below.
        Optional<Object> optional = RxUtils.toOptional(value);
        Logger2.Companion logger = Logger2.Companion;
        logger.debug(Intrinsics.stringPlus("handlePostedEvent=", optional.valueOrNull()));
        Object data = optional.valueOrNull();
        // Only supported content types are routed to the navigator; everything else is published as a UI event
        if (data == null || !handler.supportedClasses.contains(data.getClass()) && !(data instanceof Target)) {
            handled = false;
        } else if (data instanceof MediaItem) {
            ContentNavigator navigator = handler.navigator;
            MediaItem item = (MediaItem) data;
            // Passes the item id and whether getMediaPosition is non-null to the navigator's
            // loadImage.
            CardImageLoader.DefaultImpls.loadImage$default(navigator, item.getId(), false, item.getMediaPosition() != null, false, null, 26, null);
        } else if (data instanceof Target) {
            handler.navigator.openTarget((Target) data);
        } else if (data instanceof Channel) {
            // Channel and Epg become a MediaContent link with -1 in the other id slots. The
            // channel id goes first and the epg id fourth.
            handler.navigator.openMediaContent(new TargetLink.MediaContent(((Channel) data).getId(), -1, null, -1, null));
        } else if (data instanceof Epg) {
            handler.navigator.openMediaContent(new TargetLink.MediaContent(-1, -1, null, ((Epg) data).getId(), null));
        } else if (data instanceof Banner) {
            handler.navigator.openTarget(((Banner) data).getTarget());
        } else if (data instanceof Service) {
            Service service = (Service) data;
            handler.navigator.openTarget(new TargetService(new TargetLink.ServiceItem(service.getId(), service.getAlias())));
        } else if (data instanceof KaraokeItem) {
            KaraokeItem item = (KaraokeItem) data;
            // A watchable item opens directly; otherwise its first purchase option starts a
            // purchase. A null option list only logs an error, and an empty list makes first throw
            // NoSuchElementException.
            if (item.isAvailableToWatch()) {
                handler.navigator.openKaraoke(item);
            } else {
                ArrayList<PurchaseOption> purchaseOptions = item.getPurchaseOptions();
                if (purchaseOptions != null) {
                    handler.navigator.startPurchase(kotlin.collections.CollectionsKt.first(purchaseOptions), item.getId(), ContentType.KARAOKE_ITEM, AuthorizationReset.instance);
                } else {
                    logger.error("Karaoke item clicked, but has no suitable purchase option to start purchase");
                }
            }
        }
        // Only content that no branch routed is published to subscribers of getUiEvents.
        if (!handled) {
            this.eventSubject.onNext(eventData);
        }
    }

    @Override
    public void postUiEventWithoutExtra(int targetId, Object value, boolean ignoreClickThrottle) {
        // Delegates with null extra analytic data and keeps the caller's throttle choice.
        postUiEvent(targetId, value, null, ignoreClickThrottle);
    }
}
