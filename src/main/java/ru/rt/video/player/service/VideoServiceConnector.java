/*
 * Starts VideoService and binds to it on behalf of an activity, passing the bound VideoPlayer to a
 * callback. Each binding is a Connection kept in a shared static set. A Connection is unbound when
 * its lifecycle owner stops, when the service is lost, or when disconnect tears down every binding
 * and stops the service. A binding only reaches the callback when the service's binder itself
 * implements VideoPlayer.
 */
package ru.rt.video.player.service;

import kotlin.jvm.internal.Intrinsics;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import logging.Logger2;

import collections.CollectionUtils;

public final class VideoServiceConnector {
    public static final VideoServiceConnector INSTANCE = null;
    /**
     * Registry of live bindings; Connection does not override equals, so each connect call adds a
     * distinct entry.
     */
    public static final Set<Connection> connections = new LinkedHashSet();

    public static final class Connection implements ServiceConnection, LifecycleObserver {
        public final Context context;
        public final LifecycleOwner lifecycleOwner;
        public final Function1<VideoPlayer, Unit> onConnected;
        /**
         * Set by disconnect so that a connection result arriving after teardown is ignored.
         */
        public boolean isDisconnected = false;

        public Connection(Context context2, LifecycleOwner owner, Function1<? super VideoPlayer, Unit> function1) {
            this.context = context2;
            this.lifecycleOwner = owner;
            this.onConnected = (Function1<VideoPlayer, Unit>) function1;
            if (!isDisconnected) {
                // Observing the owner is what lets ON_STOP reach stop().
                owner.getLifecycle().addObserver(this);
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Any other binder type is dropped and the callback never runs.
            VideoPlayer videoPlayer = iBinder instanceof VideoPlayer ? (VideoPlayer) iBinder : null;
            if (videoPlayer != null && !isDisconnected) {
                this.onConnected.invoke(videoPlayer);
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName componentName) {
            VideoServiceConnector videoServiceConnector = VideoServiceConnector.INSTANCE;
            // A lost service leaves the binding in place, so a connection still in the registry is
            // unbound here with its lifecycle observer. One that ON_STOP or disconnect already
            // unbound has left the registry and is not unbound a second time.
            if (VideoServiceConnector.connections.remove(this)) {
                this.lifecycleOwner.getLifecycle().removeObserver(this);
                this.context.unbindService(this);
            }
        }

        /**
         * Runs only while the observer is registered; disconnect and onServiceDisconnected remove
         * it first, so this path never unbinds a second time.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public final void stop() {
            this.lifecycleOwner.getLifecycle().removeObserver(this);
            this.context.unbindService(this);
            VideoServiceConnector videoServiceConnector = VideoServiceConnector.INSTANCE;
            VideoServiceConnector.connections.remove(this);
        }
    }

    public static final void connect(FragmentActivity activity, Function1<? super VideoPlayer, Unit> function1) {
        List<ActivityManager.RunningAppProcessInfo> list = null;
        Logger2.LogTree logger2 = Logger2.INSTANCE;
        logger2.i(Intrinsics.stringPlus("method - connect() ", activity));
        Object systemService2 = activity.getSystemService("activity");
        ActivityManager activityManager = systemService2 instanceof ActivityManager ? (ActivityManager) systemService2 : null;
        if (activityManager != null) {
            list = activityManager.getRunningAppProcesses();
        }
        if (list != null) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = CollectionUtils.K(list, 0);
            // -111 marks a missing process entry
            int importance;
            if (runningAppProcessInfo == null) {
                importance = -111;
            } else {
                importance = runningAppProcessInfo.importance;
            }
            // Logs whether importance is at most 100, the foreground level: 100 logs true, 200
            // logs false, and a missing entry (-111) also logs true.
            logger2.i("importance (current = " + importance + ") <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND = " + (importance <= 100));
        } else {
            logger2.i("runningAppProcesses is null =(");
        }
        Context context = activity;
        // Starting the service as well as binding keeps it running after every connection unbinds;
        // only disconnect stops it.
        context.startService(createServiceIntent(context));
        Connection connection = new Connection(context, activity, function1);
        // Flag 1 is Context.BIND_AUTO_CREATE; the connection joins the registry only after binding
        // is requested.
        context.bindService(createServiceIntent(context), connection, 1);
        connections.add(connection);
    }

    public static final void disconnect(Context context) {
        Set<Connection> set = connections;
        Iterator<Connection> it = set.iterator();
        while (it.hasNext()) {
            Connection next = it.next();
            next.isDisconnected = true;
            next.lifecycleOwner.getLifecycle().removeObserver(next);
            next.context.unbindService(next);
        }
        // Clearing after the loop, rather than removing entries while iterating the set, avoids a
        // ConcurrentModificationException.
        set.clear();
        // Every recorded binding has been unbound by now, so the service is free to stop.
        context.stopService(createServiceIntent(context));
    }

    public static final Intent createServiceIntent(Context context) {
        return new Intent(context, VideoService.class);
    }
}
