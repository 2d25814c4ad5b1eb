package app.refill

import com.tordaria.zabava.ui.help.presenter.HelpPresenter
import com.tordaria.zabava.ui.help.view.HelpFragment
import drm.MediaDrmHolder

/** The help screen's module; it holds no state. */
class HelpModule

/**
 * The help screen's component, a child of the hosting activity's component: it builds the help
 * presenter from the app's dependencies.
 */
class HelpComponent(private val screenComponent: AppComponent.ScreenComponent, private val module: HelpModule) {

    /** Each call builds a new presenter, with its own DRM info reader. */
    fun inject(fragment: HelpFragment) {
        val dependencies = screenComponent.appComponent.dependencies
        fragment.analyticManager = dependencies.getAnalyticEventSender()
        fragment.presenter = HelpPresenter(
            dependencies.getSystemInfoLoader(),
            dependencies.getRxSchedulers(),
            dependencies.getResourceResolver(),
            dependencies.getAppSettings(),
            dependencies.getConfigProvider(),
            MediaDrmHolder(),
            dependencies.getAdsEnabledSource()
        )
    }
}

/** The help screen's component under this activity component, which must be a ScreenComponent. */
fun app.di.providers.AppComponent.createScreenComponent(module: HelpModule): HelpComponent =
    HelpComponent(this as AppComponent.ScreenComponent, module)
