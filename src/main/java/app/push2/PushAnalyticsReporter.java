/*
 * Sends a push message report to the remote API as a fire-and-forget call, since the returned
 * subscription is discarded. Success goes to an action from EmptyRunnable and failure to a logger
 * from ErrorLogger, both fixed for every call.
 */
package app.push2;

import android.annotation.SuppressLint;

import app.analytic.EmptyRunnable;
import app.cache.ErrorLogger;
import app.push.analytic.PushAnalyticsSender;
import app.toast.RxUtils;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.push.PostUserMessageReportBody;

public final class PushAnalyticsReporter implements PushAnalyticsSender {

    public final IRemoteApi api;
    public final RxSchedulers reportScheduler;

    public PushAnalyticsReporter(IRemoteApi api,
                                 RxSchedulers reportScheduler) {

        this.api = api;
        this.reportScheduler = reportScheduler;
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendPushAnalytic(String messageId, PostUserMessageReportBody body) {
        // Only messageId is null-checked; body is passed to the API as given.
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        RxUtils.observeOn(api.sendPushAnalytic(messageId, body), reportScheduler)
                .subscribe(EmptyRunnable.SECOND_ACTION, ErrorLogger.PUSH_ANALYTIC_ERROR_LOG);
    }
}
