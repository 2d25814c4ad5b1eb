/*
 * Turns a Pair into an analytics result with the stored helper: kind 0 goes through
 * AnalyticEventHelper.mapPairEvent, and any other kind through createPairEvent.
 */
package app.analytics.mappers;

import io.reactivex.functions.Function;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;

import kotlin.Pair;

public final class AnalyticEventMapper implements Function {
    public final AnalyticEventHelper analyticEventHelper;
    /**
     * Taken as given from the caller; any value other than 0 selects createPairEvent.
     */
    public final int kind;

    public AnalyticEventMapper(AnalyticEventHelper analyticEventHelper, int i) {
        this.kind = i;
        this.analyticEventHelper = analyticEventHelper;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Pair pair = (Pair) input;
                return AnalyticEventHelper.mapPairEvent(this.analyticEventHelper, pair);
            default:
                Pair pair2 = (Pair) input;
                return AnalyticEventHelper.createPairEvent(this.analyticEventHelper, pair2);
        }
    }
}
