package appupdate;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.play.core.install.InstallState;

import updates.ListenerHost;

/**
 * The in-app update manager: listeners subscribe to the install state of an update. The host has no
 * store's update service, so no update is ever started and states reach the listeners only through
 * {@link #dispatch}.
 */
public final class UpdateManager implements ListenerHost {
    public final Context context;
    private final List<UpdateStateListener> listeners = new CopyOnWriteArrayList<>();

    public UpdateManager(Context context) {
        this.context = context;
    }

    @Override
    public void subscribe(UpdateStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unsubscribe(UpdateStateListener listener) {
        listeners.remove(listener);
    }

    /** Hands an install state to every subscribed listener. */
    public void dispatch(InstallState state) {
        for (UpdateStateListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
