package ru.rt.video.app.payment.api.utils;

import java.util.Date;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import app.lifecycle.ComponentCleanupHolder;
import app.payment.BindBankCardInjector;
import app.payment2.PaymentsInteractor;
import app.startup2.ResponseMapper;
import app.ui.support.ErrorMessageResolver;
import app.util4.ResourceResolver;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleResumeNext;

import push.PushHandler;
import schedulers.RxSchedulers;
import session.SessionStore;

import ru.rt.video.app.payment.api.data.InputCardData;

/**
 * Worker that links the card entered while refilling the account, once a network is available.
 * The input holds CARD_NUMBER, CARD_DATE (expiry in milliseconds) and CARD_CVV. Fields are
 * injected at the start of createWork. A failed binding is shown to the user as a push and the
 * work still ends with success, so WorkManager does not retry with the same card data.
 */
public final class BindBankCardService extends androidx.work.RxWorker {
    public static final String CARD_NUMBER = "CARD_NUMBER";
    public static final String CARD_DATE = "CARD_DATE";
    public static final String CARD_CVV = "CARD_CVV";

    public PaymentsInteractor paymentsInteractor;
    public RxSchedulers rxSchedulers;
    public PushHandler pushNotificationManager;
    public SessionStore sessionStore;
    public ResourceResolver resourceResolver;
    public ErrorMessageResolver errorMessageResolver;

    public BindBankCardService(@org.jetbrains.annotations.NotNull
    android.content.Context context, @org.jetbrains.annotations.NotNull
    androidx.work.WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Binds the card through the payments interactor, which publishes each step of the binding;
     * the work itself runs on the worker's background executor. Missing input fails the work.
     */
    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public Single<ListenableWorker.Result> createWork() {
        ((BindBankCardInjector) ComponentCleanupHolder.instance.findComponent(new BindBankCardComponentFilter())).inject(this);
        Data input = getInputData();
        String cardNumber = input.getString(CARD_NUMBER);
        long cardDate = input.getLong(CARD_DATE, -1L);
        String cardCvv = input.getString(CARD_CVV);
        if (cardNumber == null || cardCvv == null || cardDate < 0) {
            return Single.just(ListenableWorker.Result.failure());
        }
        InputCardData cardData = new InputCardData(cardNumber, new Date(cardDate), cardCvv, false);
        Single<ListenableWorker.Result> bound = new SingleMap<>(paymentsInteractor.addBankCard(cardData), ticket -> ListenableWorker.Result.success());
        return new SingleResumeNext<>(bound, new ResponseMapper(this));
    }
}
