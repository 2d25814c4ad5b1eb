/*
 * Gives Moxy a new MediaItemDetailsViewState object each time getViewState is called.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import client.app.tv.ui.mediaitem.details.view.MediaItemDetailsViewState;

public class MediaItemDetailsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MediaItemDetailsViewState();
    }
}
