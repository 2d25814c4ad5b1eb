package app.payment

import app.di4.SubcomponentApi
import modules.AppModule
import network.NetworkComponent

/**
 * The bank card component's generated factory: DaggerBankCardComponent.factory().create(...).
 * The network component (app.di3.AppComponent) and the app component (app.di8.AppComponent) it
 * is given must implement the body's NetworkComponent and app.AppComponent.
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
            module, networkComponent as NetworkComponent, subcomponentApi, appComponent as app.AppComponent,
            componentDependencies, featureComponent, null
        )
    }
}
