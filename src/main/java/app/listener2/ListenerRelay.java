/*
 * Adapts a ListenerHost to the ListenerSource interface by passing each subscription straight
 * through to the host.
 */
package app.listener2;

import appupdate.UpdateStateListener;

import kotlin.jvm.internal.Intrinsics;

import updates.ListenerHost;

public final class ListenerRelay implements ListenerSource {
    public final ListenerHost source;

    public ListenerRelay(ListenerHost source) {
        this.source = source;
    }

    @Override
    public void subscribe(UpdateStateListener listener) {
        // Fails fast on a null listener before the host sees it.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.source.subscribe(listener);
    }
}
