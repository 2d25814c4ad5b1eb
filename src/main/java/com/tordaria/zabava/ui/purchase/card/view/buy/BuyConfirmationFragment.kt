package com.tordaria.zabava.ui.purchase.card.view.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.tordaria.zabava.di.getComponent
import app.util3.withArguments
import ru.rt.video.app.tw.R
import com.tordaria.zabava.ui.common.moxy.guided.MvpGuidedStepFragment
import com.tordaria.zabava.ui.common.moxy.guided.PurchaseResultListener
import com.tordaria.zabava.ui.purchase.card.presenter.buy.BuyConfirmationPresenter
import com.tordaria.zabava.utils.MediaItemRequestBuilder
import moxy.presenter.InjectPresenter
import app.toast.ToastHelper
import javax.inject.Inject

class BuyConfirmationFragment : MvpGuidedStepFragment(), BuyConfirmationView {

    @Inject
    @InjectPresenter
    lateinit var presenter: BuyConfirmationPresenter

    /**
     * Read once, on first use. A fragment built without newInstance has no arguments, and the !!
     * then throws.
     */
    private val inputParamsLazy by lazy { arguments!!.getSerializable(INPUT_PARAMS) as InputParams }

    @Inject
    lateinit var router: MediaItemRequestBuilder

    companion object {

        private const val INPUT_PARAMS = "INPUT_PARAMS"
        private const val USER_ACTION_ID_SUBSCRIPTION = 1L
        private const val USER_ACTION_ID_CANCEL = 2L

        fun newInstance(inputParams: InputParams) = BuyConfirmationFragment().apply {
            withArguments(this, INPUT_PARAMS to inputParams)
        }
    }

    override fun onProvideTheme() = R.style.Theme_Tv_BuyWithCard

    override fun onCreateGuidanceStylist(): GuidanceStylist =
        GuidanceLayout()

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // A missing isTrialAllowed flag is treated as allowed, so only TrialInputParams can turn
        // the trial price off.
        val inputParams = getInputParams()
        // params without the flag always allow the trial price
        val isTrial = (inputParams as? TrialInputParams)?.isTrialAllowed ?: true
        actions.add(
            GuidedAction.Builder(activity)
                .apply {
                    id(USER_ACTION_ID_SUBSCRIPTION)
                    // The trial price is shown only when the option's isTrial is exactly true
                    // (null counts as false) and the params allow it.
                    title(
                        if (inputParams.purchaseOption.isTrial == true && isTrial)
                            inputParams.purchaseOption.purchaseInfo.trialByPeriod
                        else
                            inputParams.purchaseOption.purchaseInfo.byPeriod
                    )
                }
                .build()
        )

        actions.add(
            GuidedAction.Builder(activity)
                .apply {
                    id(USER_ACTION_ID_CANCEL)
                    title(R.string.buy_with_card_action_cancel)
                }
                .build()
        )
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            USER_ACTION_ID_CANCEL -> router.goBack()
            USER_ACTION_ID_SUBSCRIPTION -> {
                // presenter.params was filled from the fragment arguments when the presenter
                // binder provided the presenter.
                presenter.buy(presenter.params)
            }
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist =
        ActionsStylist()

    /**
     * Call this only while the view exists. A null view makes the cast throw.
     */
    override fun setTitle(title: String) {
        (view?.findViewById<View>(R.id.guidance_title) as AppCompatTextView).text = title
    }

    /**
     * If the activity does not implement PurchaseResultListener, the result is dropped silently.
     */
    override fun onPurchaseSuccess() {
        (activity as? PurchaseResultListener)?.onPurchaseSuccess()
    }

    override fun onPurchaseFailed() {
        (activity as? PurchaseResultListener)?.onPurchaseFailed()
    }

    override fun close() { activity?.finish() }

    override fun error(error: String) = ToastHelper.makeToast(requireContext(), error).show()

    override fun navigate(lambda: (MediaItemRequestBuilder) -> Unit) {
        lambda(router)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject before super.onCreate. The presenter binder hands back this injected presenter,
        // and the lateinit field throws if it is read before injection.
        getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
    }

    class ActionsStylist : GuidedActionsStylist() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
            return super.onCreateView(inflater, container).apply {
                // Aligns the action list to both edges of the window, so scrolling stops at the
                // first and last actions.
                actionsGridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE)
            }
        }

        override fun onProvideItemLayoutId(): Int =
            R.layout.buy_with_card_action_button_item
    }

    class GuidanceLayout : GuidanceStylist() {

        override fun onProvideLayoutId(): Int =
            R.layout.buy_confirmation_fragment
    }

    fun getInputParams(): InputParams = inputParamsLazy

}
