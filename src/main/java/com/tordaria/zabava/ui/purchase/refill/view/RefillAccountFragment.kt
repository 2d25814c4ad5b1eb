/*
 * Shows a TV guided-step screen for topping up an account balance: a guidance panel with balance
 * and limits, one editable amount field, and Submit and Cancel buttons. The refill data, optional
 * bank card and optional card input come from fragment arguments. They are handed to an injected
 * presenter when it is provided. Clicking Submit passes the typed amount to the presenter, which
 * then drives this fragment through the RefillView callbacks for progress, errors, button state
 * and success. On success the host activity gets a result and is finished.
 */
package com.tordaria.zabava.ui.purchase.refill.view

import app.analytic.data.ScreenAnalyticData
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.mvp2.ActionListFragment
import com.tordaria.zabava.ui.purchase.refill.presenter.RefillAccountPresenter
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.ui.support.seekToPosition
import guided.GuidedInputActionsStylist
import javax.inject.Inject
import modules.RefillAccountModule
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.mvp.ProgressView
import app.refill.view.RefillView
import app.refill.RefillAccountData
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.push.PushMessage
import ru.rt.video.app.payment.api.data.BankCard
import ru.rt.video.app.payment.api.data.InputCardData
import ru.rt.video.app.tw.R
import app.toast.ToastHelper
import utils.asRubles
import utils.asWholeRubles
import app.util3.lazyUnsafe

class RefillAccountFragment : ActionListFragment(), RefillView {
    companion object {
        const val ARG_REFILL_ACCOUNT_DATA = "ARG_REFILL_ACCOUNT_DATA"
        const val ARG_BANK_CARD = "ARG_BANK_CARD"
        const val ARG_CARD_DATA = "ARG_CARD_DATA"

        /**
         * These ids tell the two button actions apart from the editable amount action. Click
         * handling and button lookups match on them.
         */
        private const val REFILL_ACTION_ID = 1001L
        private const val CANCEL_ACTION_ID = 1002L
        private const val REFILL_EDIT_TEXT_ACTION_ID = 1003L
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: RefillAccountPresenter
    /**
     * Read lazily from the fragment arguments on first access. The `!!` fails if the fragment has
     * no arguments bundle, and the non-null cast fails if this entry is missing.
     */
    private val refillAccountData: RefillAccountData by lazyUnsafe {
        arguments!!.getSerializable(
            ARG_REFILL_ACCOUNT_DATA
        ) as RefillAccountData
    }
    /**
     * The cast is nullable, so a missing entry gives null, and providePresenter then skips
     * setBankCard.
     */
    private val bankCard: BankCard? by lazyUnsafe {
        arguments!!.getSerializable(
            ARG_BANK_CARD
        ) as BankCard?
    }
    private val inputCardData: InputCardData? by lazyUnsafe {
        arguments!!.getSerializable(
            ARG_CARD_DATA
        ) as InputCardData?
    }
    @Inject
    lateinit var router: ScreenRouter

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    override fun onCreateButtonActions(
        list: MutableList<GuidedAction>,
        bundle: Bundle?
    ) {
        val submitAction: GuidedAction =
            createAction(REFILL_ACTION_ID, R.string.purchases_refill_action_submit)
        // Submit starts enabled only for a preset positive amount. With a preset of 0 it stays
        // disabled until text is entered.
        submitAction.isEnabled = refillAccountData.refillAmount > 0
        list.add(submitAction)
        list.add(
            createAction(
                CANCEL_ACTION_ID,
                R.string.purchases_refill_action_cancel
            )
        )
    }

    fun createAction(id: Long, titleResId: Int): GuidedAction {
        val context = requireContext()
        val guidance = getString(titleResId)
        return GuidedAction.Builder(context)
            .id(id)
            .title(guidance)
            .build()
    }

    override fun setRefillButtonEnableState(isEnabled: Boolean) {
        // Changing the flag alone does not redraw the button, so the list is notified at the
        // action's position.
        findButtonActionById(REFILL_ACTION_ID).isEnabled = isEnabled
        notifyButtonActionChanged(findButtonActionPositionById(REFILL_ACTION_ID))
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            REFILL_ACTION_ID -> {
                // The typed amount lives in the editable action's title. Text that is not an
                // integer, such as "" or "12a", or that is beyond Int range, reaches the presenter
                // as -1.
                val editableAmount =
                    actions.first { it.id == REFILL_EDIT_TEXT_ACTION_ID }.title.toString()
                presenter.refillAccount(editableAmount.toIntOrNull() ?: -1)
            }
            CANCEL_ACTION_ID -> {
                // Cancel only navigates back through the router; the presenter is not told.
                router.goBack()
            }
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist? {
        return GuidedInputActionsStylist()
    }

    override fun onCreateGuidance(bundle: Bundle?): GuidanceStylist.Guidance {
        val title = getString(R.string.purchases_refill_title)

        // Builds the multi-line info text: the balance, then the preset amount if there is one,
        // then the limits.
        val info = buildString {
            append(resources.getString(R.string.purchases_field_balance, refillAccountData.balance.asRubles()))
            append("\n")
            // With refillAmount 0 this line and its newline are left out, so the limits follow the
            // balance directly.
            if (refillAccountData.refillAmount > 0) {
                append(resources.getString(R.string.purchases_field_refill_amount, refillAccountData.refillAmount))
                append("\n")
            }
            // The maximum is passed before the minimum, matching the argument order of the format
            // string.
            append(
                resources.getString(
                    R.string.purchases_refill_max_min_amount,
                    refillAccountData.refillAmountMax.asWholeRubles(),
                    refillAccountData.refillAmountMin.asWholeRubles()
                )
            )
        }
        // There is no breadcrumb and no icon, so only title and info appear.
        val option = ""
        val icon: Drawable? = null
        return GuidanceStylist.Guidance(title, info, option, icon)
    }

    override fun onCreateActions(list: MutableList<GuidedAction>, bundle: Bundle?) {
        // A preset of 500 fills the field with "500". Otherwise the field starts empty and shows
        // the hint.
        val editableAmount =
            if (refillAccountData.refillAmount > 0) refillAccountData.refillAmount.toString() else ""
        val context = requireContext()
        val editHint = context.getString(R.string.refill_account_edit_text_hint)

        list.add(
            GuidedAction.Builder(context)
                .id(REFILL_EDIT_TEXT_ACTION_ID)
                .title(editableAmount)
                .editDescription(editHint)
                .editable(true)
                .editInputType(InputType.TYPE_CLASS_NUMBER)
                .build()
        )

        // Submit is enabled only while an amount is entered
        (actionsStylist as GuidedInputActionsStylist).actionListener = object :
            GuidedInputActionsStylist.ActionListener {
            override fun onActionTextChanged(action: GuidedAction) {
                setRefillButtonEnabled(
                    action.title != null
                        && action.title.isNotEmpty()
                )
                seekToPosition(action.id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injected presenter field must be set before providePresenter reads it, so injection
        // runs before super.onCreate.
        injectDependency()
        super.onCreate(savedInstanceState)
    }

    private fun injectDependency() {
        // Extends the router's component with RefillAccountModule and fills the @Inject fields of
        // this fragment.
        findRouter(this).plus(RefillAccountModule()).inject(this)
    }

    @ProvidePresenter
    fun providePresenter(): RefillAccountPresenter {
        // Returns the injected instance after configuring it, rather than building a new
        // presenter.
        val refillAccountPresenter = presenter
        val paymentSetting = refillAccountData
        val bankCard = bankCard
        val inputCardData = inputCardData

        refillAccountPresenter.setPaymentSettings(paymentSetting)
        // The card and the card input are each optional and are passed on only when present in the
        // arguments.
        if (bankCard != null) {
            refillAccountPresenter.setBankCard(bankCard)
        }
        if (inputCardData != null) {
            refillAccountPresenter.setInputCardData(inputCardData)
        }
        val defaultAnalyticScreenName = getString(R.string.purchases_refill_title)
        // Gives the presenter a default screen label of type INPUT named after the screen title.
        refillAccountPresenter.defaultScreenAnalytic =
            ScreenAnalyticData.ScreenData(
                AnalyticScreenLabelTypes.INPUT,
                defaultAnalyticScreenName
            )

        return refillAccountPresenter
    }

    /**
     * Progress is shown by the host activity only if it implements ProgressView; otherwise the
     * call does nothing.
     */
    override fun showProgress() {
        (requireActivity() as? ProgressView)?.showProgress()
    }

    override fun hideProgress() {
        (requireActivity() as? ProgressView)?.hideProgress()
    }

    override fun onRefillSuccess(push: PushMessage?) {
        // Returns RESULT_OK with the push message under "RESULT_NOTIFICATION", which may be null.
        // The whole activity is then finished, not just this step.
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().putExtra("RESULT_NOTIFICATION", push)
        )
        requireActivity().finish()
    }

    override fun showError(message: String) {
        // Errors from the presenter appear as a toast; the screen stays open.
        ToastHelper.makeToast(requireContext(), message).show()
    }
}
