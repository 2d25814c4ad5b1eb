/*
 * Declares the application-level graph: platform services, the Android Context, a
 * LocalBroadcastManager and a playback Serializer, on top of three inherited interfaces. A nested
 * Factory assembles app.component.AppComponent from a service component, a SubcomponentApi,
 * another AppComponent and a component holder.
 */
package app.di4;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import playback.Serializer;

public interface AppComponent extends app.core.ServiceModule, coreapi.ComponentDependencies, platform.AndroidApi {
    Context context();

    NotificationManager notificationManager();

    PackageInfo packageInfo();

    ConnectivityManager connectivityManager();

    LocalBroadcastManager localBroadcastManager();

    PackageManager packageManager();

    Serializer serializer();

    ApplicationInfo applicationInfo();

    /** The generated factory of the core component built on the service, cache and holder components. */
    static Factory factory() {
        return new Factory();
    }

    /**
     * create passes its four arguments unchanged to the app.component.AppComponent constructor and
     * checks none of them. It returns that class, not the enclosing interface.
     */
    final class Factory {
        public app.component.AppComponent create(app.components.ServiceComponent serviceComponent, SubcomponentApi subcomponentApi,
                app.di8.AppComponent appComponent, app.di.ComponentHolder componentHolder) {
            return new app.component.AppComponent(serviceComponent, subcomponentApi, appComponent, componentHolder);
        }
    }
}
