package dimens

/** This many dp, in pixels at the system display density. */
val Int.dp: Int
    get() = DimenUtils.dpToPx(this)

/** This many dp, in pixels at the system display density. */
fun Int.dpToPx(): Int = DimenUtils.dpToPx(this)
