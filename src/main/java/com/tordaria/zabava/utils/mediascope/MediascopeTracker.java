/*
 * Sends periodic viewing pings for a fixed set of channels while playback runs. start checks the
 * channel against TRACKED_CHANNEL_IDS, keeps the callback and starts a stream that fires at once
 * and then every 30 seconds; stop either sends one final ping or just cancels the stream. Each
 * tick fetches the advertising id on a computation thread, switches to the main thread and hands
 * it to SuccessConsumer, which builds the URL with createTrackingUrl and enqueues a GET on the
 * shared OkHttp client. isActive, trackerCallback and disposable are shared by start, stop and
 * scheduleRequests, and disposable holds at most one stream.
 */
package com.tordaria.zabava.utils.mediascope;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.tordaria.zabava.core.mediascope.IMediascopeTracker;
import com.tordaria.zabava.core.mediascope.IMediascopeTrackerCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import api.interceptor.UserAgentInterceptor;
import tv.ConfigProvider;
import dimens.DimenUtils;
import schedulers.RxSchedulers;
import time.ServerTimeState;

import timber.log.Timber;

import java.util.Arrays;

public final class MediascopeTracker implements IMediascopeTracker {

    /**
     * Only these ids start tracking; a null channelId is never contained, so it is treated as
     * untracked.
     */
    public static final List<Integer> TRACKED_CHANNEL_IDS = Arrays.asList(new Integer[]{218142025, 206499432, 435377894, 352865291, 187173828, 341119436, 254884854, 159119481});

    public final Context context;

    public final ConfigProvider configProvider;

    public final RxSchedulers rxSchedulers;
    public final UserAgentInterceptor userAgentHeaderInterceptor;
    /**
     * Built once and reused for every ping; its first interceptor is created with logging off.
     */
    public final OkHttpClient okHttpClient;
    public final RequestCallback requestCallback;

    /**
     * True between a tracked start and the next stop; it decides whether stop sends a last ping.
     */
    public boolean isActive;

    public IMediascopeTrackerCallback trackerCallback;

    public Disposable disposable;

    public MediascopeTracker(Context context, ConfigProvider configProvider, RxSchedulers rxSchedulers, UserAgentInterceptor userAgentHeaderInterceptor) {
        this.context = context;
        this.configProvider = configProvider;
        this.rxSchedulers = rxSchedulers;
        this.userAgentHeaderInterceptor = userAgentHeaderInterceptor;
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(DimenUtils.createInterceptor(false, this.configProvider));
        builder.addInterceptor(this.userAgentHeaderInterceptor);
        this.okHttpClient = new OkHttpClient(builder);
        this.requestCallback = new RequestCallback();
    }

    // Builds the tracking URL from the playback timestamps, the event type and the advertising id
    public static final String createTrackingUrl(MediascopeTracker tracker, IMediascopeTrackerCallback trackerCallback, String advertisingId) {
        long currentTimeMillis = System.currentTimeMillis();
        long millisInSecond = 1000;
        // Integer division truncates, so 12345678 ms becomes 12345 s; the frame timestamp is
        // truncated the same way.
        long viewTimestamp = currentTimeMillis / millisInSecond;
        long frameTimestamp;
        // Live playback takes the frame timestamp from server time, and anything else takes it
        // from the callback's start time; isLive also picks event type 1 or 3.
        if (trackerCallback.isLive()) {
            frameTimestamp = ServerTimeState.getCurrentTimeMillis() / millisInSecond;
        } else {
            frameTimestamp = trackerCallback.getStartTimeMillis() / millisInSecond;
        }
        int eventType = trackerCallback.isLive() ? 1 : 3;
        String ftsPart = "fts:" + frameTimestamp + ":";
        String vtsPart = "vts:" + viewTimestamp + ":";
        String evtpPart = "evtp:" + eventType + ":";
        String advidPart = "advid:" + advertisingId + ":";
        String appPart = "app:" + tracker.configProvider.getAppName();
        String url = "https://127.0.0.1/V13a**catid:63:vcid:631:vcver:0:" + ftsPart + vtsPart + evtpPart + "dvtp:3:" + advidPart + appPart
                + "**sample_tv/ru/UTF-8/tmsec=sample_tv-hb30-provider/";
        return url;
    }

    @Override
    public void start(Integer channelId, IMediascopeTrackerCallback trackerCallback) {
        String message = "start tracking channelId: " + channelId + ", isActive: " + this.isActive;
        Object[] objArr = new Object[0];
        Timber.d(message, objArr);
        // On a tracked channel, an earlier stream is replaced rather than doubled, because
        // scheduleRequests disposes it first.
        if (TRACKED_CHANNEL_IDS.contains(channelId)) {
            this.isActive = true;
            this.trackerCallback = trackerCallback;
            scheduleRequests(true);
            return;
        }
        Object[] objArr2 = new Object[0];
        Timber.d("channel id not found in the list of tracked channels, tracking won't start", objArr2);
        // Switching to an untracked channel while tracking sends one closing ping and clears the
        // state.
        if (this.isActive) {
            stop(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onFragmentPause() {
        stop(true);
    }

    @Override
    public void stop(boolean sendRequest) {
        String message = "stop tracking sendRequest: " + sendRequest + ", isActive: " + this.isActive;
        Object[] objArr = new Object[0];
        Timber.d(message, objArr);
        // The one-shot ping must be scheduled before trackerCallback is cleared below, because
        // scheduleRequests reads it and does nothing when it is null; SuccessConsumer keeps its
        // own reference, so clearing the field does not affect that ping.
        if (sendRequest && this.isActive) {
            scheduleRequests(false);
        } else {
            Disposable disposable = this.disposable;
            if (disposable != null) {
                disposable.dispose();
            }
        }
        this.isActive = false;
        this.trackerCallback = null;
    }

    public final void scheduleRequests(boolean periodic) {
        IMediascopeTrackerCallback callback = this.trackerCallback;
        // With no stored callback, nothing is scheduled and any existing stream is left running.
        if (callback != null) {
            Disposable disposable = this.disposable;
            if (disposable != null) {
                disposable.dispose();
            }
            Observable observable;
            if (periodic) {
                TimeUnit unit = TimeUnit.SECONDS;
                // The first tick fires immediately, then one follows every 30 seconds until the
                // stream is disposed.
                observable = Observable.interval(0L, 30L, unit, Schedulers.computation());
            } else {
                // One-shot mode emits a single value, so exactly one ping is sent.
                Observable single = Observable.just(0L);
                observable = single.subscribeOn(Schedulers.computation());
            }
            this.disposable = observable.map(new Function() {
                @Override
                public Object apply(Object o) {
                    Context context = MediascopeTracker.this.context;
                    String advertisingId;
                    try {
                        // getAdvertisingIdInfo blocks and may not be called on the main thread,
                        // which is why this map runs on the computation scheduler; any failure is
                        // logged and treated as having no id.
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                        if (!adInfo.b) {
                            advertisingId = adInfo.a;
                        } else {
                            advertisingId = null;
                        }
                    } catch (Throwable e) {
                        Object[] objArr = new Object[0];
                        Timber.w(e, "Couldn't acquire an advertising id", objArr);
                        advertisingId = null;
                    }
                    // a zeroed id stands in when no advertising id can be used
                    return advertisingId == null ? "00000000-0000-0000-0000-000000000000" : advertisingId;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessConsumer<>(callback, this, periodic), ErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }
}
