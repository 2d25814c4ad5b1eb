/*
 * Handles the outcome of a promocode activation request, with one Consumer class serving as both
 * the success and the error callback; the type given at construction selects the branch. On
 * success it builds a success screen from the notification's display texts and navigates the
 * presenter's view to it. On error it either opens a bank card confirmation screen for one
 * specific server error code or shows an error message resolved from the throwable.
 */
package app.promocode2;

import app.network.errors.ServerErrorException;

import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter;

import app.ui.support.ErrorMessageResolver;

import views.ViewInflater;

import io.reactivex.functions.Consumer;

import app.promocode.ActivatePromocodeSuccessFragment;
import app.promocode.AddBankCardConfirmationFragment;
import app.promocode.PromocodeView;

import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class ActivatePromocodeConsumer implements Consumer {
    // 0 handles the activation response, any other value handles its error
    public final int type;
    /**
     * Supplies the view state, the resource strings and the router that both branches use.
     */
    public final ActivatePromocodePresenter presenter;

    public ActivatePromocodeConsumer(ActivatePromocodePresenter activatePromocodePresenter, int i) {
        this.type = i;
        this.presenter = activatePromocodePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ActivatePromocodePresenter this$0 = this.presenter;
                NotificationResponse notification = (NotificationResponse) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PushMessage pushMessage = notification.getNotification();
                // Any link of notification, display or message may be null, and a null anywhere
                // along the chain leads to the default title from resources.
                DisplayData display = pushMessage == null ? null : pushMessage.getDisplay();
                String message = display == null ? null : display.getMessage();
                if (message == null) {
                    message = this$0.resourceResolver.getString(R.string.promocode_was_successfully_activated);
                }
                // The subtitle falls back to an empty string, so the success fragment always
                // receives both extras.
                String string = display == null ? null : display.getSubMessage();
                if (string == null) {
                    string = "";
                }
                PromocodeView viewState = this$0.getViewState();
                Intrinsics.checkNotNullParameter(message, "title");
                ActivatePromocodeSuccessFragment activatePromocodeSuccessFragment = new ActivatePromocodeSuccessFragment();
                // The success fragment must read its texts under these exact TITLE_EXTRA and
                // SUBTITLE_EXTRA keys.
                ViewInflater.withArguments(activatePromocodeSuccessFragment, new Pair("TITLE_EXTRA", message), new Pair("SUBTITLE_EXTRA", string));
                viewState.navigateTo(activatePromocodeSuccessFragment);
                return;
            default:
                ActivatePromocodePresenter this$02 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullExpressionValue(th, "it");
                // Only a ServerErrorException whose error code equals 2000021 takes this route;
                // every other throwable, including other server errors, falls through to
                // showError.
                if ((th instanceof ServerErrorException) && ((ServerErrorException) th).getErrorResponse().getErrorCode() == 2000021) {
                    this$02.getViewState().navigateTo(new AddBankCardConfirmationFragment());
                    return;
                }
                // The shown text comes from ErrorMessageResolver, built from the presenter's
                // promocodeRouter and the throwable.
                this$02.getViewState().showError(ErrorMessageResolver.getErrorMessage(this$02.promocodeRouter, th, 0, 2));
                return;
        }
    }
}
