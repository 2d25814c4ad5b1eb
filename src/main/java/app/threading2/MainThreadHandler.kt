/*
 * Builds Handlers for a looper, asynchronous on request, and a dispatcher on the main looper made
 * once when the file is loaded.
 */
package app.threading2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

// dispatcher on the main looper, null when it can't be created
private val mainDispatcher: HandlerDispatcher? = runCatching {
    HandlerContext(createHandler(Looper.getMainLooper(), true), null, false)
}.getOrNull()

internal fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async)
        return Handler(looper)

    // API 28 and above use Handler.createAsync, reached by reflection.
    if (Build.VERSION.SDK_INT >= 28)
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler

    // Below that, the hidden constructor with an async flag is tried; if it is absent, a plain
    // synchronous Handler is returned.
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
    } catch (ignored: NoSuchMethodException) {
        return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
