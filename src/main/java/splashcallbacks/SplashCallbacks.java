package splashcallbacks;

import app.network.errors.BlockScreenException;
import app.network.errors.ServerUnavailableException;
import app.presenter.actions.InitException;
import app.ui.support.PlaybackErrorType;

import com.tordaria.zabava.ui.servicetemporaryunavailable.view.ServiceTemporaryUnavailableFragment;
import com.tordaria.zabava.ui.splash.presenter.SplashPresenter;

import io.reactivex.functions.Consumer;

import splashview.SplashView;
import timber.log.Timber;

/**
 * The splash presenter's callbacks, by kind: 0 when start-up begins (logged), 1 when start-up
 * fails (a blocked account opens the blocking screen with its block screen, a server answering 503
 * the service-temporarily-unavailable screen over the splash; otherwise the view shows the error:
 * an InitException carries its texts and type, any other error its message), 2 when the content
 * preload has arrived (logged).
 */
public final class SplashCallbacks implements Consumer<Object> {
    public final SplashPresenter presenter;
    public final int kind;

    public SplashCallbacks(SplashPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0:
                Timber.d("Start-up begins");
                return;
            case 1: {
                Throwable error = (Throwable) value;
                Timber.e(error, "Start-up failed");
                SplashView view = this.presenter.getViewState();
                if (error instanceof BlockScreenException) {
                    this.presenter.profileInteractor.openBlockingScreen(((BlockScreenException) error).getBlockScreen());
                } else if (error instanceof ServerUnavailableException) {
                    this.presenter.profileInteractor.addFragmentToContainer(new ServiceTemporaryUnavailableFragment(), android.R.id.content);
                } else if (error instanceof InitException) {
                    InitException initError = (InitException) error;
                    view.showError(initError.getMessage(), initError.getAdditionalMessage(), initError.getErrorType());
                } else {
                    view.showError(String.valueOf(error.getMessage()), "", PlaybackErrorType.DEFAULT);
                }
                return;
            }
            default:
                Timber.d("Content preloaded: %s", value);
        }
    }
}
