package tracking;

import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;

/**
 * The analytics senders a component takes from its parent graph.
 */
public interface AnalyticsApi {
    AnalyticEventSender getAnalyticManager();

    SimpleAnalyticEventSender getAnalyticDispatcher();
}
