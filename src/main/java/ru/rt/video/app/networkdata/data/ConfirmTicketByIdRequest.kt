/*
 * Body to confirm a ticket, carrying the Google Play intent.
 */
package ru.rt.video.app.networkdata.data

data class ConfirmTicketByIdRequest(
    val googlePlayIntent: GooglePlayIntent
)
