package appupdatecore;

import javax.inject.Provider;

import appupdate.UpdateContextModule;
import appupdate.UpdateManager;
import dagger.internal.DoubleCheck;

/** The in-app update component: one update manager per component, on the module's context. */
public final class ListenerClient {
    public final UpdateContextModule module;
    public final Provider<UpdateManager> managerProvider;

    public ListenerClient(UpdateContextModule module) {
        this.module = module;
        this.managerProvider = DoubleCheck.provider(() -> new UpdateManager(module.getContext()));
    }
}
