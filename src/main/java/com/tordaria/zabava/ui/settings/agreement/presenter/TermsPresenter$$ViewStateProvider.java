/*
 * Gives Moxy a new ScreenViewState whenever it needs the view state of TermsPresenter.
 */
package com.tordaria.zabava.ui.settings.agreement.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.mvp3.ScreenViewState;

public class TermsPresenter$$ViewStateProvider
        extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new ScreenViewState();
    }
}
