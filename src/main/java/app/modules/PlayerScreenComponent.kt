package app.modules

import api.interceptor.UserAgentInterceptor
import app.refill.AppComponent
import app.tracking.LifecycleTrackingController
import app.tracking.MediascopeTracker
import com.tordaria.zabava.utils.mediascope.MediascopeTrackerSet

/**
 * A player screen's component under the activity's one: the screen reads the app-wide bindings
 * through [appComponent] and gets its own watch tracker set from [buildMediascopeTracker].
 */
class PlayerScreenComponent(
    val screenComponent: AppComponent.ScreenComponent,
    val module: PlayerScreenModule
) {
    val appComponent: AppComponent
        get() = screenComponent.appComponent

    /**
     * A new tracker set for one player screen: the audience measurement tracker, started and
     * stopped by the screen and stopped again when its lifecycle pauses.
     */
    fun buildMediascopeTracker(): LifecycleTrackingController {
        val dependencies = appComponent.dependencies
        val configProvider = dependencies.configProvider
        val tracker = MediascopeTracker(
            dependencies.rxSchedulers,
            screenComponent.providerBundle.activity,
            configProvider,
            dependencies.appSettings,
            UserAgentInterceptor(configProvider)
        )
        return MediascopeTrackerSet(setOf(tracker))
    }
}
