/*
 * Observes the bank-card bind request for BankCardPresenter. On error it calls the optional error
 * callback and shows the resolved message on the presenter's view. On success it calls the
 * optional success callback and posts a LINKED bind status through the presenter's interactor.
 * Both paths then dispose the upstream.
 */
package com.tordaria.zabava.ui.bankcard.presenter;

import io.reactivex.internal.disposables.DisposableHelper;

import app.ui.support.ErrorMessageResolver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import reactive.observer.OnceDisposableObserver;

import ru.rt.video.app.payment.api.data.BindBankCardState;
import ru.rt.video.app.payment.api.data.BindBankCardStatus;

import app.clicks.CardInputView;

import kotlin.Unit;

public final class BindCardCallback extends OnceDisposableObserver {

    public final Function0<Unit> onSuccess;
    public final BankCardPresenter presenter;
    public final Function1<Throwable, Unit> onError;

    public BindCardCallback(final Function0<Unit> function0, BankCardPresenter bankCardPresenter, Function1<? super Throwable, Unit> function1) {
        this.onSuccess = function0;
        this.presenter = bankCardPresenter;
        // The wildcard is dropped so the callback can be stored as Function1<Throwable, Unit>;
        // here it is only invoked with a Throwable.
        this.onError = (Function1<Throwable, Unit>) function1;
    }

    @Override
    public void onError(final Throwable obj) {
        Function1<Throwable, Unit> function1 = this.onError;
        if (function1 != null) {
            function1.invoke(obj);
        }
        ((CardInputView) this.presenter.getViewState()).showError(ErrorMessageResolver.getErrorMessageDefault(this.presenter.errorHandler, obj, 0, 2));
        DisposableHelper.dispose(upstream);
    }

    @Override
    public void onSuccess(final Object o) {
        Function0<Unit> function0 = this.onSuccess;
        if (function0 != null) {
            function0.invoke();
        }
        this.presenter.bankCardInteractor.postBindCardStatus(new BindBankCardStatus(null, BindBankCardState.LINKED, ""));
        DisposableHelper.dispose(upstream);
    }
}
