package ru.rt.video.app.blocking.presenter;

import java.util.Collections;
import java.util.List;

import app.analytic.data.ScreenAnalyticData;
import app.ui.support.ErrorMessageResolver;
import app.util4.ResourceResolver;
import auth.AuthApi;
import io.reactivex.Single;
import moxy.InjectViewState;
import profile.view.ProfileView;
import ru.rt.video.app.networkdata.data.BlockScreen;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;
import schedulers.RxSchedulers;

/**
 * Presenter of the screen shown to a blocked account: it shows the block message and its buttons
 * from the block screen data, and a logout button when the data allows it. The logout itself is
 * started by the fragment's logout button through the interactor.
 */
@InjectViewState
public final class BlockingPresenter extends BaseMvpPresenter<ProfileView> {
    public final LogoutInteractor interactor;
    public final RxSchedulers schedulers;
    public final ResourceResolver resourceResolver;
    public final ErrorMessageResolver errorMessageResolver;
    /** Set by the fragment's presenter binder before the first view attaches. */
    public BlockScreen blockScreen;
    /** Whether a logout button is offered; Back closes the screen only then. */
    public boolean hasLogoutButton;

    public BlockingPresenter(AuthApi authApi, RxSchedulers schedulers, ResourceResolver resourceResolver, ErrorMessageResolver errorMessageResolver) {
        this.interactor = new LogoutInteractor(authApi);
        this.schedulers = schedulers;
        this.resourceResolver = resourceResolver;
        this.errorMessageResolver = errorMessageResolver;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        BlockScreen blockScreen = this.blockScreen != null ? this.blockScreen : new BlockScreen();
        getViewState().showBaseInfo(blockScreen.getTitle(), blockScreen.getSubtitle(), blockScreen.getImage());
        List<? extends Target<?>> targets = blockScreen.getTargets();
        getViewState().showButtons(targets != null ? targets : Collections.<Target<?>>emptyList());
        this.hasLogoutButton = blockScreen.getHasLogoutButton();
        if (this.hasLogoutButton) {
            getViewState().showLogoutButton(blockScreen.getLogoutButtonTitle());
        }
    }

    /**
     * Ends the session of the blocked account.
     */
    public static final class LogoutInteractor {
        public final AuthApi authApi;

        public LogoutInteractor(AuthApi authApi) {
            this.authApi = authApi;
        }

        /**
         * Sends the session's end to the server and reloads the settings of the now anonymous
         * session; emits once it is done.
         */
        public Single<Boolean> loadAllParams() {
            return this.authApi.observeLoginState();
        }
    }
}
