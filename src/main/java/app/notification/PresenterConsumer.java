/*
 * Passes the result of a request to the view state of an ActivateOttTvPresenter. Type 0 takes a
 * NotificationResponse and shows the success screen with its message texts; any other type takes a
 * Throwable and shows an error message.
 */
package app.notification;

import kotlin.jvm.internal.Intrinsics;
import activation.ActivateOttSuccessView;
import io.reactivex.functions.Consumer;
import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.otttv.presenter.ActivateOttTvPresenter;

import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PushMessage;

public final class PresenterConsumer implements Consumer {
    public final int type;
    public final ActivateOttTvPresenter presenter;

    public PresenterConsumer(ActivateOttTvPresenter activateOttTvPresenter, int i) {
        this.type = i;
        this.presenter = activateOttTvPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The type chosen at construction fixes how obj is cast, so pairing a type with the wrong
        // stream item throws ClassCastException.
        switch (this.type) {
            case 0:
                ActivateOttTvPresenter activateOttTvPresenter = this.presenter;
                NotificationResponse notificationResponse = (NotificationResponse) obj;
                Intrinsics.checkNotNullParameter(activateOttTvPresenter, "this$0");
                PushMessage notification = notificationResponse.getNotification();
                DisplayData displayData;
                // A missing notification or display block still opens the success screen, only
                // with null message and sub-message.
                if (notification == null) {
                    displayData = null;
                } else {
                    displayData = notification.getDisplay();
                }
                ActivateOttSuccessView view = (ActivateOttSuccessView) activateOttTvPresenter.getViewState();
                String message = displayData == null ? null : displayData.getMessage();
                String subMessage = displayData != null ? displayData.getSubMessage() : null;
                view.showSuccessScreen(message, subMessage);
                return;
            default:
                ActivateOttTvPresenter activateOttTvPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(activateOttTvPresenter2, "this$0");
                // The shown text is resolved through ErrorMessageResolver.getErrorMessage using
                // the presenter's own errorMessageResolver and this throwable.
                activateOttTvPresenter2.getViewState().showError(ErrorMessageResolver.getErrorMessage(activateOttTvPresenter2.errorMessageResolver, th, 0, 2));
                return;
        }
    }
}
