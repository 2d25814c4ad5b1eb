// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: no push connection; messages and tokens arrive through FirebaseMessaging.deliverMessage/deliverNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseMessagingService extends Service {

    /** Services between onCreate and onDestroy; they receive delivered messages and tokens. */
    private static final List<FirebaseMessagingService> LIVE = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        LIVE.add(this);
    }

    @Override
    public void onDestroy() {
        LIVE.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    static List<FirebaseMessagingService> liveServices() {
        return new ArrayList<>(LIVE);
    }
}
