/*
 * Holds no state; the service list presenter it builds gets the service interactor, the analytics
 * sender, the schedulers and the resource resolver from the graph.
 */
package modules

import app.util4.ResourceResolver
import billing.AnalyticsSender
import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter
import schedulers.RxSchedulers
import services.ServiceInteractor

/** Module of the service list screen: provides its presenter. */
class ServiceListModule {

    /**
     * Each call returns a new presenter, with the arguments passed on in the given order.
     */
    fun provideServiceListPresenter(
        serviceInteractor: ServiceInteractor,
        analyticsSender: AnalyticsSender,
        rxSchedulers: RxSchedulers,
        resourceResolver: ResourceResolver
    ): ServiceListPresenter = ServiceListPresenter(serviceInteractor, analyticsSender, rxSchedulers, resourceResolver)
}
