/*
 * Wires the programme selector fragment by hand. inject reads the repository, the schedulers and
 * the error resolver from the app dependencies behind the activity's screen component. The module
 * turns them into a new presenter, and the fragment also gets the screen router and the analytics
 * sender.
 */
package com.tordaria.zabava.di.epgselector

import app.epg.ChannelEpgRepository
import app.refill.AppComponent
import app.ui.support.ErrorMessageResolver
import com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorFragment
import schedulers.RxSchedulers

/** Provides the programme selector's presenter. */
class EpgSelectorModule {

    /**
     * Each call returns a new presenter; the module keeps nothing between calls.
     */
    fun provideEpgSelectorPresenter(
        tvInteractor: ChannelEpgRepository,
        rxSchedulers: RxSchedulers,
        errorMessageResolver: ErrorMessageResolver
    ): EpgSelectorPresenter = EpgSelectorPresenter(tvInteractor, rxSchedulers, errorMessageResolver)
}

/** Injects the programme selector: its presenter and the screen router it opens the player with. */
class EpgSelectorComponent(val parent: AppComponent.ScreenComponent, val module: EpgSelectorModule) {

    fun inject(fragment: EpgSelectorFragment) {
        val dependencies = parent.appComponent.dependencies
        fragment.presenter = module.provideEpgSelectorPresenter(
            dependencies.channelEpgRepository,
            dependencies.rxSchedulers,
            dependencies.errorMessageResolver
        )
        // The router is the screen component's own, not one of the app dependencies.
        fragment.router = parent.getScreenRouter()
        fragment.analyticManager = dependencies.analyticEventSender
    }
}
