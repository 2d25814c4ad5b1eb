/*
 * Supplies the externally owned objects the component reads on demand; each getter must return
 * non-null, or the reading provider throws NullPointerException.
 */
package app.di8;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import tv.ConfigProvider;

public interface AppDependencies {
    Context getContext();

    LocalBroadcastManager getLocalBroadcastManager();

    ConfigProvider getServiceConfig();

    PackageInfo getPackageInfo();
}
