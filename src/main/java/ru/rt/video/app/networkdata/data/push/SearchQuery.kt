package ru.rt.video.app.networkdata.data.push

import java.io.Serializable

/**
 * The query a SEARCH push opens the search screen with.
 */
data class SearchQuery(val text: String) : Serializable
