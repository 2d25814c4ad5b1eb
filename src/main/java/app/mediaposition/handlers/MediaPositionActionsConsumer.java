/*
 * Reports the outcome of a delete request to the presenter's DeleteView as an RxJava Consumer
 * whose kind picks the branch. Kind 0 treats the emission as a ServerResponse and signals success,
 * and the response body itself is never read. Any other kind treats it as a Throwable, logs it and
 * forwards it to onLoadError.
 */
package app.mediaposition.handlers;

import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionActionsPresenter;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.ServerResponse;

import app.content.DeleteView;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class MediaPositionActionsConsumer implements Consumer {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MediaPositionActionsPresenter presenter;

    public /* synthetic */ MediaPositionActionsConsumer(MediaPositionActionsPresenter mediaPositionActionsPresenter, int i) {
        this.kind = i;
        this.presenter = mediaPositionActionsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The branch is fixed per instance, so the same kind must not be reused for a stream whose
        // emission type differs, or the cast in that branch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                MediaPositionActionsPresenter owner = (MediaPositionActionsPresenter) this.presenter;
                ServerResponse response = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ((DeleteView) owner.getViewState()).onDeleteSuccess();
                return;
            }
            default: {
                MediaPositionActionsPresenter owner = (MediaPositionActionsPresenter) this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                timber.log.Timber.Forest.d(error, "error loading mediaItems");
                DeleteView viewState = (DeleteView) owner.getViewState();
                // Throws a NullPointerException if the stream delivered a null error, so
                // onLoadError only ever receives a non-null Throwable.
                Intrinsics.checkNotNullExpressionValue(error, "it");
                viewState.onLoadError(error);
                return;
            }
        }
    }
}
