/*
 * Consumer for steps of connection recovery, where the caller's type code picks the step and each
 * step writes into the handler's session store or state. Type 0 stores the session id from a token
 * refresh, 1 marks the handler as recovering, 2 saves discovered service URLs, and any other code,
 * such as the 3 used by ResponseMapper, copies account settings into the store. An unknown code
 * therefore falls to the account-settings branch and casts the value to AccountSettings.
 */
package api.interceptor;

import app.session2.SessionStore;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.networkdata.data.UpdateTokenResponse;

public final class ResponseConsumer implements Consumer {
    // Selects which callback accept() runs.
    public final int type;
    public final ConnectionRecoveryHandler handler;

    public ResponseConsumer(ConnectionRecoveryHandler connectionRecoveryHandler, int i) {
        this.type = i;
        this.handler = connectionRecoveryHandler;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Defaults for the branches: blocked stays false and urlsPresent stays true unless a check
        // below changes them.
        boolean blocked = false;
        boolean urlsPresent = true;
        switch (this.type) {
            case 0:
                ConnectionRecoveryHandler tokenHandler = this.handler;
                UpdateTokenResponse updateTokenResponse = (UpdateTokenResponse) obj;
                Intrinsics.checkNotNullParameter(tokenHandler, "this$0");
                tokenHandler.sessionStore.setSessionId(updateTokenResponse.getSessionId());
                return;
            case 1:
                ConnectionRecoveryHandler discoverHandler = this.handler;
                DiscoverServicesResponse apiUrl = (DiscoverServicesResponse) obj;
                Intrinsics.checkNotNullParameter(discoverHandler, "this$0");
                // The discovered URLs are not read here; any successful discovery only sets the
                // recovering flag.
                discoverHandler.recovering = true;
                return;
            case 2:
                ConnectionRecoveryHandler urlHandler = this.handler;
                DiscoverServicesResponse it = (DiscoverServicesResponse) obj;
                Intrinsics.checkNotNullParameter(urlHandler, "this$0");
                // All three URLs must be non-empty; for example, an empty image URL sets
                // urlsPresent to false, and nothing is saved or logged.
                if (!(it.getSpyServerUrl().length() > 0) || !(it.getImgServerUrl().length() > 0) || !(it.getApiServerUrl().length() > 0)) {
                    urlsPresent = false;
                }
                if (urlsPresent) {
                    urlHandler.sessionStore.saveDiscoverServices(it);
                    Logger2.instance.info("Successful discover: \napi url " + ((Object) it.getApiServerUrl()) + " \nspy url " + ((Object) it.getSpyServerUrl()) + " \nimg url " + ((Object) it.getImgServerUrl()) + '\n');
                    return;
                }
                return;
            default:
                ConnectionRecoveryHandler settingsHandler = this.handler;
                AccountSettings settings = (AccountSettings) obj;
                Intrinsics.checkNotNullParameter(settingsHandler, "this$0");
                settingsHandler.sessionStore.setAuthMode(settings.getAuthMode());
                SessionStore sessionStore = settingsHandler.sessionStore;
                Boolean isPersonalAccount = settings.isPersonalAccount();
                // A missing personal-account flag counts as false.
                sessionStore.setRememberMe(isPersonalAccount == null ? false : isPersonalAccount.booleanValue());
                SessionStore pinStore = settingsHandler.sessionStore;
                // Only an explicit TRUE together with a non-null block screen sets blocked; a null
                // flag or a missing screen passes false to setPinEnabled.
                if (Intrinsics.areEqual(settings.isAccountBlocked(), Boolean.TRUE) && settings.getBlockScreen() != null) {
                    blocked = true;
                }
                pinStore.setPinEnabled(blocked);
                return;
        }
    }
}
