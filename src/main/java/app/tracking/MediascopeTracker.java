/*
 * Keeps two subscriptions while a channel with a known alias plays: a one-second counter that
 * raises contentSeconds, and a report timer whose ticks send the report built in
 * MediascopeConsumer. The alias lookup in isTrackedChannel also resets state: moving to a channel
 * with another alias stops tracking and zeroes the counter, so startTracking then starts again
 * with the new session. The identity fields are fixed at construction and reused in every report.
 */
package app.tracking;

import android.content.Context;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import api.interceptor.UserAgentInterceptor;

import app.cache.ErrorLogConsumer;

import app.session2.SessionStore;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import time.ServerTimeState;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.ConfigProvider;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

import kotlin.collections.MapsKt;

public final class MediascopeTracker extends BaseTracker {
    /**
     * Alias of the channel checked last, or null for an unknown one; each lookup compares against
     * it to detect a change.
     */
    public String lastChannelKey;
    public int contentSeconds;
    public final String uid;
    /**
     * Maps channel ids to the alias sent as db. Several ids share one alias, and channels missing
     * here are not tracked.
     */
    public static final Map<Integer, String> channelAliases = MapsKt.toMap(new Pair[]{new Pair(213581, "che"), new Pair(1000554, "ctclove"), new Pair(1120238, "che"), new Pair(1125411, "che"), new Pair(1125456, "tvc"), new Pair(1130891, "che"), new Pair(1130957, "ctclove"), new Pair(1144408, "ctclove"), new Pair(3090091, "ctclove"), new Pair(27782759, "che"), new Pair(53247289, "ctclove"), new Pair(64804355, "ctclove"), new Pair(67347512, "iz"), new Pair(77742527, "iz"), new Pair(100453016, "ctclove"), new Pair(104068389, "iz"), new Pair(134470184, "iz"), new Pair(139981363, "iz"), new Pair(149242534, "iz"), new Pair(176015908, "channel5"), new Pair(176016359, "rentv"), new Pair(176017005, "ctc"), new Pair(176017408, "dom"), new Pair(196921971, "channel5"), new Pair(196923312, "tvc"), new Pair(196923710, "rentv"), new Pair(196924632, "ctc"), new Pair(196925373, "dom"), new Pair(205360848, "iz"), new Pair(214076838, "tvc"), new Pair(214077960, "rentv"), new Pair(215059479, "channel5"), new Pair(215059674, "ctc"), new Pair(215059817, "dom"), new Pair(237222621, "channel5"), new Pair(237223744, "rentv"), new Pair(237224638, "ctc"), new Pair(237226599, "dom"), new Pair(273694742, "channel5"), new Pair(274042406, "tvc"), new Pair(274061764, "rentv"), new Pair(274192345, "dom"), new Pair(274214552, "ctc"), new Pair(285857881, "iz"), new Pair(358309077, "channel5"), new Pair(358310135, "tvc"), new Pair(358311554, "rentv"), new Pair(358312033, "ctc"), new Pair(358312287, "dom"), new Pair(367486724, "channel5"), new Pair(367487234, "tvc"), new Pair(367487291, "rentv"), new Pair(367487460, "ctc"), new Pair(367487522, "dom"), new Pair(443236357, "dom"), new Pair(443236610, "ctc"), new Pair(443241047, "rentv"), new Pair(443241322, "tvc"), new Pair(443243611, "channel5")});
    public final RxSchedulers settings2;
    public final String sessionId;
    public final String deviceType;
    public final String deviceModel = Build.MODEL;
    public final String applicationId;
    public Disposable timerSubscription;

    public MediascopeTracker(RxSchedulers rxSchedulers, Context context, ConfigProvider configProvider, SessionStore sessionStore, UserAgentInterceptor userAgentInterceptor) {
        super(rxSchedulers, configProvider, userAgentInterceptor);
        this.settings2 = rxSchedulers;
        this.uid = sessionStore.getUserAgent();
        // Server time at construction, so every channel this instance tracks reports the same
        // session id.
        this.sessionId = String.valueOf(ServerTimeState.getServerTime());
        // UI_MODE_TYPE_MASK == 0xf, UI_MODE_TYPE_TELEVISION == 4
        this.deviceType = (context.getResources().getConfiguration().uiMode & 15) == 4 ? "stb" : "mobile";
        this.applicationId = configProvider.getApplicationId();
    }

    @Override // app.tracking.BaseTracker
    public boolean isTrackedChannel(Integer channelId) {
        String str = channelAliases.get(channelId);
        // This runs before startTracking checks isActive. Switching from an id with alias tvc to
        // one with rentv stops the old streams without a report, zeroes the count and leaves
        // isActive false, so tracking restarts. Switching between two tvc ids keeps both streams
        // and the count running. A null result stops tracking here too.
        if (!Intrinsics.areEqual(this.lastChannelKey, str)) {
            stopTracking(false);
            this.contentSeconds = 0;
        }
        this.lastChannelKey = str;
        if (str != null) {
            return true;
        }
        return false;
    }

    @Override // app.tracking.BaseTracker
    public void setTrackingActive(boolean periodic) {
        // Both old subscriptions are disposed first, so a restart never leaves two counters or two
        // report timers running.
        Disposable disposable = this.timerSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
        Disposable disposable2 = this.subscription;
        if (disposable2 != null) {
            disposable2.dispose();
        }
        // Counts watched seconds while the reports are sent by the separate timer.
        Observable<Long> interval = Observable.interval(1L, 1L, TimeUnit.SECONDS, this.settings2.computation());
        MediascopeConsumer mediascopeConsumer = new MediascopeConsumer(this, 0);
        Consumer<Throwable> consumer = EmptyHandlers.EMPTY_ERROR_CONSUMER;
        this.timerSubscription = interval.subscribe(mediascopeConsumer, consumer, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
        // With periodic false, as on a final report from stopTracking(true), the report stream
        // emits once. stopTracking then disposes the new counter, so that report carries the count
        // reached before the stop.
        this.subscription = timer(periodic).subscribe(new MediascopeConsumer(this, 1), ErrorLogConsumer.LOG_REQUEST_ERROR, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
    }

    @Override // app.tracking.BaseTracker
    public void stopTracking(boolean sendRequest) {
        // super may call setTrackingActive(false), which starts a fresh counter; disposing
        // timerSubscription afterwards stops that counter while any one-shot report still runs.
        super.stopTracking(sendRequest);
        Disposable disposable = this.timerSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
