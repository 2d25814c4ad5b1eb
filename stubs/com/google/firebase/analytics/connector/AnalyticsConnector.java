// Stand-in for Firebase's analytics connector: the link through which analytics messages reach other SDKs.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    /** Told of each analytics message: its id and extras (the event's name and params). */
    interface AnalyticsConnectorListener {
        void onMessageTriggered(int id, Bundle extras);
    }
}
