/*
 * Connects the fragment's presenter field to Moxy. getPresenterFields reports the single field,
 * and providePresenter configures and returns the presenter already injected into the fragment.
 * bind stores the presenter that Moxy hands back. Every setting is read from the fragment
 * arguments, which must be present because requireArguments throws when they are missing.
 */
package com.tordaria.zabava.ui.service.transformer.editcomponents.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tw.R

class `EditTransformerFragment$$PresentersBinder` : PresenterBinder<EditTransformerFragment>() {
	
	override fun getPresenterFields(): List<PresenterField<in EditTransformerFragment>> {
		// A one-element list, because the fragment has a single @InjectPresenter field.
		val presenterFields = ArrayList<PresenterField<in EditTransformerFragment>>(1)
		val presenterField = PresenterFieldBinding()
		presenterFields.add(presenterField)
		return presenterFields
	}
	
	class PresenterFieldBinding :
		PresenterField<EditTransformerFragment>("presenter", null, EditTransformerPresenter::class.java) {
		
		override fun bind(target: EditTransformerFragment, presenter: MvpPresenter<*>) {
			target.presenter = (presenter as EditTransformerPresenter)
		}
		
		override fun providePresenter(target: EditTransformerFragment): MvpPresenter<*> {
			val targetFragment = target
			val mediaViewId = targetFragment.requireArguments().getSerializable("EXTRA_SERVICE_ID") as? Int
			val screenTitle = targetFragment.requireArguments().getSerializable("EXTRA_SERVICE_NAME") as? String
			val serviceItem = targetFragment.requireArguments().getSerializable("EXTRA_SERVICE_ITEM") as? Service
			val purchaseOption =
				targetFragment.requireArguments().getSerializable("EXTRA_PURCHASE_OPTION") as? PurchaseOption
			val subServiceIdWithBuyingContent = targetFragment.requireArguments()
				.getSerializable("EXTRA_SUB_SERVICE_ID_WITH_BUYING_CONTENT") as? Int
			val restoreSubServices = targetFragment.requireArguments()
				.getSerializable("RESTORE_SUB_SERVICE_IDS") as? IntArray
			val notNeedToOpenPurchaseDialog = targetFragment.requireArguments()
				.getBoolean("IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA", false)
			// Configures the injected presenter in place and returns that same instance, so no
			// second presenter is created.
			return with(targetFragment.presenter) {
				// The sub-service id from the arguments takes precedence over the purchase
				// option's componentId; the limit is null when neither is given.
				componentsSubscribeLimit = subServiceIdWithBuyingContent ?: purchaseOption?.componentId
				this.purchaseOption = purchaseOption
				service = serviceItem
				// The id falls back from EXTRA_SERVICE_ID to the purchase option's serviceId, then
				// to the service's id, and finally to -1. For example, only a purchase option with
				// serviceId 42 gives 42 and the screen path "user/services/42".
				this.mediaViewId = mediaViewId ?: purchaseOption?.serviceId ?: serviceItem?.id ?: -1
				// Restored ids become the presenter's components; when the array is absent,
				// components is left unchanged.
				restoreSubServices?.let { components = it.toList() }
				// Checks the resolved id, so the screen closes when no source gives an id or
				// EXTRA_SERVICE_ID itself is -1.
				if (this.mediaViewId == -1) {
					viewState.showError(resourceResolver.getString(R.string.transformer_invalid_data_error))
					viewState.close()
				}
				// The screen title falls back from the name argument to the purchase option's
				// serviceName, then to the service's name, and finally to an empty string.
				defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
					AnalyticScreenLabelTypes.SERVICE,
					screenTitle ?: purchaseOption?.serviceName ?: serviceItem?.name ?: "",
					"user/services/${this.mediaViewId}"
				)
				shouldOpenPurchaseDialog = notNeedToOpenPurchaseDialog
				this
			}
		}
	}
}
