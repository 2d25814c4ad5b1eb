/*
 * Catalog sort fields; START_DATE is the only constant declared here.
 */
package ru.rt.video.app.networkdata.data

enum class VodCatalogSortBy {
    START_DATE
}
