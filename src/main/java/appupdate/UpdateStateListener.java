/*
 * Reacts to install state updates, which arrive as plain Objects. Each update's status is logged.
 * Status 1 is acted on only on its first arrival, tracked by downloadStarted. Status 11 sets the
 * controller's updateDownloaded and subscribes the controller's own installStateListener on its
 * appUpdateManager. All other statuses are only logged.
 */
package appupdate;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

import com.google.android.play.core.listener.StateUpdatedListener;

import logging.Logger2;

import app.listener2.ListenerSource;

public final class UpdateStateListener implements StateUpdatedListener {
    public final AppUpdateController controller;
    public boolean downloadStarted;

    public UpdateStateListener(AppUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public void onStateUpdate(Object o) {
        // A value that is not an InstallState fails at this cast before anything is logged.
        InstallState state = (InstallState) o;
        Intrinsics.checkNotNullParameter(state, "state");
        int status = state.installStatus();
        Logger2.instance.log(Intrinsics.stringPlus("app update status ", status));
        if (status == 1) {
            // downloadStarted is never cleared in this class, so any later status 1 update returns
            // without doing anything.
            if (!downloadStarted) {
                downloadStarted = true;
                Objects.requireNonNull(controller);
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateListener");
                throw null;
            }
            return;
        }
        if (status != 11) {
            return;
        }
        AppUpdateController updateController = controller;
        updateController.updateDownloaded = true;
        ListenerSource listenerSource = updateController.appUpdateManager;
        UpdateStateListener listener = updateController.installStateListener;
        listenerSource.subscribe(listener);
        Intrinsics.throwUninitializedPropertyAccessException("appUpdateListener");
        throw null;
    }
}
