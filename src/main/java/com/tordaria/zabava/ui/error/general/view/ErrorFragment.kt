/*
 * Shows a playback error screen with a main message, an additional message and an image, and turns
 * the user's choice into a PlaybackErrorEvents emission. onCreate takes the analytics sender, the
 * presenter and the resource resolver from the app component before super.onCreate runs, because
 * the presenter binder returns the field it finds already set. Closing or retrying pops the back
 * stack and stores a deferred action, and onDestroyView then runs that action.
 */
package com.tordaria.zabava.ui.error.general.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.clicks.ViewClickDispatcher
import app.errorview.ErrorView
import app.util3.withArguments
import app.tv.browse.AnalyticFragment
import app.ui.support.PlaybackErrorType
import app.ui.support.findRouter
import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter
import moxy.presenter.InjectPresenter
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.UiKitButton
import app.util4.ResourceResolver
import ui.card2.ToggleSource
import events.PlaybackErrorEvents

/**
 * Error screen that hands the user's choice back through PlaybackErrorEvents once its view is destroyed.
 */
class ErrorFragment : AnalyticFragment(), ErrorView, ToggleSource {
    companion object {
        private val DEFAULT_CODE = 0

        /**
         * The three argument keys must match the strings that the presenter binder reads back in
         * providePresenter.
         */
        fun newInstance(mainMessage: String?, additionalMessage: String?,
                        errorType: PlaybackErrorType): ErrorFragment {
            val fragment = ErrorFragment()
            fragment.withArguments("KEY_MAIN_MESSAGE" to mainMessage,
                    "KEY_ADDITIONAL_MESSAGE" to additionalMessage,
                    "KEY_ERROR_TYPE" to errorType)
            return fragment
        }
    }

    /**
     * Assigned in onCreate, and setupView uses it to turn the image resource id into a drawable.
     */
    lateinit var resourceResolver: ResourceResolver

    @InjectPresenter
    lateinit var presenter: ErrorViewPresenter

    /**
     * Defaults to a no-op, so leaving the screen any other way than closeFragment or
     * onRetryButtonClicked emits no event.
     */
    var onDestroyAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = findRouter(this).getAppComponent()
        analyticManager = appComponent.configModule.getAnalyticEventSender()
        presenter =
                ErrorViewPresenter(appComponent.deviceModule.getRxSchedulers(),
                        appComponent.profileProvider.get())
        resourceResolver = appComponent.networkModule.getResourceResolver()
        // Runs only after the presenter is assigned, so the binder's providePresenter finds an
        // instance to configure.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.error_fragment, container, false)

    override fun onDestroyView() {
        // The pending action runs before the view is torn down, so the chosen event fires exactly
        // once, when this screen actually leaves.
        onDestroyAction()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, focus goes back to the retry button so the remote lands on
        // it, and this needs the view to exist.
        view!!.findViewById<UiKitButton>(R.id.errorFragmentRetryButton)!!.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<UiKitButton>(R.id.errorFragmentRetryButton)!!.setOnClickListener(ViewClickDispatcher(this))
    }

    override fun closeFragment() {
        requireFragmentManager().popBackStack()
        // popBackStack only enqueues the pop, so setting the action right afterwards still comes
        // before onDestroyView reads it.
        onDestroyAction = { PlaybackErrorEvents.emitVoidError() }
    }

    override fun onRetryButtonClicked(errorType: PlaybackErrorType) {
        requireFragmentManager().popBackStack()
        onDestroyAction = { PlaybackErrorEvents.emitErrorType(errorType) }
    }

    /**
     * within is a drawable resource id, and every view!! here means this must be called only while
     * the view exists.
     */
    override fun setupView(mainMessage: String?, additionalMessage: String?, within: Int) {
        view!!.findViewById<TextView>(R.id.errorFragmentMainMessage)!!.text = mainMessage
        view!!.findViewById<TextView>(R.id.errorFragmentAdditionalMessage)!!.text = additionalMessage
        view!!.findViewById<ImageView>(R.id.errorFragmentImage)!!.setImageDrawable(resourceResolver.getDrawable(within))
    }

    /**
     * Each query closes the screen through the presenter's view state and then reports false.
     */
    override fun isEnabled(): Boolean {
        presenter.viewState.closeFragment()
        return false
    }
}
