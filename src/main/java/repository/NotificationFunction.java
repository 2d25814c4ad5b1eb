/*
 * Function class whose type picks one step of the device-id refresh that withAccountRefresh
 * inserts after a credential change. Type 0 builds the chain: fetch account settings, map them to
 * an id with type 1, and fall back with type 2 on error. It then stores the id through
 * NotificationConsumer type 4 and flat-maps into NotificationMapper over the original response.
 */
package repository;

import java.util.Objects;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;

import app.notification.NotificationMapper;

import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.NotificationResponse;

import io.reactivex.Single;

public final class NotificationFunction implements io.reactivex.functions.Function {
    // Selects which of the functions below this instance performs
    public final int type;
    public final AccountCredentialRepository repository;

    public NotificationFunction(AccountCredentialRepository repository, int type) {
        this.type = type;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object o) {
        switch (type) {
            case 0:
                {
                    NotificationResponse response = (NotificationResponse) o;
                    Single accountSettings = repository.api.getAccountSettings();
                    NotificationFunction toAccountName = new NotificationFunction(repository, 1);
                    Objects.requireNonNull(accountSettings);
                    // onErrorReturn keeps a settings failure from failing the credential change;
                    // the id already stored is used instead.
                    Single accountName = new SingleMap<>(accountSettings, toAccountName).onErrorReturn(new NotificationFunction(repository, 2));
                    NotificationConsumer saveAccountName = new NotificationConsumer(repository, 4);
                    SingleDoOnSuccess savedAccountName = new SingleDoOnSuccess<>(accountName, saveAccountName);
                    NotificationMapper mapper = new NotificationMapper(response, 1);
                    return new SingleFlatMap<>(savedAccountName, mapper);
                }
            case 1:
                {
                    AccountSettings settings = (AccountSettings) o;
                    // A changed phone wins over a changed e-mail; otherwise the stored name stays
                    String deviceId = repository.sessionStore.getDeviceId();
                    String phone = settings.getPhone();
                    String email = settings.getEmail();
                    // Say the stored id is P0, the phone P1 and the e-mail E1: the phone differs,
                    // so P1 wins. With a null phone, the e-mail branch picks E1. With the phone
                    // equal to the stored id, the last test fails and the stored id stays, as it
                    // also does when the phone and the stored id are both null.
                    if (phone != null && !kotlin.jvm.internal.Intrinsics.areEqual(deviceId, phone)) {
                        deviceId = phone;
                    } else if (email != null && !kotlin.jvm.internal.Intrinsics.areEqual(deviceId, email) && !kotlin.jvm.internal.Intrinsics.areEqual(deviceId, phone)) {
                        deviceId = email;
                    }
                    return deviceId;
                }
            default:
                {
                    Throwable error = (Throwable) o;
                    return repository.sessionStore.getDeviceId();
                }
        }
    }
}
