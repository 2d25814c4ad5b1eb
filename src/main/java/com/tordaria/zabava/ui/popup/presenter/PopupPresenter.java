/*
 * Presents a popup message and reports it to push analytics as shown once the first view attaches.
 * It can also close the popup through the router after a delay. The popupMessage and
 * defaultScreenAnalytic fields are assigned from outside after construction, and their getters
 * throw until then, so popupMessage must be set before the first attach.
 */
package com.tordaria.zabava.ui.popup.presenter;

import app.analytic.data.ScreenAnalyticData;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

import app.ui.support.PopupMessage;
import app.ui.support.ScreenRouter;

import moxy.InjectViewState;

import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;

import app.push.analytic.PushAnalyticsSender;

import ru.rt.video.app.networkdata.data.push.PostUserMessageReportBody;
import ru.rt.video.app.networkdata.data.push.PushStatus;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

@InjectViewState
public final class PopupPresenter extends BaseMvpPresenter<moxy.MvpView> {
    public final ScreenRouter popupInteractor;
    public final RxSchedulers billingInteractor;
    public final PushAnalyticsSender pushAnalytic;
    /**
     * Read through getAnalyticsPolicy, which throws while this is still null.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    public PopupMessage popupMessage;

    public PopupPresenter(ScreenRouter popupInteractor, RxSchedulers billingInteractor, PushAnalyticsSender pushAnalytic) {
        this.popupInteractor = popupInteractor;
        this.billingInteractor = billingInteractor;
        this.pushAnalytic = pushAnalytic;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // The call always throws UninitializedPropertyAccessException; the throw null after it is
        // never reached and only ends the method for Java's flow rules.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public final PopupMessage getPopupMessage() {
        PopupMessage popupMessage = this.popupMessage;
        if (popupMessage != null) {
            return popupMessage;
        }
        Intrinsics.throwUninitializedPropertyAccessException("popupMessage");
        throw null;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        String messageId = getPopupMessage().getMessageId();
        // The report carries a single status, SHOWN, with an empty list as its first argument.
        String[] statuses = {PushStatus.SHOWN.getType()};
        // A message without an id sends no report.
        if (messageId != null) {
            this.pushAnalytic.sendPushAnalytic(messageId, new PostUserMessageReportBody(EmptyList.INSTANCE, ArraysKt.toList(statuses)));
        }
    }

    /**
     * Closes the popup after duration seconds, as Back would: the router steps back from the
     * popup screen. The timer ends with the presenter.
     */
    public final void createAutoCloseTimer(int duration) {
        // The timer waits on the computation scheduler, emits one tick and completes, and the tick
        // moves to the main thread before goBack runs. With duration 5, goBack runs once, five
        // seconds after this call.
        addDisposable(Observable.timer(duration, TimeUnit.SECONDS, billingInteractor.computation())
                .observeOn(billingInteractor.mainThread())
                .subscribe(tick -> popupInteractor.goBack()));
    }
}
