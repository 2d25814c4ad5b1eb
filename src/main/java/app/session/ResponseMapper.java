/*
 * flatMap step for AuthInteractor, chosen by mode. Mode 0 takes the pending-purchase list,
 * publishes LOGOUT, then either fails with ContentNotFoundException when purchases are pending or
 * continues with fetching the server config. Every other mode discards its ServerResponse and
 * continues with disabling notifications.
 */
package app.session;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.di.AuthEvent;
import app.network.errors.ContentNotFoundException;

import auth.SettingsApi;

import ru.rt.video.app.networkdata.data.ServerResponse;

import io.reactivex.Single;

import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {
    public final int mode;
    public final AuthInteractor owner;

    public ResponseMapper(AuthInteractor authInteractor, int mode) {
        this.mode = mode;
        this.owner = authInteractor;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                AuthInteractor authInteractor = this.owner;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(authInteractor, "this$0");
                Intrinsics.checkNotNullParameter(list, "it");
                // LOGOUT is published before the pending-purchase check, so it goes out even when
                // the chain then fails.
                authInteractor.appEventRelay.onNext(AuthEvent.LOGOUT);
                // Reads the repository again instead of using the list argument, which is only
                // null-checked.
                if (!authInteractor.profileRepository.getPendingPurchases().isEmpty()) {
                    return Single.error(new ContentNotFoundException());
                }
                return authInteractor.loginRepository.fetchServerConfig();
            default:
                AuthInteractor this$0 = this.owner;
                ServerResponse it = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                SettingsApi settingsApi = this$0.loginRepository;
                // The returned Single takes the place of the server response further down the
                // chain.
                return settingsApi.setNotificationsEnabled(false);
        }
    }
}
