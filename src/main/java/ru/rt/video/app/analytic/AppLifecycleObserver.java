/*
 * Reports app-level lifecycle transitions to analytics. A pause sends an app-closed event with the
 * BACKGROUND exit type, and a resume sends an app-started event marking the user as back. Both
 * events are built by the sender's analyticEventHelper and sent through the same sender.
 */
package ru.rt.video.app.analytic;

import app.analytic.AnalyticEventSender;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.storage.AppSessionStore;

import ru.rt.video.app.analytic.events.AnalyticExitTypes;
import ru.rt.video.app.analytic.events.AnalyticLaunchTypes;
import ru.rt.video.app.analytic.events.StartApplicationEvent;

public final class AppLifecycleObserver implements LifecycleObserver {
    public final AnalyticEventSender eventSender;
    public final AppSessionStore eventFactory;
    // When set, the next resume is not reported and the flag is cleared
    public boolean skipNextResume;

    public AppLifecycleObserver(AnalyticEventSender eventSender, AppSessionStore eventFactory) {
        this.eventSender = eventSender;
        this.eventFactory = eventFactory;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onAppPaused() {
        timber.log.Timber.Forest.i("Lifecycle: PAUSED!");
        eventSender.sendEvent(eventSender.analyticEventHelper.createAppClosedEvent(AnalyticExitTypes.BACKGROUND));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onAppResumed() {
        // Lets one resume pass unreported, such as the one that follows the first start. Clearing
        // the flag means later resumes are reported again until something sets it anew.
        if (skipNextResume) {
            timber.log.Timber.Forest.i("Lifecycle: RESUMED skipped (first start)");
            skipNextResume = false;
        } else {
            timber.log.Timber.Forest.i("Lifecycle: RESUMED!");
            StartApplicationEvent event = new StartApplicationEvent(null, AnalyticLaunchTypes.THE_USER_IS_BACK);
            eventSender.sendEvent(eventSender.analyticEventHelper.createAppStartedEvent(event));
        }
    }
}
