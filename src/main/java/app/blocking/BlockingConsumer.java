/*
 * One RxJava Consumer serves three callbacks of the blocking presenter's logout flow, and kind
 * chooses the reaction. On subscribe it shows progress. On a result it shows the success text and
 * tells the view the logout finished. On failure it shows a resolved error message and hides
 * progress.
 */
package app.blocking;

import app.ui.support.ErrorMessageResolver;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import moxy.MvpPresenter;

import profile.view.ProfileView;

import ru.rt.video.app.blocking.presenter.BlockingPresenter;
import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

public final class BlockingConsumer implements Consumer<Object> {
    /**
     * Fixed at construction; it picks the branch in accept and so decides which type the incoming
     * object is cast to.
     */
    public final int kind;
    public final BlockingPresenter presenter;

    public BlockingConsumer(BlockingPresenter blockingPresenter, int kind) {
        this.kind = kind;
        this.presenter = blockingPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // One callback class for three streams: 0 = on subscribe, 1 = logout result, other = error.
        switch (this.kind) {
            case 0:
                // The presenter is read as a plain MvpPresenter, and its view state is cast to
                // ProfileView to show the spinner.
                MvpPresenter mvpPresenter = this.presenter;
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter(mvpPresenter, "this$0");
                ((ProfileView) mvpPresenter.getViewState()).showProgress();
                return;
            case 1:
                BlockingPresenter blockingPresenter = this.presenter;
                Boolean result = (Boolean) obj;
                Intrinsics.checkNotNullParameter(blockingPresenter, "this$0");
                // The success text is looked up through the presenter's resource resolver before
                // the view is told the logout finished.
                blockingPresenter.getViewState().showSuccess(blockingPresenter.resourceResolver.getString(R.string.logout_success));
                blockingPresenter.getViewState().onLogoutSuccessful();
                return;
            default:
                BlockingPresenter presenterOnError = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(presenterOnError, "this$0");
                presenterOnError.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenterOnError.errorMessageResolver, error, 0, 2));
                // Hiding progress here balances the showProgress of kind 0.
                presenterOnError.getViewState().hideProgress();
                return;
        }
    }
}
