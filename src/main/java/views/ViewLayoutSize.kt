package views

import android.view.View

/** The view's layout height; setting it updates the layout params. */
var View.layoutHeight: Int
    get() = layoutParams.height
    set(value) {
        layoutParams = layoutParams.apply { height = value }
    }

/** The view's layout width; setting it updates the layout params. */
var View.layoutWidth: Int
    get() = layoutParams.width
    set(value) {
        layoutParams = layoutParams.apply { width = value }
    }
