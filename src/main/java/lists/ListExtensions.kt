package lists

/** The first element, or null for an empty list. */
val <T> List<T>.firstItem: T?
    get() = firstOrNull()
