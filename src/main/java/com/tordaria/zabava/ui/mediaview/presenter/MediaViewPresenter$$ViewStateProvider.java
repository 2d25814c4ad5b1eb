/*
 * Gives Moxy the view state for the media view presenter, building a new MediaViewState on every
 * getViewState call.
 */
package com.tordaria.zabava.ui.mediaview.presenter;

import app.mediaview.MediaViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MediaViewPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MediaViewState();
    }
}
