/*
 * One provider class serves two bindings, chosen by variant. Variant 0 builds a new
 * BlockingItemProvider around the remote API on each call. Any other value returns the upstream
 * provider's object unchanged after a cast and a null check. Both constructor branches store the
 * same two fields.
 */
package app.di.api;

import kotlin.jvm.internal.Intrinsics;

import app.components.AppComponent;
import repository.BlockingItemProvider;

import java.util.Objects;

import notification.api.NotificationApi;

import ru.rt.video.app.api.IRemoteApi;

public final class RemoteApiFactory implements javax.inject.Provider {
    // 0 builds the blocking item provider, anything else passes the provided instance through
    public final int variant;
    public final javax.inject.Provider<IRemoteApi> apiProvider;
    public final AppComponent module;
    public RemoteApiFactory(AppComponent module, javax.inject.Provider provider, int i) {
        this.variant = i;
        switch (i) {
            case 1:
                this.module = module;
                this.apiProvider = provider;
                break;
            default:
                this.module = module;
                this.apiProvider = provider;
                break;
        }
    }
    @Override
    public Object get() {
        switch (this.variant) {
            case 0:
                IRemoteApi remoteApi = apiProvider.get();
                Objects.requireNonNull(module);
                Intrinsics.checkNotNullParameter(remoteApi, "remoteApi");
                return new BlockingItemProvider(remoteApi);
            default:
                AppComponent module2 = this.module;
                // The cast ignores the declared IRemoteApi type, so the upstream provider must
                // actually yield a NotificationApi, or this throws ClassCastException.
                NotificationApi notificationApi = (NotificationApi) (Object) apiProvider.get();
                Objects.requireNonNull(module2);
                Intrinsics.checkNotNullParameter(notificationApi, "profileSettingsInteractor");
                return notificationApi;
        }
    }
}
