package com.tordaria.zabava.ui.authorization.view

import account.settings.model.AccountChangeStep
import android.app.Activity
import app.ui.support.ScreenRouter

/** Password reset for the login typed on the sign-in step: the reset flow starts from its e-mail. */
fun ScreenRouter.navigateWithEmail(email: String) {
    openAccountSettingsChange(AccountChangeStep.ResetPasswordStepOne(email))
}

/** Leaves the sign-in step for the previous screen. */
fun ScreenRouter.navigateDefault() {
    goBack()
}

/** Once the new credentials have been shown, the sign-in screen ends successfully. */
fun ScreenRouter.requestCreditCardAuth() {
    finishWithResult(Activity.RESULT_OK)
}
