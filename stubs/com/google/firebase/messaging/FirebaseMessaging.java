// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: holds the current token and delivers messages/tokens to the created FirebaseMessagingService(s).
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private volatile String token;

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The token known so far, or null when none has been delivered. */
    public String getTokenWithoutTriggeringSync() {
        return token;
    }

    /** The current token; fails while no token has been delivered (nothing is fetched from a server). */
    public com.google.android.gms.tasks.Task<String> getToken() {
        String current = token;
        return current != null ? com.google.android.gms.tasks.Tasks.forResult(current)
                : com.google.android.gms.tasks.Tasks.forException(new java.io.IOException("No token delivered"));
    }

    /** Forgets the current token. */
    public com.google.android.gms.tasks.Task<Void> deleteToken() {
        token = null;
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    /** Hands the message to every created FirebaseMessagingService; returns how many received it. */
    public int deliverMessage(RemoteMessage message) {
        int n = 0;
        for (FirebaseMessagingService service : FirebaseMessagingService.liveServices()) {
            service.onMessageReceived(message);
            n++;
        }
        return n;
    }

    /** Stores the token and passes it to every created FirebaseMessagingService's onNewToken. */
    public int deliverNewToken(String newToken) {
        token = newToken;
        int n = 0;
        for (FirebaseMessagingService service : FirebaseMessagingService.liveServices()) {
            service.onNewToken(newToken);
            n++;
        }
        return n;
    }
}
