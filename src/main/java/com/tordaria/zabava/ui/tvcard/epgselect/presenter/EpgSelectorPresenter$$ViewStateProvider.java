/*
 * Supplies the view state that Moxy attaches to EpgSelectorPresenter, so commands sent to
 * EpgSelectorView go through EpgSelectorView$$State.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.presenter;

import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorView$$State;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class EpgSelectorPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EpgSelectorView$$State();
    }
}
