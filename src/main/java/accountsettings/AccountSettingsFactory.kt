package accountsettings

import app.ui.support.ErrorMessageResolver
import app.util4.ResourceResolver
import auth.AuthApi
import schedulers.RxSchedulers
import settings.SettingsInteractor
import javax.inject.Inject

/**
 * Holds what the account change step presenters are built from; the fragment's presenter binder
 * picks the presenter for the step and passes these in constructor order.
 */
class AccountSettingsFactory @Inject constructor(
    val resourceResolver: ResourceResolver,
    val settingsInteractor: SettingsInteractor,
    val loginInteractor: AuthApi,
    val rxSchedulersAbs: RxSchedulers,
    val errorMessageResolver: ErrorMessageResolver
)
