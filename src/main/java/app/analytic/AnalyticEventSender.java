/*
 * Builds analytics events through the event helper and sends them only while the session store
 * holds a non-empty session id; without one, each event is dropped with a warning. Every send
 * method here turns its input into a Single event through the helper and ends in the overridden
 * sendEvent, which passes the event to the base pipeline for mapping and scheduling. The two
 * static $default methods supply "purchase_option" when the caller omits the purchase parameters.
 */
package app.analytic;

import android.annotation.SuppressLint;

import app.analytic.data.BlockFocusRequestData;
import app.analytic.data.ButtonClickData;
import app.analytic.data.ItemClickData;
import app.analytic.data.PageAnalyticData;
import app.analytic.data.ScreenAnalyticData;
import app.analytics2.EventMapper;
import app.storage.AppSessionStore;

import logging.Logger2;

import io.reactivex.Single;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.AnalyticEvent;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.events.PurchaseRequestEvent;
import ru.rt.video.app.analytic.events.PurchaseResultEvent;
import ru.rt.video.app.analytic.events.VodContentEvent;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

public final class AnalyticEventSender extends BaseAnalyticEventSender {
    /**
     * Builds the Single events that every send method here passes on.
     */
    public final AnalyticEventHelper analyticEventHelper;
    /**
     * Read on each sendEvent call, and its session id decides whether the event goes out.
     */
    public final AppSessionStore sessionProvider;

    public AnalyticEventSender(AnalyticEventHelper analyticEventHelper, AppSessionStore appSessionStore, EventMapper eventMapper, RxSchedulers rxSchedulers) {
        super(eventMapper, rxSchedulers);
        this.analyticEventHelper = analyticEventHelper;
        this.sessionProvider = appSessionStore;
    }

    // Default-argument bridge: bit 4 of the mask means purchaseParams was omitted.
    public static void sendPurchaseRequest$default(AnalyticEventSender analyticEventSender, AnalyticActions analyticActions, PurchaseRequestEvent purchaseRequestEvent, String purchaseParams, int mask) {
        String params;
        // An omitted purchaseParams is replaced with "purchase_option".
        if ((mask & 4) != 0) {
            params = "purchase_option";
        } else {
            params = null;
        }
        Intrinsics.checkNotNullParameter(analyticActions, "action");
        Intrinsics.checkNotNullParameter(purchaseRequestEvent, "purchaseRequestEvent");
        Intrinsics.checkNotNullParameter(params, "purchaseParams");
        // Goes through the session-gated sendEvent, like the instance send methods.
        analyticEventSender.sendEvent(analyticEventSender.analyticEventHelper.createPurchaseRequestEvent(analyticActions, purchaseRequestEvent, params));
    }

    public static void sendPurchaseResult$default(AnalyticEventSender analyticEventSender, AnalyticActions analyticActions, PurchaseResultEvent purchaseResultEvent, String purchaseParams, int mask) {
        // Delegates to sendPurchaseResultEvent, which does the null checks, and bit 4 again
        // supplies "purchase_option".
        analyticEventSender.sendPurchaseResultEvent(analyticActions, purchaseResultEvent, (mask & 4) != 0 ? "purchase_option" : null);
    }

    @Override // app.analytic.BaseAnalyticEventSender
    public void sendEvent(Single<AnalyticEvent> single) {
        Intrinsics.checkNotNullParameter(single, "event");
        // With no session id the Single is never subscribed, so the event is lost rather than held
        // for later.
        if ((this.sessionProvider.getSessionId().length() > 0 ? 1 : 0) != 0) {
            super.sendEvent(single);
        } else {
            Logger2.instance.warn("Analytic event dropped due to missing session_id");
        }
    }

    @SuppressLint({"CheckResult"})
    public final void sendBannerImpression(PageAnalyticData pageAnalyticData, int i, int i2) {
        // Page data, banner id and position go to the helper unchanged, and sendBannerFocusedEvent
        // reaches the pipeline through here.
        sendEvent(this.analyticEventHelper.createBannerImpressionEvent(pageAnalyticData, i, i2));
    }

    /**
     * A banner took the focus on a screen: sent as that screen's banner impression. Screens carry
     * no page id, so it is 0; a screen without data gives empty title and path.
     */
    public final void sendBannerFocusedEvent(ScreenAnalyticData screenAnalyticData, int bannerId, int position) {
        String title = "";
        String path = "";
        if (screenAnalyticData instanceof ScreenAnalyticData.ScreenData) {
            ScreenAnalyticData.ScreenData screenData = (ScreenAnalyticData.ScreenData) screenAnalyticData;
            title = screenData.getTitle();
            path = screenData.getPath();
        }
        sendBannerImpression(new PageAnalyticData(0, title, path), bannerId, position);
    }

    public final void sendBlockFocus(BlockFocusRequestData blockFocusRequestData) {
        sendEvent(this.analyticEventHelper.createBlockFocusEvent(blockFocusRequestData));
    }

    public final void sendButtonClick(ButtonClickData buttonClickData) {
        sendEvent(this.analyticEventHelper.createButtonEventClick(buttonClickData));
    }

    public final void sendElementClick(ItemClickData itemClickData) {
        sendEvent(this.analyticEventHelper.createElementClickEvent(itemClickData));
    }

    public final void sendOpenScreen(ScreenAnalyticData.ScreenData screenData) {
        sendEvent(this.analyticEventHelper.createOpenScreenEvent(screenData));
    }

    public final void sendPurchaseResultEvent(AnalyticActions analyticActions, PurchaseResultEvent purchaseResultEvent, String purchaseParams) {
        // Each null check throws at once for a null argument, before any event is built.
        Intrinsics.checkNotNullParameter(analyticActions, "action");
        Intrinsics.checkNotNullParameter(purchaseResultEvent, "purchaseResultEvent");
        Intrinsics.checkNotNullParameter(purchaseParams, "purchaseParams");
        sendEvent(this.analyticEventHelper.createPurchaseResultEvent(analyticActions, purchaseResultEvent, purchaseParams));
    }

    public final void sendVodContentEvent(AnalyticActions analyticActions, VodContentEvent vodContentEvent) {
        Intrinsics.checkNotNullParameter(analyticActions, "action");
        // The debug line is written before the session check, so it appears even when sendEvent
        // later drops the event.
        Logger2.instance.debug(Intrinsics.stringPlus("sendAnalytic: event=", vodContentEvent));
        sendEvent(this.analyticEventHelper.createVodContentEvent(analyticActions, vodContentEvent));
    }
}
