/*
 * Adds member injection for SpyEventsSendService to the analytics component getters.
 */
package app.analytics.di;

import ru.rt.video.app.analytic.service.SpyEventsSendService;

public interface SpyEventsSendServiceInjector extends AnalyticComponentProvider {

	void inject(SpyEventsSendService service);
}
