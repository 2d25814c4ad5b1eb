/*
 * Handles the outcome of the device-removal request for EditDevicesPresenter. Case 0 takes the
 * server response and applies a ShowDeviceRemovedStep update to the view. Any other caseId treats
 * the value as a Throwable, logs it and shows a resolved error message.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.presenter.EditDevicesPresenter;

import ru.rt.video.app.networkdata.data.ServerResponse;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ErrorMessageResolver;
import app.devices.view.ErrorMessageView;
import timber.log.Timber;
import io.reactivex.functions.Consumer;

public final class EditDevicesConsumer implements Consumer {
    public final int caseId;
    public final EditDevicesPresenter presenter;

    public EditDevicesConsumer(EditDevicesPresenter editDevicesPresenter, int i) {
        this.caseId = i;
        this.presenter = editDevicesPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object result) {
        switch (this.caseId) {
            case 0:
                EditDevicesPresenter this$0 = this.presenter;
                // The response content is not inspected: any emitted ServerResponse is handled as
                // a removal.
                ServerResponse it = (ServerResponse) result;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((ErrorMessageView) this$0.getViewState()).applyUpdate(new ShowDeviceRemovedStep(this$0));
                return;
            default:
                // Every caseId other than 0 is the error path, so a non-Throwable value here
                // throws ClassCastException.
                EditDevicesPresenter this$02 = this.presenter;
                Throwable it2 = (Throwable) result;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Timber.Forest.e(it2);
                this$02.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(this$02.schedulers, it2, 0, 2));
                return;
        }
    }
}
