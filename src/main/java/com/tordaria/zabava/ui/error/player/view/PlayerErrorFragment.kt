/*
 * Builds a Leanback guided-step screen for player errors from two arguments, a recoverable flag
 * and an error type. Clicks go through the presenter's view state back to retryPlayback or close,
 * and each of these closes the screen and then reports to the target fragment if it implements
 * PlayerErrorFragmentListener. The presenter and resolver are assigned in onCreate before
 * super.onCreate, because the presenter binder reads the presenter field and the lazy argument
 * values.
 */
package com.tordaria.zabava.ui.error.player.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.mvp2.ActionListFragment
import app.playererrorview.PlayerError
import app.ui.support.PlaybackErrorType
import app.ui.support.findRouter
import app.util3.lazyUnsafe
import com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter
import moxy.presenter.InjectPresenter
import ru.rt.video.app.tw.R
import app.util4.ResourceResolver
import ui.card2.ToggleSource

class PlayerErrorFragment : ActionListFragment(), PlayerError, ToggleSource {
    /**
     * Read on first access, and requireArguments throws if the fragment has no arguments.
     */
    val isRecoverable: Boolean by lazyUnsafe { requireArguments().getBoolean("IS_RECOVERABLE") }

    private val errorType: PlaybackErrorType by lazyUnsafe {
        requireArguments().getSerializable("ERROR_TYPE") as PlaybackErrorType
    }

    @InjectPresenter
    lateinit var presenter: PlayerErrorPresenter
    lateinit var resourceResolver: ResourceResolver

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = findRouter(this).getAppComponent()
        analyticManager = appComponent.configModule.getAnalyticEventSender()
        presenter = PlayerErrorPresenter(appComponent.profileProvider.get(),
                appComponent.deviceModule.getRxSchedulers())
        resourceResolver = appComponent.networkModule.getResourceResolver()
        super.onCreate(savedInstanceState)
    }

    /**
     * Actions are added in order: retry when recoverable, try-live for NOT_IN_ARCHIVE_ERROR, and
     * cancel always. A recoverable NOT_IN_ARCHIVE_ERROR therefore shows three actions, and a
     * non-recoverable other error shows only cancel.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        if (isRecoverable) {
            actions.add(GuidedAction.Builder(requireContext())
                    .id(1L)
                    .title(R.string.error_fragment_retry_button_text)
                    .build())
        }
        if (errorType == PlaybackErrorType.NOT_IN_ARCHIVE_ERROR) {
            actions.add(GuidedAction.Builder(requireContext())
                    .id(1L)
                    .title(R.string.try_live)
                    .build())
        }
        actions.add(GuidedAction.Builder(requireContext())
                .id(2L)
                .title(R.string.cancel)
                .multilineDescription(true)
                .build())
    }

    /**
     * The title comes from getMessages, there is no description or breadcrumb, and a fixed error
     * icon is shown.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val messages = getMessages()
        return GuidanceStylist.Guidance(messages.first, messages.second, null,
                resourceResolver.getDrawable(R.drawable.message_error))
    }

    /**
     * Id 1 leads to retryPlayback and id 2 leads to close, and any other id is ignored.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            1L -> presenter.viewState.retryPlayback()
            2L -> presenter.viewState.close()
        }
    }

    override fun getThemeResId() = R.style.Theme_Tv_PlayerErrorGuidedStep

    /**
     * Picks the not-available text only for NOT_IN_ARCHIVE_ERROR and the generic play-error text
     * otherwise, and the second value is null in both cases.
     */
    fun getMessages(): kotlin.Pair<String, String?> {
        return if (errorType == PlaybackErrorType.NOT_IN_ARCHIVE_ERROR) {
            getString(R.string.not_available) to null
        } else {
            getString(R.string.play_error) to null
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested null-safely, so a missing view is skipped.
        view?.requestFocus()
    }

    /**
     * If the target fragment does not implement the listener, the screen closes and no one is
     * notified.
     */
    override fun retryPlayback() {
        closeScreen()
        (targetFragment as? PlayerErrorFragmentListener)?.onErrorActionSelected(errorType)
    }

    override fun close() {
        closeScreen()
        (targetFragment as? PlayerErrorFragmentListener)?.onErrorClosed(isRecoverable)
    }

    /**
     * Each query closes the screen, notifying the listener with the recoverable flag, and then
     * reports true.
     */
    override fun isEnabled() =
            true.also { close() }

    /**
     * Implemented by the target fragment to learn whether the user retried with the given error
     * type or closed the screen.
     */
    interface PlayerErrorFragmentListener {
        fun onErrorActionSelected(errorType: PlaybackErrorType?)

        fun onErrorClosed(isReady: Boolean)
    }
}
