/*
 * Gives Moxy a new MessagesViewState each time the presenter's view state is requested.
 */
package ru.rt.video.app.user_messages.presenter

import messages.MessagesViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `UserMessagesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<*> {
        return MessagesViewState()
    }

}
