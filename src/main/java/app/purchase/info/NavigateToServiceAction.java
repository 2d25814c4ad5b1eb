package app.purchase.info;

import a8.e_2;

import jm.l_2;

import km.k_2;

import navigation.ServiceScreen;

import ru.rt.video.app.networkdata.data.Service;

import app.ui.support.ScreenRouter;

import yl.n_2;

/**
 * Opens the service screen for the service captured at construction. The router that receives it
 * is supplied when the action is invoked.
 */
public final class NavigateToServiceAction extends k_2 implements l_2 {
    public final Service service;

    public NavigateToServiceAction(Service service) {
        super(1);
        this.service = service;
    }

    @Override
    public Object invoke(Object obj) {
        // obj must be a ScreenRouter, or the cast throws ClassCastException.
        ScreenRouter screenRouter = (ScreenRouter) obj;
        e_2.k(screenRouter, "$this$navigate");
        Service service = this.service;
        e_2.h(service, "it");
        ServiceScreen.ScreenViewDefaults.openServiceScreen(screenRouter, service, null, false, 6, null);
        return n_2.a;
    }
}
