package ru.rt.video.app.utils

/**
 * Extra arguments of a purchase, by name, handed to the billing screen under "BUY_ARGUMENTS".
 */
typealias BuyArgs = HashMap<String, Any?>
