// Stand-in for Play Core's state listener (in-app updates): Play Core is not served here, so no update state is ever reported.
package com.google.android.play.core.listener;

public interface StateUpdatedListener<StateT> {
    void onStateUpdate(StateT state);
}
