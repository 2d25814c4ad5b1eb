/*
 * Supplies Moxy with a new ServiceDetailsViewState whenever the presenter's view state is
 * requested.
 */
package com.tordaria.zabava.ui.service.details.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.service.filters.ServiceDetailsViewState

class `ServiceDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ServiceDetailsViewState()
    }
}
