/*
 * Handles the two outcomes of a pin check for a ContentClickHandler, chosen by caseId: an error is
 * shown as a message through the router, and a validated pin opens a guided step.
 */
package app.leanback.presenter;

import android.os.Bundle;

import app.ui.support.ErrorMessageResolver;

import kotlin.jvm.internal.Intrinsics;

import pin.PinValidationResult;

import ru.rt.video.app.tw.R;

public final class GuidedStepCallback implements io.reactivex.functions.Consumer {
    public final int caseId;
    public final ContentClickHandler owner;

    public GuidedStepCallback(ContentClickHandler owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    // Case 0 receives an error, any other case a pin validation result.
    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                ContentClickHandler handler = this.owner;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                handler.router.showMessage(ErrorMessageResolver.getErrorMessage(handler.errorMessageResolver, error, 0, 2));
                // Clears the handler's schedulers flag once the message has been shown.
                handler.schedulers = false;
                return;
            default:
                handler = this.owner;
                PinValidationResult result = (PinValidationResult) obj;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                // A pin that was not validated is ignored; nothing is shown or opened.
                if (result.wasPinValidated) {
                    // The pin code travels with an empty Bundle into the view with id
                    // guided_step_container.
                    handler.router.openGuidedStep(new Bundle(), result.pinCode, R.id.guided_step_container);
                    return;
                }
                return;
        }
    }
}
