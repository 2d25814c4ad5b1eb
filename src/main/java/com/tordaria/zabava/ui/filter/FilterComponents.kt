package com.tordaria.zabava.ui.filter

import app.di.providers.AppComponent

/** The filter screen's component; its presenter needs nothing from the app component. */
fun AppComponent.createScreenComponent(module: FilterModule): FilterComponent = FilterComponent(module)
