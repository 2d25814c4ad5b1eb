/*
 * Orders LinearLayout views by the priority of the CustomAction stored as each view's tag, lowest
 * first.
 */
package app.player.controls

import android.widget.LinearLayout
import playeractions.CustomAction

internal class CustomActionComparator<T> : Comparator<T> {
    override fun compare(item1: T, item2: T): Int {
        // Any item that is not a LinearLayout, or whose tag is not a CustomAction, makes the cast
        // throw.
        val action1 = ((item1 as LinearLayout).tag as CustomAction).priority
        val action2 = ((item2 as LinearLayout).tag as CustomAction).priority
        return compareValues(action1, action2)
    }
}
