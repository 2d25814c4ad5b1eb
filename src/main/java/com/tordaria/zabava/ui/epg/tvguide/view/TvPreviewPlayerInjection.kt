package com.tordaria.zabava.ui.epg.tvguide.view

import app.modules.PlayerScreenComponent
import app.modules.PlayerScreenModule
import app.refill.AppComponent

/** The component of a player screen under this activity's component. */
fun AppComponent.ScreenComponent.createProfileComponent(module: PlayerScreenModule): PlayerScreenComponent =
    PlayerScreenComponent(this, module)
