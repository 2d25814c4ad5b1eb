/*
 * Renders a PopupMessage taken from the host activity's intent: the action button title, cancel
 * visibility, the message and submessage text, and a logo. The logo is picked in order of
 * priority: a remote image, then a resource id, then an icon by popup type. onCreate gathers the
 * dependencies from the screen component and builds the presenter itself before calling super. The
 * presenters binder then hands that same instance to Moxy. A nonzero duration asks the presenter
 * for an auto-close timer.
 */
package com.tordaria.zabava.ui.popup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tordaria.zabava.ui.popup.presenter.PopupPresenter
import app.leanback.presenter.ContentClickHandler
import app.ui.support.PopupMessage
import app.ui.support.findRouter
import app.tv.browse.AnalyticFragment
import kotlinx.android.synthetic.main.popup_fragment.*
import kotlinx.android.synthetic.main.popup_fragment.view.*
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.rt.video.app.networkdata.data.push.ImageOrientation
import ru.rt.video.app.networkdata.data.push.PopupType
import ru.rt.video.app.tw.R
import app.ui.click.setGone
import app.ui.click.setVisibleOrGone
import app.util4.ResourceResolver
import app.util3.getSerializableExtra
import app.util3.lazyUnsafe
import app.image2.loadImage
import app.clicks.ViewClickDispatcher
import app.refill.AppComponent
import app.ui.click2.ClickHandler

class PopupFragment : AnalyticFragment(), MvpView {

    companion object {
        /**
         * A duration equal to this means no auto-close timer is started.
         */
        const val DEFAULT_STATE = 0
    }

    @InjectPresenter
    lateinit var presenter: PopupPresenter

    lateinit var resourceResolver: ResourceResolver

    lateinit var imageLoader: ContentClickHandler

    /**
     * Lazy, so it is only read from the activity intent on first use, either by the binder or in
     * onViewCreated.
     */
    val message: PopupMessage by lazyUnsafe {
        requireActivity().getSerializableExtra("POPUP_MESSAGE_EXTRA") as PopupMessage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The router lookup is cast to the screen component. Every service below comes from it or
        // from its app component.
        val screenComponent = findRouter() as AppComponent.ScreenComponent
        val globalComponent = screenComponent.appComponent
        val screenServices = screenComponent.screenComponentImpl
        analyticManager = globalComponent.analyticsProvider.provideAnalyticManager()
        resourceResolver = globalComponent.utilsProvider.provideResourceResolver()
        imageLoader = screenServices.provideItemClickListener()
        val router = screenServices.routerProvider.get()
        val uiSchedulerProvider = globalComponent.schedulersProvider.provideSchedulers()
        val pushAnalyticsInteractor = globalComponent.pushProvider.providePushAnalyticsInteractor()
        presenter = PopupPresenter(router, uiSchedulerProvider, pushAnalyticsInteractor)
        // The presenter is assigned before super.onCreate, because the binder's providePresenter
        // returns this field rather than creating a new presenter.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, a duration of 5 starts a timer with 5, while 0 skips the timer.
        if (message.duration != DEFAULT_STATE) {
            presenter.createAutoCloseTimer(message.duration)
        }

        val target = message.target
        // Button title rule: with no target, the "understand" string. With a target whose title is
        // null or empty, the action text. Otherwise, the target's own title.
        when {
            // Значения кнопки по умолчанию
            target == null -> targetButton.setTitle(resourceResolver.getString(R.string.pop_up_target_understand))
            // Если заголовок отсутствует, по умолчанию отобразим текст действия
            target.title.isNullOrEmpty() -> targetButton.setTitle(resourceResolver.getString(R.string.notification_video_shifting_action))
            else -> targetButton.setTitle(target.title!!)
        }
        targetButton.setOnClickListener(ClickHandler(message, this))

        // Cancel is shown only for cancellable messages, which is the same flag the activity
        // checks for the back key.
        cancel.setVisibleOrGone(message.isCancellable)
        cancel.setOnClickListener(ViewClickDispatcher(this))

        view.message.text = message.message
        // An empty submessage hides its view instead of leaving a blank line.
        if (message.submessage.isNotEmpty()) {
            view.submessage.text = message.submessage
        } else {
            view.submessage.setGone()
        }

        // The landscape size is kept only when an image URL or resource id is set. The type-based
        // fallback below overwrites the width and height.
        if (message.imageOrientation == ImageOrientation.LANDSCAPE) {
            val popupImageLandscapeWidth = resourceResolver.getDimensionPixelSize(R.dimen.pop_up_poster_landscape_width)
            val popupImageLandscapeHeight = resourceResolver.getDimensionPixelSize(R.dimen.pop_up_poster_landscape_height)
            logo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = popupImageLandscapeWidth
                height = popupImageLandscapeHeight
            }
        }

        // A remote image wins and returns early, so imageId and popupType are ignored. The corner
        // radius is drawn through a Glide RoundedCorners transformation.
        if (message.image.isNotEmpty()) {
            val corner = resourceResolver.getDimensionPixelSize(R.dimen.pop_up_poster_corner_radius)
            logo.loadImage(message.image, transformations = *arrayOf(RoundedCorners(corner)))
            return
        }

        val imageId = message.imageId
        if (imageId != null) {
            logo.setImageResource(imageId)
            return
        }

        // Fallback icons: MESSAGE gets the letter icon with an extra bottom margin, SUCCESS gets
        // the check mark, and any other type gets the warning icon. Success and warning both use a
        // square of the same dimension.
        when (message.popupType) {
            PopupType.MESSAGE -> {
                val messageWidth = resourceResolver.getDimensionPixelSize(R.dimen.pop_up_message_width)
                val messageHeight = resourceResolver.getDimensionPixelSize(R.dimen.pop_up_message_height)
                updateLogoLayout(messageWidth, messageHeight) {
                    val marginBottom = resourceResolver.getDimensionPixelSize(R.dimen.pop_up_message_margin_bottom)
                    bottomMargin = marginBottom
                }
                logo.loadImage(R.drawable.ic_pop_up_letter)
            }
            PopupType.SUCCESS -> {
                val successIconWidth = resourceResolver.getDimensionPixelSize(R.dimen.pop_up_success_or_warning_image_size)
                updateLogoLayout(successIconWidth, successIconWidth)
                logo.loadImage(R.drawable.message_ok)
            }
            else -> {
                val warningIconWidth = resourceResolver.getDimensionPixelSize(R.dimen.pop_up_success_or_warning_image_size)
                updateLogoLayout(warningIconWidth, warningIconWidth)
                logo.loadImage(R.drawable.message_attention)
            }
        }
    }

    // Сначала применяет дополнительные параметры, затем задаёт размер логотипа
    fun updateLogoLayout(width: Int, height: Int, applyParams: ConstraintLayout.LayoutParams.() -> Unit = {}) {
        // Because width and height are assigned after applyParams, the caller's block can only
        // change other parameters, such as margins, never the size.
        logo.updateLayoutParams<ConstraintLayout.LayoutParams> {
            applyParams(this)
            this.width = width
            this.height = height
        }
    }
}
