/*
 * Builds the TV application's dependency graph. registerComponentProviders adds providers to the
 * shared ComponentCleanupHolder registry, and most of them build their component by finding other
 * components there by type through findComponent. Partway through, the method looks up eighteen
 * components directly, builds the application-wide tvAppComponent from them, injects this
 * application and initialises StringConstants, all guarded by the initialized flag. The providers
 * registered after that block, and createAppConfig, hand out tvAppComponent, so they depend on
 * that block having run. onCreate installs the feature store before the base class starts, then
 * registers a connectivity receiver that onTerminate removes.
 */
package app.startup3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.analytics.di.AnalyticComponentProvider
import app.refill.AppComponent as RefillAppComponent
import app.component2.FeatureComponent as Component2FeatureComponent
import app.components.ServiceComponent
import app.contenttype.StringConstants
import app.debug.DebugLogger as DbgDebugLogger
import app.di.ComponentHolder
import app.di10.AppDependencies as TvAppDependencies
import app.di10.ConnectivityProvider as ApplicationDependencies
import app.di10.ConfigSupplier
import app.di10.SettingsHolder as CoreComponent
import app.di10.TvDependencies
import app.di11.SessionComponents
import app.di13.DaggerUiComponent
import app.di13.UiModule
import app.di14.DaggerTvComponent
import app.di2.FeatureComponent as Di2FeatureComponent
import app.di3.AppComponent as Di3AppComponent
import app.di4.AppComponent
import app.di4.SubcomponentApi
import app.di5.FeatureComponent
import app.di7.DataComponent
import app.di8.AppComponent as Di8AppComponent
import app.di9.DaggerApplicationComponent
import app.di9.DaggerChannelComponent
import app.di9.DaggerConfigComponent
import app.di9.DaggerModuleComponent
import app.di9.DaggerNavigationComponent
import app.di9.DaggerScreenComponent
import app.di9.DaggerSettingsComponent
import player.MediaProvider as EventsComponent
import app.extension.DaggerExtensionComponent
import app.extension.ExtensionComponent
import app.extension.ExtensionDependencies
import app.extension.ExtensionModule
import components.ComponentOwner as ComponentProvider
import app.lifecycle.ComponentCleanupHolder
import app.di6.ComponentApi as MediaComponent
import app.payment.BankCardComponent
import modules.AppModule as BankCardModule
import app.payment.DaggerBankCardComponent
import app.providers.ResultProvider
import app.ui.support.AppSettings
import app.ui.support.FlagHolder
import logging.Logger2
import dagger.internal.Preconditions
import javax.inject.Inject
import provider.DaggerProviderComponent
import provider.InfoSource
import modules.AppModule as ProviderModule
import provider.ServiceSource
import ru.rt.video.app.networkdata.data.DeviceType
import ru.rt.video.app.networkdata.data.Platform
import update.AppDependencies as UpdateAppDependencies
import update.UpdateAppReceiverInjector

// Looks up a registered component by type; the filter's toString() names the wanted type.
private inline fun <reified T : Any> findComponent(): T =
    ComponentCleanupHolder.instance.findComponent(object : (Any) -> Boolean {
        // Matches by runtime type: a component qualifies when it is an instance of T, so one
        // component that implements several interfaces can satisfy lookups for each of them. At
        // many call sites T is fixed only by the declared type of the val that receives the
        // result.
        override fun invoke(component: Any): Boolean = component is T

        // Because T is reified, the closing as T is a real checked cast: a null or a result of
        // another type throws right here, not later in the caller.
        override fun toString(): String = T::class.java.simpleName
    }) as T

/**
 * Application subclass that fills AppBase's overridable hooks (component providers, log directory,
 * app config, preferences) and owns the connectivity receiver's registration.
 */
class TvApplication : AppBase() {

    /**
     * Assigned only inside the initialized block of registerComponentProviders; because it is
     * lateinit, any read through getTvAppComponent before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvAppComponent : TvAppDependencies

    /**
     * Becomes true only as the last step of the build block, so a call that fails partway leaves
     * it false and a later call builds again; once it is true, later calls register the providers
     * again but keep the first tvAppComponent.
     */
    var initialized = false

    companion object {
        /**
         * activeNetworkInfo is null when there is no active network, and the comparison with true
         * maps that null to false; connectivityManager must already have been injected by the
         * inject(this) call in registerComponentProviders.
         */
        @JvmStatic fun isNetworkConnected(app: TvApplication) = app.connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Set by field injection at getTvAppComponent().inject(this); being lateinit, reading it
     * before that call throws.
     */
    @Inject
    lateinit var connectivityManager: ConnectivityManager

    /**
     * Injected at the same inject(this) call as connectivityManager.
     */
    @Inject
    lateinit var appSettings : FlagHolder

    /**
     * super runs first, so whatever the base class sets up is in place before these providers. The
     * findComponent calls inside each createComponent run only when that method is called, not
     * when the provider is registered; only the build block in the middle calls findComponent
     * directly while this method runs.
     */
    override fun registerComponentProviders() {
        super.registerComponentProviders()
        // The settings holder and the app module over it, as the application's other version registers them.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            // javaClass here is the anonymous provider object's own class, not TvApplication, so
            // each provider gets a key of its own; every provider below repeats this pattern.
            override fun getComponentKey(): String = javaClass.toString()

            // Takes no dependencies, so creating it never waits on another component.
            override fun createComponent(): Any = CoreComponent()
        })
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                // Unlike the other lookups, this one passes a key.DependencyKey object as the
                // filter instead of a type test, and the as cast throws if the result is not a
                // CoreComponent.
                val coreComponent = ComponentCleanupHolder.instance.findComponent(key.DependencyKey()) as CoreComponent
                // Dagger's check throws IllegalStateException naming the class when the value is
                // null; the same check guards every looked-up value handed to a Dagger factory
                // further down.
                Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
                return app.di3.AppModule(coreComponent, null)
            }
        })
        // The application's system services (context, managers, package info) over the application.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // this@TvApplication is needed because a bare this inside the object expression means
            // the provider, not the application.
            override fun createComponent(): Any = app.di4.AppComponentImpl(app.di4.ApplicationModule(this@TvApplication), null)
        })
        // The app-wide settings, stores and resolvers over the system services and the app module.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // A fresh ProviderModule is built on each creation; ProviderModule and BankCardModule
            // are two import names for the same modules.AppModule class.
            override fun createComponent(): Any =
                app.di4.AppSubcomponentImpl(ProviderModule(), findComponent<AppComponent>(), findComponent<UpdateAppDependencies>(), null)
        })
        // The system dependencies over the system-services component and the app module, and the cache component over them.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // Looked up as platform.AndroidApi and settings.SettingsApi, so any registered
            // component implementing those interfaces matches.
            override fun createComponent(): Any =
                app.component3.SystemComponent(findComponent<platform.AndroidApi>(), findComponent<settings.SettingsApi>(), null)
        })
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any =
                app.di8.AppComponentImpl(findComponent<app.di3.AppModule>(), findComponent<app.di8.AppDependencies>(), null)
        })
        // The context and config views of those, the network dependencies and the API component over them.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any = app.di4.SystemContextComponent(findComponent<AppComponent>())
        })
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any = app.di8.CacheConfigComponent(findComponent<Di8AppComponent>(), appSignatureInspector)
        })
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any = app.component3.NetworkComponent(findComponent<app.di4.ContextComponent>(),
                findComponent<SubcomponentApi>(), findComponent<app.di8.ConfigComponent>(), findComponent<UpdateAppDependencies>(), null)
        })
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // HttpClientFactory and component.AppComponent(0) are built fresh on each creation
            // rather than found in the registry; the profile feature provider builds its own
            // component.AppComponent(0) as well.
            override fun createComponent(): Any =
                app.di3.AppComponentImpl(app.di3.HttpClientFactory(), component.AppComponent(0), findComponent<app.di3.CoreDependencies>(), null)
        })
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any = app.component3.MainModuleComponent(findComponent<app.di4.ContextComponent>(),
                findComponent<SubcomponentApi>(), findComponent<app.di8.ConfigComponent>(), findComponent<UpdateAppDependencies>(),
                findComponent<Di3AppComponent>(), null)
        })
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // A new routing.AppRouter with no argument goes to the analytics component, separate
            // from the AppRouter(11) that the build block creates.
            override fun createComponent(): Any = app.analytics.di.AnalyticsComponentImpl(routing.AppRouter(), app.analytics.di.AnalyticsModule(),
                findComponent<app.analytics.di.AppComponentProvider>())
        })
        // The remote feature component over the bindings it needs.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // RemoteDependencies bundles four looked-up components into one object that the remote
            // component receives alongside a fresh module.
            override fun createComponent(): Any = app.remote.RemoteComponent(ProviderModule(), app.di5.RemoteDependencies(findComponent<Di8AppComponent>(),
                findComponent<Di3AppComponent>(), findComponent<SubcomponentApi>(), findComponent<UpdateAppDependencies>()))
        })
        // The profile component over the bindings it needs.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // Two modules are built fresh here, a ProviderModule and an app.refill.ProfileModule,
            // around the two looked-up components.
            override fun createComponent(): Any = app.di.profile.ProfileComponent(ProviderModule(),
                app.di11.ProfileDependencies(findComponent<SubcomponentApi>(), findComponent<Di3AppComponent>()), app.refill.ProfileModule())
        })
        // The screens' app component's dependencies, over the components the registry builds.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // Sixteen lookups, each matched by instance type; a null or wrong-type result for any
            // one of them makes findComponent's cast throw, and no dependencies object is
            // produced.
            override fun createComponent(): Any = app.refill.AppComponentDependencies(findComponent<AppComponent>(), findComponent<SubcomponentApi>(),
                findComponent<Di8AppComponent>(), findComponent<Di3AppComponent>(), findComponent<app.di3.AppModule>(),
                findComponent<AnalyticComponentProvider>(), findComponent<FeatureComponent>(), findComponent<SessionComponents>(),
                findComponent<ServiceComponent>(), findComponent<Component2FeatureComponent>(), findComponent<Di2FeatureComponent>(),
                findComponent<DataComponent>(), findComponent<ResultProvider>(), findComponent<ComponentHolder>(), findComponent<InfoSource>(),
                findComponent<BankCardComponent>())
        })
        // The screens' app component, over the dependencies found in the registry; getTvAppComponent().screenComponent reads it.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // The lookup takes whichever registered component is an instance of the nested
            // RefillAppComponent.Dependencies interface.
            override fun createComponent(): Any = RefillAppComponent(findComponent<RefillAppComponent.Dependencies>())
        })
        // The billing data component over the data dependencies (storage, config, context, API) and the network component.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // PlayerModuleComponent is built inline for this billing component and is not
            // registered on its own.
            override fun createComponent(): Any = app.di7.BillingDataComponent(app.component3.PlayerModuleComponent(findComponent<Di3AppComponent>(),
                findComponent<SubcomponentApi>(), findComponent<app.di8.ConfigComponent>(), findComponent<app.di4.ContextComponent>(), null),
                findComponent<app.component3.NetworkComponent>())
        })
        // The push feature bindings.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any =
                app.di2.PushFeatures(findComponent<SubcomponentApi>(), findComponent<Di3AppComponent>(), findComponent<Di8AppComponent>())
        })
        // The push component that the messaging service injects itself from, over the push feature bindings.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any =
                app.push.di.MessagingComponent(findComponent<Di2FeatureComponent>(), findComponent<Di3AppComponent>(), findComponent<app.di3.AppModule>())
        })
        // The API (service) component over the cache, API and analytics components.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                // One ServiceDependencies object is built from four components and passed for both
                // of ApiComponent's first two parameters, so it serves as both dependency sets.
                val dependencies = app.components.ServiceDependencies(findComponent<Di8AppComponent>(), findComponent<Di3AppComponent>(),
                    findComponent<AnalyticComponentProvider>(), findComponent<SubcomponentApi>())
                return app.di.api.ApiComponent(dependencies, dependencies, app.di.api.ApiModule())
            }
        })
        // The profile feature component (channels, reloadable, pin code) over the channel dependencies.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // The found Di8AppComponent is cast to app.AppComponent, which throws
            // ClassCastException unless that component also implements app.AppComponent.
            override fun createComponent(): Any = app.profile.di.ProfileComponentImpl(findComponent<Di8AppComponent>() as app.AppComponent,
                app.component3.ChannelComponent(findComponent<SubcomponentApi>(), findComponent<Di3AppComponent>(),
                    findComponent<app.di8.ConfigComponent>(), findComponent<UpdateAppDependencies>(), findComponent<ServiceComponent>(), null),
                component.AppComponent(0))
        })
        // The extension component's dependencies (an interface without members).
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // An object with no members satisfies the interface; the extension component's
            // provider further down looks it up as its only dependency.
            override fun createComponent(): Any = object : ExtensionDependencies {}
        })
        // The rating component: its Retrofit is the API component's remote Retrofit.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                // The API component is looked up once, when the rating component is created, and
                // the anonymous ValueProvider captures it.
                val api = findComponent<Di3AppComponent>()
                return app.rating2.RatingComponent(app.rating.di.RatingModule(), object : app.providers.ValueProvider {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T> get(): T = api.getRemoteRetrofit() as T
                }, object : app.rating2.Dependencies {})
            }
        })
        // The user-messages component over the network bindings.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any =
                app.di6.ComponentImpl(usermessagesdi.UserMessagesModule(), app.component3.ServiceComponent(findComponent<network.NetworkApi>(), null))
        })
        // The injection component (presenter and router factories) over the app component's ten modules.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                // The ten components are combined first into an app.component3.AppComponentImpl;
                // SessionUiApi is built inline over SubcomponentApi rather than looked up.
                val base = app.component3.AppComponentImpl(findComponent<AppComponent>(), findComponent<network.NetworkApi>(),
                    findComponent<FeatureComponent>(), findComponent<ServiceComponent>(), findComponent<DataComponent>(),
                    findComponent<Di8AppComponent>(), app.component3.SessionUiApi(findComponent<SubcomponentApi>()),
                    findComponent<AnalyticComponentProvider>(), findComponent<UpdateAppDependencies>(), findComponent<Di2FeatureComponent>(), null)
                // The injection component gets a fresh core.SessionModule together with that base.
                return app.injection.AppComponent(core.SessionModule(), base, null)
            }
        })

        // Bank card payment component, built through its Dagger factory over five registry
        // components and a fresh BankCardModule.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                // The declared type of each val picks findComponent's T, so these five lines are
                // five separate type lookups.
                val di3AppComponent: Di3AppComponent = findComponent()
                val subcomponentApi: SubcomponentApi = findComponent()
                val appComponent: AppComponent = findComponent()
                val di8AppComponent: Di8AppComponent = findComponent()
                val di2FeatureComponent: Di2FeatureComponent = findComponent()
                val module = BankCardModule()
                // The checks run in a different order from the lookups; a null fails the first
                // check it meets, and the message names that class.
                Preconditions.checkBuilderRequirement(di3AppComponent, Di3AppComponent::class.java)
                Preconditions.checkBuilderRequirement(subcomponentApi, SubcomponentApi::class.java)
                Preconditions.checkBuilderRequirement(di8AppComponent, Di8AppComponent::class.java)
                Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
                Preconditions.checkBuilderRequirement(di2FeatureComponent, Di2FeatureComponent::class.java)
                // Arguments follow the factory's parameter order, with the module first.
                return DaggerBankCardComponent.factory().create(
                    module,
                    di3AppComponent,
                    subcomponentApi,
                    di8AppComponent,
                    appComponent,
                    di2FeatureComponent
                )
            }
        })
        // Navigation component; it asks for BankCardComponent, so creating it also needs the
        // payment component above to be obtainable.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val di8AppComponent: Di8AppComponent = findComponent()
                val subcomponentApi: SubcomponentApi = findComponent()
                val appComponent: AppComponent = findComponent()
                val di3AppComponent: Di3AppComponent = findComponent()
                val bankCardComponent: BankCardComponent = findComponent()
                Preconditions.checkBuilderRequirement(subcomponentApi, SubcomponentApi::class.java)
                Preconditions.checkBuilderRequirement(di8AppComponent, Di8AppComponent::class.java)
                Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
                Preconditions.checkBuilderRequirement(di3AppComponent, Di3AppComponent::class.java)
                Preconditions.checkBuilderRequirement(bankCardComponent, BankCardComponent::class.java)
                return DaggerNavigationComponent.factory().create(
                    subcomponentApi,
                    di8AppComponent,
                    appComponent,
                    di3AppComponent,
                    bankCardComponent
                )
            }
        })
        // Builds app.di4.AppComponent, imported here without an alias, through its own static
        // factory() over four components.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val serviceComponent: ServiceComponent = findComponent()
                val subcomponentApi: SubcomponentApi = findComponent()
                val di8AppComponent: Di8AppComponent = findComponent()
                val componentHolder: ComponentHolder = findComponent()
                Preconditions.checkBuilderRequirement(serviceComponent, ServiceComponent::class.java)
                Preconditions.checkBuilderRequirement(subcomponentApi, SubcomponentApi::class.java)
                Preconditions.checkBuilderRequirement(di8AppComponent, Di8AppComponent::class.java)
                Preconditions.checkBuilderRequirement(componentHolder, ComponentHolder::class.java)
                return AppComponent.factory().create(
                    serviceComponent,
                    subcomponentApi,
                    di8AppComponent,
                    componentHolder
                )
            }
        })
        // Extension component: its only dependency is the empty ExtensionDependencies object
        // registered above, plus a fresh ExtensionModule.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val extensionDependencies: ExtensionDependencies = findComponent()
                val module = ExtensionModule()
                Preconditions.checkBuilderRequirement(extensionDependencies, ExtensionDependencies::class.java)
                return DaggerExtensionComponent.factory().create(module, extensionDependencies)
            }
        })
        // Module component over four components; MediaComponent is the import name for
        // app.di6.ComponentApi, and CoreComponent is the import name for app.di10.SettingsHolder.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val mediaComponent: MediaComponent = findComponent()
                val coreComponent: CoreComponent = findComponent()
                val subcomponentApi: SubcomponentApi = findComponent()
                val analyticComponentProvider: AnalyticComponentProvider = findComponent()
                Preconditions.checkBuilderRequirement(subcomponentApi, SubcomponentApi::class.java)
                Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
                Preconditions.checkBuilderRequirement(mediaComponent, MediaComponent::class.java)
                Preconditions.checkBuilderRequirement(analyticComponentProvider, AnalyticComponentProvider::class.java)
                // Arguments are in the factory's order, which differs from both the order of the
                // lookups and the order of the checks above.
                return DaggerModuleComponent.factory().create(
                    subcomponentApi,
                    coreComponent,
                    mediaComponent,
                    analyticComponentProvider
                )
            }
        })
        // Config component built from the settings holder alone; the settings component further
        // down is built from the same holder.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val coreComponent: CoreComponent = findComponent()
                Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
                return DaggerConfigComponent.factory().create(coreComponent)
            }
        })
        // UI component over four registry components and a new UiModule.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val appComponent: AppComponent = findComponent()
                val updateDependencies: UpdateAppDependencies = findComponent()
                val subcomponentApi: SubcomponentApi = findComponent()
                val di8AppComponent: Di8AppComponent = findComponent()
                val module = UiModule()
                Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
                Preconditions.checkBuilderRequirement(subcomponentApi, SubcomponentApi::class.java)
                Preconditions.checkBuilderRequirement(updateDependencies, UpdateAppDependencies::class.java)
                Preconditions.checkBuilderRequirement(di8AppComponent, Di8AppComponent::class.java)
                return DaggerUiComponent.factory().create(
                    module,
                    appComponent,
                    subcomponentApi,
                    updateDependencies,
                    di8AppComponent
                )
            }
        })
        // Screen component; SubcomponentApi is its only dependency.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val subcomponentApi: SubcomponentApi = findComponent()
                Preconditions.checkBuilderRequirement(subcomponentApi, SubcomponentApi::class.java)
                return DaggerScreenComponent.factory().create(subcomponentApi)
            }
        })
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val coreComponent: CoreComponent = findComponent()
                Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
                return DaggerSettingsComponent.factory().create(coreComponent)
            }
        })
        // Provider component from the registry's ServiceSource and a fresh ProviderModule, that
        // is, modules.AppModule.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val serviceSource: ServiceSource = findComponent()
                val module = ProviderModule()
                Preconditions.checkBuilderRequirement(serviceSource, ServiceSource::class.java)
                return DaggerProviderComponent.factory().create(module, serviceSource)
            }
        })
        // Channel component over ten registry components; EventsComponent is the import name for
        // player.MediaProvider.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val featureComponent: FeatureComponent = findComponent()
                val dataComponent: DataComponent = findComponent()
                val di8AppComponent: Di8AppComponent = findComponent()
                val subcomponentApi: SubcomponentApi = findComponent()
                val analyticComponentProvider: AnalyticComponentProvider = findComponent()
                val coreComponent: CoreComponent = findComponent()
                val eventsComponent: EventsComponent = findComponent()
                val updateDependencies: UpdateAppDependencies = findComponent()
                val component2FeatureComponent: Component2FeatureComponent = findComponent()
                val infoSource: InfoSource = findComponent()
                Preconditions.checkBuilderRequirement(featureComponent, FeatureComponent::class.java)
                Preconditions.checkBuilderRequirement(dataComponent, DataComponent::class.java)
                Preconditions.checkBuilderRequirement(di8AppComponent, Di8AppComponent::class.java)
                Preconditions.checkBuilderRequirement(subcomponentApi, SubcomponentApi::class.java)
                Preconditions.checkBuilderRequirement(analyticComponentProvider, AnalyticComponentProvider::class.java)
                Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
                Preconditions.checkBuilderRequirement(eventsComponent, EventsComponent::class.java)
                Preconditions.checkBuilderRequirement(updateDependencies, UpdateAppDependencies::class.java)
                Preconditions.checkBuilderRequirement(component2FeatureComponent, Component2FeatureComponent::class.java)
                Preconditions.checkBuilderRequirement(infoSource, InfoSource::class.java)
                // Ten arguments, in the same order as the lookups.
                return DaggerChannelComponent.factory().create(
                    featureComponent,
                    dataComponent,
                    di8AppComponent,
                    subcomponentApi,
                    analyticComponentProvider,
                    coreComponent,
                    eventsComponent,
                    updateDependencies,
                    component2FeatureComponent,
                    infoSource
                )
            }
        })

        // The application component is built only once.
        if (!initialized) {
            // Unlike the lookups inside the providers, these run right now, while this method
            // executes, so each of these eighteen types must be obtainable from the registry at
            // this point.
            val updateDependencies: UpdateAppDependencies = findComponent()
            val appComponent: AppComponent = findComponent()
            val subcomponentApi: SubcomponentApi = findComponent()
            val analyticComponentProvider: AnalyticComponentProvider = findComponent()
            val di3AppComponent: Di3AppComponent = findComponent()
            val featureComponent: FeatureComponent = findComponent()
            val di8AppComponent: Di8AppComponent = findComponent()
            val sessionComponents: SessionComponents = findComponent()
            val dataComponent: DataComponent = findComponent()
            val di2FeatureComponent: Di2FeatureComponent = findComponent()
            val component2FeatureComponent: Component2FeatureComponent = findComponent()
            val serviceComponent: ServiceComponent = findComponent()
            val bankCardComponent: BankCardComponent = findComponent()
            val extensionComponent: ExtensionComponent = findComponent()
            val configSupplier: ConfigSupplier = findComponent()
            val resultProvider: ResultProvider = findComponent()
            val infoSource: InfoSource = findComponent()
            val componentHolder: ComponentHolder = findComponent()

            // ScopeModuleSixteen, the router and ScopeModuleTwentyFive are created here, not
            // looked up, and go to the factory as its first three arguments.
            val scopeModuleSixteen = ScopeModuleSixteen()

            val appRouterEleven = routing.AppRouter(11)

            val scopeModuleTwentyFive = ScopeModuleTwentyFive()

            // Every looked-up value is checked before the factory runs, so a null stops the build
            // with IllegalStateException before tvAppComponent is assigned, and initialized stays
            // false.
            Preconditions.checkBuilderRequirement(updateDependencies, UpdateAppDependencies::class.java)
            Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
            Preconditions.checkBuilderRequirement(subcomponentApi, SubcomponentApi::class.java)
            Preconditions.checkBuilderRequirement(analyticComponentProvider, AnalyticComponentProvider::class.java)
            Preconditions.checkBuilderRequirement(di3AppComponent, Di3AppComponent::class.java)
            Preconditions.checkBuilderRequirement(featureComponent, FeatureComponent::class.java)
            Preconditions.checkBuilderRequirement(di8AppComponent, Di8AppComponent::class.java)
            Preconditions.checkBuilderRequirement(sessionComponents, SessionComponents::class.java)
            Preconditions.checkBuilderRequirement(dataComponent, DataComponent::class.java)
            Preconditions.checkBuilderRequirement(di2FeatureComponent, Di2FeatureComponent::class.java)
            Preconditions.checkBuilderRequirement(component2FeatureComponent, Component2FeatureComponent::class.java)
            Preconditions.checkBuilderRequirement(serviceComponent, ServiceComponent::class.java)
            Preconditions.checkBuilderRequirement(bankCardComponent, BankCardComponent::class.java)
            Preconditions.checkBuilderRequirement(extensionComponent, ExtensionComponent::class.java)
            Preconditions.checkBuilderRequirement(configSupplier, ConfigSupplier::class.java)
            Preconditions.checkBuilderRequirement(resultProvider, ResultProvider::class.java)
            Preconditions.checkBuilderRequirement(infoSource, InfoSource::class.java)
            Preconditions.checkBuilderRequirement(componentHolder, ComponentHolder::class.java)

            // Twenty-one arguments: the three new objects, then the eighteen components in lookup
            // order. The result is what every later getTvAppComponent call returns.
            tvAppComponent = app.di10.DaggerAppDependencies.factory().create(
                scopeModuleSixteen,
                appRouterEleven,
                scopeModuleTwentyFive,
                updateDependencies,
                appComponent,
                subcomponentApi,
                analyticComponentProvider,
                di3AppComponent,
                featureComponent,
                di8AppComponent,
                sessionComponents,
                dataComponent,
                di2FeatureComponent,
                component2FeatureComponent,
                serviceComponent,
                bankCardComponent,
                extensionComponent,
                configSupplier,
                resultProvider,
                infoSource,
                componentHolder
            )

            // Can only run after the assignment above, since getTvAppComponent reads the lateinit
            // field; it fills this class's @Inject fields, connectivityManager and appSettings.
            getTvAppComponent().inject(this)

            // configProvider and preferences are not declared in this class; their values feed the
            // three strings that StringConstants is initialised with.
            val version = configProvider.getVersionName()

            // The enum constant's name, "ANDROIDTV", is passed unchanged.
            val deviceType = DeviceType.ANDROIDTV.name
            // Example: with no platform name stored, the value is null and platformKey falls back
            // to Platform.ANDROID.name lowercased, "android"; a stored non-null name is used as it
            // is.
            val platformName: String? = preferences.platformName.value
            val platformKey = platformName ?: Platform.ANDROID.name.lowercase()
            StringConstants.init(version, deviceType, platformKey)

            // Reached only after every step above succeeds, so a true flag means tvAppComponent
            // exists and StringConstants has been initialised.
            initialized = true
        }

        // From here on, providers call getTvAppComponent inside createComponent, so they can only
        // produce a component once the block above has assigned tvAppComponent.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val featureComponent: FeatureComponent = findComponent()
                val di8AppComponent: Di8AppComponent = findComponent()
                val subcomponentApi: SubcomponentApi = findComponent()
                val serviceComponent: ServiceComponent = findComponent()
                // The same tvAppComponent goes here as the application dependencies, below as
                // TvDependencies and to the home-screen injector; the null check names it by
                // ApplicationDependencies, the import name for app.di10.ConnectivityProvider.
                val component = getTvAppComponent()
                Preconditions.checkBuilderRequirement(featureComponent, FeatureComponent::class.java)
                Preconditions.checkBuilderRequirement(di8AppComponent, Di8AppComponent::class.java)
                Preconditions.checkBuilderRequirement(subcomponentApi, SubcomponentApi::class.java)
                Preconditions.checkBuilderRequirement(serviceComponent, ServiceComponent::class.java)
                Preconditions.checkBuilderRequirement(component, ApplicationDependencies::class.java)
                return DaggerApplicationComponent.factory().create(
                    featureComponent,
                    di8AppComponent,
                    subcomponentApi,
                    serviceComponent,
                    component
                )
            }
        })
        // TV component built from tvAppComponent alone, checked as TvDependencies.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            override fun createComponent(): Any {
                val component = getTvAppComponent()
                Preconditions.checkBuilderRequirement(component, TvDependencies::class.java)
                return DaggerTvComponent.factory().create(component)
            }
        })
        // The home-screen channels worker's injector (ComponentFilter looks it up), over the same tvAppComponent.
        ComponentCleanupHolder.instance.registerProvider(object : ComponentProvider<Any> {
            override fun getComponentKey(): String = javaClass.toString()

            // A fresh InjectorModule is built on each creation, next to the shared tvAppComponent.
            override fun createComponent(): Any = app.homescreen.HomeScreenChannelsUpdateServiceInjector(getTvAppComponent(), app.homescreen.InjectorModule())
        })
    }

    /**
     * Stores the directory in the static DbgDebugLogger.storageDirCache; DbgDebugLogger is the
     * import name for app.debug.DebugLogger.
     */
    override fun initLogDirectory(logDirectory: String) {
        DbgDebugLogger.storageDirCache = logDirectory
    }

    /**
     * Returns tvAppComponent as the UpdateAppReceiverInjector, so it throws if called before
     * registerComponentProviders has built it.
     */
    override fun createAppConfig(): UpdateAppReceiverInjector {
        return getTvAppComponent()
    }

    /**
     * The first call wraps the private preferences_core SharedPreferences in AppSettings and
     * stores it in AppSettings.instance; later calls find it set, log, and return that same
     * instance. Both branches leave instance set before the !! is reached.
     */
    override fun createPreferences(): AppSettings {
        if (AppSettings.instance == null) {
            // Same file name as the feature store in onCreate, so both work on one preferences
            // file.
            val settings: SharedPreferences = applicationContext.getSharedPreferences("preferences_core", Context.MODE_PRIVATE)
            AppSettings.instance = AppSettings(settings)
        } else {
            Logger2.instance.log("CorePreferences already created")
        }
        return AppSettings.instance!!
    }

    /**
     * Plain accessor for the lateinit field; every provider after the build block, and
     * createAppConfig, go through it.
     */
    fun getTvAppComponent(): TvAppDependencies {
        return tvAppComponent
    }

    /**
     * Assigned in onCreate and unregistered in onTerminate.
     */
    private lateinit var connectivityReceiver: BroadcastReceiver

    /**
     * The feature store is assigned before super.onCreate(), so it is already in place during
     * whatever the base class runs there.
     */
    override fun onCreate() {
        // The QA feature overrides' store, kept with the app's preferences; the components hand out this instance.
        app.features.SharedPrefsFeatureStore.instance = app.features.SharedPrefsFeatureStore(getSharedPreferences("preferences_core", MODE_PRIVATE))
        super.onCreate()

        // The receiver is created and registered only after super.onCreate() returns, so the base
        // class's startup has already finished when it first runs.
        connectivityReceiver = ConnectionStatusReceiver(this)
        // Subscribes the receiver to ConnectivityManager.CONNECTIVITY_ACTION broadcasts until
        // onTerminate removes it.
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onTerminate() {
        // Removes the receiver registered in onCreate before the base class's own teardown runs.
        unregisterReceiver(connectivityReceiver)
        super.onTerminate()
    }

}
