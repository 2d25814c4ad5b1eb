/*
 * Holds no state, so any instance serves; the graph passes in every dependency the presenter
 * needs.
 */
package modules

import app.api.ChannelApi
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter
import profile.ProfileApi
import schedulers.RxSchedulers
import session.SessionStore

/** Module of the profile edit screen: provides its presenter. */
class EditProfileModule {

    /**
     * Each call builds a new presenter from the arguments, passed on in order.
     */
    fun provideEditProfilePresenter(
        profileApi: ProfileApi,
        rxSchedulers: RxSchedulers,
        channelApi: ChannelApi,
        sessionStore: SessionStore
    ): EditProfilePresenter = EditProfilePresenter(profileApi, rxSchedulers, channelApi, sessionStore)
}
