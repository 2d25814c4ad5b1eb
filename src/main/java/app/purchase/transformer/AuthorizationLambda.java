package app.purchase.transformer;

import a8.e_2;

import app.auth.ScreenPresenter;

import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter;

import jm.l_2;

import km.k_2;

import ru.rt.video.app.networkdata.data.Service;

import yl.n_2;

/**
 * Receives a ScreenPresenter and opens the service channels for the presenter's service and
 * components. It does nothing when no service is set.
 */
public final class AuthorizationLambda extends k_2 implements l_2 {

    public final EditTransformerPresenter presenter;

    public AuthorizationLambda(EditTransformerPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object param) {
        ScreenPresenter it = (ScreenPresenter) param;
        e_2.k(it, "authorizationManager");
        EditTransformerPresenter presenter = this.presenter;
        Service service = presenter.service;
        if (service != null) {
            it.showServiceChannels(service, zl.j_2.W(presenter.components));
        }
        return n_2.a;
    }
}
