/*
 * Supplies Moxy with the view state for TvChannelDemoPresenter, creating a new PreviewViewState on
 * each call.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter;

import app.preview.PreviewViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TvChannelDemoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PreviewViewState();
    }
}
