/*
 * Target leading to a collection link; item returns link, and title defaults null.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetCollection(val link: TargetLink.CollectionItem, override val title: String? = null) : Target<TargetLink.CollectionItem>() {
    override val item: TargetLink.CollectionItem
        get() = link
}
