/*
 * Routes the results of the device-list screen's Rx streams back into DevicesListPresenter. One
 * class serves several subscriptions, and the int given at construction picks which branch of
 * accept runs for each emitted value. The branches share the presenter's devicesCount: a loaded
 * list sets it, deletions decrement it, and the title shows it. The incoming value is cast to the
 * type the chosen case expects, so a mismatched pairing throws ClassCastException.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import ru.rt.video.app.networkdata.data.Device;
import ru.rt.video.app.networkdata.data.DevicesLimit;
import ru.rt.video.app.networkdata.data.DevicesListResponse;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.ErrorMessageResolver;
import device.DeviceAction;
import app.devices.view.DevicesView;
import timber.log.Timber;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;

public final class DevicesListConsumer implements Consumer {
    /**
     * Fixed for the object's life: 0 handles a loaded list, 1 a load error, 2 a boolean result, 3
     * a deleted uid, 4 a go-back, and any other value a logged error.
     */
    public final int caseId;
    public final DevicesListPresenter presenter;

    public DevicesListConsumer(DevicesListPresenter devicesListPresenter, int i) {
        this.caseId = i;
        this.presenter = devicesListPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object result) {
        switch (this.caseId) {
            case 0:
                DevicesListPresenter this$0 = this.presenter;
                DevicesListResponse response = (DevicesListResponse) result;
                // Throws before any view call if the presenter is null.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                List<Device> devices = response.component1();
                DevicesLimit limit = response.component2();
                // devicesCount takes the limit's overLimit value, not the size of the device list.
                this$0.devicesCount = limit.getOverLimit();
                this$0.getViewState().showInfo(limit.getDeviceLimit(), this$0.devicesCount);
                DevicesView devicesView = this$0.getViewState();
                Iterable<Device> iterable = devices;
                // collectionSizeOrDefault returns the collection's size when the iterable is a
                // Collection and 10 otherwise, so this is only a capacity hint.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Device device : iterable) {
                    String uid = device.getUid();
                    int id2 = device.getId();
                    String terminalName = device.getTerminalName();
                    String title = device.getTitle();
                    boolean isDeletable = device.isDeletable();
                    String deviceType = device.getDeviceType();
                    String deviceTypeIcon = device.getDeviceTypeIcon();
                    // The last flag is true for each device whose uid equals
                    // errorHandler.deviceUid, falling back to a default when that value is absent.
                    arrayList.add(new DeviceAction(uid, id2, terminalName, title, isDeletable, deviceType, deviceTypeIcon, Intrinsics.areEqual(this$0.errorHandler.deviceUid.getOrDefault(""), device.getUid())));
                }
                devicesView.showDevices(arrayList);
                return;
            case 1:
                DevicesListPresenter this$02 = this.presenter;
                Throwable error = (Throwable) result;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Shows the resolved message without logging, unlike the default branch, which
                // also logs through Timber.
                this$02.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(this$02.schedulers, error, 0, 2));
                return;
            case 2:
                DevicesListPresenter this$03 = this.presenter;
                Boolean success = (Boolean) result;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullExpressionValue(success, "success");
                // A false result does nothing. Only true triggers a fresh loadDevices.
                if (success.booleanValue()) {
                    this$03.loadDevices();
                    return;
                }
                return;
            case 3:
                DevicesListPresenter this$04 = this.presenter;
                String it = (String) result;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Decrements before notifying the view. A count of 1 becomes 0, and the title is
                // then left as it was.
                this$04.devicesCount--;
                DevicesView devicesView2 = this$04.getViewState();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                devicesView2.notifyItemDeleted(it);
                // The title is refreshed only while the count stays positive. For example, 3 drops
                // to 2 and shows 2, while 1 drops to 0 and skips setTitle.
                if (this$04.devicesCount > 0) {
                    this$04.getViewState().setTitle(this$04.devicesCount);
                    return;
                }
                return;
            // Hands the shared GuidedStepNavigator instance to the view, which steps the router
            // back.
            case 4:
                MvpPresenter this$05 = this.presenter;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ((DevicesView) this$05.getViewState()).applyUpdate(GuidedStepNavigator.INSTANCE);
                return;
            default:
                DevicesListPresenter this$06 = this.presenter;
                Throwable throwable = (Throwable) result;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Every caseId outside 0 to 4 lands here. The error is logged first and then
                // shown, which case 1 does not do.
                Timber.Forest.e(throwable);
                this$06.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(this$06.schedulers, throwable, 0, 2));
                return;
        }
    }
}
