package ru.rt.video.app.blocking.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import profile.view.ProfileViewState;

/**
 * Gives Moxy a new ProfileViewState that records view commands for this presenter.
 */
public class BlockingPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileViewState();
    }
}
