/*
 * Supplies a new SeasonsViewState each time Moxy asks for the view state of the playlist player
 * presenter.
 */
package com.tordaria.zabava.ui.playback.playlist.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.seasons.view.SeasonsViewState;

public class PlaylistPlayerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SeasonsViewState();
    }
}
