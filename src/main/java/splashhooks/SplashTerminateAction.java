package splashhooks;

import com.tordaria.zabava.ui.splash.presenter.SplashPresenter;

import io.reactivex.functions.Action;

/**
 * Hides the presenter's progress once start-up has ended, with success or error.
 */
public final class SplashTerminateAction implements Action {
    public final SplashPresenter presenter;
    public final int kind;

    public SplashTerminateAction(SplashPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.presenter.hideProgress();
    }
}
