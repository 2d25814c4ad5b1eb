/*
 * Declares account settings calls, each returning an RxJava Single: a login that yields the
 * session with account settings, reading and setting the notification flag, and fetching server
 * configuration.
 */
package auth;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.auth.LoginType;

import io.reactivex.Single;

import kotlin.Pair;

public interface SettingsApi {
    Single<Pair<SessionResponse, AccountSettings>> loginWithAccount(String login, String password, LoginType loginType);

    Single<Boolean> observeNotifications();

    final class SettingsApiKt {
        public static Single setNotificationsEnabled$default(
                SettingsApi settings,
                boolean enabled,
                int i,
                Object obj
        ) {
            // Bit 1 of i replaces enabled with false, so a default-argument call turns
            // notifications off.
            if ((i & 1) != 0) {
                enabled = false;
            }
            return settings.setNotificationsEnabled(enabled);
        }
    }

    Single<Boolean> setNotificationsEnabled(boolean value);

    Single<ServerResponse> fetchServerConfig();
}
