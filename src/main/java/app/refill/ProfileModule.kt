/*
 * Provides the profile removal presenter. The factory hands the profile API, schedulers, channel
 * API and error message resolver to a new presenter on each call, and the module keeps no state.
 */
package app.refill

import app.api.ChannelApi
import app.ui.support.ErrorMessageResolver
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter
import profile.ProfileApi
import schedulers.RxSchedulers

/** Module of the profile removal step: provides its presenter. */
class ProfileModule {

    fun provideDeleteProfilePresenter(
        profileApi: ProfileApi,
        rxSchedulers: RxSchedulers,
        channelApi: ChannelApi,
        errorMessageResolver: ErrorMessageResolver
    ): DeleteProfilePresenter = DeleteProfilePresenter(profileApi, rxSchedulers, channelApi, errorMessageResolver)
}
