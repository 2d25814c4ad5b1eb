/*
 * Navigation step that opens the device-edit guided-step fragment in guided_step_container. The
 * captured DeviceAction and the rename flag travel as fragment arguments.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.view.EditDeviceGuidedStepFragment;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import device.DeviceAction;
import views.ViewInflater;
import ru.rt.video.app.tw.R;
import kotlin.Pair;
import kotlin.Unit;

public final class EditDeviceNavigator extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final DeviceAction device;
    /**
     * Captured once, so every invoke of this instance passes the same flag.
     */
    public final boolean canBeRenamed;

    public EditDeviceNavigator(DeviceAction deviceAction, boolean canBeRenamed) {
        super(1);
        this.device = deviceAction;
        this.canBeRenamed = canBeRenamed;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        // Throws on a null router before any fragment is built.
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        boolean canBeRenamed = this.canBeRenamed;
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(device, "deviceAction");
        EditDeviceGuidedStepFragment fragment = new EditDeviceGuidedStepFragment();
        // The argument keys are plain strings, so any code reading these arguments back must use
        // exactly ARG_DEVICE and ARG_CAN_BE_RENAMED. The flag is boxed to Boolean.
        ViewInflater.withArguments(fragment, new Pair("ARG_DEVICE", device), new Pair("ARG_CAN_BE_RENAMED", Boolean.valueOf(canBeRenamed)));
        navigate.showFragment(fragment, R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
