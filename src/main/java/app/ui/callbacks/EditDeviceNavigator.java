package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.view.EditDeviceGuidedStepFragment;

import a8.Intrinsics;
import app.ui.support.ScreenRouter;
import jm.Function1;
import km.Lambda;
import device.DeviceAction;
import rm.ViewInflater;
import ru.rt.video.app.tw.R;
import yl.Pair;
import yl.Unit;

/**
 * This action opens the edit-device step for one device. It passes the device and whether renaming
 * is allowed as fragment arguments.
 */
public final class EditDeviceNavigator extends Lambda implements Function1<ScreenRouter, Unit> {
    public final DeviceAction device;
    public final boolean canBeRenamed;

    public EditDeviceNavigator(DeviceAction deviceAction, boolean canBeRenamed) {
        super(1);
        this.device = deviceAction;
        this.canBeRenamed = canBeRenamed;
    }

    @Override // jm.Function1
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        Intrinsics.k(navigate, "$this$navigate");
        DeviceAction device = this.device;
        boolean canBeRenamed = this.canBeRenamed;
        Intrinsics.k(device, "device");
        Intrinsics.k(device, "deviceAction");
        EditDeviceGuidedStepFragment fragment = new EditDeviceGuidedStepFragment();
        ViewInflater.withArguments(fragment, new Pair("ARG_DEVICE", device), new Pair("ARG_CAN_BE_RENAMED", Boolean.valueOf(canBeRenamed)));
        // The step is shown in guided_step_container, the same container the switch-device step
        // uses.
        navigate.showFragment(fragment, R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
