/*
 * Holds no state; the graph supplies the age level, profile and channel APIs, the schedulers and
 * the error message resolver that the profile list presenter is built from.
 */
package modules

import app.api.ChannelApi
import app.ui.support.ErrorMessageResolver
import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter
import profile.AgeLevelApi
import profile.ProfileApi
import schedulers.RxSchedulers

/** Module of the profile list screen: provides its presenter. */
class ScreenArgs {

    /**
     * Each call returns a new presenter, with the arguments passed through in order.
     */
    fun provideProfilesListPresenter(
        ageLevelApi: AgeLevelApi,
        profileApi: ProfileApi,
        rxSchedulers: RxSchedulers,
        channelApi: ChannelApi,
        errorMessageResolver: ErrorMessageResolver
    ): ProfilesListPresenter = ProfilesListPresenter(ageLevelApi, profileApi, rxSchedulers, channelApi, errorMessageResolver)
}
