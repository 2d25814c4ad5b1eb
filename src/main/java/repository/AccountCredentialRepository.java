/*
 * Wraps the remote account-credential calls (phone, e-mail, password, promo code, TV code) as
 * Singles and attaches side effects that run on success. Calls that change or delete a phone or
 * e-mail first pass through withAccountRefresh, which reloads account settings and stores a device
 * id in sessionStore before the result moves on. After that, a consumer publishes on phoneSubject
 * or emailSubject, or clears cacheManager. The four PublishSubjects are the shared state: the
 * notify methods and the consumers push into them, and the get...Changes methods hand them out
 * read-only. The NotificationApi-named methods near the end delegate to the credential methods
 * above.
 */
package repository;

import app.util4.CacheManager;

import notification.api.NotificationApi;

import io.reactivex.internal.operators.observable.ObservableHide;

import java.util.Objects;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;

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

import io.reactivex.Single;

import kotlin.Unit;

public final class AccountCredentialRepository implements NotificationApi, settings.SettingsInteractor {
    public final IRemoteApi api;
    public final CacheManager cacheManager;
    public final SessionStore sessionStore;
    /**
     * Gets a new e-mail from notifyEmailChanged, and a value from NotificationConsumer type 1
     * after deleteEmail succeeds; a PublishSubject keeps no last value, so a late subscriber
     * misses earlier emissions.
     */
    public final io.reactivex.subjects.PublishSubject<String> emailSubject;
    /**
     * Fed by notifyPhoneChanged and by NotificationConsumer type 0 once deletePhone succeeds.
     */
    public final io.reactivex.subjects.PublishSubject<String> phoneSubject;
    /**
     * Receives TRUE through NotificationConsumer type 3 each time resetPassword succeeds.
     */
    public final io.reactivex.subjects.PublishSubject<Boolean> passwordResetSubject;
    public final io.reactivex.subjects.PublishSubject<Unit> accountChangedSubject;

    /**
     * The subjects are created once per repository here, so every subscriber of a given stream
     * shares the same one.
     */
    public AccountCredentialRepository(IRemoteApi api, CacheManager cacheManager, SessionStore sessionStore) {
        this.api = api;
        this.cacheManager = cacheManager;
        this.sessionStore = sessionStore;
        emailSubject = io.reactivex.subjects.PublishSubject.create();
        phoneSubject = io.reactivex.subjects.PublishSubject.create();
        passwordResetSubject = io.reactivex.subjects.PublishSubject.create();
        accountChangedSubject = io.reactivex.subjects.PublishSubject.create();
    }

    @Override
    public Single<NotificationResponse> updatePhone(String customerId, String phone, String password) {
        // The device-id refresh is attached before the CredentialChangeConsumer, built with the new phone, is added.
        Single<NotificationResponse> single = withAccountRefresh(api.updatePhone(new UpdatePhoneRequest(customerId, password, phone)));
        CredentialChangeConsumer onUpdated = new CredentialChangeConsumer(this, phone, false);
        return new SingleDoOnSuccess<>(single, onUpdated);
    }

    @Override
    public Single<ServerResponse> validateSmsCode(SendSmsAction action, String code, String phone) {
        return api.validateSmsCode(new ValidateSmsCodeRequest(action, code, phone));
    }

    @Override
    public Single<NotificationResponse> activateOttTv(String code) {
        return api.activateOttTv(new OttTvCodeRequest(code));
    }

    @Override
    public io.reactivex.Observable<Unit> getAccountChanges() {
        io.reactivex.subjects.PublishSubject<Unit> subject = this.accountChangedSubject;
        // ObservableHide wraps the subject so callers can subscribe but cannot cast it back and
        // call onNext; notifyAccountChanged is the only way in from this class.
        Objects.requireNonNull(subject);
        return new ObservableHide<>(subject);
    }

    @Override
    public Single<SendEmailResponse> sendEmailCode(SendEmailAction action, String email) {
        return api.sendEmailCode(new SendEmailCodeRequest(action, email));
    }

    @Override
    public Single<ServerResponse> resetPassword(String confirmationCode, String password, String passwordRepeat) {
        // Unlike the phone and e-mail changes, no device-id refresh is chained here; only a
        // successful reset fires NotificationConsumer type 3, and an error passes through
        // untouched.
        Single single = api.resetPassword(new ResetPasswordRequest(confirmationCode, password, passwordRepeat));
        NotificationConsumer onReset = new NotificationConsumer(this, 3);
        Objects.requireNonNull(single);
        return new SingleDoOnSuccess<>(single, onReset);
    }

    @Override
    public Single<NotificationResponse> deletePhone(String password, String code) {
        // The device id is refreshed first, then NotificationConsumer type 0 publishes on
        // phoneSubject; if the delete call fails, neither step runs.
        Single<NotificationResponse> single = withAccountRefresh(api.deletePhone(new DeleteCredentialRequest(password, code)));
        NotificationConsumer onDeleted = new NotificationConsumer(this, 0);
        return new SingleDoOnSuccess<>(single, onDeleted);
    }

    @Override
    public Single<NotificationResponse> deleteEmail(String password) {
        // An e-mail delete carries no confirmation code, so the request's second field is null;
        // type 1 then publishes on emailSubject.
        Single<NotificationResponse> single = withAccountRefresh(api.deleteEmail(new DeleteCredentialRequest(password, null)));
        NotificationConsumer onDeleted = new NotificationConsumer(this, 1);
        return new SingleDoOnSuccess<>(single, onDeleted);
    }

    @Override
    public void notifyPhoneChanged(String phone) {
        // Pushes straight to subscribers of getPhoneChanges; nothing is sent to the server.
        phoneSubject.onNext(phone);
    }

    @Override
    public Single<NotificationResponse> activatePromoCode(String code) {
        // A successful activation calls cacheManager.clear() through NotificationConsumer type 2;
        // there is no device-id refresh on this path.
        Single single = api.activatePromoCode(new PromoCodeRequest(code));
        NotificationConsumer onActivated = new NotificationConsumer(this, 2);
        Objects.requireNonNull(single);
        return new SingleDoOnSuccess<>(single, onActivated);
    }

    @Override
    public io.reactivex.Observable<String> getEmailChanges() {
        io.reactivex.subjects.PublishSubject<String> subject = emailSubject;
        Objects.requireNonNull(subject);
        return new ObservableHide<>(subject);
    }

    @Override
    public Single<ServerResponse> validateEmailCode(String code, String email) {
        // The action is fixed to RESET_PASSWORD whatever flow calls this, and the request takes
        // the code before the e-mail.
        return api.validateEmailCode(new ValidateEmailRequest(SendEmailAction.RESET_PASSWORD, code, email));
    }

    @Override
    public Single<ServerResponse> changePassword(String oldPassword, String newPassword) {
        // Raw request: no subject or cache is touched after a password change.
        return api.changePassword(new ChangePasswordRequest(oldPassword, newPassword));
    }

    @Override
    public void notifyEmailChanged(String email) {
        // Emits to getEmailChanges subscribers only; no request is made.
        emailSubject.onNext(email);
    }

    @Override
    public Single<NotificationResponse> updateEmail(String customerId, String email, String password) {
        Single<NotificationResponse> single = withAccountRefresh(api.updateEmail(new UpdateEmailRequest(customerId, email, password)));
        // Same chain as updatePhone, but with the e-mail and true as the consumer's arguments; if
        // the update call fails, both the refresh and the consumer are skipped.
        CredentialChangeConsumer onUpdated = new CredentialChangeConsumer(this, email, true);
        return new SingleDoOnSuccess<>(single, onUpdated);
    }

    @Override
    public io.reactivex.Observable<String> getPhoneChanges() {
        io.reactivex.subjects.PublishSubject<String> subject = this.phoneSubject;
        Objects.requireNonNull(subject);
        return new ObservableHide<>(subject);
    }

    @Override
    public Single<ServerResponse> validatePassword(String password) {
        return api.validatePassword(new ValidatePasswordRequest(password));
    }

    @Override
    public void notifyAccountChanged() {
        // Unit.a is passed on each time; accountChangedSubject receives values only from here.
        accountChangedSubject.onNext(Unit.INSTANCE);
    }

    /**
     * Keeps the server's response but inserts a settings reload. NotificationFunction type 0
     * fetches account settings, works out a device id, stores it in sessionStore, then continues
     * with NotificationMapper over the original response. A failed settings request falls back to
     * the stored id, so it does not fail the chain by itself.
     */
    public final Single<NotificationResponse> withAccountRefresh(Single<NotificationResponse> single) {
        return single.flatMap(new NotificationFunction(this, 0));
    }

    // The names the account screens call this repository by (NotificationApi), each worked out from
    // its caller's arguments: the promo-code screen, the e-mail and phone steps, the TV-code screen.

    /** Promo-code screen: activates the code. */
    @Override
    public Single<NotificationResponse> dismissNotification(String code) {
        // Goes through activatePromoCode, so success also clears cacheManager.
        return activatePromoCode(code);
    }

    /** TV-code screen: activates the code. */
    @Override
    public Single<NotificationResponse> deleteNotification(String code) {
        // Plain activation with no side effect on success.
        return activateOttTv(code);
    }

    /** Delete e-mail, step one: the password confirms it. */
    @Override
    public Single<NotificationResponse> getNotification(String password) {
        // Runs the full deleteEmail chain, including the device-id refresh and the emailSubject
        // emission.
        return deleteEmail(password);
    }

    /** Change e-mail, step three: sends the code to the new e-mail. */
    @Override
    public Single<SendEmailResponse> sendEmail(SendEmailAction action, String email) {
        return sendEmailCode(action, email);
    }

    /** Phone and e-mail steps: checks the SMS code sent to the phone. */
    @Override
    public Single<ServerResponse> sendSms(SendSmsAction action, String code, String phone) {
        return validateSmsCode(action, code, phone);
    }

    /** Attach phone, step one: checks the account password. */
    @Override
    public Single<ServerResponse> resendCode(String password) {
        // Sends the same validation request as checkPassword.
        return validatePassword(password);
    }

    /** Attach and change phone, step three: (code, new phone, password or earlier code). */
    @Override
    public Single<NotificationResponse> changePassword(String code, String phone, String password) {
        // The code fills updatePhone's customerId slot, so it becomes the first field of
        // UpdatePhoneRequest.
        return updatePhone(code, phone, password);
    }

    /** Checks the code sent to the e-mail. */
    @Override
    public Single<ServerResponse> checkEmail(String email, String code) {
        // The arguments swap order here, because validateEmailCode takes the code first.
        return validateEmailCode(code, email);
    }

    // No caller uses the rest; this repository does not serve them.

    @Override
    public Single<ServerResponse> checkPhone(String phone, String code) {
        throw new UnsupportedOperationException("checkPhone");
    }

    @Override
    public Single<NotificationResponse> createNotification(String type, String payload) {
        throw new UnsupportedOperationException("createNotification");
    }

    @Override
    public Observable<String> observeErrors() {
        throw new UnsupportedOperationException("observeErrors");
    }

    @Override
    public Observable<Unit> observeNotifications() {
        throw new UnsupportedOperationException("observeNotifications");
    }

    @Override
    public Observable<String> observePushes() {
        throw new UnsupportedOperationException("observePushes");
    }

    @Override
    public Single<ServerResponse> sendRequest(String action, String target, String code) {
        throw new UnsupportedOperationException("sendRequest");
    }

    @Override
    public Single<NotificationResponse> updateProfile(String name, String email, String phone) {
        throw new UnsupportedOperationException("updateProfile");
    }

    @Override
    public void openSection(String section) {
        throw new UnsupportedOperationException("openSection");
    }

    @Override
    public void openUrl(String url) {
        throw new UnsupportedOperationException("openUrl");
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("close");
    }

    /** Attaches the e-mail: the account's e-mail update, confirmed by the e-mail code and the SMS code. */
    @Override
    public Single<NotificationResponse> confirmEmail(String emailCode, String email, String smsCode) {
        // emailCode goes into updateEmail's customerId slot and smsCode into its password slot, so
        // the SMS code travels as the request's password.
        return updateEmail(emailCode, email, smsCode);
    }

    /** Checks the current password before it is changed (the password validation request). */
    @Override
    public Single<ServerResponse> checkPassword(String password) {
        return validatePassword(password);
    }
}
