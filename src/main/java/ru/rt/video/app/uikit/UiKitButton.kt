/*
 * Builds a composite button view. The constructor reads styled attributes, picks one of two
 * layouts by style and inflates it into this frame. It then sets padding, text alignment, icon
 * margin, background, enabled state and texts on the inflated children. Most public setters
 * forward to those children, so enabled state, clicks and background live on rootLayout. With
 * animateOnFocus set, focus changes scale animationBackground by a fixed number of pixels and
 * raise elevation, and below API level O a listener on rootLayout triggers the same reactions.
 */
package ru.rt.video.app.uikit

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import app.ui.click.show
import android.view.View.OnFocusChangeListener
import app.regions.ViewScaleAnimator
import ru.rt.video.app.tw.R

/**
 * The inflated layout must contain rootUiKitButtonLayout, mainButtonTitle, mainButtonSubtitle,
 * buttonProgressBar and mainButtonIcon, because those lookups are force-unwrapped and throw if a
 * view is missing. additionalButton and animationBackground may be absent.
 */
class UiKitButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val rootLayout: ConstraintLayout
    private val titleView: TextView
    private val subtitleView: TextView
    private val additionalButton: ImageButton?
    private val progressBar: View
    private val animationBackground: View?
    private val iconView: ImageView
    /**
     * Also decides clipping: children are clipped only when no focus animation is used, so a
     * scaled background can draw outside the bounds.
     */
    @JvmField val animateOnFocus: Boolean
    private var savedState: ButtonState? = null
    /**
     * Extra pixels added to the background's width and height at full scale. The defaults come
     * from the animation_default_size_width and animation_default_size_height dimensions.
     */
    private var animationWidth: Int = 0
    private var animationHeight: Int = 0
    /**
     * When true, focus changes also toggle isSelected on this view.
     */
    @JvmField var darkBackground: Boolean = false

    /**
     * Chooses the layout and the background drawables. S_DEFAULT and M_DEFAULT share one layout,
     * while L_DEFAULT uses the TV layout.
     */
    private var style: Style

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.UiKitButton, 0, 0)

        var title = ""
        var subtitle = ""
        var isMobile = false
        var iconDrawable: Drawable? = null
        var isCentered = false
        var hasNoIconMargin = false
        var isAdditionalButtonVisible = false

        // Attributes are read by index from the styleable array. recycle in finally releases the
        // TypedArray even if a read throws.
        try {
            title = typedArray.getString(11).orEmpty()
            subtitle = typedArray.getString(10).orEmpty()
            // Defaults to true and later becomes the enabled state of every child view.
            isMobile = typedArray.getBoolean(6, true)
            iconDrawable = typedArray.getDrawable(8)
            isCentered = typedArray.getBoolean(0, false)
            hasNoIconMargin = typedArray.getBoolean(9, false)
            darkBackground = typedArray.getBoolean(4, false)
            isAdditionalButtonVisible = typedArray.getBoolean(5, false)
            animateOnFocus = typedArray.getBoolean(7, false)
            clipChildren = !animateOnFocus

            animationWidth = typedArray.getDimensionPixelSize(
                2,
                resources.getDimensionPixelSize(R.dimen.animation_default_size_width)
            )
            animationHeight = typedArray.getDimensionPixelSize(
                1,
                resources.getDimensionPixelSize(R.dimen.animation_default_size_height)
            )

            // A missing or out-of-range value falls back to M_DEFAULT. For example, 2 gives
            // L_DEFAULT, while 3 or the default -1 gives M_DEFAULT.
            val styleValue = typedArray.getInt(3, -1)
            val parsedStyle = if (styleValue >= 0 && styleValue <= Style.values().size - 1) {
                Style.values()[styleValue]
            } else {
                null
            }

            style = parsedStyle ?: Style.M_DEFAULT
        } finally {
            typedArray.recycle()
        }

        val layout = when (style) {
            Style.S_DEFAULT -> R.layout.uikit_button_layout
            Style.M_DEFAULT -> R.layout.uikit_button_layout
            Style.L_DEFAULT -> R.layout.uikit_button_tv_layout
        }

        View.inflate(context, layout, this)

        rootLayout = findViewById<ConstraintLayout>(R.id.rootUiKitButtonLayout)!!
        titleView = findViewById<TextView>(R.id.mainButtonTitle)!!
        subtitleView = findViewById<TextView>(R.id.mainButtonSubtitle)!!
        additionalButton = findViewById<ImageButton?>(R.id.additionalButton)
        progressBar = findViewById<View>(R.id.buttonProgressBar)!!
        animationBackground = findViewById<View?>(R.id.animationBackground)
        iconView = findViewById<ImageView>(R.id.mainButtonIcon)!!

        // additionalButton is nullable, but the S_DEFAULT layout must contain it or the
        // force-unwrap throws.
        if (style == Style.S_DEFAULT) {
            rootLayout.setBackgroundResource(R.drawable.uikit_button_selector)
            additionalButton!!.setBackgroundResource(R.drawable.uikit_additional_button_background)
        }

        if (style != Style.L_DEFAULT) {
            val layoutWrapContent = intArrayOf(android.R.attr.layout_width)
            val ta = context.obtainStyledAttributes(attrs, layoutWrapContent)
            // Reads android:layout_width from the XML to tell wrap_content apart from any other
            // width. An unset width counts as WRAP_CONTENT.
            val layoutWidth = ta.getLayoutDimension(0, LayoutParams.WRAP_CONTENT)
            ta.recycle()

            // An icon takes priority over width when choosing horizontal padding. Top and bottom
            // reuse this frame's own padding, not the children's.
            val padding = when {
                iconDrawable != null -> resources.getDimensionPixelOffset(R.dimen.main_button_icon_mobile_padding)
                layoutWidth == LayoutParams.WRAP_CONTENT -> resources.getDimensionPixelOffset(R.dimen.main_button_auto_padding)
                else -> resources.getDimensionPixelOffset(R.dimen.main_button_fix_padding)
            }
            titleView.setPadding(padding, paddingTop, padding, paddingBottom)
            subtitleView.setPadding(padding, paddingTop, padding, paddingBottom)
        } else if (iconDrawable != null) {
            val paddingStart = resources.getDimensionPixelOffset(R.dimen.main_button_icon_tv_start_padding)
            val paddingEnd = resources.getDimensionPixelOffset(R.dimen.main_button_icon_tv_end_padding)
            titleView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            subtitleView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }

        if (isCentered) {
            // A bias of 0.5 centres the text between its horizontal constraints.
            titleView.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = 0.5f }
            subtitleView.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = 0.5f }
        }

        // With hasNoIconMargin the margin is zero and the icon is pinned to the parent start.
        // Otherwise the start constraint is cleared and only the dimension margin is set.
        if (hasNoIconMargin) {
            iconView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMarginStart(0)
            }
            // Anchor the icon start to the parent start
            ConstraintSet().apply {
                clone(rootLayout)
                connect(iconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                applyTo(rootLayout)
            }
        } else {
            iconView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMarginStart(context.resources.getDimensionPixelSize(R.dimen.icon_margin_start))
            }
            ConstraintSet().apply {
                clone(rootLayout)
                clear(iconView.id, ConstraintSet.START)
                applyTo(rootLayout)
            }
        }

        // These calls must follow inflation and the view lookups, because each setter writes to
        // the child views.
        setDarkBackground(darkBackground)
        setEnabled(isMobile)
        setAdditionalButtonVisibility(isAdditionalButtonVisible)
        setTitle(title)
        setSubtitle(subtitle)

        // An empty subtitle hides the subtitle view entirely, leaving no blank line.
        if (subtitle.isEmpty()) hideSubtitle()
        if (iconDrawable != null) setIcon(iconDrawable)

        // Below API level O the focus reactions are also attached to rootLayout, so focusing the
        // inner layout selects and scales just as onFocusChanged does for this frame.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            rootLayout.onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> if (darkBackground) isSelected = hasFocus; if (animateOnFocus) animateScale(hasFocus) }
    }

    /**
     * Scales animationBackground so it grows by animationWidth and animationHeight pixels. For
     * example, width 200 with animationWidth 20 gives 220 / 200 = 1.1. At zero size it waits for
     * the next layout to avoid dividing by zero, and it returns at once if the layout has no
     * animationBackground. Unscaling always targets 1.0. Elevation is reset to 0 first and then
     * set to 1 on focus, or left at 0 otherwise.
     */
    fun animateScale(scale: Boolean) {
        animationBackground ?: return
        if (animationBackground.width == 0 || animationBackground.height == 0) {
            animationBackground.doOnLayout { animateScale(scale) }
            return
        }
        val toXScale = if (scale) (animationBackground.width + animationWidth)
            .toFloat() / animationBackground.width else 1.0F
        val toYScale = if (scale) (animationBackground.height + animationHeight)
            .toFloat() / animationBackground.height else 1.0F
        val targetElevation = if (scale) 1.0f else 0f

        applyElevation(0f)

        animationBackground.apply {
            ViewScaleAnimator.scaleView(
                animationBackground, toXScale, toYScale, ANIMATION_DURATION
            )
        }

        applyElevation(targetElevation)
    }

    fun hideSubtitle() {
        subtitleView.visibility = View.GONE
    }

    fun showSubtitle() {
        subtitleView.visibility = View.VISIBLE
    }

    /**
     * Sets the same elevation on the frame and on every child view, so the children keep their
     * drawing order relative to the raised background.
     */
    fun applyElevation(elevationValue: Float) {
        animationBackground?.elevation = elevationValue
        elevation = elevationValue
        titleView.elevation = elevationValue
        subtitleView.elevation = elevationValue
        additionalButton?.elevation = elevationValue
        iconView.elevation = elevationValue
        progressBar.elevation = elevationValue
    }

    /**
     * Captures the current visibilities, dark mode and rootLayout enabled flag.
     * additionalVisibility is null when the layout has no additional button.
     */
    fun saveState() {
        savedState = null
        savedState = ButtonState(
            titleVisibility = titleView.visibility,
            subtitleVisibility = subtitleView.visibility,
            darkBackground = darkBackground,
            enabled = rootLayout.isEnabled,
            additionalVisibility = additionalButton?.visibility
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, overriding any minimum height set from XML or a theme.
        minimumHeight = 0
    }

    /**
     * Reacts only to focus on this frame itself. Selection follows focus only in dark mode, and
     * scaling happens only when animateOnFocus was set in XML.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (darkBackground) setSelected(gainFocus)
        if (animateOnFocus) animateScale(gainFocus)
    }

    /**
     * After each layout the parent stops clipping children and padding, so the enlarged background
     * can draw past this view's bounds. The state list animator is removed, so elevation is set
     * only through applyElevation.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        (parent as? ViewGroup)?.clipChildren = false
        (parent as? ViewGroup)?.clipToPadding = false
        stateListAnimator = null
    }

    fun setAdditionalButtonVisibility(visible: Boolean) {
        additionalButton?.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Picks the selector by dark mode and style. In light mode M_DEFAULT and L_DEFAULT share the
     * rounded selector, and animationBackground gets its drawable from a second getDrawable call.
     */
    fun setDarkBackground(value: Boolean) {
        val backgroundRes = if (value) {
            when (style) {
                Style.S_DEFAULT -> R.drawable.uikit_button_selector_dark
                Style.M_DEFAULT -> R.drawable.uikit_button_selector_rounded_dark
                Style.L_DEFAULT -> R.drawable.uikit_button_selector_rounded_dark_tv
            }
        } else {
            when (style) {
                Style.S_DEFAULT -> R.drawable.uikit_button_selector
                Style.M_DEFAULT -> R.drawable.uikit_button_selector_rounded
                Style.L_DEFAULT -> R.drawable.uikit_button_selector_rounded
            }
        }
        val background = ContextCompat.getDrawable(context, backgroundRes)
        darkBackground = value
        // darkBackground is updated even if no drawable could be loaded. The same drawable resource
        // is used for the root and for the animated background.
        background?.let {
            rootLayout.background = it
            animationBackground?.background = ContextCompat.getDrawable(context, backgroundRes)
        }
    }

    /**
     * Does not call super, so the frame's own enabled flag never changes; only the inner views are
     * enabled or disabled.
     */
    override fun setEnabled(value: Boolean) {
        rootLayout.isEnabled = value
        additionalButton?.isEnabled = value
        iconView.isEnabled = value
        titleView.isEnabled = value
        subtitleView.isEnabled = value
        animationBackground?.isEnabled = value
    }

    /**
     * Both setIcon overloads show the icon view before setting the image; they differ only in how
     * the image is supplied.
     */
    fun setIcon(@DrawableRes iconRes: Int) {
        iconView.show()
        iconView.setImageResource(iconRes)
    }

    fun setIcon(drawable: Drawable) {
        iconView.show()
        iconView.setImageDrawable(drawable)
    }

    fun setOnAdditionalButtonClickListener(listener: OnClickListener) {
        additionalButton?.setOnClickListener(listener)
    }

    fun setSubtitle(@StringRes subtitleRes: Int) {
        // Resolves the resource and delegates to the String overload. An unknown id throws
        // Resources.NotFoundException.
        val subtitle = context.getString(subtitleRes)
        setSubtitle(subtitle)
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }

    fun setTitle(@StringRes titleTextId: Int) {
        titleView.text = context.getString(titleTextId)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * Registers the listener on both the frame and rootLayout, so a click is handled whichever of
     * the two receives it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        rootLayout.setOnClickListener(listener)
    }

    private inner class ButtonState(
        titleVisibility: Int,
        subtitleVisibility: Int,
        darkBackground: Boolean,
        enabled: Boolean,
        additionalVisibility: Int?
    )

    /**
     * Declaration order matters, because the integer style attribute is mapped through values() by
     * position.
     */
    enum class Style {
        S_DEFAULT,
        M_DEFAULT,
        L_DEFAULT
    }

    companion object {
        /**
         * Duration passed to ViewScaleAnimator.scaleView for each focus scale.
         */
        const val ANIMATION_DURATION = 200L
        const val NO_STYLE_INDEX = -1
    }
}
