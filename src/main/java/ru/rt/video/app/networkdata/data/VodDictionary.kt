/*
 * Catalog filter choices: genres, countries and years, plus the sort options offered with them.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class VodDictionary(
    val vodGenres: List<Genre>,
    val countries: List<String>,
    val years: List<String>,
    val sorts: List<SortItem>
) : Serializable
