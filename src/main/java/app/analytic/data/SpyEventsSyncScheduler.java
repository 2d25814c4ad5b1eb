/*
 * Listens for analytic events and, on every event, asks WorkManager to run SpyEventsSendService
 * once a network connection is available. The event itself is only the trigger; its contents are
 * not read here.
 */
package app.analytic.data;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import logging.Logger2;
import ru.rt.video.app.analytic.events.AnalyticEvent;
import ru.rt.video.app.analytic.service.SpyEventsSendService;

public final class SpyEventsSyncScheduler implements AnalyticEventListener {

    private final Context context;

    public SpyEventsSyncScheduler(Context context) {
        this.context = context;
    }

    @Override
    public void trackEvent(AnalyticEvent analyticsEvent) {
        Logger2.instance.log("scheduleSpyAnalyticsSync");

        // With this constraint, WorkManager holds the job until the device has a connected
        // network.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Each call builds and enqueues a new one-time request, so N events queue N requests. The
        // class-name tag lets all of them be looked up or cancelled as a group.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SpyEventsSendService.class)
                .setConstraints(constraints)
                .addTag(SpyEventsSendService.class.getName())
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }
}
