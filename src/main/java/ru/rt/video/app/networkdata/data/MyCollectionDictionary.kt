/*
 * The collection categories with their filters, plus the sort choices offered with them.
 */
package ru.rt.video.app.networkdata.data

data class MyCollectionDictionary(
    val items: List<MyCollectionDictionaryItem>,
    val sorts: List<SortItem>
)
