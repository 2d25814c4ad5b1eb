package app.di9

import app.analytics.di.AnalyticComponentProvider
import app.components.ServiceComponent
import app.di10.ConnectivityProvider
import app.di10.SettingsHolder
import app.di4.SubcomponentApi
import app.di6.ComponentApi
import app.di7.DataComponent
import app.payment.BankCardComponent
import app.reminders.ReminderComponent
import player.MediaProvider
import provider.InfoSource

// The generated factories of the components whose bodies stand in this package, in Dagger's
// shape: DaggerXxx.factory().create(dependencies...). The builder tags are passed null.

/** Factory of the service item listener component (ConfigComponentProvider). */
object DaggerConfigComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        fun create(coreComponent: SettingsHolder): ConfigComponentProvider =
            ConfigComponentProvider(coreComponent, null)
    }
}

/** Factory of the settings-backed component (ModuleFactory). */
object DaggerSettingsComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        fun create(coreComponent: SettingsHolder): ModuleFactory = ModuleFactory(coreComponent, null)
    }
}

/** Factory of the service source component (ChannelProvider). */
object DaggerScreenComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        fun create(subcomponentApi: SubcomponentApi): ChannelProvider = ChannelProvider(subcomponentApi, null)
    }
}

/** Factory of the media view component (ScreenProvider). */
object DaggerModuleComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        fun create(
            subcomponentApi: SubcomponentApi,
            coreComponent: SettingsHolder,
            mediaComponent: ComponentApi,
            analyticComponentProvider: AnalyticComponentProvider
        ): ScreenProvider = ScreenProvider(subcomponentApi, coreComponent, mediaComponent, analyticComponentProvider, null)
    }
}

/** Factory of the component built on the app component's connectivity part (ComponentDeps). */
object DaggerApplicationComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        fun create(
            featureComponent: app.di5.FeatureComponent,
            appComponent: app.di8.AppComponent,
            subcomponentApi: SubcomponentApi,
            serviceComponent: ServiceComponent,
            connectivityProvider: ConnectivityProvider
        ): ComponentDeps = ComponentDeps(featureComponent, appComponent, subcomponentApi, serviceComponent, connectivityProvider, null)
    }
}

/** Factory of the media item component (ApplicationComponent). */
object DaggerChannelComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        fun create(
            featureComponent: app.di5.FeatureComponent,
            dataComponent: DataComponent,
            appComponent: app.di8.AppComponent,
            subcomponentApi: SubcomponentApi,
            analyticComponentProvider: AnalyticComponentProvider,
            coreComponent: SettingsHolder,
            eventsComponent: MediaProvider,
            updateDependencies: update.AppDependencies,
            channelComponent: app.component2.FeatureComponent,
            infoSource: InfoSource
        ): ApplicationComponent = ApplicationComponent(
            featureComponent, dataComponent, appComponent, subcomponentApi, analyticComponentProvider,
            coreComponent, eventsComponent, updateDependencies, channelComponent, infoSource, null
        )
    }
}

/**
 * Factory of the navigation component (NavigationDeps). The network component registered as
 * app.di3.AppComponent is its reminders dependency too, so it must implement ReminderComponent.
 */
object DaggerNavigationComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        fun create(
            subcomponentApi: SubcomponentApi,
            appComponent: app.di8.AppComponent,
            serviceModule: app.di4.AppComponent,
            reminderComponent: app.di3.AppComponent,
            bankCardComponent: BankCardComponent
        ): NavigationDeps = NavigationDeps(
            subcomponentApi, appComponent, serviceModule, reminderComponent as ReminderComponent, bankCardComponent
        )
    }
}
