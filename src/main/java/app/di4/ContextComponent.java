package app.di4;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import app.image2.ImageLoader;

/** Component contract for the application context and the system objects taken from it. */
public interface ContextComponent {
    Context context();

    ConnectivityManager connectivityManager();

    ImageLoader localBroadcastManager();

    NotificationManager notificationManager();

    PackageManager packageManager();

    ApplicationInfo applicationInfo();
}
