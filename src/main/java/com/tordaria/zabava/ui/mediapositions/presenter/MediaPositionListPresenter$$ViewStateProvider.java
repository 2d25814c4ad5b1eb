/*
 * Gives Moxy the view state for MediaPositionListPresenter; each call builds a new
 * MediaPositionViewState instance.
 */
package com.tordaria.zabava.ui.mediapositions.presenter;

import app.content.MediaPositionViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MediaPositionListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MediaPositionViewState();
    }
}
