/*
 * Makes one of two push objects, chosen by the id given at construction, from two injected
 * providers and the push module. With id 0, get() builds a PushTokenSender from the remote API and
 * a MediaViewRouter. With any other id, it builds a PushAnalyticsReporter from the remote API and
 * RxSchedulers. Each get() call creates a new object. PushComponentImpl wraps each instance in
 * DoubleCheck, so only the first result is kept.
 */
package app.push.di;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.rt.video.app.api.IRemoteApi;

import routing.AppRouter;

import push.MediaViewRouter;
import app.push2.PushAnalyticsReporter;
import app.pushtoken.PushTokenSender;

import schedulers.RxSchedulers;

@SuppressWarnings("unchecked")
public final class ProviderFactory implements javax.inject.Provider {

    public final int id;
    public final AppRouter appModule;
    public final javax.inject.Provider<IRemoteApi> apiProvider;
    /**
     * For id 0 this provider must yield a MediaViewRouter. For any other id, get() casts its value
     * to RxSchedulers, so it must supply schedulers instead.
     */
    public final javax.inject.Provider<MediaViewRouter> preferenceProvider;

    public ProviderFactory(AppRouter appModule, javax.inject.Provider apiProvider,
                    javax.inject.Provider preferenceProvider, int id) {
        this.id = id;
        if (id != 1) {
            this.appModule = appModule;
            this.apiProvider = apiProvider;
            this.preferenceProvider = preferenceProvider;
        } else {
            this.appModule = appModule;
            this.apiProvider = apiProvider;
            this.preferenceProvider = preferenceProvider;
        }
    }


    @Override
    public Object get() {
        Object provides;
        // Example: PushComponentImpl passes 0 for the token sender and 1 for the analytics
        // reporter. 1 falls into the default branch, so any id except 0 picks the reporter.
        switch (id) {
            case 0: {
                IRemoteApi api = this.apiProvider.get();
                MediaViewRouter preference = this.preferenceProvider.get();

                // Throws NullPointerException when the module is null, even though the module is
                // not passed to the object that gets built.
                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(api, "api");
                Intrinsics.checkNotNullParameter(preference, "preference");
                provides = new PushTokenSender(api, preference);
                break;
            }
            default: {
                IRemoteApi api = this.apiProvider.get();
                RxSchedulers rxSchedulers = (RxSchedulers) this.preferenceProvider.get();

                Objects.requireNonNull(appModule);
                Intrinsics.checkNotNullParameter(api, "api");
                Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
                provides = new PushAnalyticsReporter(api, rxSchedulers);
            }
        }

        return provides;
    }

}
