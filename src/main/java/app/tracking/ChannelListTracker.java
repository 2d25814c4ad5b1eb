/*
 * Tracks only the channels in a fixed id list: membership decides whether tracking starts. Each
 * timer tick is mapped by a FunctionDispatcher bound to this tracker and handed, on the main
 * thread, to a CallbackConsumer that holds the current session.
 */
package app.tracking;

import android.content.Context;

import api.interceptor.UserAgentInterceptor;

import app.cache.CallbackConsumer;
import app.cache.ErrorLogger;
import app.mapping.FunctionDispatcher;

import app.pinview.CoreUtilsKt;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.List;

import tv.ConfigProvider;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import collections.CollectionUtils;

public final class ChannelListTracker extends BaseTracker {
    /**
     * Ids for which isTrackedChannel returns true; any other id makes startTracking stop an active
     * tracker without a report.
     */
    public static final List<Integer> allowedChannelIds = CoreUtilsKt.listOf(new Integer[]{218142025, 206499432, 435377894, 352865291, 187173828, 341119436, 254884854, 159119481});
    public final Context context;
    public final ConfigProvider profile;

    public ChannelListTracker(Context context, ConfigProvider configProvider, RxSchedulers rxSchedulers, UserAgentInterceptor userAgentInterceptor) {
        super(rxSchedulers, configProvider, userAgentInterceptor);
        this.context = context;
        this.profile = configProvider;
    }

    @Override // app.tracking.BaseTracker
    public boolean isTrackedChannel(Integer channelId) {
        return CollectionUtils.contains(allowedChannelIds, channelId);
    }

    @Override // app.tracking.BaseTracker
    public void setTrackingActive(boolean periodic) {
        TrackingSession trackingSession = this.session;
        // Without a session nothing is subscribed, so stopTracking(true) depends on BaseTracker
        // clearing session only after this call. The previous subscription is disposed first so
        // only one timer stream runs, and stream errors go to the shared error logger.
        if (trackingSession != null) {
            Disposable disposable = this.subscription;
            if (disposable != null) {
                disposable.dispose();
            }
            Observable<Long> timer = timer(periodic);
            FunctionDispatcher functionDispatcher = new FunctionDispatcher(this);
            this.subscription = timer.map(functionDispatcher).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackConsumer(this, trackingSession), ErrorLogger.MEDIASCOPE_ERROR_LOG, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
        }
    }
}
