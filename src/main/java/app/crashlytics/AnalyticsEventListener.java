/*
 * Messages without a "name" string are logged and then dropped. A missing params bundle is
 * replaced by an empty one before the event is routed.
 */
package app.crashlytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

/**
 * Receives analytics messages and forwards named events to the Crashlytics handler
 * when their origin is "clx", otherwise to the fallback handler.
 */
public class AnalyticsEventListener implements AnalyticsConnector.AnalyticsConnectorListener {

    /**
     * Both receivers start null, and an event routed to a null receiver is dropped without notice.
     */
    public AnalyticsEventReceiver crashlyticsHandler;
    public AnalyticsEventReceiver fallbackHandler;

    @Override
    public void onMessageTriggered(int topic, Bundle extras) {
        // Formatted with Locale.US so the topic prints the same way whatever the device locale; it
        // is built even when verbose logging is off.
        String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", topic, extras);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        String name = extras.getString("name");
        if (name == null) {
            return;
        }

        Bundle params = extras.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        // Routing reads "_o" from params. An empty substituted bundle yields null, so such events
        // go to the fallback receiver.
        AnalyticsEventReceiver handler = "clx".equals(params.getString("_o")) ? crashlyticsHandler : fallbackHandler;
        if (handler != null) {
            handler.onEvent(name, params);
        }
    }
}
