/*
 * Gives Moxy a new MessageInfoViewState on every request, as the view state behind
 * UserMessageInfoPresenter.
 */
package ru.rt.video.app.user_messages.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import messages.MessageInfoViewState;

public class UserMessageInfoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MessageInfoViewState();
    }
}
