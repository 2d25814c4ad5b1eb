/*
 * RxJava consumer for a device rename request: kind 0 acts as the success callback and any other
 * kind as the error callback. A successful ServerResponse applies a ShowRenameSuccessStep to the
 * view. An unsuccessful one shows the server's message as an error, and a thrown error is logged
 * and shown as a toast.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.presenter.RenameDevicePresenter;

import app.devices.view.ToastErrorView;

import app.ui.support.ErrorMessageResolver;

import logging.Logger2;

import ru.rt.video.app.networkdata.data.ServerResponse;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class RenameDeviceResultConsumer implements Consumer {
    /**
     * 0 means the argument is a ServerResponse; every other value treats it as a Throwable.
     */
    public final int kind;
    public final RenameDevicePresenter presenter;

    public RenameDeviceResultConsumer(RenameDevicePresenter renameDevicePresenter, int i) {
        this.kind = i;
        this.presenter = renameDevicePresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                RenameDevicePresenter renameDevicePresenter = this.presenter;
                ServerResponse serverResponse = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(renameDevicePresenter, "this$0");
                // The success flag alone decides the outcome; the response message is shown only
                // when the flag is false.
                if (serverResponse.getSuccess()) {
                    ((ToastErrorView) renameDevicePresenter.getViewState()).applyUpdate(new ShowRenameSuccessStep(renameDevicePresenter));
                    return;
                } else {
                    renameDevicePresenter.getViewState().showError(serverResponse.getMessage());
                    return;
                }
            default:
                RenameDevicePresenter renameDevicePresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(renameDevicePresenter2, "this$0");
                Logger2.LogTree logTree = Logger2.instance;
                logTree.error(th);
                // The error is logged before the message is resolved and toasted, so it is
                // recorded first on this path.
                renameDevicePresenter2.getViewState().showErrorToast(ErrorMessageResolver.getErrorMessage(renameDevicePresenter2.schedulers, th, 0, 2));
                return;
        }
    }
}
