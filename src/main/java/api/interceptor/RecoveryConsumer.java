package api.interceptor;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.UpdateTokenResponse;

/**
 * Success side effects of {@link ConnectionRecoveryHandler}'s recovery steps. Mode 0 stores the
 * session id of an updated token, mode 2 stores the discovered server urls, and mode 1 (after a
 * successful rediscover) keeps the recovery marked, so the retried request's error starts no second
 * one (as ResponseConsumer type 1); the next adapted call clears it.
 */
public final class RecoveryConsumer implements Consumer<Object> {
    public final ConnectionRecoveryHandler handler;
    public final int mode;

    public RecoveryConsumer(ConnectionRecoveryHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 0: {
                UpdateTokenResponse response = (UpdateTokenResponse) obj;
                Intrinsics.checkNotNullParameter(response, "updateTokenResponse");
                handler.sessionStore.setSessionId(response.getSessionId());
                return;
            }
            case 1:
                handler.recovering = true;
                return;
            default: {
                DiscoverServicesResponse response = (DiscoverServicesResponse) obj;
                Intrinsics.checkNotNullParameter(response, "discoverServicesResponse");
                handler.sessionStore.saveDiscoverServices(response);
            }
        }
    }
}
