/*
 * Carries app events over a LocalBroadcastManager: send turns the action name and each map entry
 * into an Intent with extras, and register wraps a callback in a receiver filtered on that action.
 * On delivery the receiver reads every extra back as a Serializable and hands the callback a map,
 * so data arrives as the same key and value pairs within the process.
 */
package app.util4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LocalBroadcastBus implements EventsBroadcastManager {

    public final LocalBroadcastManager manager;
    public final Map<BroadcastCallback, BroadcastReceiver> receivers;

    public LocalBroadcastBus(LocalBroadcastManager manager) {
        this.manager = manager;
        this.receivers = new LinkedHashMap();
    }

    @Override
    public void send(String action, Map<String, ? extends Serializable> args) {

        Intent intent = new Intent(action);
        // Each value goes through the Serializable overload of putExtra; an empty map sends an
        // Intent that carries only the action.
        for (Map.Entry<String, ? extends Serializable> arg : args.entrySet()) {
            intent.putExtra(arg.getKey(), arg.getValue());
        }
        this.manager.sendBroadcast(intent);
    }

    @Override
    public void register(String action, BroadcastCallback callback) {

        CallbackReceiver receiver = new CallbackReceiver(callback);
        // Kept per callback in insertion order, so registering the same callback again replaces
        // its entry in this map.
        this.receivers.put(callback, receiver);
        this.manager.registerReceiver(receiver, new IntentFilter(action));
    }

    private static final class CallbackReceiver extends BroadcastReceiver {

        private final BroadcastCallback callback;

        public CallbackReceiver(BroadcastCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {

            Bundle extras;
            // A broadcast with no extras has a null bundle, which is read as an empty one, so a
            // send with an empty map still reaches the callback.
            if (intent != null) {
                extras = intent.getExtras() != null ? intent.getExtras() : Bundle.EMPTY;
                BroadcastCallback broadcastCallback = this.callback;
                Set keySet = extras.keySet();
                Intrinsics.checkNotNullExpressionValue(keySet, "extras.keySet()");
                Iterable ss = keySet;
                // collectionSizeOrDefault presizes the list to the number of keys.
                Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(ss, 10));
                for (Object obj : ss) {
                    String key = (String) obj;
                    pairs.add(new Pair(key, (Serializable) extras.getSerializable(key)));
                }
                // toMap keeps the order of the bundle's key set; a null intent skips the callback
                // entirely.
                broadcastCallback.onReceive(MapsKt.toMap((Iterable) pairs));
            }
        }
    }
}
