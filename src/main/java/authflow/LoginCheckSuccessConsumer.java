package authflow;

import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.CheckLoginResponse;

/**
 * Answer of the login check on the sign-in step: the checked login is kept on the presenter and
 * the answer goes to the presenter's callback, which picks the next step.
 */
public final class LoginCheckSuccessConsumer implements Consumer<CheckLoginResponse> {
    public final AuthorizationStepOnePresenter presenter;
    public final String loginName;
    public final Function1<CheckLoginResponse, Unit> onSuccess;

    public LoginCheckSuccessConsumer(AuthorizationStepOnePresenter presenter, String loginName, Function1<CheckLoginResponse, Unit> onSuccess) {
        this.presenter = presenter;
        this.loginName = loginName;
        this.onSuccess = onSuccess;
    }

    @Override
    public void accept(CheckLoginResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.presenter.loginName = this.loginName;
        this.presenter.loginMode = response.getLoginMode();
        this.presenter.loginType = this.presenter.authInteractor.getLoginType(this.loginName);
        this.onSuccess.invoke(response);
    }
}
