/*
 * Routes the outcome of a clear-history request to the presenter's view as an RxJava Consumer. The
 * kind given at construction picks the branch: 0 treats the emission as a ServerResponse and
 * reports success, and every other kind treats it as a Throwable, logs it and shows the load
 * result.
 */
package app.mediaposition.handlers;

import com.tordaria.zabava.ui.mediapositions.presenter.ClearHistoryPresenter;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.ServerResponse;

import app.content.LoadResultView;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class ClearHistoryConsumer implements Consumer {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ClearHistoryPresenter presenter;

    public /* synthetic */ ClearHistoryConsumer(ClearHistoryPresenter clearHistoryPresenter, int i) {
        this.kind = i;
        this.presenter = clearHistoryPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The cast of obj depends on kind, so an instance must be subscribed only where its
        // emission type matches its kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                ClearHistoryPresenter owner = (ClearHistoryPresenter) this.presenter;
                ServerResponse response = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ((LoadResultView) owner.getViewState()).onSuccess();
                return;
            }
            default: {
                ClearHistoryPresenter owner = (ClearHistoryPresenter) this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The failure is only logged at debug level, and the view is then sent
                // showLoadResult rather than an error callback that carries the Throwable.
                timber.log.Timber.Forest.d(error, "error clearing media positions history");
                ((LoadResultView) owner.getViewState()).showLoadResult();
                return;
            }
        }
    }
}
