@file:JvmName("ScreenComponents")

package support

import androidx.fragment.app.Fragment
import app.refill.AppComponent
import app.ui.support.findRouter

/**
 * The screen component of the activity hosting this fragment; the cast throws when the activity
 * holds another kind of component.
 */
fun Fragment.findScreenComponent(): AppComponent.ScreenComponent =
    findRouter() as AppComponent.ScreenComponent
