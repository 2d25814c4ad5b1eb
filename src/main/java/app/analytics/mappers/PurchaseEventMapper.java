/*
 * Turns an upstream value into a purchase analytics result using a fixed helper, action set and
 * purchase event. The two constructors take the same types and differ only in parameter order,
 * which sets the kind: helper first gives kind 0, which passes an Optional to createPurchaseEvent;
 * actions first gives kind 1, which passes a Pair to mapPurchaseEvent.
 */
package app.analytics.mappers;

import io.reactivex.functions.Function;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.events.PurchaseAppsFlyerEvent;

import kotlin.Pair;

import app.util4.Optional;

public final class PurchaseEventMapper implements Function {
    public final AnalyticActions analyticActions;
    public final AnalyticEventHelper analyticEventHelper;
    public final PurchaseAppsFlyerEvent purchaseEvent;
    public final int kind;

    /**
     * Helper-first argument order selects kind 0.
     */
    public PurchaseEventMapper(AnalyticEventHelper analyticEventHelper, AnalyticActions analyticActions, PurchaseAppsFlyerEvent purchaseAppsFlyerEvent) {
        this.kind = 0;
        this.analyticEventHelper = analyticEventHelper;
        this.analyticActions = analyticActions;
        this.purchaseEvent = purchaseAppsFlyerEvent;
    }

    /**
     * Actions-first argument order selects kind 1; swapping the first two arguments changes which
     * helper method apply calls and what input type it expects.
     */
    public PurchaseEventMapper(AnalyticActions analyticActions, AnalyticEventHelper analyticEventHelper, PurchaseAppsFlyerEvent purchaseAppsFlyerEvent) {
        this.kind = 1;
        this.analyticActions = analyticActions;
        this.analyticEventHelper = analyticEventHelper;
        this.purchaseEvent = purchaseAppsFlyerEvent;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return AnalyticEventHelper.createPurchaseEvent(this.analyticEventHelper, this.analyticActions, this.purchaseEvent, (Optional) input);
            default:
                Pair pair = (Pair) input;
                return AnalyticEventHelper.mapPurchaseEvent(this.analyticActions, this.analyticEventHelper, this.purchaseEvent, pair);
        }
    }
}
