package app.di4;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import playback.Serializer;

/**
 * Application-wide objects; callers get each one by calling its method. AppComponentImpl backs
 * most of them with memoized providers.
 */
public interface AppComponent {
    Context context();

    NotificationManager notificationManager();

    PackageInfo packageInfo();

    ConnectivityManager connectivityManager();

    LocalBroadcastManager localBroadcastManager();

    PackageManager packageManager();

    Serializer serializer();

    ApplicationInfo applicationInfo();
}
