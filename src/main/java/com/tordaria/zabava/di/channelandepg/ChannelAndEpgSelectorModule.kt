/*
 * Wires the channel and programme selector fragment by hand. inject reads three services from the
 * app dependencies behind the activity's screen component, and the module builds a presenter from
 * them. inject then sets that presenter, the screen router and the analytics sender directly on
 * the fragment's fields.
 */
package com.tordaria.zabava.di.channelandepg

import app.epg.ChannelEpgRepository
import app.refill.AppComponent
import app.ui.support.ErrorMessageResolver
import com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter.ChannelAndEpgSelectorPresenter
import com.tordaria.zabava.ui.tvcard.channelandepgselect.view.ChannelAndEpgSelectorFragment
import schedulers.RxSchedulers

/** Provides the player's channel and programme selector's presenter. */
class ChannelAndEpgSelectorModule {

    /**
     * The module has no fields, so each call returns a new presenter and nothing is shared between
     * injections.
     */
    fun provideChannelAndEpgSelectorPresenter(
        channelsInteractor: ChannelEpgRepository,
        schedulers: RxSchedulers,
        errorMessageResolver: ErrorMessageResolver
    ): ChannelAndEpgSelectorPresenter = ChannelAndEpgSelectorPresenter(channelsInteractor, schedulers, errorMessageResolver)
}

/** Injects the channel and programme selector: its presenter and the screen router. */
class ChannelAndEpgSelectorComponent(val parent: AppComponent.ScreenComponent, val module: ChannelAndEpgSelectorModule) {

    fun inject(fragment: ChannelAndEpgSelectorFragment) {
        val dependencies = parent.appComponent.dependencies
        fragment.presenter = module.provideChannelAndEpgSelectorPresenter(
            dependencies.channelEpgRepository,
            dependencies.rxSchedulers,
            dependencies.errorMessageResolver
        )
        // Unlike the other fields, the router comes from the screen component itself, not from the
        // app dependencies.
        fragment.router = parent.getScreenRouter()
        fragment.analyticManager = dependencies.analyticEventSender
    }
}
