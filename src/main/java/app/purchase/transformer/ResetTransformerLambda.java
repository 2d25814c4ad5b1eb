package app.purchase.transformer;

import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter;

import jm.a_2;

import km.k_2;

import ru.rt.video.app.networkdata.data.Service;

import yl.n_2;

/**
 * Zero-argument callback that clears the subscribe limit and redraws the service with a fresh
 * purchase state.
 */
public final class ResetTransformerLambda extends k_2 implements a_2 {

    public final EditTransformerPresenter presenter;

    public ResetTransformerLambda(EditTransformerPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        EditTransformerPresenter presenter = this.presenter;
        // Cleared even when no service is set, so no limit survives a reset.
        presenter.componentsSubscribeLimit = null;
        Service service = presenter.service;
        if (service != null) {
            presenter.showService(service, presenter.createPurchaseState(service));
        }
        return n_2.a;
    }
}
