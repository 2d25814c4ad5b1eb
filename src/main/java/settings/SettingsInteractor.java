package settings;

import io.reactivex.Single;

import notification.api.NotificationApi;

import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.networkdata.data.ServerResponse;

/**
 * Account settings requests of the change-settings steps (e-mail, password, codes); the promo
 * code and notification requests come from NotificationApi. sendEmail and checkEmail are
 * NotificationApi's.
 */
public interface SettingsInteractor extends NotificationApi {
    /**
     * Attaches the e-mail, confirmed by the code sent to it and the SMS code of the first step.
     */
    Single<NotificationResponse> confirmEmail(String emailCode, String email, String smsCode);

    Single<ServerResponse> validateSmsCode(SendSmsAction action, String code, String phone);

    Single<ServerResponse> validatePassword(String password);

    /**
     * Checks the current password before it is changed.
     */
    Single<ServerResponse> checkPassword(String password);

    Single<ServerResponse> changePassword(String oldPassword, String newPassword);

    Single<ServerResponse> resetPassword(String confirmationCode, String email, String newPassword);
}
