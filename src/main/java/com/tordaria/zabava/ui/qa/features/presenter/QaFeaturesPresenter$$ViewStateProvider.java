/*
 * Hands Moxy a new FeaturesViewState whenever it asks for the view state that sits between
 * QaFeaturesPresenter and its FeaturesView.
 */
package com.tordaria.zabava.ui.qa.features.presenter;

import ui.qa.features.FeaturesViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class QaFeaturesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeaturesViewState();
    }
}
