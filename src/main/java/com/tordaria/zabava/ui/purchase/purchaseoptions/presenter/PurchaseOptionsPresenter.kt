/*
 * Turns the purchase groups of a PurchaseParam into tabs for the view. On first attach, each
 * group's entries are matched to purchase options by seqId, and groups left empty are dropped.
 * Choosing a tab sends that tab's options back to the view. purchaseParam and
 * defaultScreenAnalytic are lateinit, so they must be set before the first attach.
 */
package com.tordaria.zabava.ui.purchase.purchaseoptions.presenter

import app.purchase.options.PurchaseOptionsView
import io.reactivex.internal.functions.Functions
import app.dispatch.ResultConsumer
import app.analytic.data.ScreenAnalyticData
import app.tabs.card.TabsModel
import moxy.InjectViewState
import billing.AnalyticsSender
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.PurchaseParam
import ru.rt.video.app.tw_moxy.BaseMvpPresenter
import app.util4.FocusState
import app.util4.ResourceResolver

@InjectViewState
class PurchaseOptionsPresenter(val resourceResolver: ResourceResolver, val billingEventsManager: AnalyticsSender) : BaseMvpPresenter<PurchaseOptionsView>() {

    @JvmField val optionsHolder = FocusState()

    lateinit var purchaseParam: PurchaseParam

    lateinit var defaultScreenAnalytic: ScreenAnalyticData

    override fun getAnalyticsPolicy(): ScreenAnalyticData {
        return defaultScreenAnalytic
    }

    fun onTabSelected(item: TabsModel.TabItem) {
        // item.data holds the option list that onFirstViewAttach built for this tab.
        viewState.showPurchaseOptions(item.data as ArrayList<PurchaseOption>)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Errors go to RxJava's Functions.ON_ERROR_MISSING, because no error handler is given
        // here.
        addDisposable(billingEventsManager
                .getPurchaseOptions()
                .subscribe(ResultConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))

        // Null groups or options become empty lists, and the view then gets an empty tab list.
        val groups = purchaseParam.purchaseGroups() ?: ArrayList()
        val options = purchaseParam.purchaseOptions() ?: ArrayList()

        // Options already purchased with an optional usage model are left out
        viewState.showTabs(groups.mapNotNull {
            val purchaseOptions = it.options.mapNotNull {
                // Example: a group has entries with seqId 1 and 2, option 1 is purchased and a
                // usage model is present, and option 2 is not purchased. The tab gets only option
                // 2.
                options.find { option -> option.seqId == it.seqId && !(option.isPurchased && purchaseParam.usageModelOptional() != null) }
            }
            if (purchaseOptions.isNotEmpty()) {
                // Every tab gets id 0, and a null group name becomes an empty title.
                TabsModel.TabItem(0, it.name ?: "", purchaseOptions)
            } else {
                null
            }
        })
    }
}
