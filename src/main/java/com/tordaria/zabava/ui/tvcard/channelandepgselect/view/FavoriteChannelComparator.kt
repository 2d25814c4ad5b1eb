/*
 * Negating isFavorite makes favourites compare as false, which sorts before true, and equal flags
 * compare as zero.
 */
package com.tordaria.zabava.ui.tvcard.channelandepgselect.view

import app.epg.ChannelEpgAndEpgGenre

import java.util.Comparator

class FavoriteChannelComparator<T> : Comparator<T> {

    // Favorite channels come first
    override fun compare(o1: T, o2: T): Int {
        return compareValues(!(o1 as ChannelEpgAndEpgGenre).channel.isFavorite, !(o2 as ChannelEpgAndEpgGenre).channel.isFavorite)
    }
}
