package app;

import app.util4.EventsBroadcastManager;
import schedulers.RxSchedulers;
import tv.AppInfoHelper;

/**
 * The app-level bindings the bank card and profile components depend on.
 */
public interface AppComponent {
    EventsBroadcastManager getEventsBroadcastManager();

    AppInfoHelper getAppInfoHelper();

    RxSchedulers getRxSchedulers();
}
