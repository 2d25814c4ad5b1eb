/*
 * Orders channel rows by ascending channel number; every element is cast to ChannelEpgAndEpgGenre,
 * so any other type throws.
 */
package com.tordaria.zabava.ui.tvcard.channelandepgselect.view

import app.epg.ChannelEpgAndEpgGenre

import java.util.Comparator

class ChannelNumberComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as ChannelEpgAndEpgGenre).channel.number, (o2 as ChannelEpgAndEpgGenre).channel.number)
    }
}
