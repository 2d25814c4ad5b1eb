/*
 * RxJava consumer for the device switch flow, chosen by kind. Kind 0 handles a switch error: it
 * always toasts the resolved message. It then either shows the message as an error when no switch
 * is in progress, or requests server info and subscribes kinds 1 and 2 to the result. Kinds 1 and
 * 2 handle that follow-up's success and failure, and both open the MY screen.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter;

import app.devices.view.ActionsView;

import io.reactivex.disposables.Disposable;

import app.ui.support.ErrorMessageResolver;

import app.toast.RxUtils;

import moxy.MvpPresenter;

import ru.rt.video.app.networkdata.data.ServerResponse;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class SwitchDeviceResultConsumer implements Consumer {
    public final int kind;
    public final SwitchDevicePresenter presenter;

    public SwitchDeviceResultConsumer(SwitchDevicePresenter switchDevicePresenter, int i) {
        this.kind = i;
        this.presenter = switchDevicePresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 0) {
            SwitchDevicePresenter switchDevicePresenter = this.presenter;
            Throwable th = (Throwable) obj;
            Intrinsics.checkNotNullParameter(switchDevicePresenter, "this$0");
            String errorMessage = ErrorMessageResolver.getErrorMessage(switchDevicePresenter.schedulers, th, 0, 2);
            switchDevicePresenter.getViewState().showErrorToast(errorMessage);
            // With no switch in progress the flow ends on the error screen; otherwise the failure
            // is followed by a server info request.
            if (!switchDevicePresenter.switchInProgress) {
                switchDevicePresenter.getViewState().showError(errorMessage);
                return;
            }
            Disposable disposable = switchDevicePresenter.applyObservableDefaults(RxUtils.observeOnMaybe(switchDevicePresenter.contentInteractor.requestServerInfo(), switchDevicePresenter.deviceSettingsInteractor)).subscribe(new SwitchDeviceResultConsumer(switchDevicePresenter, 1), new SwitchDeviceResultConsumer(switchDevicePresenter, 2));
            // The subscription is added to the presenter's disposables so it is tracked together
            // with the presenter's other subscriptions.
            switchDevicePresenter.disposables.add(disposable);
        } else if (i == 1) {
            MvpPresenter mvpPresenter = this.presenter;
            ServerResponse serverResponse = (ServerResponse) obj;
            Intrinsics.checkNotNullParameter(mvpPresenter, "this$0");
            ((ActionsView) mvpPresenter.getViewState()).applyUpdate(ShowMyScreenAction.INSTANCE);
        } else {
            // A failed server info request leads to the same navigation as a successful one, so
            // the MY screen opens either way.
            MvpPresenter mvpPresenter = this.presenter;
            Throwable th = (Throwable) obj;
            Intrinsics.checkNotNullParameter(mvpPresenter, "this$0");
            ((ActionsView) mvpPresenter.getViewState()).applyUpdate(ShowMyScreenAction.INSTANCE);
        }
    }
}
