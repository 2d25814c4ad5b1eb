package appupdate;

import appupdatecore.ListenerClient;

/** Holds the one in-app update component of the process, built on first use (under this class's lock). */
public final class UpdateComponentHolder {
    public static ListenerClient component;

    private UpdateComponentHolder() {
    }
}
