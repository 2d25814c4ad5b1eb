/*
 * Wires the channel selector fragment by hand. inject takes the channel repository and the
 * schedulers from the app dependencies behind the activity's screen component. The module builds a
 * new presenter from them, and inject sets it on the fragment with the analytics sender.
 */
package com.tordaria.zabava.di.channelselector

import app.epg.ChannelEpgRepository
import app.refill.AppComponent
import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorPresenter
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment
import schedulers.RxSchedulers

/** Provides the channel selector's presenter. */
class ChannelSelectorModule {

    fun provideChannelSelectorPresenter(tvInteractor: ChannelEpgRepository, rxSchedulers: RxSchedulers): ChannelSelectorPresenter =
        ChannelSelectorPresenter(tvInteractor, rxSchedulers)
}

/** Injects the channel selector from the activity's component and [ChannelSelectorModule]. */
class ChannelSelectorComponent(val parent: AppComponent.ScreenComponent, val module: ChannelSelectorModule) {

    /**
     * Unlike the programme and the channel-and-programme selectors, this fragment gets no screen
     * router here.
     */
    fun inject(fragment: ChannelSelectorFragment) {
        val dependencies = parent.appComponent.dependencies
        fragment.analyticManager = dependencies.analyticEventSender
        fragment.presenter = module.provideChannelSelectorPresenter(
            dependencies.channelEpgRepository,
            dependencies.rxSchedulers
        )
    }
}
