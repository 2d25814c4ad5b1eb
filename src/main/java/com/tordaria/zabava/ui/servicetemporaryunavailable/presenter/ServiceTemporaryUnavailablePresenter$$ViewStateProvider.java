/*
 * Hands Moxy a new BaseMvpViewState, cast to the raw MvpViewState type, as the view state of
 * ServiceTemporaryUnavailablePresenter.
 */
package com.tordaria.zabava.ui.servicetemporaryunavailable.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.mvp.base.BaseMvpViewState;

public class ServiceTemporaryUnavailablePresenter$$ViewStateProvider
        extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return (MvpViewState) new BaseMvpViewState();
    }
}
