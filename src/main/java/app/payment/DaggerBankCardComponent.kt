package app.payment

import app.di4.SubcomponentApi
import modules.AppModule
import network.NetworkComponent

/**
 * The bank card component's generated factory: DaggerBankCardComponent.factory().create(...).
 * The network component (app.di3.AppComponent) and the app component (app.di8.AppComponent) it
 * is given hand the body its NetworkComponent and app.AppComponent bindings (adapted by name).
 */
object DaggerBankCardComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        fun create(
            module: AppModule,
            networkComponent: app.di3.AppComponent,
            subcomponentApi: SubcomponentApi,
            appComponent: app.di8.AppComponent,
            componentDependencies: app.di4.AppComponent,
            featureComponent: app.di2.FeatureComponent
        ): BankCardComponent = BankCardComponent(
            module, network(networkComponent), subcomponentApi, appBindings(appComponent),
            componentDependencies, featureComponent, null
        )

        /** The body's network bindings, from the network component that provides them (under its names). */
        private fun network(component: app.di3.AppComponent): NetworkComponent =
            component as? NetworkComponent ?: object : NetworkComponent {
                override fun getApiCallAdapterFactory() = component.coroutineCallAdapterFactory
                override fun getRetrofit() = component.remoteRetrofit
                override fun getOkHttpClient() = component.coroutineAuthorizedClient
                override fun getHttpClient() = component.httpClient
            }

        /** The body's app bindings, from the app component that provides them (under its names). */
        private fun appBindings(component: app.di8.AppComponent): app.AppComponent =
            component as? app.AppComponent ?: object : app.AppComponent {
                override fun getEventsBroadcastManager() = component.store
                override fun getAppInfoHelper() = component.media
                override fun getRxSchedulers() = component.analytics
            }
    }
}
