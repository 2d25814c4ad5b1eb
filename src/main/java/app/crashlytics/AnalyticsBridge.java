/*
 * Holds a deferred analytics connector with default breadcrumb and event handlers, and registers a
 * callback with the connector through whenAvailable.
 */
package app.crashlytics;

import breadcrumbs.BreadcrumbListener;
import breadcrumbs.BreadcrumbProvider;
import breadcrumbs.NoOpBreadcrumbProvider;

import connector.AnalyticsLink;

import deferred.DeferredValue;

import events.EventLogger;

import provider.DeferredProvider;

import routing.AppRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the deferred analytics connector together with its breadcrumb and event handlers.
 */
public class AnalyticsBridge {

    public final DeferredValue<AnalyticsLink> connectorProvider;
    /**
     * Volatile, so a new value written from any thread is visible to readers without locking.
     */
    public volatile BreadcrumbProvider noOpHandler;
    public final List<BreadcrumbListener> listeners;
    public volatile EventLogger deferredHandler;

    /**
     * The default handlers and the listener list are set before the callback is registered, so
     * they already exist if it runs at once.
     */
    public AnalyticsBridge(DeferredValue<AnalyticsLink> connector) {
        this.noOpHandler = new NoOpBreadcrumbProvider();
        this.deferredHandler = new AppRouter(9);
        this.listeners = new ArrayList<>();
        this.connectorProvider = connector;
        ((DeferredProvider) connector).whenAvailable(new DeferredCallback(this, 2));
    }
}
