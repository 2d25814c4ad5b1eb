/*
 * Shows the splash presenter's progress indicator as soon as start-up is subscribed. The received
 * disposable is not kept, so cancelling start-up stays with whoever subscribed.
 */
package splashhooks;

import com.tordaria.zabava.ui.splash.presenter.SplashPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows the presenter's progress when start-up is subscribed.
 */
public final class SplashSubscribeConsumer implements Consumer<Disposable> {
    public final SplashPresenter presenter;
    public final int kind;

    public SplashSubscribeConsumer(SplashPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Disposable disposable) {
        this.presenter.showProgress();
    }
}
