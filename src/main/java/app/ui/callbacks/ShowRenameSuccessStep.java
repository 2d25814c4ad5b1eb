/*
 * Navigation callback that the rename consumer applies after a successful rename. It closes the
 * current guided step, then adds a dialog to the guided step container with the rename success
 * text, an OK icon and a single OK action.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.presenter.RenameDevicePresenter;

import app.guidedactions.GuidedStepMultipleActionsFragment;

import app.pinview.CoreUtilsKt;

import app.ui.support.ScreenRouter;

import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowRenameSuccessStep extends Lambda implements Function1 {
    public final RenameDevicePresenter presenter;

    public ShowRenameSuccessStep(RenameDevicePresenter renameDevicePresenter) {
        super(1);
        this.presenter = renameDevicePresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        // The rename step is closed before the dialog params are built, so anything failing later
        // still leaves that step closed.
        screenRouter.goBack();
        RenameDevicePresenter renameDevicePresenter = this.presenter;
        // Text comes from the presenter's router; the action list holds exactly one action, with
        // id 1 and the rename_device_action_ok label.
        GuidedStepMultipleActionsFragment.WarningParams warningParams = new GuidedStepMultipleActionsFragment.WarningParams(renameDevicePresenter.router.getString(R.string.rename_device_success_description), null, null, R.drawable.message_ok, CoreUtilsKt.listOfSingle(new GuidedStepMultipleActionsFragment.GuidedStepAction(1, R.string.rename_device_action_ok)), 6);
        Intrinsics.checkNotNullParameter(warningParams, "param");
        screenRouter.addGuidedFragment(GuidedStepMultipleActionsFragment.newDialogInstance(warningParams), R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
