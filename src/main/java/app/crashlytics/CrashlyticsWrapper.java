/*
 * Looks up the shared instance in the app's component registry and passes calls to a reporting
 * core. log and recordException take their timestamps on the calling thread and hand the writing
 * to the core's background worker. setCollectionEnabled updates, persists and publishes the
 * collection flag while holding the arbiter's monitor.
 */
package app.crashlytics;

import android.content.SharedPreferences;

import core.CoreApp;

import reporting.BackgroundWorker;
import reporting.CrashController;
import reporting.CrashReportingCore;
import reporting.DataCollectionSettings;
import reporting.ExceptionWriteTask;
import reporting.LogWriteTask;
import reporting.WorkerTask;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

/**
 * Entry point for logging messages and exceptions to Crashlytics and for toggling data collection.
 */
public class CrashlyticsWrapper {

    public final CrashReportingCore controller;

    public CrashlyticsWrapper(CrashReportingCore controller) {
        this.controller = controller;
    }

    /**
     * checkNotDeleted runs before the lookup. If the registry holds no CrashlyticsWrapper, this
     * throws NullPointerException with the given message.
     */
    public static CrashlyticsWrapper getInstance() {
        CoreApp app = CoreApp.getInstance();
        app.checkNotDeleted();
        CrashlyticsWrapper instance = app.components.get(CrashlyticsWrapper.class);
        return Objects.requireNonNull(instance, "FirebaseCrashlytics component is not present.");
    }

    public void log(String logMessage) {
        // The timestamp is relative to the core's start time: a core started at 1000 ms and a
        // message logged at 1500 ms gives 500.
        long elapsed = System.currentTimeMillis() - controller.startTime;
        CrashController crashController = controller.crashController;
        crashController.backgroundWorker.submit(new LogWriteTask(crashController, elapsed, logMessage));
    }

    public void recordException(Throwable throwable) {
        CrashController crashController = controller.crashController;
        // Thread and time are captured here on the caller, so the task receives the recording
        // thread rather than the worker's.
        Thread thread = Thread.currentThread();
        long currentTimeMillis = System.currentTimeMillis();
        BackgroundWorker worker = crashController.backgroundWorker;
        ExceptionWriteTask task = new ExceptionWriteTask(crashController, currentTimeMillis, throwable, thread);
        worker.submit(new WorkerTask(worker, task));
    }

    public void setCollectionEnabled(boolean isEnabled) {
        // Boxed from a primitive, so enabled is never null here. The explicit value therefore
        // always replaces the manifest setting and is stored in preferences.
        Boolean enabled = isEnabled;

        DataCollectionSettings dataCollectionArbiter = controller.dataCollectionArbiter;
        // Holding the arbiter's monitor keeps the flag, the stored preference and the task state
        // in step when two calls of this method run at the same time.
        synchronized (dataCollectionArbiter) {
            Boolean automaticEnabled = null;
            if (enabled != null) {
                dataCollectionArbiter.usingManifestSetting = false;
                automaticEnabled = enabled;
            }
            if (automaticEnabled == null) {
                CoreApp app = dataCollectionArbiter.app;
                app.checkNotDeleted();
                automaticEnabled = dataCollectionArbiter.readManifestSetting(app.context);
            }
            dataCollectionArbiter.collectionEnabled = automaticEnabled;

            SharedPreferences.Editor editor = dataCollectionArbiter.preferences.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", enabled);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            // commit writes synchronously, so the setting is stored before the task state changes.
            editor.commit();

            // Resolve the pending collection task when enabled, or replace a resolved one when disabled
            synchronized (dataCollectionArbiter.lock) {
                // If collection is now on, the pending task is completed once and marked resolved.
                // If it is off and the task was resolved, a fresh incomplete task replaces it, so
                // later waiters stay pending until collection is enabled again.
                if (dataCollectionArbiter.isCollectionEnabled()) {
                    if (!dataCollectionArbiter.taskResolved) {
                        dataCollectionArbiter.collectionTask.setResult(null);
                        dataCollectionArbiter.taskResolved = true;
                    }
                } else if (dataCollectionArbiter.taskResolved) {
                    dataCollectionArbiter.collectionTask = new TaskCompletionSource<>();
                    dataCollectionArbiter.taskResolved = false;
                }
            }
        }
    }
}
