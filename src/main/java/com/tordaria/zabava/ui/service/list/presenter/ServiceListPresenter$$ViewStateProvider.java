/*
 * Supplies Moxy with a new ServiceListViewState on each call, which buffers view commands for the
 * service list presenter.
 */
package com.tordaria.zabava.ui.service.list.presenter;

import app.servicelist2.ServiceListViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ServiceListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new ServiceListViewState();
    }
}
