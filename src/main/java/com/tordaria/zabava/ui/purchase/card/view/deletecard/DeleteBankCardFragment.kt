package com.tordaria.zabava.ui.purchase.card.view.deletecard

import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import bankcard.DeleteBankCardView
import com.tordaria.zabava.ui.purchase.card.presenter.deletecard.DeleteBankCardPresenter
import common.ComponentFinder
import common.Router
import app.refill.DeleteBankCardModule
import app.mvp2.ActionListFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.mvp.ProgressView
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.payment.api.data.BankCard
import ru.rt.video.app.tw.R
import app.toast.ToastHelper

class DeleteBankCardFragment : ActionListFragment(), DeleteBankCardView {

    companion object {
        private const val BANK_CARD_ARG = "BANK_CARD"
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: DeleteBankCardPresenter

    @Inject
    lateinit var router: Router

    /**
     * Read once, on first use; throws if the arguments are missing or BANK_CARD is absent or not a
     * BankCard.
     */
    private val bankCard: BankCard by lazy {
        requireArguments().getSerializable(BANK_CARD_ARG) as BankCard
    }

    /**
     * Injection has to come before super.onCreate, since providePresenter reads the lateinit
     * presenter and would throw if it were not yet set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects the presenter, the router and the base fragment's dependencies
        ComponentFinder.findComponent(this).plus(DeleteBankCardModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(
            getString(R.string.delete_bank_card_title),
            getString(R.string.delete_bank_card_message),
            "",
            requireActivity().getDrawable(R.drawable.bank_card_action_item)
        )

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    /**
     * Ids 1L (delete) and 2L (cancel) are also matched in onGuidedActionClicked and
     * setDeleteButtonEnableState; change them together.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.clear()
        actions.addAll(
            listOf(
                GuidedAction.Builder(requireContext())
                    .id(1L)
                    .title(R.string.delete)
                    .build(),
                GuidedAction.Builder(requireContext())
                    .id(2L)
                    .title(R.string.cancel)
                    .build()
            )
        )
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // A null action or any other id does nothing.
        when (action?.id) {
            1L -> {
                presenter.deleteBankCardConfirmed()
            }
            2L -> {
                presenter.viewState.close()
            }
        }
    }

    override fun showError(errorMessage: String) {
        ToastHelper.makeToast(requireContext(), errorMessage).show()
    }

    /**
     * Does nothing unless the host activity implements ProgressView.
     */
    override fun hideProgress() {
        val activity = requireActivity()
        if (activity is ProgressView) {
            activity.hideProgress()
        }
    }

    override fun showProgress() {
        val activity = requireActivity()
        if (activity is ProgressView) {
            activity.showProgress()
        }
    }

    override fun close() {
        router.exit()
    }

    override fun setDeleteButtonEnableState(enabled: Boolean) {
        findActionById(1L).isEnabled = enabled
        notifyActionChanged(findActionPositionById(1L))
    }

    @ProvidePresenter
    fun providePresenter(): DeleteBankCardPresenter {
        // The card and screen analytics are set here, before the presenter is handed over, so they
        // are in place before it first works with this view.
        presenter.bankCard = bankCard
        presenter.defaultScreenAnalytic =
            ScreenAnalyticData.ScreenData(
                AnalyticScreenLabelTypes.MANAGEMENT, getString(R.string.delete_bank_card_title)
            )
        return presenter
    }
}
