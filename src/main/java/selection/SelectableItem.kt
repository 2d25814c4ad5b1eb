package selection

/**
 * An item of a selectable list; a locked item cannot be chosen.
 */
interface SelectableItem {
    val isLocked: Boolean
}
