/*
 * Implements the transforming and error-recovery steps of the init chain as an RxJava Function,
 * switching on the kind fixed at construction. Kinds 0 and 3 turn errors into Singles. Kind 0
 * falls back to the stored discovery response unless access was denied. Kind 3 passes known
 * exceptions through and maps the rest with mapError. The other kinds start the next request:
 * splash screen info (with InitStepHandler kind 3 attached), the ads config, notification
 * settings, profiles, pending purchase sync, or saving account settings.
 */
package app.presenter.actions;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.cache.ResponseMapper;
import app.network.errors.AccessDeniedException;
import app.network.errors.BlockScreenException;
import app.network.errors.ServerUnavailableException;
import app.session4.UnauthorizedSessionException;
import auth.SettingsApi;

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.SplashScreenInfo;

public final class InitStepMapper implements Function {
    public final int kind;
    public final AppInitializer owner;

    public InitStepMapper(AppInitializer appInitializer, int i) {
        this.kind = i;
        this.owner = appInitializer;
    }

    @Override
    public final Object apply(Object t) {
        int i = 0;
        switch (this.kind) {
            case 0:
                AppInitializer appInitializer = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer, "this$0");
                Intrinsics.checkNotNullParameter((Throwable) t, "it");
                // Read before the type check, so the fallback uses whatever response the settings
                // hold at this moment.
                DiscoverServicesResponse discoverServices = appInitializer.networkSettings.getDiscoverServices();
                // Access denial is not recovered from: it becomes an InitException with
                // COUNTRY_NOT_SUPPORTED. Any other error, such as a timeout, continues with the
                // stored response.
                if (t instanceof AccessDeniedException) {
                    return Single.error(appInitializer.mapError((Throwable) t));
                }
                return Single.just(discoverServices);
            case 1:
                AppInitializer appInitializer2 = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer2, "this$0");
                Intrinsics.checkNotNullParameter((Boolean) t, "it");
                // Sent before the request is built, so a null reaches splashResultHolder ahead of
                // any splash result from this request.
                appInitializer2.splashResultHolder.onEvent(null);
                return new SingleDoOnSuccess(appInitializer2.remoteApi.getVodSplashScreenInfo(), new InitStepHandler(appInitializer2, 3));
            case 2:
                AppInitializer appInitializer3 = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer3, "this$0");
                Intrinsics.checkNotNullParameter((SplashScreenInfo) t, "it");
                // The splash info is ignored; its arrival only triggers the ads config request.
                return appInitializer3.splashRepository.getAdsConfig();
            case 3:
                AppInitializer appInitializer4 = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer4, "this$0");
                Intrinsics.checkNotNullParameter((Throwable) t, "error");
                // known errors are passed on unchanged, all others are mapped to an InitException
                if ((t instanceof InitException) || (t instanceof UnauthorizedSessionException) || (t instanceof BlockScreenException) || (t instanceof ServerUnavailableException)) {
                    i = 1;
                }
                if (i != 0) {
                    return Single.error((Throwable) t);
                }
                return Single.error(appInitializer4.mapError((Throwable) t));
            case 4:
                AppInitializer appInitializer5 = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer5, "this$0");
                Intrinsics.checkNotNullParameter((DiscoverServicesResponse) t, "it");
                SettingsApi settingsApi = appInitializer5.sessionInteractor.get();
                Intrinsics.checkNotNullExpressionValue(settingsApi, "sessionInteractor.get()");
                // The discovery response is ignored; the returned Single from the settings call
                // becomes the next step.
                return SettingsApi.SettingsApiKt.setNotificationsEnabled$default(settingsApi, false, 1, null);
            case 5:
                AppInitializer appInitializer6 = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer6, "this$0");
                Intrinsics.checkNotNullParameter((Boolean) t, "it");
                // Profiles are loaded only when no profile is selected; otherwise the step
                // completes at once with Unit.
                return appInitializer6.userSession.getSelectedProfileId() == null ? appInitializer6.profileRepository.getProfiles() : new SingleJust<>(Unit.INSTANCE);
            case 6:
                AppInitializer appInitializer7 = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer7, "this$0");
                Intrinsics.checkNotNullParameter(t, "it");
                // The incoming value is ignored.
                return appInitializer7.contentInteractor.get().syncPendingPurchases();
            default:
                AppInitializer appInitializer8 = this.owner;
                Intrinsics.checkNotNullParameter(appInitializer8, "this$0");
                Intrinsics.checkNotNullParameter((Boolean) t, "it");
                // The Boolean from the previous step is passed to saveSettings as its first
                // argument.
                return appInitializer8.authManager.saveSettings((Boolean) t, null);
        }
    }
}
