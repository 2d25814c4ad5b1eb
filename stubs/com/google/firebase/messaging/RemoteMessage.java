// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message held as a Bundle, handed to FirebaseMessagingService.onMessageReceived.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    /** The message as delivered: data entries plus "google.*" / "gcm.*" fields (message id, sent time, priority). */
    public final Bundle bundle;

    private final Notification notification;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this(bundle, null);
    }

    public RemoteMessage(Bundle bundle, Notification notification) {
        this.bundle = bundle != null ? bundle : new Bundle();
        this.notification = notification;
    }

    /** String entries of the bundle, without the "google."/"gcm." fields and the envelope keys. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (key.startsWith("google.") || key.startsWith("gcm.")
                        || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) {
                    continue;
                }
                map.put(key, (String) value);
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message: title and body. */
    public static class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
