/*
 * Broadcast receiver that tracks network connectivity for a TvApplication and pushes each change
 * into the app settings flag. The constructor seeds the cached state, so a broadcast notifies only
 * when connectivity differs from the last recorded value.
 */
package app.startup3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectionStatusReceiver extends BroadcastReceiver {
    public boolean connected;
    public final TvApplication owner;

    public ConnectionStatusReceiver(TvApplication tvApplication) {
        this.owner = tvApplication;
        this.connected = TvApplication.isNetworkConnected(tvApplication);
    }

    public void onReceive(Context context, Intent intent) {
        boolean isNetworkConnected = TvApplication.isNetworkConnected(this.owner);
        // Only notify the observer when the connectivity state actually changed
        if (this.connected != isNetworkConnected) {
            this.connected = isNetworkConnected;
            this.owner.getAppSettings().flag.accept(isNetworkConnected);
        }
    }
}
