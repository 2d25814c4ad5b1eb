package app.util3

/** A null Boolean counts as false. */
fun Boolean?.booleanOrFalse(): Boolean = this ?: false
