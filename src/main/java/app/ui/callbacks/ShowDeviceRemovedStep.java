/*
 * Navigation callback that closes the current guided step, then shows a confirmation dialog in the
 * guided step container. The dialog is built from the presenter's device-removed text, an OK icon
 * and a single action.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.presenter.EditDevicesPresenter;

import app.guidedactions.GuidedStepMultipleActionsFragment;

import app.pinview.CoreUtilsKt;

import app.ui.support.ScreenRouter;

import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowDeviceRemovedStep extends Lambda implements Function1 {
    public final EditDevicesPresenter presenter;

    public ShowDeviceRemovedStep(EditDevicesPresenter editDevicesPresenter) {
        super(1);
        this.presenter = editDevicesPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // goBack runs before the dialog is built and added, so the step being closed is never the
        // new confirmation.
        screenRouter.goBack();
        EditDevicesPresenter editDevicesPresenter = this.presenter;
        // The text is resolved through the presenter's router, the two middle arguments are null,
        // and the single action has id 1 and the login_next label.
        GuidedStepMultipleActionsFragment.WarningParams warningParams = new GuidedStepMultipleActionsFragment.WarningParams(editDevicesPresenter.router.getString(R.string.my_devices_was_removed), null, null, R.drawable.message_ok, CoreUtilsKt.listOfSingle(new GuidedStepMultipleActionsFragment.GuidedStepAction(1, R.string.login_next)), 6);
        Intrinsics.checkNotNullParameter(warningParams, "param");
        screenRouter.addGuidedFragment(GuidedStepMultipleActionsFragment.newDialogInstance(warningParams), R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
