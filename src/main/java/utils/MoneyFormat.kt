@file:JvmName("MoneyFormat")

package utils

import java.util.Locale

/** An amount in kopecks as rubles with kopecks: 12345 gives "123.45 ₽". */
fun Int.asRubles(): String = String.format(Locale.getDefault(), "%d.%02d \u20BD", this / 100, Math.abs(this % 100))

/** An amount in kopecks as whole rubles, the kopecks dropped: 12345 gives "123 ₽". */
fun Int.asWholeRubles(): String = "${this / 100} \u20BD"
