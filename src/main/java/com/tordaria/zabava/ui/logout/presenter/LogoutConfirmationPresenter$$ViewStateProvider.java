/*
 * Supplies Moxy with the view state for LogoutConfirmationPresenter; each getViewState call
 * returns a new FeedbackViewState.
 */
package com.tordaria.zabava.ui.logout.presenter;

import app.feedback.FeedbackViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LogoutConfirmationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override // moxy.ViewStateProvider
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedbackViewState();
    }
}
