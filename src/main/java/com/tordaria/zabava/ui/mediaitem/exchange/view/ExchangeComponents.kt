package com.tordaria.zabava.ui.mediaitem.exchange.view

import app.refill.AppComponent
import app.refill.ContextModule
import app.refill.ExchangeComponent

/** The exchange screens' subcomponent under this activity's screen component. */
fun AppComponent.ScreenComponent.createChannelCardFactory(contextModule: ContextModule): ExchangeComponent =
    ExchangeComponent(this, contextModule)
