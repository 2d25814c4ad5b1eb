@file:JvmName("ResultValues")

package billing.callbacks

/**
 * Reads a boxed kotlin.Result from Java, which cannot call its inline-class members: whether it
 * holds a value, the value (null for a failure) and the failure's exception (null for a value).
 */
fun isSuccess(result: Any?): Boolean = (result as Result<*>).isSuccess

fun getOrNull(result: Any?): Any? = (result as Result<*>).getOrNull()

fun exceptionOrNull(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()
