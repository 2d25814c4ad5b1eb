/*
 * A TV guided-step screen asks the user to confirm or cancel a purchase and passes both choices to
 * a BillingConfirmPresenter. Dependencies are injected in onCreate before super.onCreate. When
 * Moxy asks for the presenter, the fragment fills it with the push message, the purchase option
 * and the screen analytic data. Guidance starts with empty texts. Once the view exists,
 * presenter.updateDialog is called, and the texts come back through updateDialog(title,
 * description), which writes them into the guidance views.
 */
package com.tordaria.zabava.ui.purchase.billing.view

import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import ui.card2.ToggleSource
import ui.screen.ScreenView
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingConfirmPresenter
import app.refill.BillingComponent
import app.mvp2.ActionListFragment
import app.guidedactions.ProgressIndicatorStylist
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.push.PushMessage
import ru.rt.video.app.tw.R
import javax.inject.Inject

class BillingConfirmGuidedStepFragment : ActionListFragment(), ScreenView, ToggleSource {

    /**
     * A missing or non-PushMessage "ARG_NOTIFICATION" gives null, while purchaseOption is a hard
     * cast, so its argument must be present and be a PurchaseOption; both throw if the fragment
     * has no arguments bundle.
     */
    private val pushMessage by lazy { arguments!!.getSerializable("ARG_NOTIFICATION") as? PushMessage }
    private val purchaseOption by lazy { arguments!!.getSerializable("ARG_PURCHASE_OPTION") as PurchaseOption }

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    @InjectPresenter
    lateinit var presenter: BillingConfirmPresenter

    /**
     * Reads the presenter injected in onCreate and sets its inputs before handing it over;
     * presenter.title is read at this moment for the analytic data.
     */
    @ProvidePresenter
    fun providePresenter(): BillingConfirmPresenter {
        presenter.pushMessage = pushMessage
        presenter.purchaseOption = purchaseOption
        presenter.defaultScreenAnalytic =
            ScreenAnalyticData.Data(AnalyticScreenLabelTypes.MANAGEMENT, presenter.title)
        return presenter
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return ActionsStylist()
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return ProgressIndicatorStylist()
    }

    /**
     * Empty placeholders; the real title and description are written later by updateDialog.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance("", "", "", null)
    }

    override fun onProvideTheme(): Int = R.style.Theme_Tv_DefaultGuided

    /**
     * The ids 1 and 2 are what onGuidedActionClicked matches, so they must stay in step.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.addAll(mutableListOf(
            GuidedAction.Builder(activity)
                .id(1L)
                .title(getString(R.string.confirm_button_text))
                .build(),
            GuidedAction.Builder(activity)
                .id(2L)
                .title(R.string.cancel)
                .build()
        ))
    }

    /**
     * Actions with any other id are ignored.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            1L -> {
                presenter.onConfirmClicked()
            }
            2L -> {
                presenter.onCancelClicked()
            }
        }
    }

    /**
     * providePresenter reads the injected presenter, so injection happens before the base class is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects the router, the presenter and the base fragment's dependencies
        (findRouter(this) as BillingComponent).inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The texts are requested only after the view hierarchy exists, because updateDialog looks the
     * views up in it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.updateDialog()
    }

    /**
     * The casts assume the guidance layout has these ids with these view types.
     */
    override fun updateDialog(title: String, description: String) {
        (view?.findViewById<View>(R.id.guidance_title) as AppCompatTextView).text = title
        (view?.findViewById<View>(R.id.guidance_description) as TextView).text = description
    }

    /**
     * Back handling sends the cancel path to the presenter and reports true.
     */
    override fun isEnabled(): Boolean {
        presenter.onCancelClicked()
        return true
    }

    /**
     * Runs a navigation step from the presenter against the injected router.
     */
    override fun navigate(lambda: (ScreenRouter) -> Unit) {
        lambda.invoke(router)
    }

    /**
     * Swaps the guidance layout for media_position_actions_fragment, which must hold
     * guidance_title and guidance_description for updateDialog.
     */
    class ActionsStylist : GuidanceStylist() {
        override fun onProvideLayoutId(): Int {
            return R.layout.media_position_actions_fragment
        }
    }
}
