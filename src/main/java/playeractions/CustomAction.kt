package playeractions

import androidx.annotation.DrawableRes

/**
 * An action button of the player controls. The controls find an action's view by [id], lay the
 * views out by [order], and reapply only the flags that changed since the last bind.
 */
data class CustomAction(
    val id: Int,
    val title: String = "",
    @DrawableRes val icon: Int = 0,
    val order: Int = 0,
    val priority: Int = 0,
    val isEnabled: Boolean = true,
    val isSelected: Boolean = false,
    val isVisible: Boolean = true,
    val isHighlighted: Boolean = false,
    val isMuted: Boolean = false
)
