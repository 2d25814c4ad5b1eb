/*
 * Callback taking each tab item with its index: it writes into the shared IntRef the index of
 * every tab whose media-view link equals the item's link, so the last match wins.
 */
package app.servicelist2

import app.tabs.card.TabsModel
import kotlin.jvm.internal.Ref
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView

internal class FindTabIndex(
    private val item: Any,
    private val foundTabIndex: Ref.IntRef,
) : (Any, Int) -> Unit {
    override fun invoke(
        tabItem: Any,
        index: Int,
    ) {
        if (((tabItem as TabsModel.TabItem).data as TargetLink.MediaView) == (item as TargetMediaView).link) {
            foundTabIndex.element = index
        }
    }
}
