/*
 * Supplies the Moxy view state for QaPresenter: each call to getViewState builds a new
 * QaViewState.
 */
package com.tordaria.zabava.ui.qa.base.presenter;

import qaview.QaViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class QaPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new QaViewState();
    }
}
