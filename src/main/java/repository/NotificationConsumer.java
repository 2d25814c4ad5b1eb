/*
 * One Consumer class whose type picks a success side effect for AccountCredentialRepository. Types
 * 0 and 1 publish on the phone and e-mail subjects, 2 clears the cache, 3 signals a password
 * reset, and any other value stores the received string as the device id. Each branch casts its
 * input to what its own chain emits, so pairing a type with the wrong chain fails with
 * ClassCastException.
 */
package repository;

import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;

import session.SessionStore;

public final class NotificationConsumer implements io.reactivex.functions.Consumer {
    // Selects which of the callbacks below this instance performs
    public final int type;
    public final AccountCredentialRepository repository;

    public NotificationConsumer(AccountCredentialRepository repository, int type) {
        this.type = type;
        this.repository = repository;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                {
                    NotificationResponse response = (NotificationResponse) o;
                    // The response itself is not read; only the fact that the call succeeded
                    // matters.
                    repository.phoneSubject.onNext("");
                    return;
                }
            case 1:
                {
                    NotificationResponse response = (NotificationResponse) o;
                    repository.emailSubject.onNext("");
                    return;
                }
            case 2:
                {
                    NotificationResponse response = (NotificationResponse) o;
                    repository.cacheManager.clear();
                    return;
                }
            case 3:
                {
                    ServerResponse response = (ServerResponse) o;
                    repository.passwordResetSubject.onNext(Boolean.TRUE);
                    return;
                }
            default:
                {
                    // Type 4 lands here from NotificationFunction's refresh, carrying the chosen
                    // id.
                    String accountName = (String) o;
                    SessionStore sessionStore = repository.sessionStore;
                    sessionStore.setDeviceId(accountName);
                    return;
                }
        }
    }
}
