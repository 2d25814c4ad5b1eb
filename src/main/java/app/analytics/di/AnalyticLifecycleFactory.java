/*
 * Provides one of four analytics objects chosen by factoryId, reusing two untyped provider slots
 * whose real contents depend on that id. Id 0 builds an event-mapper chain around a spy sender,
 * and id 2 builds the same chain around a Context. Id 1 gives an AppLifecycleObserver from a
 * sender and a session store, and any other id gives a TvWatchingTracker from a sender and
 * schedulers. Every constructor branch stores the same three fields.
 */
package app.analytics.di;

import android.content.Context;

import app.analytic.data.TvWatchingTracker;
import app.analytics.spy.SpyAnalyticsSender;
import app.analytic.AnalyticEventSender;
import app.analytics2.EventMapper;
import app.analytics2.MultiEventMapper;
import app.analytics2.SimpleEventMapper;
import app.storage.AppSessionStore;

import java.util.ArrayList;

import ru.rt.video.app.analytic.AppLifecycleObserver;

import routing.AppRouter;

import tv.ConfigProvider;

import schedulers.RxSchedulers;

import javax.inject.Provider;

public final class AnalyticLifecycleFactory implements Provider {
	public final int factoryId;
	public final AppRouter module;
	public final Provider<SpyAnalyticsSender> analyticManagerProvider;
	public final Provider<ConfigProvider> configProvider;

    /**
     * The providers arrive raw, so nothing checks that their values match the declared field
     * types; get() casts them per id, and a wrong pairing fails with ClassCastException only when
     * get() runs.
     */
    public AnalyticLifecycleFactory(AppRouter module,
		Provider analyticManagerProvider,
		Provider configProvider, int factoryId) {
		this.factoryId = factoryId;
		switch (factoryId) {
			default:
				this.module = module;
				this.analyticManagerProvider = analyticManagerProvider;
				this.configProvider = configProvider;
				break;
			case 1:
				this.module = module;
				this.analyticManagerProvider = analyticManagerProvider;
				this.configProvider = configProvider;
				break;
			case 2:
			case 3:
				this.module = module;
				this.analyticManagerProvider = analyticManagerProvider;
				this.configProvider = configProvider;
				break;
		}
    }

    @Override
    public Object get() {
		switch (factoryId) {
			case 0:
				return spyAnalyticsProvider();
			case 1: {
				AnalyticEventSender analyticManager = (AnalyticEventSender) (Object) this.analyticManagerProvider.get();
				AppSessionStore corePreferences = (AppSessionStore) (Object) this.configProvider.get();
				return new AppLifecycleObserver(analyticManager, corePreferences);
			}
			case 2:
				return spyAnalyticsProvider();
			default: {
				AnalyticEventSender analyticManager = (AnalyticEventSender) (Object) this.analyticManagerProvider.get();
				RxSchedulers rxSchedulers = (RxSchedulers) (Object) this.configProvider.get();
				return new TvWatchingTracker(analyticManager, rxSchedulers);
			}
		}
	}

	public EventMapper spyAnalyticsProvider() {
		switch (factoryId) {
			case 0: {
				SpyAnalyticsSender spyAnalyticsSender = this.analyticManagerProvider.get();
				ConfigProvider config = this.configProvider.get();
				// The SimpleEventMapper always goes first; a second mapper wrapping the sender is
				// appended only when config.isSpyEnabled() returns false, and both are wrapped in
				// one outer MultiEventMapper.
				ArrayList list = new ArrayList<>();
				list.add(new SimpleEventMapper());
				if (!config.isSpyEnabled()) {
					list.add(new MultiEventMapper(spyAnalyticsSender));
				}
				return new MultiEventMapper(list);
			}
			default: {
				Context context = (Context) (Object) this.analyticManagerProvider.get();
				ConfigProvider config = this.configProvider.get();
				ArrayList list = new ArrayList<>();
				list.add(new SimpleEventMapper());
				if (!config.isSpyEnabled()) {
					list.add(new MultiEventMapper(context));
				}
				return new MultiEventMapper(list);
			}
		}
	}
}
