/*
 * Navigation step that opens the switch-device guided-step fragment in guided_step_container. It
 * passes the device, login, password and the presenter's devicesCount as the over-limit value. The
 * count is read when invoke runs, not at construction, so decrements made by DevicesListConsumer
 * after this object is created are reflected.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter;
import com.tordaria.zabava.ui.devices.view.SwitchDeviceGuidedStepFragment;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import device.DeviceAction;
import views.ViewInflater;
import ru.rt.video.app.tw.R;
import kotlin.Pair;
import kotlin.Unit;

public final class SwitchDeviceNavigator extends Lambda<Unit> implements Function1<ScreenRouter, Unit> {
    public final DeviceAction device;
    public final String login;
    public final String password;
    /**
     * Held only so devicesCount can be read at navigation time.
     */
    public final DevicesListPresenter presenter;

    public SwitchDeviceNavigator(DeviceAction deviceAction, String login, String password, DevicesListPresenter devicesListPresenter) {
        super(1);
        this.device = deviceAction;
        this.login = login;
        this.password = password;
        this.presenter = devicesListPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ScreenRouter screenRouter) {
        ScreenRouter navigate = screenRouter;
        // Throws on a null router before any state is read.
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        // For example, if the count was 3 at construction and one device was deleted since,
        // ARG_OVER_LIMIT receives 2.
        int overLimit = this.presenter.devicesCount;
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(device, "deviceAction");
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        SwitchDeviceGuidedStepFragment fragment = new SwitchDeviceGuidedStepFragment();
        // The keys are plain strings and must match whatever reads these arguments. The count is
        // boxed to Integer, and login and password travel as given.
        ViewInflater.withArguments(fragment, new Pair("ARG_DEVICE", device), new Pair("ARG_LOGIN", login), new Pair("ARG_PASSWORD", password), new Pair("ARG_OVER_LIMIT", Integer.valueOf(overLimit)));
        navigate.showFragment(fragment, R.id.guided_step_container);
        return Unit.INSTANCE;
    }
}
