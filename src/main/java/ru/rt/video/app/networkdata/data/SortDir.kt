/*
 * The sort directions; SortItem.toggleSortDir switches between them and treats null like ASC.
 */
package ru.rt.video.app.networkdata.data

enum class SortDir {
    ASC,
    DESC
}
