package com.tordaria.zabava.ui.menu.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.analytics.hls.DeviceNetworkInfo
import app.menu.ui.DrawableCache
import app.refill.AppComponent
import com.tordaria.zabava.ui.menu.presenter.MenuPresenter
import com.tordaria.zabava.ui.menu.view.MenuFragment

/** The menu screen's module; it holds no state. */
class MenuModule

/**
 * The menu screen's component, a child of the hosting activity's component: it fills the menu
 * fragment's router, icon cache and presenter from the app's dependencies.
 */
class MenuComponent(private val screenComponent: AppComponent.ScreenComponent, private val module: MenuModule) {

    /** Each call builds a new presenter and icon cache for the fragment. */
    fun inject(fragment: MenuFragment) {
        val dependencies = screenComponent.appComponent.dependencies
        fragment.analyticManager = dependencies.getAnalyticEventSender()
        val router = screenComponent.routerProvider.get()
        fragment.router = router
        fragment.menuIconsCache = DrawableCache()
        val context = dependencies.getContext()
        val networkInfo = DeviceNetworkInfo(
            context,
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager,
            dependencies.getAppSettings(),
            dependencies.getConfigProvider()
        )
        fragment.presenter = MenuPresenter(
            dependencies.getMenuRepository(),
            dependencies.getAppSettings(),
            dependencies.getRxSchedulers(),
            dependencies.getAuthorizationManager(),
            dependencies.getAnalyticEventSender(),
            networkInfo,
            screenComponent.targetLinkHandlerProvider.get()
        )
    }
}

/** The menu screen's component under this activity component, which must be a ScreenComponent. */
fun app.di.providers.AppComponent.plus(module: MenuModule): MenuComponent =
    MenuComponent(this as AppComponent.ScreenComponent, module)
