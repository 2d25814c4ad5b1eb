package app.di4;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import app.image2.ImageLoader;

/** The context component over the application's system-services component: each call asks it. */
public final class SystemContextComponent implements ContextComponent {
    private final AppComponent system;

    public SystemContextComponent(AppComponent system) {
        this.system = system;
    }

    @Override
    public Context context() {
        return system.context();
    }

    @Override
    public ConnectivityManager connectivityManager() {
        return system.connectivityManager();
    }

    /** ImageLoader is a file of static functions and has no instance; callers that need one get null. */
    @Override
    public ImageLoader localBroadcastManager() {
        return null;
    }

    @Override
    public NotificationManager notificationManager() {
        return system.notificationManager();
    }

    @Override
    public PackageManager packageManager() {
        return system.packageManager();
    }

    @Override
    public ApplicationInfo applicationInfo() {
        return system.applicationInfo();
    }
}
