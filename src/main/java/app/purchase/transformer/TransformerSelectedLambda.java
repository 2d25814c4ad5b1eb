/*
 * Function that takes an int and starts a transformer component update. If a service is loaded, it
 * first sends an analytics event with the service id and the presenter's components. It then puts
 * the view into a progress state carrying that int and sends the components for the presenter's
 * media view id to the service interactor. The result is observed on the presenter's schedulers,
 * an ActionRunnable runs once the request ends either way, and consumers of kinds 4 and 5 handle
 * success and error. The presenter keeps the subscription through addDisposable.
 */
package app.purchase.transformer;

import app.session3.ActionRunnable;

import app.toast.RxUtils;

import app.transformer.editcomponents.EditTransformerView;

import app.transformer.state.TransformerState;

import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Service;

import kotlin.Unit;

public final class TransformerSelectedLambda extends Lambda implements Function1 {

    public final EditTransformerPresenter presenter;

    public TransformerSelectedLambda(EditTransformerPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object param) {
        int intValue = ((Number) param).intValue();
        Service service = presenter.service;
        if (service != null) {
            ((EditTransformerView) presenter.getViewState()).sendServiceTransformerChangeAnalyticEvent(service.getId(), presenter.components);
        }
        EditTransformerPresenter presenter2 = this.presenter;
        // The progress state is set before the request is subscribed, so it is already showing
        // when any result or the finally action arrives.
        presenter2.getViewState().updateTransformerScreenState(new TransformerState.ProgressState(intValue));
        presenter2.addDisposable(RxUtils.observeOnMaybe(presenter2.serviceInteractor.updateServiceTransformerComponents(presenter2.mediaViewId, presenter2.components), presenter2.rxSchedulers).doFinally(new ActionRunnable(this.presenter)).subscribe(new EditTransformerConsumer(this.presenter, 4), new EditTransformerConsumer(this.presenter, 5)));
        return Unit.INSTANCE;
    }
}
