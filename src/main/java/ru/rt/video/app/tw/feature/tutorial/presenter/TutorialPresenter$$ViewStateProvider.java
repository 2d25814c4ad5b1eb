/*
 * Supplies Moxy with the view state for TutorialPresenter; each getViewState call builds a new
 * TutorialViewState.
 */
package ru.rt.video.app.tw.feature.tutorial.presenter;

import app.tutorial.TutorialViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class TutorialPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TutorialViewState();
    }
}
