/*
 * Turns timer ticks into MediascopeTracker work, and the type value picks the action. Type 0 adds
 * one watched second per tick. Any other type builds a report address from the tracker's identity
 * fields, the current server time and the running second count, and sends it through the tracker's
 * sendRequest.
 */
package app.tracking;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;

import time.ServerTimeState;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class MediascopeConsumer implements Consumer {
    public final /* synthetic */ int type;
    public final /* synthetic */ MediascopeTracker tracker;

    public MediascopeConsumer(MediascopeTracker mediascopeTracker, int type) {
        this.type = type;
        this.tracker = mediascopeTracker;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                MediascopeTracker mediascopeTracker = this.tracker;
                Long tick = (Long) obj;
                Intrinsics.checkNotNullParameter(mediascopeTracker, "this$0");
                mediascopeTracker.contentSeconds++;
                return;
            default:
                MediascopeTracker reportingTracker = this.tracker;
                Long reportTick = (Long) obj;
                Intrinsics.checkNotNullParameter(reportingTracker, "this$0");
                // The server time is read once, so event_ts and stream_ts carry the same value.
                String valueOf = String.valueOf(ServerTimeState.getServerTime());
                HttpUrl.Builder builder = new HttpUrl.Builder();
                builder.parse$okhttp(null, "https://stat-analytics.mediavitrina.ru");
                HttpUrl.Builder newBuilder = builder.build().newBuilder();
                newBuilder.addQueryParameter("sid", reportingTracker.sessionId);
                newBuilder.addQueryParameter("uid", reportingTracker.uid);
                newBuilder.addQueryParameter("event_ts", valueOf);
                newBuilder.addQueryParameter("device_type", reportingTracker.deviceType);
                newBuilder.addQueryParameter("device_model", reportingTracker.deviceModel);
                newBuilder.addQueryParameter("stream_ts", valueOf);
                newBuilder.addQueryParameter("application_id", reportingTracker.applicationId);
                // content_sec is the running total since the counter was last reset on an alias
                // change, not the seconds since the previous report. For example, reports sent at
                // the start, after 30 s and after 60 s carry about 0, 30 and 60.
                newBuilder.addQueryParameter("content_sec", String.valueOf(reportingTracker.contentSeconds));
                // db carries the channel alias that isTrackedChannel last stored.
                newBuilder.addQueryParameter("db", reportingTracker.lastChannelKey);
                newBuilder.addQueryParameter("drm", "1");
                newBuilder.addQueryParameter("mode", "live");
                reportingTracker.sendRequest(newBuilder.toString());
                return;
        }
    }
}
