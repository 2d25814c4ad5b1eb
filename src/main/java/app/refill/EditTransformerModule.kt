/*
 * Wires the transformer editing screen. The component takes the service interactor, billing
 * analytics sender, broadcast manager and push manager from the app component's dependencies. It
 * takes the schedulers, error and resource resolvers, router and card helpers from the activity's
 * screen component. The module turns these into a new presenter on each inject.
 */
package app.refill

import app.ui.support.ErrorMessageResolver
import app.ui.support.ScreenRouter
import app.util4.ResourceResolver
import billing.AnalyticsSender
import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter
import com.tordaria.zabava.ui.service.transformer.editcomponents.view.EditTransformerFragment
import schedulers.RxSchedulers
import services.ServiceInteractor

/** Module of the transformer editing screen: provides its presenter. */
class EditTransformerModule {

    fun provideEditTransformerPresenter(
        serviceInteractor: ServiceInteractor,
        billingEventsManager: AnalyticsSender,
        rxSchedulers: RxSchedulers,
        errorMessageResolver: ErrorMessageResolver,
        resourceResolver: ResourceResolver,
        router: ScreenRouter
    ): EditTransformerPresenter = EditTransformerPresenter(
        serviceInteractor, billingEventsManager, rxSchedulers, errorMessageResolver, resourceResolver, router
    )
}

/** Injects the transformer editing screen from the host's screen component through its module. */
class EditTransformerComponent(
    private val screenComponent: AppComponent.ScreenComponent,
    private val module: EditTransformerModule
) {

    fun inject(fragment: EditTransformerFragment) {
        val deps = screenComponent.appComponent.dependencies
        // The router is read once here, so the presenter and the fragment receive the same value
        // from this call.
        val router = screenComponent.getScreenRouter()
        fragment.presenter = module.provideEditTransformerPresenter(
            deps.getServiceInteractor(),
            deps.getBillingEventsManager(),
            screenComponent.getRxSchedulers(),
            screenComponent.getErrorMessageResolver(),
            screenComponent.getResourceResolver(),
            router
        )
        fragment.router = router
        fragment.itemViewClickedListener = screenComponent.contentClickHandler()
        fragment.presenterSelector = screenComponent.cardPresenterSelector()
        fragment.resourceResolver = screenComponent.getResourceResolver()
        fragment.broadcastManager = deps.getBroadcastManager()
        fragment.pushNotificationManager = deps.getPushNotificationManager()
        fragment.analyticManager = deps.getAnalyticEventSender()
    }
}

/**
 * ActivityComponent is an alias of AppComponent.ScreenComponent, so any activity's screen
 * component can create this component directly with its module.
 */
fun ActivityComponent.plus(module: EditTransformerModule): EditTransformerComponent =
    EditTransformerComponent(this, module)
