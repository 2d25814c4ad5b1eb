/*
 * Handles values emitted to the search presenter, and the kind fixed at construction decides what
 * each value means. Kind 0 shows progress, 1 hides it, 2 handles search results or a media view,
 * and 3 shows an error message. Kind 4 applies purchase results, and any other kind logs the
 * value, shows it as an error and clears hasPendingQuery. Every branch reads and writes presenter
 * fields directly, so instances share state such as mediaViewShown, searchGroups and karaokeItem
 * across calls. Kind 3 and any kind outside 0–4 need a Throwable, and kind 4 needs an ArrayList of
 * PurchaseOption, or the cast throws.
 */
package app.search

import com.tordaria.zabava.ui.search.presenter.SearchPresenter
import logging.Logger2
import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.KaraokeItem
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.SearchGroupResponse
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.tw.R
import app.tabs.card.TabsModel.TabItem as SearchViewPagerModel

/**
 * Shared consumer for the search presenter's streams; [kind] selects the handler.
 */
class SearchPresenterCallback(val presenter: SearchPresenter, val kind: Int) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            2 -> {
                presenter.run {
                    when (it) {
                        is SearchGroupResponse -> {
                            // This flag is reset on every response, so only the first MediaView
                            // after a response is shown. Later ones are ignored until the next
                            // response arrives.
                            mediaViewShown = false
                            viewState.updateAnalyticData(buildAnalytic())
                            position = it.totalItems
                            if (it.items.isEmpty()) {
                                // A null query is shown as an empty string. The groups are
                                // cleared, so a later purchase update finds no karaoke group to
                                // refresh.
                                viewState.showSearchMessage(searchQuery ?: "")
                                searchGroups = ArrayList()
                            } else {
                                searchGroups = it.items.toMutableList()
                                // The tabs are an "all" tab followed by one tab per group, with
                                // that group's content types as data. For example, two groups give
                                // three tabs.
                                val groupsToShow = mutableListOf(
                                    SearchViewPagerModel(text = contentInteractor.getString(R.string.all_tab)),
                                    *(it.items.map { searchGroup ->
                                        SearchViewPagerModel(
                                            text = searchGroup.title,
                                            data = searchGroup.contentTypes
                                        )
                                    }).toTypedArray(),
                                )
                                viewState.showSearchItems(searchQuery ?: "", groupsToShow)
                            }
                        }
                        is MediaView -> {
                            if (!mediaViewShown) {
                                mediaViewShown = true
                                mediaView = it
                                viewState.showMediaView(it)
                            }
                        }
                    }
                }
            }
            0 -> {
                presenter.run {
                    viewState.showProgress()
                }
            }
            4 -> {
                presenter.run {
                    val optionList = it as ArrayList<PurchaseOption>
                    val resetAction = KaraokeResetAction(this)

                    var needShowPurchase = false
                    // A service purchase of a karaoke item with a content id refreshes the first
                    // karaoke group, but only while the selected tab lists KARAOKE_ITEM. Each
                    // KaraokeItem in that group takes this option's usage model, and other items
                    // stay as they are.
                    optionList.forEach { option ->
                        if (option.contentType == ContentType.KARAOKE_ITEM && option.contentId != null) {
                            if (option.isServicePurchase) {
                                val item = selectedGroupItem

                                val itemContentTypes = item?.data as? List<ContentType?>
                                if (itemContentTypes?.contains(ContentType.KARAOKE_ITEM) == true) {
                                    // Push the new usage model into the karaoke items of the karaoke group
                                    searchGroups.firstOrNull { searchGroup ->
                                        searchGroup.contentTypes.contains(ContentType.KARAOKE_ITEM)
                                    }?.let { searchGroup ->
                                        viewState.showSearchGroup(
                                            searchQuery ?: "",
                                            searchGroup.copy(
                                                contentItems = searchGroup.contentItems.map { contentItem ->
                                                    val karaokeContent = contentItem.item
                                                    if (karaokeContent is KaraokeItem) {
                                                        contentItem.copy(
                                                            karaokeItem = karaokeContent.copy(usageModel = option.usageModel)
                                                        )
                                                    } else {
                                                        contentItem
                                                    }
                                                }
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // A fake option calls for the purchase flow when the pending karaokeItem
                        // offers an option with the same serviceId and the user is logged in.
                        if (option.isFake) {
                            val selectedPurchaseOption = karaokeItem?.purchaseOptions?.find { purchaseOption ->
                                purchaseOption.serviceId == option.serviceId
                            }

                            if (selectedPurchaseOption != null && configProvider.isLoggedIn) {
                                needShowPurchase = true
                            }
                        }
                    }

                    // This runs after the scan. updateDataAfterPurchase is called once per service
                    // option, so two service options trigger it twice.
                    for (purchaseOption in optionList) {
                        if (purchaseOption.isServicePurchase) {
                            viewState.updateDataAfterPurchase()
                        } else {
                            viewState.updatePurchasedItem(purchaseOption)
                        }
                    }

                    // The reset runs unless the user is logged in and no fake option matched. A
                    // logged-out user always gets the reset.
                    if (needShowPurchase) {
                        resetAction()
                    } else if (!configProvider.isLoggedIn) {
                        resetAction()
                    }
                }
            }
            1 -> {
                presenter.viewState.hideProgress()
            }
            3 -> {
                presenter.run {
                    val error = it as Throwable
                    viewState.showError(errorMessageResolver.getErrorMessage(error))
                }
            }
            else -> {
                presenter.run {
                    // Unlike kind 3, this path also logs the throwable and clears hasPendingQuery.
                    Logger2.e(it as Throwable)
                    viewState.showError(errorMessageResolver.getErrorMessage(it))
                    hasPendingQuery = false
                }
            }
        }
    }
}
