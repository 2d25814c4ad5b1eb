/*
 * Supplies a new KaraokeViewState each time Moxy calls getViewState for the karaoke player
 * presenter.
 */
package com.tordaria.zabava.ui.playback.karaoke.presenter;

import karaoke.view.KaraokeViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class KaraokePlayerPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new KaraokeViewState();
    }
}
