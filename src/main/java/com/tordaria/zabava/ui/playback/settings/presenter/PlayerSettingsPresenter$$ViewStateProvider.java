/*
 * Gives the settings presenter its view state: each call builds a new PlayerSettingsViewState that
 * stands between the presenter and its view.
 */
package com.tordaria.zabava.ui.playback.settings.presenter;

import player.settings.PlayerSettingsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PlayerSettingsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlayerSettingsViewState();
    }
}
