/*
 * Wraps the list of ReminderType entries as one value.
 */
package ru.rt.video.app.networkdata.data

data class RemindersDictionary(
    val items: List<ReminderType>
)
