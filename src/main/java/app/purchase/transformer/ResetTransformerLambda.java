/*
 * No-argument callback that clears the presenter's componentsSubscribeLimit. If a service is
 * loaded, it also shows that service again with a freshly built purchase state; with no service,
 * only the limit is cleared. It always returns Unit.
 */
package app.purchase.transformer;

import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Service;

import kotlin.Unit;

public final class ResetTransformerLambda extends Lambda implements Function0 {

    public final EditTransformerPresenter presenter;

    public ResetTransformerLambda(EditTransformerPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        presenter.componentsSubscribeLimit = null;
        Service service = presenter.service;
        if (service != null) {
            presenter.showService(service, presenter.createPurchaseState(service));
        }
        return Unit.INSTANCE;
    }
}
