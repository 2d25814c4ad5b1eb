/*
 * Supplies the seasons and episodes presenter with its view state by building a new
 * EpisodesViewState on each call.
 */
package com.tordaria.zabava.ui.playback.vod.presenter;

import app.mediaitem.view.EpisodesViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChooseSeasonsAndEpisodesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EpisodesViewState();
    }
}
