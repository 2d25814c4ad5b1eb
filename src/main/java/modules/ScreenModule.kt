/*
 * Holds no state; the actions presenter is built only from the schedulers, the error and resource
 * resolvers and the channel API that the graph supplies.
 */
package modules

import app.api.ChannelApi
import app.ui.support.ErrorMessageResolver
import app.util4.ResourceResolver
import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter
import schedulers.RxSchedulers

/** Module of the profile actions step: provides its presenter. */
class ScreenModule {

    /**
     * Each call returns a new presenter; nothing is kept.
     */
    fun provideProfileActionsPresenter(
        rxSchedulers: RxSchedulers,
        errorMessageResolver: ErrorMessageResolver,
        channelApi: ChannelApi,
        resourceResolver: ResourceResolver
    ): ProfileActionsPresenter = ProfileActionsPresenter(rxSchedulers, errorMessageResolver, channelApi, resourceResolver)
}
