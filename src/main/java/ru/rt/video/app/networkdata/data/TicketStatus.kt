/*
 * The outcome of a ticket; TicketResponse.status holds one of these or null.
 */
package ru.rt.video.app.networkdata.data

enum class TicketStatus {
    SUCCESSFUL,
    REJECTED,
    ERROR
}
