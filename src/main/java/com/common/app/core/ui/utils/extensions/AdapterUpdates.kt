package com.common.app.core.ui.utils.extensions

import androidx.leanback.widget.ObjectAdapter

/**
 * Hands each item of [adapter] with its position to [update]; size() is read once, so items added
 * while updating are not visited.
 */
fun updateItems(adapter: ObjectAdapter, update: (Any, Int) -> Unit) {
    val size = adapter.size()
    for (index in 0 until size) {
        update(adapter.get(index), index)
    }
}
