/*
 * Shows one user message in detail: the image with rounded corners when a URL is present, a target
 * button when the target has a title, and the title and text. The message is read lazily from the
 * serialized fragment arguments, and the presenter binder passes it to the presenter. A one-shot
 * global layout listener compares the scroll content height with the display height to decide on
 * the bottom scroll shadow. A scroll listener is attached alongside it, and both are added in
 * onViewCreated and removed in onPause. The injection component is built through ComponentOwner
 * from a MediaViewComponent found in ComponentCleanupHolder.
 */
package ru.rt.video.app.user_messages.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import app.image2.loadImage
import app.lifecycle.ComponentCleanupHolder
import app.message.UserMessageItem
import app.ui.click.setGone
import app.ui.click.setVisible
import app.ui.click.setVisibleOrGone
import by.kirich1409.viewbindingdelegate.viewBinding
import app.refill.UserMessageInfoComponent
import app.refill.UserMessageInfoComponentImpl
import app.refill.UserMessageInfoModule
import dimens.DimenUtils
import components.ComponentOwner
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import media.navigation.MediaNavigator
import media.navigation.MediaViewComponent
import messages.ComponentTypeFilter
import messages.MessageBaseFragment
import messages.MessageInfoView
import messages.ScrollChangeListener
import moxy.presenter.InjectPresenter
import ru.rt.video.app.tw.R
import ru.rt.video.app.user_messages.databinding.UserMessageInfoFragmentBinding
import ru.rt.video.app.user_messages.presenter.UserMessageInfoPresenter
import transformations.RoundedCornersTransform

class UserMessageInfoFragment : MessageBaseFragment(R.layout.user_message_info_fragment), MessageInfoView,
    ComponentOwner<Any> {

    @Inject
    lateinit var navigator: MediaNavigator

    @InjectPresenter
    lateinit var presenter: UserMessageInfoPresenter

    val viewBinding by viewBinding(UserMessageInfoFragmentBinding::bind)

    /**
     * Computed once, on first access, without locking. requireArguments throws when no arguments
     * were set, and the cast fails when the key is absent.
     */
    val userMessageArgument by lazy(NONE) {
        requireArguments().getSerializable(keyMessage) as UserMessageItem
    }

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first, so the check runs on the first layout pass only.
            viewBinding.messageScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            with(viewBinding) {
                // A scroll view with no child counts as height 0, which means no shadow. Example:
                // 1400 px of content against a 1080 px display shows the bottom shadow, and the
                // top shadow always starts hidden.
                val contentHeight = messageScrollView.getChildAt(0)?.measuredHeight ?: 0
                val screenHeight =
                    (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height

                setScrollShadowsVisible(contentHeight > screenHeight, isTopVisible = false)
            }
        }
    }

    private val scrollListener = ScrollChangeListener(this)

    override fun showMessageInfo(userMessage: UserMessageItem) {
        with(viewBinding) {
            // Null and empty URLs both hide the image.
            if (!userMessage.imageUrl.isNullOrEmpty()) {
                messageImage.setVisible()
                messageImage.loadImage(
                    imageUri = userMessage.imageUrl,
                    transformations = *arrayOf(
                        RoundedCornersTransform(DimenUtils.dpToPx(8), 0)
                    )
                )
            } else {
                messageImage.setGone()
            }

            val buttonTitle = userMessage.target?.title

            // The button shows only when the target exists and has a non-null title, and a click
            // is passed to the presenter.
            if (buttonTitle != null) {
                messageTargetButton.setVisible()
                messageTargetButton.setTitle(buttonTitle)
                messageTargetButton.setOnClickListener {
                    presenter.onTargetButtonClicked()
                }
            } else {
                messageTargetButton.setGone()
            }
            title.text = userMessage.title
            messageInfo.text = userMessage.text
        }
    }

    /**
     * Injection runs before super.onCreate, so the injected fields are already set when the base
     * class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentCleanupHolder.instance.getComponent(this) as UserMessageInfoComponent).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        with(viewBinding.messageScrollView.viewTreeObserver) {
            removeOnScrollChangedListener(scrollListener)
            removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // A gone button's inner layout would still take the focus, so the scroll view takes it then.
        with(viewBinding) { if (messageTargetButton.visibility == View.VISIBLE) messageTargetButton else messageScrollView }.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding.messageScrollView.viewTreeObserver) {
            addOnScrollChangedListener(scrollListener)
            addOnGlobalLayoutListener(globalLayoutListener)
        }

    }

    fun setScrollShadowsVisible(isBottomVisible: Boolean, isTopVisible: Boolean) = with(viewBinding) {
        scrollShadowBackground.setVisibleOrGone(isBottomVisible)
        scrollTopShadowBackground.setVisibleOrGone(isTopVisible)
    }

    /**
     * javaClass.toString() gives "class " followed by the qualified name, so every instance of
     * this fragment shares one key.
     */
    override fun getComponentKey(): String = javaClass.toString()

    /**
     * The cast throws when no component is found or when the one found is not a
     * MediaViewComponent.
     */
    override fun createComponent(): Any {
        val dependencies =
            ComponentCleanupHolder.instance.findComponent(ComponentTypeFilter()) as MediaViewComponent
        return UserMessageInfoComponentImpl(UserMessageInfoModule(), dependencies)
    }

    companion object {
        private const val keyMessage = "USER_MESSAGE_DATA"
    }

}
