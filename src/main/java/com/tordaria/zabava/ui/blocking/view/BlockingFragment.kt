/*
 * Builds the blocking screen from presenter calls. showBaseInfo sets the image and texts,
 * showButtons appends one button per target, and showLogoutButton puts a logout button first. The
 * presenter comes from the screen component in onCreate, before super, so Moxy's binder can reuse
 * it. Back presses reach isEnabled through the activity. It closes the screen only when the
 * presenter reports a logout button, and then emits on the BlockingSubscriptions subject.
 */
package com.tordaria.zabava.ui.blocking.view

import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.leanback.presenter.ContentClickHandler
import app.blocking.BlockingSubscriptions
import app.tv.browse.AnalyticFragment
import app.ui.click2.ClickHandler
import app.clicks.ViewClickDispatcher
import app.image2.ImageLoaderCalls as ImageLoader
import javax.inject.Inject
import kotlinx.android.synthetic.main.blocking_fragment.*
import moxy.presenter.InjectPresenter
import profile.view.ProfileView
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.blocking.presenter.BlockingPresenter
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.UiKitButton
import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import ui.card2.ToggleSource
import app.ui.utils.showAlternateToast
import app.ui.utils.showToastText
import app.ui.click.setGone
import app.ui.click.setMargins

class BlockingFragment : AnalyticFragment(), ProfileView, ToggleSource {

    @Inject
    lateinit var messageProvider: ContentClickHandler

    @Inject
    lateinit var router: ScreenRouter

    @InjectPresenter
    lateinit var presenter: BlockingPresenter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun showBaseInfo(title: String?, subTitle: String?, imageUrl: String?) {
        // The attention drawable is passed as placeholder; a null title or subtitle hides its view
        // rather than setting empty text.
        ImageLoader.loadImage(blockingImage,
            imageUrl,
            placeholder = ContextCompat.getDrawable(requireContext(), R.drawable.message_attention)
        )
        if (title != null) blockingTitle.text = title else blockingTitle.setGone()
        if (subTitle != null) blockingSubTitle.text = subTitle else blockingSubTitle.setGone()
    }

    override fun showButtons(targets: List<Target<*>>) {
        // Buttons are appended in list order; a target without a title gets an empty label, and
        // its click goes to a ClickHandler holding that target.
        targets.forEach {
            val button = createButton()
            button.setTitle(it.title ?: "")
            button.setOnClickListener(ClickHandler(this, it))
            blockingButtonsContainer.addView(button)
        }
    }

    override fun closeBlockingFragment() {
        requireActivity().finish()
    }

    override fun onLogoutSuccessful() {
        // After logout the router opens the MY screen item.
        val targetLink = TargetLink.ScreenItem(TargetScreenName.MY)
        val targetScreen = TargetScreen(targetLink)
        router.openTarget(targetScreen)
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showSuccess(message: String) {
        activity.showAlternateToast(message)
    }

    override fun showError(error: String) {
        activity.showToastText(error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned before super.onCreate because the binder's providePresenter
        // returns this field rather than building one.
        val screenComponent: BlockingScreenComponent = findComponent(this)
        screenComponent.inject(this)
        presenter = screenComponent.provideBlockingPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.blocking_fragment, container, false)

    override fun onResume() {
        super.onResume()
        // Focuses the first button, which is the logout button when one was added; nothing happens
        // if the container is empty.
        blockingButtonsContainer.getChildAt(DEFAULT_INDEX)?.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        // The analytics label is whatever title text the view holds at start, so it depends on
        // showBaseInfo having run.
        val title = blockingTitle.text.toString()
        showAnalyticData(ScreenAnalyticData.ScreenData(
            AnalyticScreenLabelTypes.MESSAGE,
            title
        ))
    }

    fun createButton(): UiKitButton {
        // Inflated without a parent, so layout params are set by hand: wrap width, match height,
        // and the same margin on all four sides.
        val buttonMargin = resources.getDimensionPixelOffset(R.dimen.blocking_button_margin)
        val button = LayoutInflater.from(requireContext())
            .inflate(R.layout.blocking_fragment_button, null, true) as UiKitButton
        button.layoutParams = LinearLayout.LayoutParams(
            WRAP_CONTENT,
            MATCH_PARENT)
        button.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
        return button
    }

    override fun showLogoutButton(title: String?) {
        val button = createButton()
        button.setDarkBackground(true)
        // A null or empty title falls back to the default logout string.
        button.setTitle(title.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.blocking_screen_logout_button))
        button.setOnClickListener(ViewClickDispatcher(this))
        // Inserted at index 0 so it precedes target buttons whatever the call order, and onResume
        // then focuses it.
        blockingButtonsContainer.addView(button, DEFAULT_INDEX)
    }

    // Back press: the screen is closed only when a logout button is offered; the press is always consumed
    override fun isEnabled(): Boolean
        {
            // Closing goes through viewState so the command reaches the attached view, then Unit
            // is emitted on the shared subject.
            if (presenter.hasLogoutButton) {
                presenter.viewState.closeBlockingFragment()
                BlockingSubscriptions.subject.onNext(Unit)
            }
            return true
        }
}
