package pickeritems

/**
 * One variant of a picker: the id of the view that shows it and its title.
 */
data class PickerVariant(val viewId: Int, val title: CharSequence)
