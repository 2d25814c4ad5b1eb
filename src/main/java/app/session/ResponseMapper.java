package app.session;

import java.util.List;

import a8.e_2;

import app.di.AuthEvent;
import app.network.errors.ContentNotFoundException;

import auth.SettingsApi;

import ru.rt.video.app.networkdata.data.ServerResponse;

import vk.p_2;

import zk.f_2;

public final class ResponseMapper implements f_2 {
    public final int mode;
    public final AuthInteractor owner;

    public ResponseMapper(AuthInteractor authInteractor, int mode) {
        this.mode = mode;
        this.owner = authInteractor;
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 0 is used by requestServerInfo, mode 1 by observeLoginState.
        switch (this.mode) {
            case 0:
                AuthInteractor authInteractor = this.owner;
                List list = (List) obj;
                e_2.k(authInteractor, "this$0");
                e_2.k(list, "it");
                // LOGOUT is posted before the check, so it fires whether or not the chain then
                // fails.
                authInteractor.appEventRelay.f(AuthEvent.LOGOUT);
                // Any stored items turn the result into a ContentNotFoundException error; only an
                // empty list goes on to fetch the server config.
                if (!authInteractor.profileRepository.getItems().isEmpty()) {
                    return p_2.k(new ContentNotFoundException());
                }
                return authInteractor.loginRepository.fetchServerConfig();
            default:
                AuthInteractor this$0 = this.owner;
                ServerResponse it = (ServerResponse) obj;
                e_2.k(this$0, "this$0");
                e_2.k(it, "it");
                SettingsApi settingsApi = this$0.loginRepository;
                // The incoming response is only checked for null; settings are reloaded with the
                // first flag false.
                return SettingsApi.SettingsApiKt.load(settingsApi, false, 1, null);
        }
    }
}
