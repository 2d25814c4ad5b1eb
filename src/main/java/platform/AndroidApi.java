package platform;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The Android platform objects a component takes from its parent graph: the application Context,
 * the local broadcast manager and the app's own PackageInfo.
 */
public interface AndroidApi {
    Context context();

    LocalBroadcastManager localBroadcastManager();

    PackageInfo packageInfo();
}
