package notification.api;

import app.common.contracts.Navigator;

import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.SendEmailAction;
import ru.rt.video.app.networkdata.data.SendEmailResponse;
import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.networkdata.data.ServerResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

/**
 * Implementations must also satisfy Navigator, since this interface extends it.
 */
public interface NotificationApi extends Navigator {
    Single<NotificationResponse> changePassword(String currentPassword, String newPassword, String code);

    Single<ServerResponse> checkEmail(String email, String code);

    Single<ServerResponse> checkPhone(String phone, String code);

    Single<NotificationResponse> createNotification(String type, String payload);

    Single<NotificationResponse> deleteNotification(String notificationId);

    Single<NotificationResponse> dismissNotification(String notificationId);

    Single<NotificationResponse> getNotification(String notificationId);

    /**
     * These three are Observable streams that can emit many times, unlike the one-shot Single
     * requests.
     */
    Observable<String> observeErrors();

    /**
     * Emits Unit, so subscribers learn only that something changed and must fetch the details
     * themselves.
     */
    Observable<Unit> observeNotifications();

    Observable<String> observePushes();

    Single<ServerResponse> resendCode(String target);

    Single<SendEmailResponse> sendEmail(SendEmailAction action, String email);

    Single<ServerResponse> sendRequest(String action, String target, String code);

    Single<ServerResponse> sendSms(SendSmsAction action, String phone, String code);

    Single<NotificationResponse> updateProfile(String name, String email, String phone);

    /** Removes the phone from the account, confirmed by the password and the code sent to it. */
    Single<NotificationResponse> deletePhone(String password, String code);

    /** Sets the account e-mail, confirmed by the code sent to it and the password or SMS code. */
    Single<NotificationResponse> updateEmail(String code, String email, String password);

    /** The account e-mail after each change. */
    Observable<String> getEmailChanges();

    /** The account phone after each change. */
    Observable<String> getPhoneChanges();

    /** Emits when anything of the account changed. */
    Observable<Unit> getAccountChanges();

    // The account repository's own calls, which the methods above stand for at the account screens.
    Single<NotificationResponse> updatePhone(String code, String phone, String password);

    Single<ServerResponse> validateSmsCode(SendSmsAction action, String code, String phone);

    Single<NotificationResponse> activateOttTv(String code);

    Single<SendEmailResponse> sendEmailCode(SendEmailAction action, String email);

    Single<ServerResponse> resetPassword(String confirmationCode, String password, String passwordRepeat);

    Single<NotificationResponse> deleteEmail(String password);

    void notifyPhoneChanged(String phone);

    Single<NotificationResponse> activatePromoCode(String code);

    Single<ServerResponse> validateEmailCode(String code, String email);

    Single<ServerResponse> changePassword(String oldPassword, String newPassword);

    void notifyEmailChanged(String email);

    Single<ServerResponse> validatePassword(String password);

    void notifyAccountChanged();
}
