/*
 * Loads user messages through the interactor and sends each page to the Moxy view, while keeping a
 * total count and a running loaded count. On first attach it requests a page of 20 from offset 0.
 * In a separate coroutine it also fetches the first message of that same page. onCoroutineError
 * turns a failure into a toast, using the unknown-server-error text as the fallback, and logs the
 * cause.
 */
package ru.rt.video.app.user_messages.presenter

import app.analytic.data.ScreenAnalyticData
import app.message.UserMessageItem
import interactor.UserMessagesInteractor
import app.ui.support.ErrorMessageResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import media.navigation.MediaNavigator
import messages.MessagesView
import moxy.InjectViewState
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw_moxy.BaseCoroutinePresenter
import solver.KeyboardIndexUtils

@InjectViewState
class UserMessagesPresenter(
    private val interactor: UserMessagesInteractor,
    private val errorMessageProvider: ErrorMessageResolver,
    private val analyticsScreenInfo: MediaNavigator
) : BaseCoroutinePresenter<MessagesView>() {

    /**
     * Overwritten with the server's total on every page. loadedCount instead adds up page sizes:
     * offsets 0 and then 20 returning 20 and 5 items give 25.
     */
    var totalCount = 0
    var loadedCount = 0
    /**
     * Holds only the most recent load, because each call replaces it.
     */
    var loadingJob: Job? = null

    lateinit var defaultScreenAnalytic: ScreenAnalyticData

    override fun getAnalyticsPolicy() = defaultScreenAnalytic

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadMessages(0, 20)
        launch {
            loadFirstMessage()
        }
    }

    override fun onCoroutineError(throwable: Throwable) {
        viewState.showErrorToast(errorMessageProvider.getErrorMessage(throwable, R.string.server_unknown_error_try_again_later))
        Logger2.logTree.d("Error getAllUserMessages + ${throwable.localizedMessage ?: throwable.message}}")
    }

    fun loadMessages(offset: Int, limit: Int) {
        loadingJob = launch {
            val bannerId = KeyboardIndexUtils.getIndex(1)

            val messages = interactor.getMessages(listOf(bannerId), offset, limit)
            totalCount = messages.totalItems
            val messagesOnPage = messages.items

            loadedCount += messagesOnPage?.size ?: 0

            // A null or empty page shows the empty state whatever the offset is.
            if (messagesOnPage.isNullOrEmpty()) {
                viewState.showEmptyInfo()
            } else {
                viewState.showMessages(messagesOnPage)
            }
        }
    }

    suspend fun loadFirstMessage(): UserMessageItem? {
        val bannerId = KeyboardIndexUtils.getIndex(1)

        val messages = interactor.getMessages(listOf(bannerId), 0, 20)
        return messages.items?.getOrNull(0)
    }
}
