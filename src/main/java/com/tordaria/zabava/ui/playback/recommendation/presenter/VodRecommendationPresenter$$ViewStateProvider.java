/*
 * Gives Moxy a new RecommendationsViewState each time the recommendation presenter's view state is
 * requested.
 */
package com.tordaria.zabava.ui.playback.recommendation.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.recommendations.RecommendationsViewState;

public class VodRecommendationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RecommendationsViewState();
    }
}
