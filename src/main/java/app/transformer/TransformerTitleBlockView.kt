/*
 * A title-block card that inflates a fixed layout into itself, widens the root to the display
 * width less 56dp, and caches its children in lateinit fields. The card takes no focus or clicks
 * itself. Focus goes to its buttons, its variant views or the placeholder focusableView.
 * setButtonEnabled and setVariantsFocusable make the placeholder focusable exactly when the
 * controls they change are not. A click on a variant view is matched to a variant by position,
 * which is stored in selectedIndex and passed to onVariantClick.
 */
package app.transformer

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.leanback.widget.BaseCardView
import app.card.model.ExtendedCardItem
import compat.ResourceColors
import app.ui.click.setGone
import dimens.DimenUtils
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.UiKitButton
import ru.rt.video.app.uikit.textview.UiKitTextView

/**
 * Блок заголовков с полями:
 * - заголовок
 * - инфо о бесплатном периоде
 * - описание
 * - доп. инфа
 * - кнопка слева
 * - кнопка справа
 * - инфа в счетчике
 * - иконка доп. инфы
 * - список вариантов
 */
class TransformerTitleBlockView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = DEFAULT_STYLE
) : BaseCardView(context, attrs, defStyleAttr) {

  /**
   * The no-op default lets onVariantClicked call this before any listener is set.
   */
  var onVariantClick: ((ExtendedCardItem) -> Unit) = { }

  lateinit var title: TextView
  lateinit var freePeriodInfo: TextView
  lateinit var description: TextView

  lateinit var additionalInfo: TextView

  lateinit var leftButton: UiKitButton
  lateinit var rightButton: UiKitButton

  lateinit var checkedCounter: ProgressBar
  lateinit var checkedCounterText: TextView

  lateinit var status: TextView
  lateinit var leftButtonProgress: ProgressBar
  lateinit var rightButtonProgress: ProgressBar

  lateinit var additionalInfoIcon: ImageView

  lateinit var variantsContainer: LinearLayout

  lateinit var focusableView: View

  /**
   * -1 means no variant is chosen. Only onVariantClicked changes it.
   */
  @JvmField var selectedIndex = -1
  @JvmField var checked = false

  init {
    // The card itself stays out of focus and click handling, leaving both to its child views.
    isFocusable = false
    isFocusableInTouchMode = false
    isClickable = false

    // Passing this as root attaches the layout to the card, so the findViewById calls below find
    // its children.
    LayoutInflater.from(context).inflate(R.layout.transformer_title_block_card_view, this)
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
      .defaultDisplay
      .run {
        val point = Point()
        // point receives the display size in pixels. For example, if 56dp is 112 px on a 1920 px
        // wide display, the root becomes 1808 px wide.
        this.getSize(point)
        findViewById<ConstraintLayout>(R.id.rootLayout)!!.apply {
          // The cast holds only while rootLayout is a direct child of this card. Otherwise it
          // throws.
          layoutParams = (layoutParams as BaseCardView.LayoutParams).apply {
            width = point.x - DimenUtils.dpToPx(56)
          }
        }
      }

    this.context?.let { setBackgroundColor(ResourceColors.getColor(it, R.color.new_york)) }

    // Each !! throws if the layout lacks that id, so these ids must stay in
    // transformer_title_block_card_view.
    title = findViewById<UiKitTextView>(R.id.transformerTitleBlockTitle)!!
    freePeriodInfo = findViewById<UiKitTextView>(R.id.transformerTitleBlockFreePeriodInfo)!!
    description = findViewById<UiKitTextView>(R.id.transformerTitleBlockDescription)!!
    additionalInfo = findViewById<UiKitTextView>(R.id.transformerTitleBlockAdditionInfo)!!
    leftButton = findViewById(R.id.transformerTitleBlockLeftButton)!!
    rightButton = findViewById(R.id.transformerTitleBlockRightButton)!!

    checkedCounterText = findViewById<UiKitTextView>(R.id.transformerTitleBlockCheckedCounterText)!!

    checkedCounter = findViewById(R.id.transformerTitleBlockCheckedCounter)!!

    status = findViewById<UiKitTextView>(R.id.transformerTitleBlockStatus)!!
    leftButtonProgress = findViewById(R.id.transformerTitleBlockLeftButtonProgress)!!
    rightButtonProgress = findViewById(R.id.transformerTitleBlockRightButtonProgress)!!

    additionalInfoIcon = findViewById(R.id.transformerTitleBlockAdditionInfoIcon)!!

    variantsContainer = findViewById(R.id.variantsLayout)!!

    focusableView = findViewById(R.id.emptyViewForFocus)!!
  }

  /**
   * When isNotLoading is true, the button is enabled and focusable and the placeholder is not.
   * When it is false, the button is disabled and unfocusable, and the placeholder becomes
   * focusable in its place.
   */
  fun setButtonEnabled(button: UiKitButton, isNotLoading: Boolean) {
    focusableView.isFocusable = !isNotLoading

    button.isEnabled = isNotLoading
    button.isFocusable = isNotLoading
  }

  fun getColor(@ColorRes colorId: Int) = ResourceColors.getColor(context, colorId)

  /**
   * Every child of variantsContainer must hold duration, price and priceByMonth text views, or the
   * !! calls throw. When focusable is false, all three texts turn budapest and the placeholder
   * takes focusability.
   */
  fun setVariantsFocusable(focusable: Boolean) {
    focusableView.isFocusable = !focusable

    variantsContainer.forEach {
      it.isFocusable = focusable
      it.isSelected = focusable
      it.isEnabled = focusable

      (it.findViewById<UiKitTextView>(R.id.duration))!!.setTextColor(
        if (focusable) getColor(R.color.berlin) else getColor(R.color.budapest)
      )

      (it.findViewById<UiKitTextView>(R.id.price))!!.setTextColor(
        if (focusable) getColor(R.color.washington) else getColor(R.color.budapest)
      )

      (it.findViewById<UiKitTextView>(R.id.priceByMonth))!!.setTextColor(
        if (focusable) getColor(R.color.amsterdam) else getColor(R.color.budapest)
      )
    }
  }

  /** A variant view was clicked: its id is the variant's position; that variant becomes the selected one. */
  fun onVariantClicked(view: View, variants: List<ExtendedCardItem>) {
    // A view id that matches no variant's position returns early, leaving selectedIndex unchanged
    // and the callback uncalled.
    val variant = variants.firstOrNull { it.position == view.id } ?: return
    selectedIndex = variant.position
    onVariantClick(variant)
  }

  /**
   * Hides the bar and its text together, so neither is left showing alone.
   */
  fun hideCheckedCounter() {
    checkedCounter.setGone()
    checkedCounterText.setGone()
  }

  companion object {
    /**
     * A defStyleAttr of 0 means no default style attribute is looked up from the theme.
     */
    const val DEFAULT_STYLE = 0
  }
}
