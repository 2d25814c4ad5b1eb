/*
 * Exposes analytics collaborators as argument-free getters on top of tracking.AnalyticsApi: event
 * senders, TV and VOD watch trackers, the HLS reporter, the spy log buffer, the lifecycle observer
 * and device network info. SpyEventsSendServiceInjector extends it with an inject method for the
 * send service.
 */
package app.analytics.di;

import app.analytic.data.VodWatchTracker;
import app.analytic.data.TvWatchingTracker;

import app.analytics.hls.DeviceNetworkInfo;
import app.analytics.hls.HlsAnalyticsReporter;
import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;
import app.spylog.SpyLogBuffer;

import ru.rt.video.app.analytic.AppLifecycleObserver;

/**
 * Read return types, not names: getRxSchedulersAccess yields TvWatchingTracker, getEventBuffer
 * HlsAnalyticsReporter, getMemoryCache SpyLogBuffer.
 */
public interface AnalyticComponentProvider extends tracking.AnalyticsApi {

	AnalyticEventSender getAnalyticManager();

	SimpleAnalyticEventSender getAnalyticDispatcher();

	TvWatchingTracker getRxSchedulersAccess();

	HlsAnalyticsReporter getEventBuffer();

	SpyLogBuffer getMemoryCache();

	AppLifecycleObserver getLifecycleObserver();

	DeviceNetworkInfo getSpyAnalyticsManager();

	VodWatchTracker getLifecycleInteractor();
}
