/*
 * Combines two results of the init chain as an RxJava BiFunction, with the branch chosen by kind.
 * Kind 0 takes the session status and SystemInfo, stores the request timeout in the app settings
 * and passes the session status on. Any other kind takes DrmSettings as its second value, stores a
 * non-empty Widevine license URL and returns Unit.
 */
package app.presenter.actions;

import io.reactivex.functions.BiFunction;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.DrmSettings;
import ru.rt.video.app.networkdata.data.SystemInfo;

public final class SessionDrmCombiner implements BiFunction {
    public final int kind;
    public final AppInitializer owner;

    public SessionDrmCombiner(AppInitializer appInitializer, int i) {
        this.kind = i;
        this.owner = appInitializer;
    }

    @Override
    public final Object apply(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                AppInitializer appInitializer = this.owner;
                Boolean bool = (Boolean) o;
                SystemInfo systemInfo = (SystemInfo) o1;
                Intrinsics.checkNotNullParameter(appInitializer, "this$0");
                Intrinsics.checkNotNullParameter(bool, "sessionStatus");
                Intrinsics.checkNotNullParameter(systemInfo, "systemInfo");
                // request timeout is never set below 10
                appInitializer.networkSettings.setStatusCode(Math.max(systemInfo.getRequestTimeout(), 10));
                return bool;
            default:
                AppInitializer appInitializer2 = this.owner;
                DrmSettings drmSettings = (DrmSettings) o1;
                Intrinsics.checkNotNullParameter(appInitializer2, "this$0");
                // The first value is only null-checked and otherwise unused.
                Intrinsics.checkNotNullParameter(o, "$noName_0");
                Intrinsics.checkNotNullParameter(drmSettings, "drmSettings");
                String widevine = drmSettings.getLicenseServerUrls().getWidevine();
                boolean hasWidevine = false;
                // An empty Widevine URL leaves the previously stored URL unchanged.
                if (widevine.length() > 0) {
                    hasWidevine = true;
                }
                if (hasWidevine) {
                    appInitializer2.networkSettings.setWidevineLicenseUrl(widevine);
                }
                return Unit.INSTANCE;
        }
    }
}
