/*
 * Gives Moxy the view state for SetRatingPresenter, building a new RatingViewState on each
 * getViewState call.
 */
package com.tordaria.zabava.ui.rating.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import rating.state.RatingViewState;

public class SetRatingPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RatingViewState();
    }
}
