/*
 * Declares the authentication contract. Network calls return RxJava Singles, covering server info,
 * login state, SMS codes, login checks, login and session creation. Classifying and validating
 * logins, passwords, phone numbers, email addresses and PIN codes returns plain values at once.
 */
package auth;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.networkdata.data.CheckLoginResponse;
import ru.rt.video.app.networkdata.data.SendSmsAction;
import ru.rt.video.app.networkdata.data.SendSmsResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.auth.ActionType;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;

import io.reactivex.Single;

public interface AuthApi {
    Single<ServerResponse> requestServerInfo();

    Single<Boolean> observeLoginState();

    Single<SendSmsResponse> sendSms(String phone, SendSmsAction action);

    Single<CheckLoginResponse> checkLogin(String login, ActionType actionType, LoginType loginType);

    /**
     * Takes the analytics source and login mode besides the credentials, unlike createSession.
     */
    Single<SessionResponse> login(String login, String password, AnalyticActions source, LoginMode flowType);

    Single<SessionResponse> createSession(String login, String password);

    LoginType getLoginType(String login);

    boolean isAuthorized();

    boolean isLoginValid(String login);

    boolean isPasswordValid(String password);

    boolean isPhoneNumber(String phone);

    boolean isEmailAddress(String email);

    boolean isPinCode(String code);
}
