/*
 * Navigation callback that closes the current guided step and opens a rename-device step for the
 * device id and name captured at construction. Both values are passed to the new step as fragment
 * arguments.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.view.RenameDeviceGuidedStepFragment;

import app.ui.support.ScreenRouter;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ShowRenameDeviceStep extends Lambda implements Function1 {
    public final int deviceId;
    public final String deviceName;

    public ShowRenameDeviceStep(int i, String str) {
        super(1);
        this.deviceId = i;
        this.deviceName = str;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.goBack();
        int i = this.deviceId;
        String str = this.deviceName;
        // A null device name fails here after goBack has already run, so the current step closes
        // and the rename step never opens.
        Intrinsics.checkNotNullParameter(str, "deviceName");
        Intrinsics.checkNotNullParameter(str, "deviceName");
        RenameDeviceGuidedStepFragment renameDeviceGuidedStepFragment = new RenameDeviceGuidedStepFragment();
        // The id is boxed to an Integer and stored under ARG_DEVICE_ID, and the name is stored
        // under ARG_DEVICE_NAME.
        ViewInflater.putArguments(renameDeviceGuidedStepFragment, new Pair("ARG_DEVICE_ID", Integer.valueOf(i)), new Pair("ARG_DEVICE_NAME", str));
        screenRouter.addGuidedFragment(renameDeviceGuidedStepFragment, R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
