/*
 * Shows a paged purchase history list and a payment methods list, and acts as the view for a Moxy
 * presenter. Dependencies are injected in onCreate, and both adapters are built in onViewCreated
 * with click callbacks that open guided screens through the router. Before opening a purchase or
 * account screen, the focused view is saved in lastFocusedView, and the new screen is given a
 * PurchaseHistoryFocusAction wrapping this fragment. Screen-open analytics are recorded so
 * sendLastOpenScreenAnalytic resends the last data only when nothing has been sent since the last
 * onStop.
 */
package com.tordaria.zabava.ui.purchase.history.view

import app.content2.ContentBlockList
import app.content2.PagedItemsList
import app.analytic.AnalyticEventSender
import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.View
import app.leanback.presenter.BaseTvActivity
import com.tordaria.zabava.ui.purchase.card.view.deletecard.DeleteBankCardFragment
import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter
import com.tordaria.zabava.ui.purchase.info.view.AccountInfoFragment
import com.tordaria.zabava.ui.purchase.info.view.PurchaseInfoFragment
import extensions.putArguments
import javax.inject.Inject
import kotlinx.android.synthetic.main.purchases_history_fragment.*
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.ui.support.ScreenRouter
import ui.purchase.history.PurchaseHistoryFocusAction
import ui.purchase.history.PurchaseHistoryView
import purchases.ui.PurchaseHistoryUiItem
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.payment.api.data.BankCard
import ru.rt.video.app.tw.R
import app.ui.item.UiItem
import app.toast.ToastHelper
import app.util4.ResourceResolver
import app.util3.lazyUnsafe
import app.ui.click.setGone
import app.ui.click.setVisible
import app.ui.click.setVisibleOrGone

class PurchaseHistoryFragment : MvpAppCompatFragment(R.layout.purchases_history_fragment), PurchaseHistoryView {
    @Inject
    lateinit var router: ScreenRouter
    @JvmField var lastFocusedView: View? = null

    @Inject
    lateinit var analyticManager: AnalyticEventSender
    @Inject
    lateinit var resourceResolver: ResourceResolver
    @Inject
    @InjectPresenter
    lateinit var presenter: PurchaseHistoryPresenter
    private lateinit var purchaseHistoryAdapter: PagedItemsList
    private lateinit var paymentMethodsAdapter: ContentBlockList
    /**
     * Set by showAnalyticData and reset in onStop, so a later sendLastOpenScreenAnalytic call
     * sends again after the fragment was stopped.
     */
    private var analyticDataSent = false
    private var lastAnalyticData: ScreenAnalyticData.ScreenData? = null
    /**
     * Built lazily once, so the instance added to paymentMethodsList in onViewCreated is the same
     * one removed in onDestroyView.
     */
    private val itemDecoration by lazyUnsafe { PurchaseHistoryScrollListener(this) }

    /**
     * Moxy calls this to obtain the presenter, so the injected instance is returned with its
     * default screen analytic filled in.
     */
    @ProvidePresenter
    fun providePurchaseHistoryPresenter(): PurchaseHistoryPresenter {
        return presenter.apply {
            defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                    AnalyticScreenLabelTypes.MY,
                    this@PurchaseHistoryFragment.resourceResolver.getString(R.string.purchase_history_title),
                    "user/purchases_history"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseTvActivity).getActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        analyticDataSent = false
    }

    override fun updatePaymentMethods(newActions: List<UiItem>) {
        // A copy of the list is handed to the adapter.
        paymentMethodsAdapter.setItems(newActions.toList())
    }

    override fun showPurchaseHistory(items: List<UiItem>) {
        // Exactly one item counts as an empty history: the placeholder views show and the list is
        // not focusable. With 0 or 5 items the placeholder is hidden.
        emptyListPlaceHolder.setVisibleOrGone(items.size == 1)
        emptyListTitle.setVisibleOrGone(items.size == 1)
        emptyListMessage.setVisibleOrGone(items.size == 1)
        purchaseHistoryList.setFocusable(items.size != 1)
        // Items are appended to what is already loaded; clearPurchaseHistory is what empties the
        // adapter.
        purchaseHistoryAdapter.addItems(items)
    }

    override fun openBankCardDeleteScreen(bankCard: BankCard) {
        router.addGuidedFragment(
            DeleteBankCardFragment().putArguments("BANK_CARD" to bankCard),
            R.id.guided_step_container
        )
    }

    override fun clearPurchaseHistory() {
        // Drops the remembered focused child so it is not restored after the items are removed.
        purchaseHistoryList.lastFocusedChild = null
        purchaseHistoryAdapter.clear()
    }

    override fun showError(messageId: Int) {
        ToastHelper.makeToast(requireContext(), getString(messageId))
            .show()
    }

    override fun retryConnectionClicked() {
        // The number of content items already loaded is passed to the presenter, so loading
        // resumes from that count.
        presenter.loadPurchaseHistory(purchaseHistoryAdapter.countContentItems())
    }

    override fun showNoData() {
        router.hideLoader()
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        analyticDataSent = true
        analyticManager.sendOpenScreen(analyticData)
        lastAnalyticData = analyticData
    }

    override fun showProgress() {
        progressBar.setVisible()
    }

    override fun hideProgress() {
        progressBar.setGone()
        // The payment methods views are only made visible once the first progress cycle finishes.
        paymentMethodsList.setVisible()
        paymentMethodsTitle.setVisible()
    }

    override fun openAccountInfoScreen() {
        // Focus is captured before the guided screen is added and takes it.
        lastFocusedView = paymentMethodsList.findFocus()
        router.addGuidedFragment(AccountInfoFragment()
                .apply { unitProvider = PurchaseHistoryFocusAction(this@PurchaseHistoryFragment) },
            R.id.guided_step_container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        purchaseHistoryAdapter = PagedItemsList(
            resourceResolver,
            presenter::onSelectPreload,
            {
                when (it) {
                    is PurchaseHistoryUiItem -> {
                        val purchase = it.purchase
                        router.addGuidedFragment(
                                PurchaseInfoFragment().putArguments("PURCHASE_ARG" to purchase).apply {
                                    this@PurchaseHistoryFragment.lastFocusedView =
                                            this@PurchaseHistoryFragment.purchaseHistoryList.findFocus()
                                    setUpdateCallback(PurchaseHistoryFocusAction(this@PurchaseHistoryFragment))
                                },
                                R.id.guided_step_container
                        )
                    }
                }
            },
            {
                // Only the value 2 scrolls the history back to the top. The ?. call skips the
                // scroll when the view is already gone.
                if (it == 2) {
                    purchaseHistoryList?.scrollToPosition(0)
                }
            }
        )

        // Payment method clicks go straight to the presenter.
        paymentMethodsAdapter = ContentBlockList(resourceResolver, presenter::onPaymentMethodsClick)

        purchaseHistoryList.apply {
            adapter = purchaseHistoryAdapter
        }

        paymentMethodsList.apply {
            adapter = paymentMethodsAdapter
            addOnScrollListener(itemDecoration)
        }
    }

    override fun onDestroyView() {
        // Detached before the view is destroyed so the listener does not stay on the old
        // RecyclerView.
        paymentMethodsList.removeOnScrollListener(itemDecoration)
        super.onDestroyView()
    }

    override fun sendLastOpenScreenAnalytic() {
        // Skips sending when an open-screen event was already sent since the last onStop. Does
        // nothing if no analytic data has arrived yet.
        if (analyticDataSent) return
        lastAnalyticData?.let {
            analyticManager.sendOpenScreen(it)
        }
    }
}
