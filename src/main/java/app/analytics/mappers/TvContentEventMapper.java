/*
 * Maps an Optional to a TV content analytics result with a stored helper, action set and event:
 * kind 0 calls AnalyticEventHelper.mapTvContentEvent, and any other kind calls
 * createTvContentEvent. Both branches cast the input to Optional, so the upstream must emit one.
 */
package app.analytics.mappers;

import io.reactivex.functions.Function;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.events.TvContentEvent;

import app.util4.Optional;

public final class TvContentEventMapper implements Function {
    public final AnalyticActions analyticActions;
    public final AnalyticEventHelper analyticEventHelper;
    public final TvContentEvent tvContentEvent;
    public final int kind;

    /**
     * The caller picks the kind here; only 0 is singled out, and every other value reaches
     * createTvContentEvent.
     */
    public TvContentEventMapper(AnalyticEventHelper analyticEventHelper, AnalyticActions analyticActions, TvContentEvent tvContentEvent, int i) {
        this.kind = i;
        this.analyticEventHelper = analyticEventHelper;
        this.analyticActions = analyticActions;
        this.tvContentEvent = tvContentEvent;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return AnalyticEventHelper.mapTvContentEvent(this.analyticEventHelper, this.analyticActions, this.tvContentEvent, (Optional) input);
            default:
                return AnalyticEventHelper.createTvContentEvent(this.analyticEventHelper, this.analyticActions, this.tvContentEvent, (Optional) input);
        }
    }
}
