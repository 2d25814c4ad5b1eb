package repository;

import common.CacheManager;

import notification.api.NotificationApi;

import il.s_2;

import java.util.Objects;

import app.cache.j_2;
import app.cache.k_2;

import rx.single.l_2;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ChangePasswordRequest;
import ru.rt.video.app.networkdata.data.DeleteCredentialRequest;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.OttTvCodeRequest;
import ru.rt.video.app.networkdata.data.PromoCodeRequest;
import ru.rt.video.app.networkdata.data.ResetPasswordRequest;
import ru.rt.video.app.networkdata.data.SendEmailAction;
import ru.rt.video.app.networkdata.data.SendEmailCodeRequest;
import ru.rt.video.app.networkdata.data.SendEmailResponse;
import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.UpdateEmailRequest;
import ru.rt.video.app.networkdata.data.UpdatePhoneRequest;
import ru.rt.video.app.networkdata.data.ValidateEmailRequest;
import ru.rt.video.app.networkdata.data.ValidatePasswordRequest;
import ru.rt.video.app.networkdata.data.ValidateSmsCodeRequest;

import session.SessionStore;

import vk.p_2;

import yl.n_2;

/**
 * Handles phone, e-mail, password and promo-code calls. Phone and e-mail changes, and phone and
 * e-mail deletions, also refresh the session deviceId. Changes are passed on through four subjects
 * exposed as observables.
 */
public final class AccountCredentialRepository implements NotificationApi {
    public final IRemoteApi api;
    public final CacheManager cacheManager;
    public final SessionStore sessionStore;
    public final tl.b_2<String> emailSubject;
    public final tl.b_2<String> phoneSubject;
    public final tl.b_2<Boolean> passwordResetSubject;
    public final tl.b_2<n_2> accountChangedSubject;

    public AccountCredentialRepository(IRemoteApi api, CacheManager cacheManager, SessionStore sessionStore) {
        this.api = api;
        this.cacheManager = cacheManager;
        this.sessionStore = sessionStore;
        emailSubject = new tl.b_2<>();
        phoneSubject = new tl.b_2<>();
        passwordResetSubject = new tl.b_2<>();
        // Nothing here is registered with cacheManager, so a cache clear leaves these subjects as
        // they are.
        accountChangedSubject = new tl.b_2<>();
    }

    @Override
    public p_2<NotificationResponse> updatePhone(String customerId, String phone, String password) {
        // The device-id refresh is attached before j_2, built with the new phone, is added.
        p_2<NotificationResponse> single = withAccountRefresh(api.updatePhone(new UpdatePhoneRequest(customerId, password, phone)));
        j_2 onUpdated = new j_2(this, phone);
        return new l_2<>(single, onUpdated);
    }

    @Override
    public p_2<ServerResponse> validateSmsCode(SendSmsAction action, String code, String phone) {
        return api.validateSmsCode(new ValidateSmsCodeRequest(action, code, phone));
    }

    @Override
    public p_2<NotificationResponse> activateOttTv(String code) {
        return api.activateOttTv(new OttTvCodeRequest(code));
    }

    @Override
    public vk.j_2<n_2> getAccountChanges() {
        tl.b_2<n_2> subject = this.accountChangedSubject;
        Objects.requireNonNull(subject);
        return new s_2<>(subject);
    }

    @Override
    public p_2<SendEmailResponse> sendEmailCode(SendEmailAction action, String email) {
        return api.sendEmailCode(new SendEmailCodeRequest(action, email));
    }

    @Override
    public p_2<ServerResponse> resetPassword(String confirmationCode, String password, String passwordRepeat) {
        p_2 single = api.resetPassword(new ResetPasswordRequest(confirmationCode, password, passwordRepeat));
        NotificationConsumer onReset = new NotificationConsumer(this, 3);
        Objects.requireNonNull(single);
        return new l_2<>(single, onReset);
    }

    @Override
    public p_2<NotificationResponse> deletePhone(String password, String code) {
        p_2<NotificationResponse> single = withAccountRefresh(api.deletePhone(new DeleteCredentialRequest(password, code)));
        // The empty string reaches phoneSubject only after the device-id refresh step.
        NotificationConsumer onDeleted = new NotificationConsumer(this, 0);
        return new l_2<>(single, onDeleted);
    }

    @Override
    public p_2<NotificationResponse> deleteEmail(String password) {
        // Unlike deletePhone, no confirmation code is sent when deleting the e-mail.
        p_2<NotificationResponse> single = withAccountRefresh(api.deleteEmail(new DeleteCredentialRequest(password, null, 2, null)));
        NotificationConsumer onDeleted = new NotificationConsumer(this, 1);
        return new l_2<>(single, onDeleted);
    }

    @Override
    public void notifyPhoneChanged(String phone) {
        phoneSubject.f(phone);
    }

    @Override
    public p_2<NotificationResponse> activatePromoCode(String code) {
        p_2 single = api.activatePromoCode(new PromoCodeRequest(code));
        // Activation clears every registered clearable, so cached profile and store data are
        // loaded again on next use.
        NotificationConsumer onActivated = new NotificationConsumer(this, 2);
        Objects.requireNonNull(single);
        return new l_2<>(single, onActivated);
    }

    @Override
    public vk.j_2<String> getEmailChanges() {
        tl.b_2<String> subject = emailSubject;
        Objects.requireNonNull(subject);
        return new s_2<>(subject);
    }

    @Override
    public p_2<ServerResponse> validateEmailCode(String code, String email) {
        // The action is always RESET_PASSWORD, whatever screen calls this.
        return api.validateEmailCode(new ValidateEmailRequest(SendEmailAction.RESET_PASSWORD, code, email));
    }

    @Override
    public p_2<ServerResponse> changePassword(String oldPassword, String newPassword) {
        return api.changePassword(new ChangePasswordRequest(oldPassword, newPassword));
    }

    @Override
    public void notifyEmailChanged(String email) {
        emailSubject.f(email);
    }

    @Override
    public p_2<NotificationResponse> updateEmail(String customerId, String email, String password) {
        p_2<NotificationResponse> single = withAccountRefresh(api.updateEmail(new UpdateEmailRequest(customerId, email, password)));
        k_2 onUpdated = new k_2(this, email);
        return new l_2<>(single, onUpdated);
    }

    @Override
    public vk.j_2<String> getPhoneChanges() {
        tl.b_2<String> subject = this.phoneSubject;
        Objects.requireNonNull(subject);
        return new s_2<>(subject);
    }

    @Override
    public p_2<ServerResponse> validatePassword(String password) {
        return api.validatePassword(new ValidatePasswordRequest(password));
    }

    @Override
    public void notifyAccountChanged() {
        // n_2.a is passed on each time; accountChangedSubject receives values only from here.
        accountChangedSubject.f(n_2.a);
    }

    /**
     * NotificationFunction type 0 receives the server response and reloads the account settings.
     * It stores the chosen device id and maps back to the same response.
     */
    public final p_2<NotificationResponse> withAccountRefresh(p_2<NotificationResponse> single) {
        return single.m(new NotificationFunction(this, 0));
    }
}
