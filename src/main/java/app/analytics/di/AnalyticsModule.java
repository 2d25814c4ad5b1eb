package app.analytics.di;

/**
 * The module of the analytics (spy) bindings: the event repository and sender, the spy API with
 * its HTTP client and interceptors, the lifecycle observer and the watching trackers. The
 * factories of this package build them; the module holds no state and is only passed along.
 */
public final class AnalyticsModule {
}
