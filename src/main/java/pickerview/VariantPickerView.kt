package pickerview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import pickeritems.PickerVariant

/**
 * A row of variant views; a click on one reports its variant to [onVariantSelected].
 */
class VariantPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onVariantSelected: (PickerVariant) -> Unit = { }

    fun onVariantClick(variant: PickerVariant) {
        onVariantSelected(variant)
    }
}
