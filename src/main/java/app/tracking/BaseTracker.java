/*
 * Base class for channel trackers that send GET requests while a tracked channel plays.
 * startTracking asks the subclass whether the channel is tracked, records the session and turns
 * reporting on through setTrackingActive. stopTracking either lets the subclass send a final
 * report or only disposes the running subscription, and then clears the state. Requests go through
 * one OkHttp client that carries the config-based and user-agent interceptors, and they complete
 * asynchronously into a shared TrackingCallback.
 */
package app.tracking;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import api.interceptor.UserAgentInterceptor;

import dimens.DimenUtils;

import schedulers.RxSchedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

import tv.ConfigProvider;

import io.reactivex.Observable;

import logging.Logger2;

import io.reactivex.disposables.Disposable;

public abstract class BaseTracker implements TrackingController {
    public final TrackingCallback callback;
    public final OkHttpClient httpClient;
    /**
     * Set by a successful startTracking and cleared by stopTracking; it blocks a second start and
     * decides whether stopping sends a final report.
     */
    public boolean isActive;
    public final RxSchedulers settings;
    public TrackingSession session;
    public Disposable subscription;

    public BaseTracker(RxSchedulers settings, ConfigProvider configProvider, UserAgentInterceptor userAgentInterceptor) {
        this.settings = settings;
        OkHttpClient.Builder newBuilder = new OkHttpClient().newBuilder();
        newBuilder.addInterceptor(DimenUtils.createInterceptor(false, configProvider));
        newBuilder.addInterceptor(userAgentInterceptor);
        this.httpClient = new OkHttpClient(newBuilder);
        this.callback = new TrackingCallback();
    }

    public abstract boolean isTrackedChannel(Integer channelId);

    // Periodic: emits right away and then every 30 seconds; otherwise emits a single 0.
    public final Observable<Long> timer(boolean periodic) {
        if (periodic) {
            // Both variants emit on the computation scheduler, so subscriber work runs off the
            // caller's thread.
            Observable<Long> interval = Observable.interval(0L, 30L, TimeUnit.SECONDS, this.settings.computation());
            return interval;
        }
        Observable<Long> subscribeOn = Observable.just(0L).subscribeOn(this.settings.computation());
        return subscribeOn;
    }

    public final void sendRequest(String trackerUrl) {
        Intrinsics.checkNotNullParameter(trackerUrl, "trackerUrl");
        Request.Builder builder = new Request.Builder();
        builder.url(trackerUrl);
        Request request = builder.build();
        Logger2.LogTree logger2 = Logger2.INSTANCE;
        logger2.d(Intrinsics.stringPlus("sending request to ", trackerUrl));
        // enqueue returns at once; the response or IOException reaches callback later, and
        // callback only logs it.
        FirebasePerfOkHttpClient.enqueue(this.httpClient.newCall(request), this.callback);
    }

    public abstract void setTrackingActive(boolean periodic);

    @Override // app.tracking.TrackingController
    public void startTracking(Integer channelId, TrackingSession session) {
        Logger2.LogTree logger2 = Logger2.INSTANCE;
        logger2.d("start tracking channelId: " + channelId + ", isActive: " + this.isActive);
        if (!isTrackedChannel(channelId)) {
            logger2.d("channel id not found in the list of tracked channels, tracking won't start");
            if (this.isActive) {
                stopTracking(false);
            }
        } else if (!this.isActive) {
            this.isActive = true;
            this.session = session;
            setTrackingActive(true);
        }
    }

    @Override // app.tracking.TrackingController
    public void stopTracking(boolean sendRequest) {
        Logger2.INSTANCE.d("stop tracking sendRequest: " + sendRequest + ", isActive: " + this.isActive);
        // With sendRequest true on an active tracker, setTrackingActive(false) swaps the periodic
        // stream for a single report, and it has to run before session is cleared below. Otherwise
        // the stream is disposed and nothing more is sent.
        if (sendRequest && this.isActive) {
            setTrackingActive(false);
        } else {
            Disposable disposable = this.subscription;
            if (disposable != null) {
                disposable.dispose();
            }
        }
        this.isActive = false;
        this.session = null;
    }
}
