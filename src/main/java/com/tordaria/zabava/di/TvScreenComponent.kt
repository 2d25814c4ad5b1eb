package com.tordaria.zabava.di

import androidx.fragment.app.Fragment
import app.refill.AppComponent
import app.ui.support.findRouter
import com.tordaria.zabava.di.channelandepg.ChannelAndEpgSelectorComponent
import com.tordaria.zabava.di.channelandepg.ChannelAndEpgSelectorModule
import com.tordaria.zabava.di.channelselector.ChannelSelectorComponent
import com.tordaria.zabava.di.channelselector.ChannelSelectorModule
import com.tordaria.zabava.di.epgselector.EpgSelectorComponent
import com.tordaria.zabava.di.epgselector.EpgSelectorModule

/**
 * The hosting activity's screen component, seen from the TV card's selector screens: each plus
 * gives the subcomponent that injects one of them.
 */
class TvScreenComponent(val screenComponent: AppComponent.ScreenComponent) {

    fun plus(module: ChannelSelectorModule): ChannelSelectorComponent = ChannelSelectorComponent(screenComponent, module)

    fun plus(module: EpgSelectorModule): EpgSelectorComponent = EpgSelectorComponent(screenComponent, module)

    fun createChannelAndEpgSelectorComponent(module: ChannelAndEpgSelectorModule): ChannelAndEpgSelectorComponent =
        ChannelAndEpgSelectorComponent(screenComponent, module)
}

/** The component of the activity that hosts the fragment; throws if it holds none of this kind. */
fun getComponent(fragment: Fragment): TvScreenComponent =
    TvScreenComponent(fragment.findRouter() as AppComponent.ScreenComponent)

/** Same as [getComponent], for the fragment itself. */
fun Fragment.getAppComponent(): TvScreenComponent = getComponent(this)
