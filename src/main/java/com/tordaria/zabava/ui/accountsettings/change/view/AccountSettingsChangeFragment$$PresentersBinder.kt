/*
 * Tells the presenter library which presenter field AccountSettingsChangeFragment has, how to
 * build its presenter and how to put it into the fragment. getPresenterFields hands out one
 * PresenterFieldBinding. The library asks that binding for a presenter through providePresenter
 * and then stores the result with bind. providePresenter reads the step that newInstance put into
 * the fragment arguments, picks the presenter class from its subtype, and fills the constructor
 * from the injected presenterFactory. That factory must be injected before providePresenter runs.
 * The fragment's onCreate arranges this by injecting ahead of super.onCreate.
 */
package com.tordaria.zabava.ui.accountsettings.change.view

import account.settings.model.AccountChangeStep
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepThreePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPasswordPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPhonePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepThreePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.DeleteEmailStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepThreePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepThreePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepTwoPresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepOnePresenter
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepTwoPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Supplies and binds the fragment's single presenter. Which presenter class is created depends on
 * the AccountChangeStep subtype in the fragment arguments.
 */
public class `AccountSettingsChangeFragment$$PresentersBinder` : PresenterBinder<AccountSettingsChangeFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<in AccountSettingsChangeFragment>> {
			// The capacity of 1 matches the single presenter field. If the fragment gains another
			// @InjectPresenter field, it needs its own PresenterField binding added to this list,
			// or the new field is never filled.
			val presenters = ArrayList<PresenterField<in AccountSettingsChangeFragment>>(1)

			// The binding is an inner class, so each instance is tied to this binder object.
			presenters.add(PresenterFieldBinding())

			return presenters
	}

	/**
	 * The tag is the name of the fragment field this binding fills. The class argument is the
	 * shared presenter type that bind casts to, so every presenter returned by providePresenter
	 * has to be usable as that type.
	 */
	inner class PresenterFieldBinding : PresenterField<AccountSettingsChangeFragment>("presenter", null,
			AccountSettingsChangePresenter::class.java) {
			override fun bind(target: AccountSettingsChangeFragment, presenter: MvpPresenter<*>) {
					// Assigns the fragment's lateinit field. The cast throws ClassCastException if
					// the presenter handed in is not an AccountSettingsChangePresenter. Until this
					// runs, reading fragment.presenter throws
					// UninitializedPropertyAccessException.
					target.presenter = presenter as AccountSettingsChangePresenter
			}

			/**
			 * with(target) makes presenterFactory and arguments resolve on the fragment being
			 * bound, not on the binder.
			 */
			override fun providePresenter(target: AccountSettingsChangeFragment): MvpPresenter<*> = with(target) {
					// Read once, so every branch takes resourceResolver, the interactors,
					// schedulers and error resolver from the same injected factory. This read
					// throws if the lateinit field has not been injected yet.
					val factory = presenterFactory
					// arguments!! throws NullPointerException when the fragment was created
					// without arguments instead of through newInstance. The cast throws when the
					// key is missing or holds another type. For example, a ChangePasswordStepTwo
					// value matches the second branch and yields ChangePasswordStepTwoPresenter,
					// which receives both settingsInteractor and loginInteractor. A
					// ChangePasswordStepOne value yields a presenter that receives only
					// settingsInteractor.
					val changeData = arguments!!.getSerializable("EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA") as AccountChangeStep

					// Because this when is the returned value, it must cover every AccountChangeStep
					// subtype. Adding a subtype will not compile until it gets a branch here. Each
					// presenter takes only the interactors it uses, settingsInteractor,
					// loginInteractor or both, followed by the schedulers, the error resolver and
					// the step data, in constructor order. A wrong order or a missing dependency
					// shows up only in the matching branch.
					when (changeData) {
							is AccountChangeStep.ChangePasswordStepOne -> ChangePasswordStepOnePresenter(factory.resourceResolver, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ChangePasswordStepTwo -> ChangePasswordStepTwoPresenter(factory.resourceResolver, factory.settingsInteractor, factory.loginInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.AttachPhoneStepOne -> AttachPhoneStepOnePresenter(factory.resourceResolver, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.AttachPhoneStepTwo -> AttachPhoneStepTwoPresenter(factory.resourceResolver, factory.loginInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.AttachPhoneStepThree -> AttachPhoneStepThreePresenter(factory.resourceResolver, factory.loginInteractor, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ChangePhoneStepOne -> ChangePhoneStepOnePresenter(factory.resourceResolver, factory.loginInteractor, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ChangePhoneStepTwo -> ChangePhoneStepTwoPresenter(factory.resourceResolver, factory.loginInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ChangePhoneStepThree -> ChangePhoneStepThreePresenter(factory.resourceResolver, factory.loginInteractor, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.DeletePhoneStepOne -> DeletePhoneStepOnePresenter(factory.resourceResolver, factory.loginInteractor, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.DeletePhoneStepTwo -> DeletePhoneStepTwoPresenter(factory.resourceResolver, factory.loginInteractor, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ResetPasswordStepOne -> ResetPasswordStepOnePresenter(factory.resourceResolver, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ResetPasswordStepTwo -> ResetPasswordStepTwoPresenter(factory.resourceResolver, factory.loginInteractor, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.DeleteEmail -> DeleteEmailStepOnePresenter(factory.resourceResolver, factory.loginInteractor, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ChangeEmailByPhone -> ChangeEmailByPhonePresenter(factory.resourceResolver, factory.loginInteractor, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ChangeEmailByPassword -> ChangeEmailByPasswordPresenter(factory.resourceResolver, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ChangeEmailStepTwo -> ChangeEmailStepTwoPresenter(factory.resourceResolver, factory.loginInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.ChangeEmailStepThree -> ChangeEmailStepThreePresenter(factory.resourceResolver, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.AttachEmailStepOne -> AttachEmailStepOnePresenter(factory.resourceResolver, factory.loginInteractor, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.AttachEmailStepTwo -> AttachEmailStepTwoPresenter(factory.resourceResolver, factory.loginInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
							is AccountChangeStep.AttachEmailStepThree -> AttachEmailStepThreePresenter(factory.resourceResolver, factory.settingsInteractor, factory.rxSchedulersAbs, factory.errorMessageResolver, changeData)
						else -> throw IllegalArgumentException("Unknown step $changeData") }
			}
	}
}
