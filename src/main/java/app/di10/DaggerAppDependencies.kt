/*
 * Holds the application-wide dependency graph: Factory.create null-checks twenty-one inputs and
 * passes them in order to the private constructor. The resulting object fills fields of the
 * application and of the update receiver and hands out the last-activity store. Of the inputs,
 * only appRouter, appComponent, subcomponentApi and updateDependencies are read here; the rest are
 * just kept. Two scoped providers are built at construction, each wrapped in DoubleCheck so the
 * first get() creates the value and later calls return that same value.
 */
package app.di10

import android.content.Context
import app.analytics.di.AnalyticComponentProvider
import app.components.ServiceComponent
import app.di.ComponentHolder
import app.di11.SessionComponents
import app.di4.AppComponent
import app.di4.SubcomponentApi
import app.di7.DataComponent
import app.extension.ExtensionComponent
import app.payment.BankCardComponent
import app.providers.ResultProvider
import app.startup3.ScopeModuleSixteen
import app.startup3.ScopeModuleTwentyFive
import app.startup3.TvApplication
import app.ui.support.FlagHolder
import app.ui.support.LastActivityStore
import com.tordaria.zabava.receiver.UpdateAppReceiver
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
import provider.InfoSource
import routing.AppRouter
import update.AppDependencies as UpdateAppDependencies

/**
 * The application component, in the shape Dagger generates: built once by the application from its
 * three modules and the eighteen components it depends on. It injects the application and the
 * update receiver, and keeps one last-activity store and one connectivity flag holder.
 */
class DaggerAppDependencies private constructor(
    private val scopeModuleSixteen: ScopeModuleSixteen,
    private val appRouter: AppRouter,
    private val scopeModuleTwentyFive: ScopeModuleTwentyFive,
    private val updateDependencies: UpdateAppDependencies,
    private val appComponent: AppComponent,
    private val subcomponentApi: SubcomponentApi,
    private val analyticComponentProvider: AnalyticComponentProvider,
    private val di3AppComponent: app.di3.AppComponent,
    private val featureComponent: app.di5.FeatureComponent,
    private val di8AppComponent: app.di8.AppComponent,
    private val sessionComponents: SessionComponents,
    private val dataComponent: DataComponent,
    private val di2FeatureComponent: app.di2.FeatureComponent,
    private val component2FeatureComponent: app.component2.FeatureComponent,
    private val serviceComponent: ServiceComponent,
    private val bankCardComponent: BankCardComponent,
    private val extensionComponent: ExtensionComponent,
    private val configSupplier: ConfigSupplier,
    private val resultProvider: ResultProvider,
    private val infoSource: InfoSource,
    private val componentHolder: ComponentHolder
) : AppDependencies {

    /**
     * Must stay declared before lastActivityStoreProvider, whose initializer passes it to
     * ProviderFactory, since Kotlin runs property initializers top to bottom. Each get() asks
     * appComponent for the context again, and a null there becomes a NullPointerException at that
     * call.
     */
    private val contextProvider: Provider<Context> =
        Provider { Preconditions.checkNotNullFromComponent(appComponent.context()) }

    /** The "preferences_tv" store of the last activity (ProviderFactory kind 0), one per component. */
    private val lastActivityStoreProvider: Provider<Any> =
        DoubleCheck.provider(ProviderFactory(appRouter, contextProvider) as Provider<Any>)

    /** The application's flag holder around a fresh BehaviorValue (ServiceFactory kind 1), one per component. */
    private val flagHolderProvider: Provider<Any> =
        DoubleCheck.provider(ServiceFactory(appRouter, 1) as Provider<Any>)

    /**
     * connectivityManager is fetched from appComponent on every injection, and a null stops
     * injection before appSettings is set. appSettings is the scoped holder, so repeated
     * injections share one instance, and the cast throws ClassCastException if that value is not a
     * FlagHolder.
     */
    override fun inject(application: TvApplication) {
        application.connectivityManager = Preconditions.checkNotNullFromComponent(appComponent.connectivityManager())
        application.appSettings = flagHolderProvider.get() as FlagHolder
    }

    /**
     * corePreferences is assigned before configProvider is read, so if
     * updateDependencies.getRouter() returns null the NullPointerException comes with
     * corePreferences already set. Neither value is kept here; each injection asks the components
     * again.
     */
    override fun inject(updateAppReceiver: UpdateAppReceiver) {
        updateAppReceiver.corePreferences = Preconditions.checkNotNullFromComponent(subcomponentApi.appSettings())
        updateAppReceiver.configProvider = Preconditions.checkNotNullFromComponent(updateDependencies.getRouter())
    }

    /**
     * The first call builds the store through ProviderFactory with appRouter and contextProvider.
     * Every later call returns that same object, and the cast throws ClassCastException if it is
     * not a LastActivityStore.
     */
    override fun getPreferencesStore(): LastActivityStore = lastActivityStoreProvider.get() as LastActivityStore

    /**
     * The constructor is private, so create is how callers build the graph. Arguments are checked
     * left to right, and the first null one throws NullPointerException before any component
     * object exists.
     */
    object Factory {
        fun create(
            scopeModuleSixteen: ScopeModuleSixteen,
            appRouter: AppRouter,
            scopeModuleTwentyFive: ScopeModuleTwentyFive,
            updateDependencies: UpdateAppDependencies,
            appComponent: AppComponent,
            subcomponentApi: SubcomponentApi,
            analyticComponentProvider: AnalyticComponentProvider,
            di3AppComponent: app.di3.AppComponent,
            featureComponent: app.di5.FeatureComponent,
            di8AppComponent: app.di8.AppComponent,
            sessionComponents: SessionComponents,
            dataComponent: DataComponent,
            di2FeatureComponent: app.di2.FeatureComponent,
            component2FeatureComponent: app.component2.FeatureComponent,
            serviceComponent: ServiceComponent,
            bankCardComponent: BankCardComponent,
            extensionComponent: ExtensionComponent,
            configSupplier: ConfigSupplier,
            resultProvider: ResultProvider,
            infoSource: InfoSource,
            componentHolder: ComponentHolder
        ): AppDependencies = DaggerAppDependencies(
            Preconditions.checkNotNull(scopeModuleSixteen),
            Preconditions.checkNotNull(appRouter),
            Preconditions.checkNotNull(scopeModuleTwentyFive),
            Preconditions.checkNotNull(updateDependencies),
            Preconditions.checkNotNull(appComponent),
            Preconditions.checkNotNull(subcomponentApi),
            Preconditions.checkNotNull(analyticComponentProvider),
            Preconditions.checkNotNull(di3AppComponent),
            Preconditions.checkNotNull(featureComponent),
            Preconditions.checkNotNull(di8AppComponent),
            Preconditions.checkNotNull(sessionComponents),
            Preconditions.checkNotNull(dataComponent),
            Preconditions.checkNotNull(di2FeatureComponent),
            Preconditions.checkNotNull(component2FeatureComponent),
            Preconditions.checkNotNull(serviceComponent),
            Preconditions.checkNotNull(bankCardComponent),
            Preconditions.checkNotNull(extensionComponent),
            Preconditions.checkNotNull(configSupplier),
            Preconditions.checkNotNull(resultProvider),
            Preconditions.checkNotNull(infoSource),
            Preconditions.checkNotNull(componentHolder)
        )
    }

    companion object {
        @JvmStatic
        fun factory(): Factory = Factory
    }
}
