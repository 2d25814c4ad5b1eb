/*
 * Holds the update manager source and config and builds one UpdateStateListener tied to itself.
 * That listener later sets updateDownloaded and reads appUpdateManager and installStateListener
 * back from this object.
 */
package appupdate;

import app.updates.InAppUpdateSource;

import java.util.concurrent.TimeUnit;

import app.listener2.ListenerSource;

public final class AppUpdateController {
    static {
        TimeUnit.DAYS.toMillis(2L);
    }

    public final ListenerSource appUpdateManager;
    public final InAppUpdateSource updateConfig;
    public final UpdateStateListener installStateListener;
    public boolean updateDownloaded;

    public AppUpdateController(ListenerSource appUpdateManager, InAppUpdateSource updateConfig) {
        this.appUpdateManager = appUpdateManager;
        this.updateConfig = updateConfig;
        this.installStateListener = new UpdateStateListener(this);
    }

}
