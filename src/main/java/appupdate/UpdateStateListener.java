package appupdate;

import a8.e_2;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

import listener.StateListener;

import logging.Logger;

import app.listener2.ListenerSource;

/**
 * Reacts to install-state changes on behalf of its controller.
 */
public final class UpdateStateListener implements StateListener {
    public final AppUpdateController controller;
    /**
     * Guards the status 1 branch so that it is entered at most once per listener.
     */
    public boolean downloadStarted;

    public UpdateStateListener(AppUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public void onStateUpdate(Object o) {
        // Throws ClassCastException if anything other than an InstallState is delivered.
        InstallState state = (InstallState) o;
        e_2.k(state, "state");
        int status = state.c();
        Logger.instance.log(e_2.r("app update status ", status));
        if (status == 1) {
            if (!downloadStarted) {
                downloadStarted = true;
                Objects.requireNonNull(controller);
                e_2.u("appUpdateListener");
                throw null;
            }
            return;
        }
        // Any status other than 1 and 11 is logged and otherwise ignored.
        if (status != 11) {
            return;
        }
        AppUpdateController updateController = controller;
        updateController.updateDownloaded = true;
        ListenerSource listenerSource = updateController.appUpdateManager;
        UpdateStateListener listener = updateController.installStateListener;
        listenerSource.subscribe(listener);
        e_2.u("appUpdateListener");
        throw null;
    }
}
